package com.example.itp.mmspot.Base;

/**
 * Values kept for the whole process.
 */
public class App {
    /**
     * The user's registration date ("yyyy-MM-dd"), fetched once by the ticketing screens.
     */
    public static String regDate;
}
