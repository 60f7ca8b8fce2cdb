/*
 * Keeps notification messages in a local SQLite database with one table: each row holds a
 * message's text and a timestamp that SQLite fills in as local time when the row is inserted. The
 * nested MainTable class holds that table's name, its column names and the content URIs built from
 * AUTHORITY. On a version upgrade the table is dropped and rebuilt through onCreate.
 */
package com.velbefen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * Database helper for notification messages
 */
public class NotificationDBHelper extends SQLiteOpenHelper {

    private static final String TAG = "NotificationDBHelper";
    /**
     * Used as the authority part of both content URIs in MainTable.
     */
    public static final String AUTHORITY
            = "com.velbefen.db.NotificationDBHelper";
    private static final String DB_NAME = "fcm_demo.db";
    /**
     * Raising this makes onUpgrade run on existing installs, and that deletes every stored row.
     */
    private static final int DB_VERSION = 1;

    public NotificationDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The table and column names here must stay equal to the MainTable constants. The
        // timestamp column gets its value from SQLite's default when an insert leaves it out.
        sqLiteDatabase.execSQL("CREATE TABLE fcm_messages (_id INTEGER PRIMARY KEY,fcm_messages TEXT,"
                + "fcm_date_time TIMESTAMP DEFAULT (datetime('now','localtime')));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        // The table is dropped by the MainTable name and then rebuilt with the same schema, so no
        // rows are carried over.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + MainTable.TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    /**
     * single table which will hold all the notification data
     */
    public static final class MainTable implements BaseColumns {

        /**
         * content:// style URL for this table
         */
        public static final Uri CONTENT_URI = Uri.parse("content://"
                + AUTHORITY + "/" + MainTable.TABLE_NAME);

        /**
         * content:// style URL for a single row
         */
        public static final Uri CONTENT_ID_URI_BASE = Uri.parse("content://"
                + AUTHORITY + "/" + MainTable.TABLE_NAME + "/");

        // name of table in Database
        public static final String TABLE_NAME = "fcm_messages";

        // Columns on the table
        public static final String COLUMN_NAME_GCM_MESSAGES = "fcm_messages";
        /**
         * The column that the create statement fills by default with the local date and time.
         */
        public static final String COLUMN_NAME_GCM_RECEIVE_DATETIME = "fcm_date_time";
    }
}
