/*
 * Keeps the aarti table in JainTirthankara.db, the version-2 database file shared with the other
 * content helpers. It offers insert, delete, an existence check and read queries. Each query and
 * update method opens its own writable connection, and the insert and read methods close it before
 * returning. Reads come back either as marker-joined strings or as DBOBJCLASS objects ordered by
 * priority, and the search variant filters on name with LIKE.
 */
package com.renbevel.jaintirthankara.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renbevel.jaintirthankara.application.DBOBJCLASS;

import java.util.ArrayList;

public class AartiDetailsDB extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "JainTirthankara.db";
	public static final String ID = "id";
	public static final String NAME ="name";
	public static final String NAME_HINDI = "name_h";
	public static final String CATEGORY = "category";
	public static final String FILE_PATH="path";
	public static final String DETAILS="datails";
	public static final String TABLE = "aarti";
	Context contxt;
	
	
	public AartiDetailsDB(Context contxt) {
		super(contxt, DATABASE_NAME, null, DATABASE_VERSION);
		this.contxt=contxt;
		// onCreate runs only when the database file is first made, and only for whichever helper
		// opens it first. This call is what creates the aarti table when the file already exists
		// or the table was dropped.
		createTable();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String Bhakti_details = "create table if not exists " + TABLE + "( " + ID
				+ " INTEGER PRIMARY KEY   AUTOINCREMENT, priority  INTEGER , " + NAME
				+ " text," + NAME_HINDI + " text," + CATEGORY + " text," + FILE_PATH
				+ " text," + DETAILS + " text );";
		db.execSQL(Bhakti_details);
	}
	public void createTable(){
		SQLiteDatabase db1 = this.getWritableDatabase();
		String Bhakti_details = "create table if not exists " + TABLE + "( " + ID
				+ " INTEGER PRIMARY KEY   AUTOINCREMENT, priority  INTEGER , " + NAME
				+ " text," + NAME_HINDI + " text," + CATEGORY + " text," + FILE_PATH
				+ " text," + DETAILS + " text );";
		db1.execSQL(Bhakti_details);
		db1.close();
	}
	/**
	 * priority arrives as a String. The INTEGER column affinity stores numeric text as an integer,
	 * so the priority ordering in the read methods sorts numerically.
	 */
	public void addCalendarData(String priority, String name, String nameh, String category,String path, String details) {
		SQLiteDatabase db1 = this.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put(NAME, name);
		initialValues.put("priority", priority);
		initialValues.put(NAME_HINDI, nameh);
		initialValues.put(CATEGORY, category);
		initialValues.put(FILE_PATH, path);
		initialValues.put(DETAILS, details);

		
		db1.insert(TABLE, null, initialValues);
		db1.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// This runs only on the helper that first opens the file at a new version. The aarti rows
		// are then lost and the table is re-created empty, while the other helpers' tables are
		// left as they are.
		db.execSQL("DROP TABLE IF EXISTS "+TABLE);
         onCreate(db);
	}
	public void deleteRow(String rowId){
		try {
			SQLiteDatabase db = this.getWritableDatabase();
		     db.delete(TABLE, ID + "=?", new String[]{String.valueOf(rowId)});
		      System.out.println("DELETED!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		 
	 }
	public void deleteAll() {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			// Android treats an empty where clause like null, so every row is deleted.
			db.delete(TABLE, "", null);
		     
		      System.out.println("DELETED!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public boolean dataInTableExist(){
		SQLiteDatabase db = this.getWritableDatabase();
		 String query = "SELECT * FROM "+TABLE;
	     Cursor cursor = db.rawQuery(query, null);
	     boolean  exist=false;
	     // getCount over the full table gives true as soon as one row exists.
	     if(cursor.getCount()>0){
	    	 exist=true;
	     }
	     cursor.close();
	     db.close();
	     return exist;
	 }
	public ArrayList<String> getAartiList() {
		ArrayList<String> addressList = new ArrayList<String>();
		
		SQLiteDatabase db = this.getWritableDatabase();
	    String query = "SELECT * FROM "+TABLE+" order by priority"; 
	    Cursor cursor = db.rawQuery(query, null);
	    if (cursor.getCount()>0)  {
		    if (cursor.moveToFirst()) {
		        do {
		        	// SELECT * yields columns in table order, so indexes 0 to 4 are id, priority,
		        	// name, name_h and category; path and datails are left out. A row (3, 1, A, B,
		        	// C) becomes 3#1#1#2#A#3#B#4#C.
		        	addressList.add(cursor.getString(0) +"#1#"+cursor.getString(1)+"#2#"+cursor.getString(2)+"#3#"+cursor.getString(3)+"#4#"+cursor.getString(4));
		        } while (cursor.moveToNext());
		     }
	    }
	    cursor.close();
	    db.close();
	    return addressList;     
	}
	public String getAarti(int id) {
		String text="";
		SQLiteDatabase db = this.getWritableDatabase();
	    // Returns name_h and path joined by #S#, or an empty string when no row has this id. id is
	    // the primary key, so the loop sees at most one row.
	    String query = "SELECT name_h, path FROM "+TABLE+" where "+ID+"="+id; 
	    Cursor cursor = db.rawQuery(query, null);
	    if (cursor.getCount()>0)  {
		    if (cursor.moveToFirst()) {
		        do {
		        	text=cursor.getString(0) +"#S#"+cursor.getString(1);
		        } while (cursor.moveToNext());
		     }
	    }
	    cursor.close();
	    db.close();
	    return text;     
	}
	public ArrayList<DBOBJCLASS> getAartiListObj() {
		SQLiteDatabase db = this.getWritableDatabase();
	    ArrayList<DBOBJCLASS> list = new ArrayList<DBOBJCLASS>();
	    
	    String query = "SELECT "+ID+", "+NAME+", "+NAME_HINDI+", "+CATEGORY+", "+FILE_PATH+", "+DETAILS+" FROM "+TABLE+" order by `priority`"; 
	    Cursor cursor = db.rawQuery(query, null);

	    if (cursor.getCount()>0)  {
		    if (cursor.moveToFirst()) {
		        do {
    	        	// The explicit column list fixes the order passed to DBOBJCLASS whatever the
    	        	// table layout. id is read as text and parsed back to int.
    	        	list.add(new DBOBJCLASS(Integer.parseInt(cursor.getString(0)),cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));	
		        } while (cursor.moveToNext());
		     }
	    }
	    cursor.close();
	    db.close();
	    return list;
	}
	public ArrayList<DBOBJCLASS> getAartiListObjSearch(String str) {
		SQLiteDatabase db = this.getWritableDatabase();
		String query="";
		String[] args = null;
		// An empty string skips the filter and returns every row; str must not be null.
		if(str.length()!=0){
			// The term is wrapped for a substring match and bound as an argument. A % or _ typed
			// by the user still acts as a wildcard, and SQLite LIKE ignores case for ASCII
			// letters.
			str="%"+str+"%";
			query = "SELECT "+ID+", "+NAME+", "+NAME_HINDI+", "+CATEGORY+", "+FILE_PATH+", "+DETAILS+" FROM "+TABLE+" WHERE "+NAME+" like ?";
			args = new String[]{str};
		}else{
			query = "SELECT "+ID+", "+NAME+", "+NAME_HINDI+", "+CATEGORY+", "+FILE_PATH+", "+DETAILS+" FROM "+TABLE;		
		}
		query+=" order by `priority`";
		
	    ArrayList<DBOBJCLASS> list = new ArrayList<DBOBJCLASS>();
	    Cursor cursor = db.rawQuery(query, args);
	    if (cursor.getCount()>0)  {
		    if (cursor.moveToFirst()) {
		        do {
		        	list.add(new DBOBJCLASS(Integer.parseInt(cursor.getString(0)),cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
		        } while (cursor.moveToNext());
		     }
	    }
	    cursor.close();
	    db.close();
	    return list;     
	}
}
