/*
 * Maps a send response from JSON: a numeric success value, user and system messages, sender and
 * receiver, the sender's message and a thank-you message, a value, and the refno and transid
 * references. Every field except success is text.
 */
package com.example.itp.mmspot.Data_Controller;

import com.google.gson.annotations.SerializedName;

public class OngPow_SendAPI {
    /**
     * success is an int, so an absent key reads as 0.
     */
    @SerializedName("success")
    int success;

    @SerializedName("message")
    String message;

    @SerializedName("systemmessage")
    String systemmessage;

    @SerializedName("sender")
    String sender;

    @SerializedName("receiver")
    String receiver;

    @SerializedName("sendermessage")
    String sendermessage;

    @SerializedName("thankyoumessage")
    String thankyoumessage;

    @SerializedName("value")
    String value;

    @SerializedName("refno")
    String refno;

    @SerializedName("transid")
    String transid;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getSystemmessage() {
        return systemmessage;
    }

    public String getSender() {
        return sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSendermessage() {
        return sendermessage;
    }

    public String getThankyoumessage() {
        return thankyoumessage;
    }

    public String getValue() {
        return value;
    }

    public String getRefno() {
        return refno;
    }

    public String getTransid() {
        return transid;
    }
}
