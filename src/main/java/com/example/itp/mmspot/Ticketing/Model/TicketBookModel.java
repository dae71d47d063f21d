/*
 * Holds one booking's fields as strings, each starting empty rather than null.
 */
package com.example.itp.mmspot.Ticketing.Model;

public class TicketBookModel {
    public String msisdn = "";
    public String desc = "";
    public String url = "";
    public String confirm_code = "";
    public String payment_date = "";
}
