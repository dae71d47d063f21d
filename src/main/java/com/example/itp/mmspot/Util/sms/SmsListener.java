/*
 * Callback that SmsReceiver invokes with each received message body.
 */
package com.example.itp.mmspot.Util.sms;

public interface SmsListener {

    public void messageReceived(String messageText);

}
