/*
 * One entry of the packet list, filled by Gson from its JSON keys or built in code by the
 * eight-argument constructor, and read only through getters. Quantity and balance are Strings, so
 * callers must parse them.
 */
package com.example.itp.mmspot.Model.OngPow;

import com.google.gson.annotations.SerializedName;

public class OngPow_selectOngPow_DC {

    /**
     * This is the only int field, and the constructor does not take it, so objects built in code
     * return 0 from getPacket_id.
     */
    @SerializedName("packet_id") int packet_id;
    @SerializedName("mypacketid") String mypacketid;
    @SerializedName("ongpow_packet_id") String ongpow_packet_id;
    @SerializedName("name") String name;
    @SerializedName("packetimg") String packetimg;
    @SerializedName("qty") String qty;
    @SerializedName("balance") String balance;
    @SerializedName("addonid") String addonid;
    @SerializedName("addonimg") String addonimg;



    /**
     * The arguments map to fields in the listed order. All eight are Strings, so a swapped pair
     * compiles without any error.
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
}
