/*
 * Maps one redemption packet entry from JSON, with id, name, ma, background, open, close, type,
 * qty and bapid all kept as strings.
 */
package com.example.itp.mmspot.Data_Controller;

import com.google.gson.annotations.SerializedName;

public class OngPow_Redemption_DC {
    @SerializedName("id")
    String id;

    /**
     * Field names differ from the keys here: name fills packet_name and ma fills mairtime, so a
     * field can be renamed as long as its annotation keeps the key.
     */
    @SerializedName("name")
    String packet_name;

    @SerializedName("ma")
    String mairtime;

    @SerializedName("background")
    String background;

    @SerializedName("open")
    String open;

    @SerializedName("close")
    String close;

    @SerializedName("type")
    String type;

    /**
     * qty is text, so callers have to parse it before using it as a number.
     */
    @SerializedName("qty")
    String qty;

    @SerializedName("bapid")
    String bapid;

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
