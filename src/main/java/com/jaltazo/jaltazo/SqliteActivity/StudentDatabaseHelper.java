/*
 * Stores student records (gender, child name, two payment links, grade name, photo URL and a
 * student id) in a local SQLite table, with the same insert, read-all, delete-by-id and delete-all
 * operations as the notification store. The first getWritableDatabase call runs onCreate to build
 * the table. Raising the version passed to super runs onUpgrade, which drops the table and
 * rebuilds it empty.
 */
package com.jaltazo.jaltazo.SqliteActivity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StudentDatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "Student.db";
    public static final String TABLE_NAME = "Student_table";

    private static final String KEY_ID = "id";

    public static final String COL_2 = "gender";
    public static final String COL_3 = "name_of_the_child";
    public static final String COL_4 = "pay_link_1";
    public static final String COL_5 = "pay_link_2";
    public static final String COL_6 = "gradeName";
    public static final String COL_7 = "student_photo_url";
    public static final String COL_8 = "student_id";


    /**
     * Seven TEXT NOT NULL columns follow the autoincrement key. A null for any insertData argument
     * breaks that rule, so insert returns -1 and the method returns false.
     */
    private static final String CREATE_TABLE_STUDENT =
            "CREATE TABLE " + TABLE_NAME + "("
                    + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT"
                    + "," + COL_2 + " TEXT NOT NULL"
                    + ", " + COL_3 + " TEXT NOT NULL"
                    + ", " + COL_4 + " TEXT NOT NULL"
                    + ", " + COL_5 + " TEXT NOT NULL"
                    + ", " + COL_6 + " TEXT NOT NULL"
                    + ", " + COL_7 + " TEXT NOT NULL"
                    + ", " + COL_8 + " TEXT NOT NULL"
                    + ")";

    public StudentDatabaseHelper(Context context) {
        // Version 1; only a higher number here triggers onUpgrade on devices that already have
        // Student.db.
        super(context, DATABASE_NAME, null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_STUDENT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Arguments map in order to COL_2 through COL_8.
     */
    public boolean insertData(String gender, String name_of_the_child,String pay_link_1, String pay_link_2, String gradeName,String student_photo_url,String student_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(COL_2, gender);
        contentValues.put(COL_3, name_of_the_child);
        contentValues.put(COL_4, pay_link_1);
        contentValues.put(COL_5, pay_link_2);
        contentValues.put(COL_6, gradeName);
        contentValues.put(COL_7, student_photo_url);
        contentValues.put(COL_8, student_id);

        long result = db.insert(TABLE_NAME, null, contentValues);
        if (result == -1)
            return false;
        else
            return true;
    }

    public Cursor getAllData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns every column of every row; the caller must close the Cursor.
        Cursor res = db.rawQuery("select * from " + TABLE_NAME, null);
        return res;
    }
    public void deleteData( int id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by the student_id column, so the int is bound as text, e.g. 42 becomes "42".
        // Since student_id is not unique, every row with that value is removed.
        db.delete(TABLE_NAME,"student_id = ?",new String[]{String.valueOf(id)});
    }
    public boolean DeleteData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Empties the table but keeps its schema; the true result does not show whether any row
        // existed.
        db.execSQL("delete from "+ TABLE_NAME);
        return true;
    }
}
