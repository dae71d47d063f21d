/*
 * Plain holder of an id, an amount and an int image, set once in the constructor and read through
 * getters; it declares no Gson keys.
 */
package com.example.itp.mmspot.Model.OngPow;

public class OngPow_SendOngPowDC {

    String id;
    String amount;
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
