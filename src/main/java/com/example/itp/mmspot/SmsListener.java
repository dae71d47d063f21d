package com.example.itp.mmspot;

public interface SmsListener {

    public void messageReceived(String messageText);

}
