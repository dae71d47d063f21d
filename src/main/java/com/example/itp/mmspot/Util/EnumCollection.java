package com.example.itp.mmspot.Util;

/**
 * Enums shared between screens. They travel in bundles through putSerializable.
 */
public class EnumCollection {

    /**
     * Outcome shown by SignUpCommonInformDialog after sign-up, verification and password reset.
     */
    public enum ForgetPasswordDialogType {
        SUCCESS, NOT_FOUND, RESET_DONE, EMAIL_REGISTERED, CREATE_FAILED,
        VERIFIED, VERIFIED_SUCCESS, VERIFIED_FAILED, VERIFIED_LOGIN
    }

    /**
     * What CommonConfirmationActivity is confirming.
     */
    public enum Live360ConfirmType {
        INTERNET_PLAN, BOOSTER_PLAN, ROAMING
    }

    /**
     * Kind of user the Mcalls menu is built for.
     */
    public enum UserType {
        M
    }
}
