/*
 * Mutable request holding msisdn, requestRef and infoType strings. It is built either empty and
 * filled by setters, or all at once through the three-argument constructor. Nothing is checked.
 */
package com.example.itp.mmspot.Model.selfcare;

public class SelfCareRequest {
    private String msisdn, requestRef, infoType;

    /**
     * All three fields stay null until set, so a caller using this constructor must fill each one
     * before use.
     */
    public SelfCareRequest(){}

    public SelfCareRequest(String msisdn, String requestRef, String infoType) {
        this.msisdn = msisdn;
        this.requestRef = requestRef;
        this.infoType = infoType;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getRequestRef() {
        return requestRef;
    }

    public void setRequestRef(String requestRef) {
        this.requestRef = requestRef;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }
}
