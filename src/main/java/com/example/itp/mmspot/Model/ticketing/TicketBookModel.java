/*
 * Public string fields for a booking record, each empty rather than null by default.
 */
package com.example.itp.mmspot.Model.ticketing;

public class TicketBookModel {
    public String msisdn = "";
    public String desc = "";
    public String url = "";
    public String confirm_code = "";
    public String payment_date = "";
}
