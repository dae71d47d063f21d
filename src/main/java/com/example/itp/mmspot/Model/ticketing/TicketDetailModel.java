/*
 * Line item with title, price, quantity and subtotal kept as strings that are empty by default.
 */
package com.example.itp.mmspot.Model.ticketing;

public class TicketDetailModel {

    public String title = "";
    public String price = "";
    public String quantity = "";
    public String subtotal = "";
}
