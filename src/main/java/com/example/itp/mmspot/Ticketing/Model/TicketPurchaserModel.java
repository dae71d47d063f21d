/*
 * One title and content text pair, shown as a single row by TicketStatusAdapter.
 */
package com.example.itp.mmspot.Ticketing.Model;

public class TicketPurchaserModel {
    public String title = "";
    public String content = "";
}
