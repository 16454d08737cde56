package com.renbevel.jaintirthankara.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Table helper for the "detailedDayInformation" table in the shared JainTirthankara.db file, with
 * one row per day (key ddMMyyyy) and its month key (MM-yyyy). The columns keep the order of
 * addCalendarData, which is the order getDayInformation returns them in. Its methods leave the
 * database open: the panchang download writes from a background thread while the grid reads.
 */
public class PanchangDetailsDB extends SQLiteOpenHelper {

    /**
     * A version above the one stored in the file runs onUpgrade, which drops this table and every
     * stored day with it.
     */
    private static final String DATABASE_NAME = "JainTirthankara.db";
    private static final int DATABASE_VERSION = 2;
    public static final String TABLE = "detailedDayInformation";
    public static final String DAY = "daymonthyear";
    public static final String MONTH = "monthyear";
    public static final String SPECIAL = "special";
    /**
     * DAY must stay first and the order fixed: addCalendarData takes values by this index,
     * getDayInformation returns them by it, and getTithi and getSpecial read indices 2 (tithi_s),
     * 4 (tithi_sh) and 13 (SPECIAL). There are 33 columns.
     */
    private static final String[] COLUMNS = { DAY, MONTH, "tithi_s", "tithi_e", "tithi_sh", "tithi_eh",
            "paksh", "paksh_h", "mahina", "mahina_h", "vikram", "veer", "description", SPECIAL,
            "suryoday", "suryast", "d1", "d2", "d3", "d4", "d5", "d6", "d7", "d8",
            "n1", "n2", "n3", "n4", "n5", "n6", "n7", "n8", "sangyak" };

    public PanchangDetailsDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Creates the table directly because onCreate does not run when another helper already
        // created the file.
        createTable();
    }

    /**
     * Gives "create table if not exists detailedDayInformation( daymonthyear text primary key,
     * monthyear text, ... , sangyak text );". The loop starts at 1 because DAY is already written
     * as the key.
     */
    private static String createTableSql() {
        StringBuilder sql = new StringBuilder("create table if not exists " + TABLE + "( " + DAY + " text primary key");
        for (int i = 1; i < COLUMNS.length; i++) {
            sql.append(", ").append(COLUMNS[i]).append(" text");
        }
        return sql.append(" );").toString();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql());
    }

    public void createTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(createTableSql());
        // Closed because this runs in the constructor; the later methods open the database again
        // through getWritableDatabase.
        db.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Stores one day; a day that is already stored is replaced, so a second download adds no
     * duplicate.
     */
    public void addCalendarData(String... values) {
        // values must hold at least 33 strings in COLUMNS order; fewer throws
        // ArrayIndexOutOfBoundsException, and extra ones are ignored. A null value stores SQL
        // NULL.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues row = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            row.put(COLUMNS[i], values[i]);
        }
        // The conflict is on the DAY primary key: the old row is deleted and the new one inserted.
        db.insertWithOnConflict(TABLE, null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private boolean exists(String where, String... args) {
        SQLiteDatabase db = this.getWritableDatabase();
        // where must be empty or start with a space, e.g. " where monthyear=?" gives "SELECT 1
        // FROM detailedDayInformation where monthyear=?".
        Cursor cursor = db.rawQuery("SELECT 1 FROM " + TABLE + where, args);
        boolean flag = cursor.getCount() > 0;
        cursor.close();
        return flag;
    }

    public boolean dataInCalExist() {
        // True when any day is stored at all.
        return exists("");
    }

    public boolean checkMonthYearExist(String monthyear) {
        return exists(" where " + MONTH + "=?", monthyear);
    }

    public boolean checkDayMonthYearExist(String daymonthyear) {
        return exists(" where " + DAY + "=?", daymonthyear);
    }

    /**
     * Every column of the day's row in table order, or an empty list for a day with no row.
     */
    public ArrayList<String> getDayInformation(String daymonthyear, String monthyear) {
        ArrayList<String> result = new ArrayList<String>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Both keys must match, so a day stored under another month key is not found.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE + " where " + DAY + "=? and " + MONTH + "=?",
                new String[] { daymonthyear, monthyear });
        if (cursor.moveToFirst()) {
            for (int i = 0; i < COLUMNS.length; i++) {
                // SELECT * returns the columns in the order the table was created with, which is
                // the order of COLUMNS.
                result.add(cursor.getString(i));
            }
        }
        cursor.close();
        return result;
    }

    /**
     * The Hindi tithi and the English one joined as "tithi_sh##tithi_s", or null for a day with no
     * row.
     */
    public String getTithi(String daymonthyear, String monthyear) {
        ArrayList<String> day = getDayInformation(daymonthyear, monthyear);
        if (day.isEmpty()) {
            return null;
        }
        // A null column shows as "null" in the joined string.
        return day.get(4) + "##" + day.get(2);
    }

    /**
     * The day's special code (121 marks a special day), or 0 for a day with no row or no number.
     */
    public int getSpecial(String daymonthyear, String monthyear) {
        ArrayList<String> day = getDayInformation(daymonthyear, monthyear);
        try {
            // Spaces are trimmed first, so " 121 " gives 121; text that is not a whole number
            // gives 0.
            return day.isEmpty() ? 0 : Integer.parseInt(day.get(13).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
