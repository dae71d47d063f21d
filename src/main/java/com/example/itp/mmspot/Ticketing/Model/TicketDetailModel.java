/*
 * Holds one ticket line's title, price, quantity and subtotal as text.
 */
package com.example.itp.mmspot.Ticketing.Model;

public class TicketDetailModel {
    public String title = "";
    public String price = "";
    public String quantity = "";
    public String subtotal = "";
}
