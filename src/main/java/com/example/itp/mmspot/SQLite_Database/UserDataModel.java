package com.example.itp.mmspot.SQLite_Database;

/** A stored user row; DatabaseHandler only keeps a list of them. */
public class UserDataModel {
}
