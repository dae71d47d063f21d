/*
 * Keeps a local SQLite database with one user table of username, mobile and last-login text, keyed
 * by an integer id that SQLite assigns. SQLiteOpenHelper calls onCreate to build the table on
 * first open and onUpgrade when DATABASE_VERSION rises; onUpgrade drops and recreates the table,
 * losing all rows.
 */
package com.example.itp.mmspot;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper{

    private static final String DATABASE_NAME = "mmspot.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_ITEM = "user";
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_NAME = "username";
    private static final String KEY_PHONE = "mobile";
    private static final String KEY_LASTLOGIN = "lastlogin";

    private static final String TABLE_CREATE = "CREATE TABLE " + TABLE_ITEM + " (" + KEY_USER_ID + " INTEGER PRIMARY KEY, " + KEY_NAME + " TEXT, "
            + KEY_PHONE + " TEXT, " + KEY_LASTLOGIN + " TEXT "+ ")";
    ArrayList<UserData> users = new ArrayList<UserData>();

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEM);
        db.execSQL(TABLE_CREATE);
    }

    /**
     * Removes the whole database file, not just the table.
     */
    public void delete(Context context) {
        context.deleteDatabase(DATABASE_NAME);
    }

    /**
     * userid is not set, so SQLite assigns the next rowid, and the database is closed after each
     * insert.
     */
    void addItem(UserData productItem) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, productItem.getUsername());
        values.put(KEY_PHONE, productItem.getPhone());
        values.put(KEY_LASTLOGIN, productItem.getLastlogin());

        // insert row
        db.insert(TABLE_ITEM, null, values);
        db.close(); // Closing database connection
    }

}
