/*
 * Stores YouTube video entries in the "video_list" table of the shared JainTirthankara.db file and
 * reads them back as joined strings. The constructor opens the database, which may run onCreate or
 * onUpgrade, then creates the table if missing. addVideoData inserts a row, getVideoList returns
 * every row and getVideo returns one by id, while deleteRow and deleteAll remove rows.
 */
package com.renbevel.jaintirthankara.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class VideoDetailsDB extends SQLiteOpenHelper {
	// If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 2;
    /**
     * Shared with the puja, stotra and stuti helpers at the same version; an upgrade drops only
     * the table of the helper opening the file first.
     */
    private static final String DATABASE_NAME = "JainTirthankara.db";
    Context contxt;
	public static final String TABLE = "video_list";
    public static final String ID = "id";
 		public static final String TITLE = "title";
 		public static final String DESCRIPTION = "Description";
 		public static final String PATH = "youtubepath";
 		public static final String DATE = "DateTime";
    public VideoDetailsDB (Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        contxt=context;
        // Ensures video_list exists even when another helper created the file.
        createTable();
    }
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists video_list( " +
		"id INTEGER PRIMARY KEY   AUTOINCREMENT, title text, Description text, DateTime text, youtubepath text );");
    } 
	public void createTable(){
		SQLiteDatabase db=getWritableDatabase();
		db.execSQL("create table if not exists video_list( " +
		"id INTEGER PRIMARY KEY   AUTOINCREMENT, title text, Description text, DateTime text, youtubepath text );");
		db.close();
	}
	/**
	 * dateTime is stored as the text given, with no parsing or formatting; the id comes from
	 * AUTOINCREMENT.
	 */
	public void addVideoData(String title,String description,String dateTime,String youtubepath) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(TITLE, title); 
		values.put(DESCRIPTION, description);
		values.put(DATE, dateTime);
		values.put(PATH, youtubepath);
		db.insert(TABLE, null, values);
		db.close();
	}
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
  
   
	public void deleteRow(String id) {
		SQLiteDatabase database=null;
		try{ 
			database=getWritableDatabase();
			database.delete(TABLE, ID+"=?", new String[]{id});
			System.out.println("DELETED!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		}catch (Exception e) {
			e.printStackTrace();
		} 
	}  
	public void deleteAll() {
		SQLiteDatabase database=null;
		try{ 
			database=getWritableDatabase();
			// A null where clause deletes every row; failures are only printed.
			database.delete(TABLE, null, null);
			System.out.println("DELETED!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		}catch (Exception e) {
			e.printStackTrace();
		} 
	}  
	public boolean dataInTableExist() {
		SQLiteDatabase database=null;
		boolean dataExist=false;
		String qu="SELECT * FROM "+TABLE;
		database=getWritableDatabase();
		Cursor cursor=null; 
		cursor= database.rawQuery(qu, null);
		if (cursor.getCount() > 0) {
			dataExist=true;
		}
		cursor.close();	  
		database.close();
		return dataExist;
	}
	public ArrayList<String> getVideoList() {
		ArrayList<String> data=new ArrayList<String>();
		SQLiteDatabase db=this.getWritableDatabase();
		String query="SELECT * FROM "+TABLE;
		Cursor catCursor=db.rawQuery(query, null);
		if (catCursor.getCount() > 0) {
			catCursor.moveToFirst();
			do {
				// All five columns joined by numbered separators.
				String row = catCursor.getString(0)+"#1"
						+	catCursor.getString(1)+"#2"
						+	catCursor.getString(2)+"#3"
						+	catCursor.getString(3)+"#4"
						+	catCursor.getString(4);
				// SELECT * gives id, title, Description, DateTime, youtubepath, and the markers
				// here have no trailing "#", so (4, "T", "D", "X", "Y") becomes "4#1T#2D#3X#4Y".
				data.add(row);
			} while (catCursor.moveToNext());		
		}
		catCursor.close();
		db.close();
		return data;
	}
	/**
	 * Returns "title#renbevel#youtubepath" for the single matching id, or "" when none matches.
	 */
	public String getVideo(int id) {
		String data="";
		SQLiteDatabase db=this.getWritableDatabase();
		// The int id is written into the SQL text; as the primary key it matches at most one row,
		// and a null title or path appears as "null" in the result.
		String query="SELECT title, youtubepath FROM "+TABLE+" where "+ID+ "="+id ;
		
		Cursor catCursor=db.rawQuery(query, null);
		if (catCursor.getCount() > 0) {
			catCursor.moveToFirst();
			// Title and path joined by "#renbevel#".
			data = catCursor.getString(0)+"#renbevel#"
					+	catCursor.getString(1);
		}
		catCursor.close();
		db.close();
		return data;
	}
}
