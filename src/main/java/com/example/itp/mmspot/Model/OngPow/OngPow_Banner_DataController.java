package com.example.itp.mmspot.Model.OngPow;

/**
 * One banner: id, name, image url and the link opened on tap (may be empty).
 */
public class OngPow_Banner_DataController {
    private String id;
    private String name;
    private String img;
    private String url;

    public OngPow_Banner_DataController(String id, String name, String img, String url) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.url = url;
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

    public String getUrl() {
        return url;
    }
}
