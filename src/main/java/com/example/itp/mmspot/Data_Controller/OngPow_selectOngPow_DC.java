/*
 * Describes one selectable packet, filled either by Gson from JSON or by the eight-argument
 * constructor. qty and balance are kept as text, and packet_id is the only int.
 */
package com.example.itp.mmspot.Data_Controller;

import com.google.gson.annotations.SerializedName;

public class OngPow_selectOngPow_DC {

    @SerializedName("mypacketid")
    String mypacketid;

    @SerializedName("ongpow_packet_id")
    String ongpow_packet_id;

    @SerializedName("name")
    String name;

    @SerializedName("packetimg")
    String packetimg;

    @SerializedName("qty")
    String qty;

    @SerializedName("balance")
    String balance;

    @SerializedName("addonid")
    String addonid;

    @SerializedName("addonimg")
    String addonimg;

    /**
     * The constructor never sets this, so the objects it builds report packet_id 0; only objects
     * filled from JSON carry a value from the data.
     */
    @SerializedName("packet_id")
    int packet_id;

    public String getMypacketid() {
        return mypacketid;
    }

    public String getOngpow_packet_id() {
        return ongpow_packet_id;
    }

    public String getName() {
        return name;
    }


    public int getPacket_id() {
        return packet_id;
    }

    public String getPacketimg() {
        return packetimg;
    }

    public String getQty() {
        return qty;
    }

    public String getBalance() {
        return balance;
    }

    public String getAddonid() {
        return addonid;
    }

    public String getAddonimg() {
        return addonimg;
    }

    /**
     * Arguments follow the field order. All of them are strings, so an argument swapped by a
     * caller is stored without any error.
     */
    public OngPow_selectOngPow_DC(String mypacketid, String ongpow_packet_id, String name, String packetimg, String qty, String balance, String addonid, String addonimg) {
        this.mypacketid = mypacketid;
        this.ongpow_packet_id = ongpow_packet_id;
        this.name = name;
        this.packetimg = packetimg;
        this.qty = qty;
        this.balance = balance;
        this.addonid = addonid;
        this.addonimg = addonimg;

    }
}
