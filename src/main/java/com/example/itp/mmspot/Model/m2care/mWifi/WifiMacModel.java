/*
 * Carries a single MAC address string, empty rather than null by default.
 */
package com.example.itp.mmspot.Model.m2care.mWifi;

public class WifiMacModel {

    public String mac_address = "";
}
