/*
 * Keeps a local SQLite database with nine operator tables of identical shape and a table of
 * received push notifications stored as raw JSON. Callers pass a DataTable table name to insert,
 * count or list operators, and can clear all operator tables together. Notifications are inserted
 * as text and read back as the newest 40, parsed into GCMMessage objects. Every row gets its
 * timestamp from a column default in local time, so no insert sets it. Each public method opens
 * the database itself through getWritableDatabase, and only insertOperator closes it afterwards.
 */
package com.velbefen.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.velbefen.component.GCMMessage;
import com.velbefen.pojo.OperatorList;
import com.velbefen.pojo.operator.OperatorData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "vips.db";
    /**
     * Raising this number makes the framework run onUpgrade on devices that already hold an older
     * copy of the database file.
     */
    private static final int DB_VERSION = 6;
    private static final String TAG = "NotificationDBHelper";


    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Each operator table has the same columns. _id is an integer primary key, so SQLite
        // assigns it on insert, and op_date_time fills in the local time when a row is written.
        String sqlOperatorMobileTable = "CREATE TABLE operator_mobile (_id INTEGER PRIMARY KEY," +
                "opid TEXT," +
                "operator_type TEXT," +
                "operator_name TEXT," +
                "op_img_url TEXT,"
                + "op_date_time TIMESTAMP DEFAULT (datetime('now','localtime')));";

        String sqlOperatorDataCardTable = "CREATE TABLE operator_datacard (_id INTEGER PRIMARY KEY," +
                "opid TEXT," +
                "operator_type TEXT," +
                "operator_name TEXT," +
                "op_img_url TEXT,"
                + "op_date_time TIMESTAMP DEFAULT (datetime('now','localtime')));";


        String sqlOperatorDTHTable = "CREATE TABLE operator_dth (_id INTEGER PRIMARY KEY," +
                "opid TEXT," +
                "operator_type TEXT," +
                "operator_name TEXT," +
                "op_img_url TEXT,"
                + "op_date_time TIMESTAMP DEFAULT (datetime('now','localtime')));";


        String sqlOperatorPostPaidTable = "CREATE TABLE operator_postpaid (_id INTEGER PRIMARY KEY," +
                "opid TEXT," +
                "operator_type TEXT," +
                "operator_name TEXT," +
                "op_img_url TEXT,"
                + "op_date_time TIMESTAMP DEFAULT (datetime('now','localtime')));";

        String sqlOperatorElectrictyTable = "CREATE TABLE operator_electricity (_id INTEGER PRIMARY KEY," +
                "opid TEXT," +
                "operator_type TEXT," +
                "operator_name TEXT," +
                "op_img_url TEXT,"
                + "op_date_time TIMESTAMP DEFAULT (datetime('now','localtime')));";

        String sqlOperatorInsuranceTable = "CREATE TABLE operator_insurance (_id INTEGER PRIMARY KEY," +
                "opid TEXT," +
                "operator_type TEXT," +
                "operator_name TEXT," +
                "op_img_url TEXT,"
                + "op_date_time TIMESTAMP DEFAULT (datetime('now','localtime')));";

        String sqlOperatorGasTable = "CREATE TABLE operator_gas (_id INTEGER PRIMARY KEY," +
                "opid TEXT," +
                "operator_type TEXT," +
                "operator_name TEXT," +
                "op_img_url TEXT,"
                + "op_date_time TIMESTAMP DEFAULT (datetime('now','localtime')));";

        String sqlOperatorBrodBandTable = "CREATE TABLE operator_brodband (_id INTEGER PRIMARY KEY," +
                "opid TEXT," +
                "operator_type TEXT," +
                "operator_name TEXT," +
                "op_img_url TEXT,"
                + "op_date_time TIMESTAMP DEFAULT (datetime('now','localtime')));";

        String sqlOperatorLandLineTable = "CREATE TABLE operator_landline (_id INTEGER PRIMARY KEY," +
                "opid TEXT," +
                "operator_type TEXT," +
                "operator_name TEXT," +
                "op_img_url TEXT,"
                + "op_date_time TIMESTAMP DEFAULT (datetime('now','localtime')));";

        // IF NOT EXISTS lets the same statement run again from onUpgrade without failing on
        // devices that already have this table.
        String sqlCreateFCMTable = "CREATE TABLE IF NOT EXISTS vipsNotification (_id INTEGER PRIMARY KEY," +
                "fcm_messages TEXT,"
                + "fcm_date_time TIMESTAMP DEFAULT (datetime('now','localtime')));";

        sqLiteDatabase.execSQL(sqlOperatorMobileTable);
        sqLiteDatabase.execSQL(sqlOperatorDataCardTable);
        sqLiteDatabase.execSQL(sqlOperatorDTHTable);
        sqLiteDatabase.execSQL(sqlOperatorPostPaidTable);
        sqLiteDatabase.execSQL(sqlOperatorElectrictyTable);
        sqLiteDatabase.execSQL(sqlOperatorInsuranceTable);
        sqLiteDatabase.execSQL(sqlOperatorGasTable);
        sqLiteDatabase.execSQL(sqlOperatorBrodBandTable);
        sqLiteDatabase.execSQL(sqlOperatorLandLineTable);
        sqLiteDatabase.execSQL(sqlCreateFCMTable);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Moving up a version only adds the notification table when it is missing; the operator
        // tables and their rows are left as they were.
        if (newVersion > oldVersion) {
            String sqlCreateFCMTable = "CREATE TABLE IF NOT EXISTS vipsNotification (_id INTEGER PRIMARY KEY," +
                    "fcm_messages TEXT,"
                    + "fcm_date_time TIMESTAMP DEFAULT (datetime('now','localtime')));";
            sqLiteDatabase.execSQL(sqlCreateFCMTable);

        } else {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORMOBILE);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORDTH);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORDATACARD);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORELELECTRICITY);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORINSURANCE);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORPOSTPAID);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORGAS);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORBRODBAND);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLE_OPERATORLANDLINE);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + DataTable.TABLEFCM);

        }
    }

    /**
     * Maps ourCode to opid and serviceId to operator_type, along with the name and image, into the
     * table the caller names. That name must match one created in onCreate, or the insert does not
     * happen.
     */
    public void insertOperator(OperatorData operator, String Table) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DataTable.COLUMN_OPID, operator.getOurCode());
        contentValues.put(DataTable.CCOLUMN_OPTYPE, operator.getServiceId());
        contentValues.put(DataTable.CCOLUMN_OPERATORNAME, operator.getOperatorName());
        contentValues.put(DataTable.COLUMN__OPERATORIMAGEURL, operator.getImage());
        // No _id is supplied, so SQLite picks a new one and each call adds a row. Calling twice
        // with the same operator stores two rows.
        db.insertWithOnConflict(Table, null, contentValues, SQLiteDatabase.CONFLICT_ROLLBACK);
        // Closing here means the next call on this helper reopens the database.
        db.close(); // Closing database connection
    }

    /**
     * Returns a flag, not a count: 1 when the table holds at least one row and 0 when it is empty,
     * so a table of 25 rows gives 1. All rows are selected just to learn this.
     */
    public int countNumberOfRecord(String table) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + table, null);
        int count = cursor.getCount();
        cursor.close();
        return count > 0 ? 1 : 0;
    }

    /**
     * Builds one OperatorList per row, copying opid, type, name and image URL by column name, and
     * an empty table gives an empty list. There is no ORDER BY, so callers get rows in whatever
     * order SQLite returns them.
     */
    public List<OperatorList> fetchAllOperatorByType(String Table) {
        SQLiteDatabase db = this.getWritableDatabase();
        OperatorList operatorList;
        List<OperatorList> operatorListArrayList = new ArrayList<>();
        String str_Query = "select * from " + Table;
        Cursor cursor = db.rawQuery(str_Query, null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                operatorList = new OperatorList();
                operatorList.setOpType(cursor.getString(cursor.getColumnIndex(DataTable.CCOLUMN_OPTYPE)));
                operatorList.setOpId(cursor.getString(cursor.getColumnIndex(DataTable.COLUMN_OPID)));
                operatorList.setOpName(cursor.getString(cursor.getColumnIndex(DataTable.CCOLUMN_OPERATORNAME)));
                operatorList.setOpImageURL(cursor.getString(cursor.getColumnIndex(DataTable.COLUMN__OPERATORIMAGEURL)));
                operatorListArrayList.add(operatorList);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return operatorListArrayList;
    }


    /**
     * Empties the nine operator tables but keeps their schema, and leaves the notification table
     * untouched.
     */
    public void deleteAllExistingOperatorOperator() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from" + " " + DataTable.TABLE_OPERATORMOBILE);
        db.execSQL("delete from" + " " + DataTable.TABLE_OPERATORDTH);
        db.execSQL("delete from" + " " + DataTable.TABLE_OPERATORDATACARD);
        db.execSQL("delete from" + " " + DataTable.TABLE_OPERATORPOSTPAID);
        db.execSQL("delete from" + " " + DataTable.TABLE_OPERATORELELECTRICITY);
        db.execSQL("delete from" + " " + DataTable.TABLE_OPERATORINSURANCE);
        db.execSQL("delete from" + " " + DataTable.TABLE_OPERATORGAS);
        db.execSQL("delete from" + " " + DataTable.TABLE_OPERATORBRODBAND);
        db.execSQL("delete from" + " " + DataTable.TABLE_OPERATORLANDLINE);

    }

    /**
     * Returns at most the 40 rows with the highest _id, newest first. Older notifications stay in
     * the table but are never returned here.
     */
    public List<GCMMessage> fetchAllNotification() {
        SQLiteDatabase db = this.getWritableDatabase();
        GCMMessage gcmMessage;
        List<GCMMessage> gcmMessages = new ArrayList<>();
        String str_Query = "select * from " + DataTable.TABLEFCM + " ORDER BY _id DESC LIMIT 40";
        Cursor cursor = db.rawQuery(str_Query, null);

        if (cursor.moveToFirst()) {
            String jsonResponse;
            String dateTime;
            while (!cursor.isAfterLast()) {
                jsonResponse = cursor.getString(cursor.getColumnIndex(DataTable.COLUMN_FCM_MESSAGES));
                dateTime = cursor.getString(cursor.getColumnIndex(DataTable.COLUMN__GCM_RECEIVE_DATETIME));
                // A row whose JSON fails to parse still yields a GCMMessage with no fields set, so
                // the list can contain blank entries.
                gcmMessage = getGCMMessage(jsonResponse, dateTime);
                gcmMessages.add(gcmMessage);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return gcmMessages;
    }

    /**
     * Expects an object under the key notification holding Title and Messege, with optional Link
     * and ImageUrl. The key spelled Messege must match what the stored JSON uses.
     */
    private GCMMessage getGCMMessage(String jsonData, String dateTime) {
        GCMMessage gcmMessage = new GCMMessage();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject jobjNotification = jsonObject.getJSONObject("notification");
            // getString throws when Title or Messege is absent, and the catch below turns that
            // into a blank message. If either is present but empty, nothing is set at all, not
            // even the time.
            if (!TextUtils.isEmpty(jobjNotification.getString("Title")) && !TextUtils.isEmpty(jobjNotification.getString("Messege"))) {
                String imageUrl, title, message, linkUrl;

                if (jobjNotification.has("Link")) {
                    linkUrl = jobjNotification.getString("Link");
                } else {
                    // A missing link becomes an empty string rather than null.
                    linkUrl = "";
                }

                // Both branches set the title and message the same way; only the image URL
                // differs, and it stays unset when the key is absent.
                if (jobjNotification.has("ImageUrl")) {
                    imageUrl = jobjNotification.getString("ImageUrl");
                    gcmMessage.setImageUrl(imageUrl);
                    title = jobjNotification.getString("Title");
                    message = jobjNotification.getString("Messege");
                    gcmMessage.setMessage(message);
                    gcmMessage.setTitle(title);
                } else {
                    // Parsing Text Notification
                    message = jobjNotification.getString("Messege");
                    title = jobjNotification.getString("Title");
                    gcmMessage.setMessage(message);
                    gcmMessage.setTitle(title);
                }
                gcmMessage.setLinkURL(linkUrl);
                gcmMessage.setTime(dateTime);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gcmMessage;
    }

    /**
     * Stores the notification JSON exactly as given. fcm_date_time is filled by its column
     * default, and this method does not limit the row count.
     */
    public void insertGCMMessage(String notification) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DataTable.COLUMN_FCM_MESSAGES, notification);
        db.insert(DataTable.TABLEFCM, null, values);
    }


    /**
     * Table and column names used by the queries above. They must stay identical to the names in
     * the CREATE TABLE strings in onCreate, which spell them out again rather than using these
     * constants. BaseColumns supplies _ID, matching the _id column each table defines.
     */
    public static final class DataTable implements BaseColumns {


        public static final String TABLE_OPERATORMOBILE = "operator_mobile", TABLE_OPERATORDTH = "operator_dth",
                TABLE_OPERATORPOSTPAID = "operator_postpaid", TABLE_OPERATORELELECTRICITY = "operator_electricity", TABLE_OPERATORINSURANCE = "operator_insurance",
                TABLE_OPERATORGAS = "operator_gas", TABLE_OPERATORBRODBAND = "operator_brodband", TABLE_OPERATORLANDLINE = "operator_landline";
        public static final String TABLE_OPERATORDATACARD = "operator_datacard";


        public static final String COLUMN_OPID = "opid";
        public static final String CCOLUMN_OPTYPE = "operator_type";
        public static final String CCOLUMN_OPERATORNAME = "operator_name";
        public static final String COLUMN__OPERATORIMAGEURL = "op_img_url";
        public static final String COLUMN__OPDATETIME = "op_date_time";

        public static final String TABLEFCM = "vipsNotification";
        public static final String COLUMN_FCM_MESSAGES = "fcm_messages";
        public static final String COLUMN__GCM_RECEIVE_DATETIME = "fcm_date_time";

    }
}
