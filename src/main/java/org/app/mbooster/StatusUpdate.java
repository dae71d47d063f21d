package org.app.mbooster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.gsm.SmsMessage;

import org.app.mbooster.menu.PasswordResetTACActivity;
import org.app.mbooster.util.Constant;
import org.jhttpx.request.JHTTPRequest;

/**
 * Receiver for incoming SMS and network changes. Network events, and any intent without an action,
 * start the HTTP queue services.
 */
public class StatusUpdate extends BroadcastReceiver{
    private static final String ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    private static final String ACTION_CONNECTIVITY_CHANGE= "android.net.conn.CONNECTIVITY_CHANGE";
    private static final String ACTION_WIFI_STATE_CHANGED = "android.net.wifi.WIFI_STATE_CHANGED";

    /**
     * Overwritten by every intent that carries an action.
     */
    private static Context receiverContext = null;

    public void onReceive(Context context, Intent intent) {
        try{
            try{
                if (intent.getAction() != null){
                    receiverContext = context;
                    if (intent.getAction().equalsIgnoreCase(ACTION_SMS_RECEIVED)){
                        sms(context,intent);
                    }
                    else if (intent.getAction().equalsIgnoreCase(ACTION_CONNECTIVITY_CHANGE)){
                        JHTTPRequest.initHTTPQueueServices(context);
                    }
                    else if (intent.getAction().equalsIgnoreCase(ACTION_WIFI_STATE_CHANGED)){
                        JHTTPRequest.initHTTPQueueServices(context);
                    }
                }
                else{
                    JHTTPRequest.initHTTPQueueServices(context);
                }

            }catch(Throwable t){
                JHTTPRequest.initHTTPQueueServices(context);
            }
        }catch(Throwable t){
            throw t;
        }
    }

    private void sms(Context context,Intent intent){

        // If fewer than six characters follow the keyword, substring throws and the catch at the
        // end drops the message silently.
        try{
                Bundle bundle = intent.getExtras();
                SmsMessage[] msgs = null;
                String str = "";
                if (bundle != null){
                    //---retrieve the SMS message received---
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    msgs = new SmsMessage[pdus.length];
                    String strMsg = "";
                    // The PDUs are appended in order, so a code split across the parts of a
                    // multipart message is still found in strMsg.
                    for (int i = 0; i < msgs.length; i++){
                        msgs[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
                        str += "SMS from " + msgs[i].getOriginatingAddress();
                        str += " :";
                        str += msgs[i].getMessageBody().toString();
                        str += "\n";
                        strMsg += msgs[i].getMessageBody().toString();
                    }

                    // Codes are taken only while a password reset is pending, which TACClass marks
                    // as "pwdReset" (case ignored).
                    if ((strMsg.contains("TAC") || strMsg.contains("OTP")) && Constant.TACClass.equalsIgnoreCase("pwdReset"))
                    {
                        String tac ="";
                        if (strMsg.contains("TAC")) {
                            // the 6-character code follows "TAC" and one separator character
                            int iL = strMsg.indexOf("TAC") + 4;
                            // For a message starting "TAC:123456", indexOf gives 0, so the code is
                            // characters 4 to 9.
                            int fitTac = iL + 6;
                            tac = strMsg.substring(iL, fitTac);

                            PasswordResetTACActivity.detectTAC(tac);
                        }

                        // If a message contains both words, detectTAC is called twice and the OTP
                        // code is passed last.
                        if (strMsg.contains("OTP")) {
                            // the 6-character code follows "OTP" and one separator character
                            int iL = strMsg.indexOf("OTP") + 4;
                            int fitTac = iL + 6;
                            tac = strMsg.substring(iL, fitTac);

                            PasswordResetTACActivity.detectTAC(tac);
                        }

                    }
                }

        }catch(Throwable t){}
    }

}
