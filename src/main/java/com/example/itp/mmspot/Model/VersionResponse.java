package com.example.itp.mmspot.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the "version" check. update 0 means the installed version is current; otherwise
 * force "0" makes the update optional, and url is the store page to open. version is the
 * latest version name.
 */
public class VersionResponse {
    @SerializedName("update")
    private int update;
    @SerializedName("force")
    private String force;
    @SerializedName("url")
    private String url;
    @SerializedName("version")
    private String version;

    public int getUpdate() {
        return update;
    }

    public String getForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
