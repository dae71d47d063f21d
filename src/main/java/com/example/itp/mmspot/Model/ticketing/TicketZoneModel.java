/*
 * Zone record of eleven strings that are empty by default, plus an int zone_seat that starts at
 * zero.
 */
package com.example.itp.mmspot.Model.ticketing;

public class TicketZoneModel {

    public String zone_id = "";
    public String zone_name = "";
    public String zone_amount = "";
    public String zone_status = "";
    public String zone_type_id = "";
    public String zone_status_id = "";
    public String zone_image = "";
    public String zone_type = "";
    public String zone_url = "";
    public String zone_level = "";
    public String zone_desc = "";
    /**
     * The only numeric field here. Amounts and ids stay strings.
     */
    public int zone_seat = 0;
}
