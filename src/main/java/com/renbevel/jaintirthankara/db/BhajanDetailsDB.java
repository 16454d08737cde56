/*
 * Keeps the bhajan table in the shared JainTirthankara.db with the same columns as the aarti table
 * except priority. It has the same kinds of insert, delete, existence and read methods. With no
 * priority column, none of its queries carries an ORDER BY, so rows come back in whatever order
 * SQLite returns them. Each query and update method opens its own writable connection, and the
 * insert and read methods close it before returning.
 */
package com.renbevel.jaintirthankara.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renbevel.jaintirthankara.application.DBOBJCLASS;

import java.util.ArrayList;

public class BhajanDetailsDB extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "JainTirthankara.db";
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String NAME_HINDI = "name_h";
	public static final String CATEGORY = "category";
	public static final String FILE_PATH = "path";
	public static final String DETAILS = "datails";
	public static final String TABLE = "bhajan";
	;
	Context contxt;

	public BhajanDetailsDB(Context contxt) {
		super(contxt, DATABASE_NAME, null, DATABASE_VERSION);
		this.contxt = contxt;
		// onCreate fires only for the helper that first creates the shared file. This call creates
		// the bhajan table whenever it is missing, such as after the first-run drop.
		createTable();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String Bhakti_details = "create table if not exists " + TABLE + "( " + ID
				+ " INTEGER PRIMARY KEY   AUTOINCREMENT, " + NAME
				+ " text," + NAME_HINDI + " text," + CATEGORY + " text," + FILE_PATH
				+ " text," + DETAILS + " text );";
		db.execSQL(Bhakti_details);
	}

	public void createTable() {
		SQLiteDatabase db1 = this.getWritableDatabase();
		String Bhakti_details = "create table if not exists " + TABLE + "( " + ID
				+ " INTEGER PRIMARY KEY   AUTOINCREMENT, " + NAME
				+ " text," + NAME_HINDI + " text," + CATEGORY + " text," + FILE_PATH
				+ " text," + DETAILS + " text );";
		db1.execSQL(Bhakti_details);
		db1.close();
	}

	/**
	 * Inserts one bhajan row, and AUTOINCREMENT assigns its id; a null argument is stored as SQL
	 * NULL.
	 */
	public void addCalendarData(String name, String nameh, String category,
			String path, String details) {
		SQLiteDatabase db1 = this.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put(NAME, name);
		initialValues.put(NAME_HINDI, nameh);
		initialValues.put(CATEGORY, category);
		initialValues.put(FILE_PATH, path);
		initialValues.put(DETAILS, details);

		db1.insert(TABLE, null, initialValues);
		db1.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs only when this helper is the first to open the file at a new version. The bhajan
		// rows are then lost and the table is re-created empty, while the other tables are not
		// touched here.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	public void deleteRow(String rowId) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			db.delete(TABLE, ID + "=?", new String[]{String.valueOf(rowId)});
			System.out
					.println("DELETED!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void deleteAll() {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			// An empty where clause is treated like null, so every row is deleted.
			db.delete(TABLE, "", null);

			System.out.println("DELETED!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean dataInTableExist() {
		SQLiteDatabase db = this.getWritableDatabase();
		String query = "SELECT * FROM " + TABLE;
		Cursor cursor = db.rawQuery(query, null);
		boolean exist = false;
		if (cursor.getCount() > 0) {
			exist = true;
		}
		cursor.close();
		db.close();
		return exist;
	}

	public ArrayList<String> getbhajanList() {
		ArrayList<String> addressList = new ArrayList<String>();

		SQLiteDatabase db = this.getWritableDatabase();
		String query = "SELECT * FROM " + TABLE;
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					// With no priority column, SELECT * indexes 0 to 4 are id, name, name_h,
					// category and path, so the layout differs from the aarti list. A row (2, A,
					// B, C, p) becomes 2#1#A#2#B#3#C#4#p.
					addressList.add(cursor.getString(0) + "#1#"
							+ cursor.getString(1) + "#2#"
							+ cursor.getString(2) + "#3#"
							+ cursor.getString(3) + "#4#"
							+ cursor.getString(4));
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		db.close();
		return addressList;
	}

	public String getbhajan(int id) {
		String text = "";
		SQLiteDatabase db = this.getWritableDatabase();
		// id is an int, so the concatenation forms a plain number. The result is name_h and path
		// joined by #S#, or an empty string when no row matches.
		String query = "SELECT name_h, path FROM " + TABLE + " where " + ID
				+ "=" + id;
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					text = cursor.getString(0) + "#S#" + cursor.getString(1);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		db.close();
		return text;
	}

	public ArrayList<DBOBJCLASS> getbhajanListObj() {
		SQLiteDatabase db = this.getWritableDatabase();
		ArrayList<DBOBJCLASS> list = new ArrayList<DBOBJCLASS>();

		String query = "SELECT " + ID + ", " + NAME + ", " + NAME_HINDI
				+ ", " + CATEGORY + ", " + FILE_PATH + ", " + DETAILS + " FROM "
				+ TABLE;
		Cursor cursor = db.rawQuery(query, null);

		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					// id is read as text and parsed back to int for DBOBJCLASS.
					list.add(new DBOBJCLASS(Integer.parseInt(cursor.getString(0)),
							cursor.getString(1), cursor.getString(2),
							cursor.getString(3), cursor.getString(4),
							cursor.getString(5)));
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		db.close();
		return list;
	}

	public ArrayList<DBOBJCLASS> getbhajanListObjSearch(String str) {
		SQLiteDatabase db = this.getWritableDatabase();
		String query = "";
		String[] args = null;
		// An empty string returns every row. A non-empty one becomes %term% for a substring LIKE
		// on name, where SQLite ignores case for ASCII letters and a user-typed % or _ acts as a
		// wildcard.
		if (str.length() != 0) {
			str = "%" + str + "%";
			query = "SELECT " + ID + ", " + NAME + ", " + NAME_HINDI + ", "
					+ CATEGORY + ", " + FILE_PATH + ", " + DETAILS + " FROM "
					+ TABLE + " WHERE " + NAME + " like ?";
			args = new String[]{str};
		} else {
			query = "SELECT " + ID + ", " + NAME + ", " + NAME_HINDI + ", "
					+ CATEGORY + ", " + FILE_PATH + ", " + DETAILS + " FROM "
					+ TABLE;
		}

		ArrayList<DBOBJCLASS> list = new ArrayList<DBOBJCLASS>();
		Cursor cursor = db.rawQuery(query, args);
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					list.add(new DBOBJCLASS(Integer.parseInt(cursor.getString(0)),
							cursor.getString(1), cursor.getString(2),
							cursor.getString(3), cursor.getString(4),
							cursor.getString(5)));
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		db.close();
		return list;
	}
}
