/*
 * Pairs a state id with its display name; both are fixed at construction, with no setters.
 */
package com.example.itp.mmspot.Model;

/**
 * One state in the merchant state filter.
 */
public class state_list_controller {
    private String id;
    private String name;

    public state_list_controller(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
