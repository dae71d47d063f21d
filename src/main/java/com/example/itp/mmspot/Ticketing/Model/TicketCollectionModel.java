/*
 * Holds one collection point's id, name, address, charge and image as strings that start out
 * empty.
 */
package com.example.itp.mmspot.Ticketing.Model;

public class TicketCollectionModel {
    public String collection_id = "";
    public String collection_name = "";
    public String collection_address = "";
    public String collection_charge = "";
    public String collection_image = "";
}
