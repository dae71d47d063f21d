/*
 * Holds description, charge, validity and plan code strings, each empty by default.
 */
package com.example.itp.mmspot.Model.m2care.mWifi;

public class WifiPassModel {

    public String description = "";
    public String charge = "";
    public String validity = "";
    public String plan_code = "";
}
