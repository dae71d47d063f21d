package com.example.itp.mmspot.Model.support;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of "chatbot": success 1 when the chat is on; otherwise message says why not.
 */
public class ChatbotResponse {
    @SerializedName("success")
    private int success;
    @SerializedName("message")
    private String message;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
