/*
 * Plain holder with no setters, built by its constructor from an id and an amount as strings and
 * an int image.
 */
package com.example.itp.mmspot.Data_Controller;

public class OngPow_SendOngPowDC {
    String id, amount;
    int image;


    public OngPow_SendOngPowDC(String id, String amount, int image) {
        this.id = id;
        this.amount = amount;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public int getImage() {
        return image;
    }
}
