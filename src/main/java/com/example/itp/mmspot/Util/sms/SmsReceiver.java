/*
 * Receives incoming SMS broadcasts, decodes each PDU in the "pdus" extra, and forwards its body
 * text to one listener. The listener is stored statically through bindListener and is shared by
 * all receiver instances, so the most recent bind wins.
 */
package com.example.itp.mmspot.Util.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {

    /**
     * Static, so one listener serves every receiver instance; each bindListener call replaces it.
     */
    private static SmsListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle data = intent.getExtras();
        Object[] pdus = (Object[]) data.get("pdus");
        // A long message can arrive as several PDUs; each one is decoded and forwarded on its own.
        for (int i = 0; i < pdus.length; i++) {

            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdus[i]);

            smsMessage.getDisplayOriginatingAddress();
            // Pass the message text to the bound listener; a missing listener is ignored
            try {
                String messageBody = smsMessage.getMessageBody();
                mListener.messageReceived(messageBody);
            } catch (Exception ex) {
            }

        }
    }

    /**
     * Passing null clears the listener, after which bodies are dropped by the catch in onReceive.
     */
    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }

}
