/*
 * Collection point record with id, name, address, charge and image, all public strings that are
 * empty by default.
 */
package com.example.itp.mmspot.Model.ticketing;

public class TicketCollectionModel {

    public String collection_id = "";
    public String collection_name = "";
    public String collection_address = "";
    public String collection_charge = "";
    public String collection_image = "";
}
