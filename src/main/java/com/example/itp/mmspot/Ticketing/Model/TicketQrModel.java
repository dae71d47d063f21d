/*
 * Holds one ticket's serial, zone, seat and QR code text, each starting empty.
 */
package com.example.itp.mmspot.Ticketing.Model;

public class TicketQrModel {
    public String serial = "";
    public String zone_desc = "";
    public String seat_desc = "";
    public String qrcode = "";
}
