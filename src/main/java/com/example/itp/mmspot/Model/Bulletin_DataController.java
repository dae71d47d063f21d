/*
 * A Gson model whose five string fields are filled from the JSON keys named in their annotations
 * and exposed only through getters, with no setters or constructor.
 */
package com.example.itp.mmspot.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One bulletin entry in "data_returned".
 */
public class Bulletin_DataController {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("description")
    private String description;
    /**
     * Kept as the server's text; no date parsing happens in this class.
     */
    @SerializedName("postdate")
    private String postdate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getDescription() {
        return description;
    }

    public String getPostdate() {
        return postdate;
    }
}
