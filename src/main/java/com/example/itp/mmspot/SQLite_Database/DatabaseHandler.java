/*
 * Manages a local SQLite database file holding one user table with id, name, phone and last-login
 * columns. SQLiteOpenHelper calls onCreate to build the table the first time the database is
 * opened, and calls onUpgrade when the stored version is below DATABASE_VERSION. addItem opens a
 * writable connection, inserts one row and closes the connection. delete removes the whole
 * database file through the given Context.
 */
package com.example.itp.mmspot.SQLite_Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "mmspot.db";

    // table name
    private static final String TABLE_ITEM = "user";

    // Columns name
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_NAME = "username";
    private static final String KEY_PHONE = "mobile";
    private static final String KEY_LASTLOGIN = "lastlogin";

    // Table Create Statement
    private static final String TABLE_CREATE =
            "CREATE TABLE " + TABLE_ITEM + " ("
                    + KEY_USER_ID + " INTEGER PRIMARY KEY, "
                    + KEY_NAME + " TEXT, "
                    + KEY_PHONE + " TEXT, "
                    + KEY_LASTLOGIN + " TEXT "
                    + ")";

    ArrayList<UserDataModel> users = new ArrayList<>();

    /**
     * The database file is not opened here. onCreate runs only on the first getWritableDatabase or
     * getReadableDatabase call against a missing database.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // create table
        db.execSQL(TABLE_CREATE);
    }

    /**
     * Dropping the table before recreating it discards every stored row, so raising
     * DATABASE_VERSION wipes all saved users.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // delete table
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEM);
        // create new table
        db.execSQL(TABLE_CREATE);
    }

    /**
     * Removes the entire mmspot.db file, not just the table. A later open then finds no file and
     * runs onCreate again.
     */
    public void delete(Context context) {
        context.deleteDatabase(DATABASE_NAME);
    }

    /**
     * No userid is supplied. Because that column is declared INTEGER PRIMARY KEY, SQLite assigns
     * it automatically; on an empty table the first three calls get ids 1, 2 and 3.
     */
    public void addItem(String _name, String _phone, String _lastlogin) {

        // get writeable database
        SQLiteDatabase db = this.getWritableDatabase();

        // create content values to insert
        ContentValues values = new ContentValues();

        // Put column/value
        values.put(KEY_NAME, _name);
        values.put(KEY_PHONE, _phone);
        values.put(KEY_LASTLOGIN, _lastlogin);

        // insert row
        db.insert(TABLE_ITEM, null, values);
        // Closing the connection here means the next addItem call opens a fresh connection.
        db.close();
    }

}
