package com.example.itp.mmspot.Model;

/**
 * One utility group tile: id ("0" is the My Favourite tile), name, terms text and logo url.
 */
public class FAV_LIST_CONTROLLER {
    private String id;
    private String name;
    private String term;
    private String img;

    public FAV_LIST_CONTROLLER(String id, String name, String term, String img) {
        this.id = id;
        this.name = name;
        this.term = term;
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTerm() {
        return term;
    }

    public String getImg() {
        return img;
    }
}
