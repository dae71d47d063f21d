/*
 * Serial, zone, seat and QR code strings for one ticket, empty by default.
 */
package com.example.itp.mmspot.Model.ticketing;

public class TicketQrModel {

    public String serial = "";
    public String zone_desc = "";
    public String seat_desc = "";
    public String qrcode = "";
}
