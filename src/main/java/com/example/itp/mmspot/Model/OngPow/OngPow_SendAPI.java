/*
 * Gson reply model for a send request: the success code, the message, the system, sender and
 * thank-you messages, the sender and receiver, the value, and the refno and transid. Every field
 * is package-private and reached only through getters.
 */
package com.example.itp.mmspot.Model.OngPow;

import com.google.gson.annotations.SerializedName;

public class OngPow_SendAPI {

    /**
     * This is an int, so a reply without "success" leaves it at 0.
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

    /**
     * The value, refno and transid arrive as Strings and are returned without parsing.
     */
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
