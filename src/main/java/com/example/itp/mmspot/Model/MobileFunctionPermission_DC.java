/*
 * Read-only Gson model for one function's permission entry. It holds the name, icon, var, allow
 * value, background image and message, plus the image and messages for the disabled state. Values
 * come from the annotated JSON keys, and there are no setters.
 */
package com.example.itp.mmspot.Model;

import com.google.gson.annotations.SerializedName;

public class MobileFunctionPermission_DC {
    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    @SerializedName("var")
    private String var;

    /**
     * isallow is a String, not a boolean, so callers must compare its text.
     */
    @SerializedName("isallow")
    private String isallow;

    @SerializedName("bgimage")
    private String bgimage;

    @SerializedName("message")
    private String message;

    @SerializedName("disableimg")
    private String disableimg;

    @SerializedName("disablemsg")
    private String disablemsg;

    /**
     * The annotation key must match the JSON exactly as spelled. The Java name can change without
     * affecting parsing.
     */
    @SerializedName("diablemsg_cn")
    private String diablemsg_cn;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getVar() {
        return var;
    }

    public String getIsallow() {
        return isallow;
    }

    public String getBgimage() {
        return bgimage;
    }

    public String getMessage() {
        return message;
    }

    public String getDisableimg() {
        return disableimg;
    }

    public String getDisablemsg() {
        return disablemsg;
    }

    public String getDiablemsg_cn() {
        return diablemsg_cn;
    }
}
