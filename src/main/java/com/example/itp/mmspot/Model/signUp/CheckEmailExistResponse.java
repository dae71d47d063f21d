package com.example.itp.mmspot.Model.signUp;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of checkEmailExist.php: resultCode "0" when the email is registered; verified "0" while
 * it still awaits verification.
 */
public class CheckEmailExistResponse {
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("verified")
    private String verified;

    public String getResultCode() {
        return resultCode;
    }

    public String getVerified() {
        return verified;
    }
}
