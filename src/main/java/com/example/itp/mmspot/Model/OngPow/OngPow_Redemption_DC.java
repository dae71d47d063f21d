/*
 * One entry of the redeem list, filled only by Gson and read through getters. Every field, "qty"
 * included, is a String, so callers must parse numbers themselves.
 */
package com.example.itp.mmspot.Model.OngPow;

import com.google.gson.annotations.SerializedName;

public class OngPow_Redemption_DC {

    @SerializedName("bapid")
    String bapid;

    @SerializedName("qty")
    String qty;

    /**
     * The field names differ from the JSON keys here and at "ma", so the getters are
     * getPacket_name and getMairtime while the keys stay "name" and "ma".
     */
    @SerializedName("name")
    String packet_name;

    @SerializedName("type")
    String type;

    @SerializedName("close")
    String close;

    @SerializedName("open")
    String open;

    @SerializedName("ma")
    String mairtime;

    @SerializedName("background")
    String background;

    @SerializedName("id")
    String id;

    public String getBapid() {
        return bapid;
    }

    public String getQty() {
        return qty;
    }

    public String getType() {
        return type;
    }

    public String getClose() {
        return close;
    }

    public String getOpen() {
        return open;
    }

    public String getBackground() {
        return background;
    }

    public String getId() {
        return id;
    }

    public String getMairtime() {
        return mairtime;
    }

    public String getPacket_name() {
        return packet_name;
    }
}
