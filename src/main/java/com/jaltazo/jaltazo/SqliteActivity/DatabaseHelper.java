/*
 * Keeps notification records (title, body, a notification id and a name) in a local SQLite table,
 * with insert, read-all, delete-by-id and delete-all operations. Each method opens the database
 * through getWritableDatabase, so onCreate builds the table on first use. A schema version change
 * drops the table and every stored row.
 */
package com.jaltazo.jaltazo.SqliteActivity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "Notification.db";
    public static final String TABLE_NAME = "notification_table";

    private static final String KEY_ID = "id";

    public static final String COL_2 = "Title";
    public static final String COL_3 = "Body";
    public static final String COL_4 = "Notification_ID";
    public static final String COL_5 = "Notification_Name";

    /**
     * All four data columns are NOT NULL, so a null for any of them makes insertData fail and
     * return false; SQLite fills in id itself.
     */
    private static final String CREATE_TABLE_NOTIFICATION =
            "CREATE TABLE " + TABLE_NAME + "("
                    + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                    + "," + COL_2 + " TEXT NOT NULL"
                    + ", " + COL_3 + " TEXT NOT NULL"
                    + ", " + COL_4 + " TEXT NOT NULL"
                    + ", " + COL_5 + " TEXT NOT NULL"
                    + ")";

    public DatabaseHelper (Context context) {
        super(context, DATABASE_NAME, null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_NOTIFICATION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // Dropping the table before onCreate discards every stored notification on upgrade;
        // nothing is migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public boolean insertData(String Title, String body,String Notification_ID, String Notification_Name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(COL_2, Title);
        contentValues.put(COL_3, body);
        contentValues.put(COL_4, Notification_ID);
        contentValues.put(COL_5, Notification_Name);

        // SQLiteDatabase.insert returns -1 on error, such as a NOT NULL violation, and the new row
        // id otherwise.
        long result = db.insert(TABLE_NAME, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    public Cursor getAllData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The caller owns the returned Cursor and has to close it.
        Cursor res = db.rawQuery("select * from " + TABLE_NAME, null);
        return res;
    }
    public void deleteData( int id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches the Notification_ID text column, not the id key: id 7 is bound as "7" and
        // removes every row whose Notification_ID is "7".
        db.delete(TABLE_NAME,"Notification_ID = ?",new String[]{String.valueOf(id)});
    }
    public boolean DeleteData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_NAME);
        return true;
    }
}
