/*
 * Maps one app function's permission entry from JSON: its name, icon, var and background image, an
 * isallow text, a message, and the image and messages used when the function is disabled. The
 * fields are private and can be read only through the getters.
 */
package com.example.itp.mmspot.Data_Controller;

import com.google.gson.annotations.SerializedName;

public class MobileFunctionPermission_DC {
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("var")
    private String var;
    /**
     * isallow is text, not a boolean, so callers compare its string value.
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
     * The key is spelled diablemsg_cn and has to stay that way to match the JSON.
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
