/*
 * Keeps the audio_pravachan table of name, catagory, path and altpath in the shared
 * JainTirthankara.db. It offers insert, delete, an existence check, a list of distinct categories
 * and a per-category list of Mantra objects. The two list queries work as a pair: a value from the
 * category list is the key for the per-category query. Each query and update method opens its own
 * writable connection.
 */
package com.renbevel.jaintirthankara.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renbevel.jaintirthankara.thumbnails.Mantra;

import java.util.ArrayList;

public class AudioPravachanDetailsDB extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "JainTirthankara.db";
	public static final String ID = "id";
	public static final String NAME="name";
	public static final String CATAGORY="catagory";
	public static final String PATH="path";
	public static final String ALTPATH="altpath";
	public static final String TABLE = "audio_pravachan";

	Context contxt;
	
	public AudioPravachanDetailsDB(Context contxt) {
		super(contxt, DATABASE_NAME, null, DATABASE_VERSION);
		this.contxt=contxt;
		// Re-creates the table when the file already exists, for example after SplashActivity
		// drops it on first run, since onCreate runs only when the file is new.
		createTable();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Dropping before creating means both a fresh file and an upgrade through onUpgrade end
		// with an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		String audio_pravachan_details = "create table if not exists "+TABLE+"( "+ID+" INTEGER PRIMARY KEY   AUTOINCREMENT, "+NAME+" text, "+CATAGORY+" text, "+PATH+" text, "+ALTPATH+" text );";	
 		db.execSQL(audio_pravachan_details);
	}
	public void createTable(){
		SQLiteDatabase db1 = this.getWritableDatabase();
		String audio_pravachan_details = "create table if not exists " + TABLE + "( " + ID
				+ " INTEGER PRIMARY KEY   AUTOINCREMENT, " + NAME + " text, " + CATAGORY
				+ " text, " + PATH + " text, " + ALTPATH + " text );";
		db1.execSQL(audio_pravachan_details);
		db1.close();
	}
	public void addStoryData(String name, String catagory, String path, String altpath) {
		SQLiteDatabase db1 = this.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put(NAME, name);
		initialValues.put(CATAGORY, catagory);
		initialValues.put(PATH, path);
		initialValues.put(ALTPATH, altpath);

		
		db1.insert(TABLE, null, initialValues);
		db1.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only prints the statement. The drop itself happens in onCreate, so a version change
		// still empties the table.
		System.out.println("DROP TABLE IF EXISTS "+TABLE);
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
			// A null where clause deletes every row.
			db.delete(TABLE, null, null);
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
	     if(cursor.getCount()>0){
	    	 exist=true;
	     }
	     cursor.close();
	     db.close();
	     return exist;
	 }
	public ArrayList<String> getCategoryList() {
		SQLiteDatabase db = this.getWritableDatabase();
	    ArrayList<String> list = new ArrayList<String>();
	    
		// DISTINCT returns each category once, in no guaranteed order; rows with a null catagory
		// give one null entry.
		String query = "SELECT DISTINCT catagory FROM "+TABLE;
	    Cursor cursor = db.rawQuery(query, null);
	    if (cursor.getCount()>0) {
	        if (cursor.moveToFirst()) {
	        	do {
		    		list.add(cursor.getString(0));
		        } while (cursor.moveToNext());
	        }
		}
	    cursor.close();
	    db.close();
	    return list;  
	}
	public ArrayList<Mantra> getAudioListByCategory(String category) {
		SQLiteDatabase db = this.getWritableDatabase();
	    ArrayList<Mantra> list = new ArrayList<Mantra>();
	    
	    String query = "SELECT "+NAME+", "+PATH+", "+ALTPATH+" FROM "+TABLE+" where "+CATAGORY+"=?";
		// The bound category is matched by exact, case-sensitive equality.
		Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(category)});
	    if (cursor.getCount()>0)  {
		    if (cursor.moveToFirst()) {
		        do {
		        	// Each Mantra receives name, path and altpath in that order.
		        	list.add(new Mantra(cursor.getString(0),cursor.getString(1), cursor.getString(2)));
		        } while (cursor.moveToNext());
		     }
	    }
	    cursor.close();
	    db.close();
	    return list;
	}
	
}
