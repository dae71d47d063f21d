/*
 * Holds one event's details as strings that start empty rather than null. Numeric-looking values
 * such as quantity, skip_quantity and status_id are kept as text, so readers must parse them.
 */
package com.example.itp.mmspot.Ticketing.Model;

public class TicketEventModel {
    public String event_id = "";
    public String desc = "";
    public String short_desc = "";
    public String event_date = "";
    public String event_time = "";
    public String event_venue = "";
    public String image1 = "";
    public String image2 = "";
    public String api_url = "";
    public String status_id = "";
    public String status_desc = "";
    public String skip_quantity = "";
    public String quantity = "";
    public String tnc = "";
    public String merchant_code = "";
}
