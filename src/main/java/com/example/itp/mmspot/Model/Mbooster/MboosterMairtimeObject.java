/*
 * Plain pair of an id and a mairtime value built in code. The constructor stores its name argument
 * as mairtime, and neither field can change afterwards.
 */
package com.example.itp.mmspot.Model.Mbooster;

public class MboosterMairtimeObject{
    private String id;
    private String mairtime;

    public MboosterMairtimeObject(String id,String name){
        this.id = id;
        this.mairtime = name;
    }

    public String getId() {
        return id;
    }

    public String getMairtime() {
        return mairtime;
    }
}
