package com.example.itp.mmspot.Model.signUp;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of EmailVerification.php and EmailVerificationGen.php: resultCode "1" on success.
 */
public class VerifiedAccountResponse {
    @SerializedName("resultCode")
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }
}
