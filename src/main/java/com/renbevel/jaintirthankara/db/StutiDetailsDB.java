/*
 * Manages the "stuti" table in the JainTirthankara.db file that the puja, stotra and video helpers
 * also use, and hands its rows back as joined strings or DBOBJCLASS objects. Creating the helper
 * opens the database, runs onCreate or onUpgrade when due, and then makes the table if it is
 * absent. addCalendarData adds rows, deleteRow and deleteAll remove them, and the get methods read
 * them without any ORDER BY. Each data method opens the database on its own, so callers need no
 * set sequence of calls.
 */
package com.renbevel.jaintirthankara.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renbevel.jaintirthankara.application.DBOBJCLASS;

import java.util.ArrayList;

public class StutiDetailsDB extends SQLiteOpenHelper {
	// If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 2;
    /**
     * Same file name and version as the other three helpers, so an upgrade drops and rebuilds only
     * the table of the helper that opens the file first.
     */
    private static final String DATABASE_NAME = "JainTirthankara.db";
    Context contxt;
	public static final String TABLE = "stuti";
    public static final String ID = "id";
 		public static final String NAME = "name";
 		public static final String NAME_HINDI = "name_h";
 		public static final String CATEGORY = "category";
 		public static final String FILE_PATH = "path";
 		public static final String DETAILS = "datails";
    public StutiDetailsDB (Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        contxt=context;
        // Without this, the stuti table would never be created when another helper's onCreate made
        // the file.
        createTable();
    }
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists stuti( " +
		"id INTEGER PRIMARY KEY   AUTOINCREMENT, name text,name_h text,category text,path text,datails text );");
    } 
	public void createTable(){
		SQLiteDatabase db=getWritableDatabase();
		db.execSQL("create table if not exists stuti( " +
		"id INTEGER PRIMARY KEY   AUTOINCREMENT, name text,name_h text,category text,path text,datails text );");
		db.close();
	}
	/**
	 * The stuti table has no priority column, so unlike the puja insert this takes five strings;
	 * the id comes from AUTOINCREMENT.
	 */
	public void addCalendarData(String name_eng,String name_hin,String cat,String path,String datails) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(NAME, name_eng); 
		values.put(NAME_HINDI, name_hin);
		values.put(CATEGORY, cat);
		values.put(FILE_PATH, path);
		values.put(DETAILS, datails);
		db.insert(TABLE, null, values);
		db.close();
	}
	/**
	 * All existing stuti rows are lost; the table returns empty.
	 */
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
			// Passing an empty where clause makes delete remove every row; an exception is printed
			// rather than rethrown.
			database.delete(TABLE, "", null);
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
	public ArrayList<String> getstutiList() {
		ArrayList<String> data=new ArrayList<String>();
		SQLiteDatabase db=this.getWritableDatabase();
		String query="SELECT * FROM "+TABLE;
		Cursor catCursor=db.rawQuery(query, null);
		if (catCursor.getCount() > 0) {
			catCursor.moveToFirst();
			do {
				// First five columns joined by numbered separators.
				String row = catCursor.getString(0)+"#1#"
						+	catCursor.getString(1)+"#2#"
						+	catCursor.getString(2)+"#3#"
						+	catCursor.getString(3)+"#4#"
						+	catCursor.getString(4);
				// The first five columns are id, name, name_h, category, path, so (7, "A", "B",
				// "C", "p") yields "7#1#A#2#B#3#C#4#p"; datails is not included and a null column
				// appears as "null".
				data.add(row);
			} while (catCursor.moveToNext());		
		}
		catCursor.close();
		db.close();
		return data;
	}
	public String getstuti(int id) {
		String data="";
		SQLiteDatabase db=this.getWritableDatabase();
		// The id is placed directly in the SQL; being the primary key it selects at most one row,
		// so the method returns that row joined or "" if absent.
		String query="SELECT name_h, path FROM "+TABLE+" where "+ID+ "="+id ;
		
		Cursor catCursor=db.rawQuery(query, null);
		if (catCursor.getCount() > 0) {
			catCursor.moveToFirst();
			do {
				// Hindi name and path joined by "#S#".
				String row = catCursor.getString(0)+"#S#"
						+	catCursor.getString(1);
				
				data=row;
			} while (catCursor.moveToNext());		
		}
		catCursor.close();
		db.close();
		return data;
	}
	public ArrayList<DBOBJCLASS> getstutiListObj() {
		SQLiteDatabase db=this.getWritableDatabase();
		ArrayList<DBOBJCLASS> data=new ArrayList<DBOBJCLASS>();
		String query="SELECT id"+
	 ", name"+
		", name_h"+
		", category"+
		", path"+
		", datails FROM "+TABLE ;
		DBOBJCLASS stutiObj;
		Cursor catCursor=db.rawQuery(query, null);
		if (catCursor.getCount() > 0) {
			catCursor.moveToFirst();
			do {
				// Argument order matches the SELECT: id, name, name_h, category, path, datails;
				// the id is never null for this key, so parseInt receives digits.
				stutiObj=new DBOBJCLASS(Integer.parseInt(catCursor.getString(0)),catCursor.getString(1)
						, catCursor.getString(2)
						, catCursor.getString(3)
						, catCursor.getString(4)
						, catCursor.getString(5));
				data.add(stutiObj);
			} while (catCursor.moveToNext());		
		}
		catCursor.close();
		db.close();
		return data;
	}
	public ArrayList<DBOBJCLASS> getstutiListObjSearch(String searchStr) {
		SQLiteDatabase db=this.getWritableDatabase();
		String query="";
		String[] args=null;
		
		// Empty text means no filter and every row is returned; null text throws here.
		if(searchStr.length()!= 0){
			query="SELECT id"+
	 ", name"+
		", name_h"+
		", category"+
		", path"+
		", datails FROM "+TABLE +" WHERE name like ?";
			// The % wrapping makes "nath" match any name containing it, ignoring ASCII case;
			// wildcard characters in searchStr are passed through unchanged.
			args=new String[]{"%"+searchStr+"%"};
		}else{
						query="SELECT id"+
	 ", name"+
		", name_h"+
		", category"+
		", path"+
		", datails FROM "+TABLE ;
		}
		
		ArrayList<DBOBJCLASS> data=new ArrayList<DBOBJCLASS>();
		Cursor catCursor=db.rawQuery(query, args);
		DBOBJCLASS obj;
		if (catCursor.getCount() > 0) {
			catCursor.moveToFirst();
			do {
				obj=new DBOBJCLASS(Integer.parseInt(catCursor.getString(0)),catCursor.getString(1)
						, catCursor.getString(2)
						, catCursor.getString(3)
						, catCursor.getString(4)
						, catCursor.getString(5));
				data.add(obj);
			} while (catCursor.moveToNext());		
		}
		catCursor.close();
		db.close();
		return data;
	}
}
