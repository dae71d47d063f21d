/*
 * Title and content string pair for one purchaser entry, both empty by default.
 */
package com.example.itp.mmspot.Model.ticketing;

public class TicketPurchaserModel {

    public String title = "";
    public String content = "";
}
