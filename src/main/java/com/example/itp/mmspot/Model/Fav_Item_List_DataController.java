package com.example.itp.mmspot.Model;

/**
 * One utility payee: id, name, logo url and the payee code sent with a bill payment.
 */
public class Fav_Item_List_DataController {
    private String id;
    private String name;
    private String img;
    private String payeecode;

    public Fav_Item_List_DataController(String id, String name, String img, String payeecode) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.payeecode = payeecode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getPayeecode() {
        return payeecode;
    }
}
