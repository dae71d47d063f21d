package com.example.itp.mmspot.Model.malindo;

/**
 * One Malindo voucher choice: id, type name (hotel or flight), price and the stock note.
 */
public class Malindo_voucher {
    private String id;
    private String name;
    private String price;
    private String description;

    public Malindo_voucher(String id, String name, String price, String description) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
