/*
 * Stores bhakti entries (name, name_h, category, path, details) in one table of the
 * JainTirthankara.db SQLite file, which the other helpers here open with the same name and
 * version. SQLiteOpenHelper runs onCreate only when the file itself is first created. The
 * constructor therefore also runs the create-if-not-exists statement, so this table appears even
 * when another helper made the file. addCalendarData inserts one row per call. Readers run a full
 * SELECT and return rows either as #n#-joined strings or as DBOBJCLASS objects, optionally
 * filtered by a name substring. Inserts and readers close the database before returning, while
 * deleteRow and deleteAll leave it open.
 */
package com.renbevel.jaintirthankara.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renbevel.jaintirthankara.application.DBOBJCLASS;

import java.util.ArrayList;

public class BhaktiDetailsDB extends SQLiteOpenHelper {
 
 /**
  * The version is stored once for the whole file, not per table, so changing it here without
  * changing the other helpers makes them disagree about the file's version.
  */
 private static final String DATABASE_NAME = "JainTirthankara.db";
 private static final int DATABASE_VERSION = 2;

 public static final String TABLE = "bhakti";
 public static final String ID = "id";
 public static final String NAME = "name";
 public static final String NAME_HINDI = "name_h";
 public static final String CATEGORY = "category";
 public static final String DETAILS = "datails";
 public static final String FILE_PATH = "path";
 
    Context contxt;
 
    
    public BhaktiDetailsDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        contxt=context;
        // Runs on every construction; once the table exists the if-not-exists clause makes it a
        // no-op, though it still opens and closes the database.
        createTable();
    }
 /**
  * Column order fixes the SELECT * indexes used in getbhaktiList: 0 id, 1 name, 2 name_h, 3
  * category, 4 path, 5 datails.
  */
 private static final String CREATE_TABLE = "create table if not exists "
			+ TABLE 
			+ "( "+ID+" INTEGER PRIMARY KEY   AUTOINCREMENT, "
			+ NAME
			+ " text,"
			+ NAME_HINDI
			+ " text,"
			
			+ CATEGORY
			+ " text,"
			+ FILE_PATH
			+ " text,"
			
			+ DETAILS
			+ " text );";

    @Override
    public void onCreate(SQLiteDatabase db) {
    	// Called only when the database file does not exist yet, so it creates this table only if
    	// this helper is the first to open the file.
    	db.execSQL(CREATE_TABLE);
        
    }
    public void createTable() {
    	SQLiteDatabase db = this.getWritableDatabase();
    	db.execSQL(CREATE_TABLE);
        db.close();
    }
    /**
     * Adds a new row on every call with no duplicate check; id comes from AUTOINCREMENT. A null
     * argument is stored as SQL NULL.
     */
    public void addCalendarData(String name,String name_h, String category,String path,String details) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NAME, name);
        values.put(NAME_HINDI, name_h);
        values.put(CATEGORY, category);
        values.put(FILE_PATH, path);
        values.put(DETAILS, details);
        // Inserting Row
        db.insert(TABLE, null, values);
        db.close(); // Closing database connection
    }
 
    /**
     * Drops and recreates only this class's table, so its rows are gone until addCalendarData
     * fills it again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        // Create tables again
        onCreate(db);
    }
    public void deleteRow(String id) {
    	try{
    		SQLiteDatabase db = this.getWritableDatabase();
    		db.delete(TABLE, ID + "=?", new String[]{String.valueOf(id)});
    		System.out.println("DELETED!!!!!!!!!!!!!!!!!!!!!!!!!!!");
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
  }
    public void deleteAll() {
    	try{
    		SQLiteDatabase db = this.getWritableDatabase();
    		// An empty where clause makes SQLiteDatabase.delete remove every row of the table.
    		db.delete(TABLE, "", null);
    		System.out.println("DELETED!!!!!!!!!!!!!!!!!!!!!!!!!!!");
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
  }
    /**
     * Counts rows with a full SELECT and returns true when at least one exists.
     */
    public boolean dataInTableExist(){
    	String countQuery = "SELECT * FROM " + TABLE;
    	SQLiteDatabase dbc_ami = this.getWritableDatabase();
		Cursor mCursorc = dbc_ami.rawQuery(countQuery, null);
    	boolean flag=false;    	
		int cntp =  mCursorc.getCount();		
    	if(cntp>0){    		
    		flag=true;
    	}
    	mCursorc.close();
    	dbc_ami.close();
  	return flag; 	
    }
    // Each row is joined as id#1#name#2#name_h#3#category#4#path
    public ArrayList<String> getbhaktiList() {
    	String countQuery = "SELECT * FROM " + TABLE;
    	ArrayList<String> queryResult = new ArrayList<String>();
    	SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int cnt=cursor.getCount();       
	      // moveToFirst is reached only after a non-zero count, so the do-while always starts on a
	      // valid row; an empty table yields an empty list. A NULL column is concatenated as the
	      // text null, e.g. 5#1#Name#2#null#3#cat#4#p.
	      if(cnt>0){
	    	cursor.moveToFirst();  
	    	do{
	    	queryResult.add(cursor.getString(0)+"#1#"+cursor.getString(1)+"#2#"+cursor.getString(2)+"#3#"+cursor.getString(3)+"#4#"+cursor.getString(4));
	    	}while(cursor.moveToNext());
	    	
       } 
	 
	      cursor.close();
		db.close();
    	return queryResult;
    }
    // Returns name_h#S#path of the row, or an empty string if none
    public String getbhakti(int id) {
    	// id is the primary key, so at most one row matches and the loop runs at most once; e.g.
    	// name_h X and path p give X#S#p, and no match leaves the empty string.
    	String countQuery = "SELECT "+NAME_HINDI+", "+FILE_PATH+" FROM " + TABLE+" where "+ID+"="+id;
    	String queryResult="";
    	SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int cnt=cursor.getCount();       
	      if(cnt>0){
	    	cursor.moveToFirst();  
	    	do{
	    		queryResult=cursor.getString(0)+"#S#"+cursor.getString(1);
	    	}while(cursor.moveToNext());
	    	
     } 
	 
	      cursor.close();
		db.close();
    	return queryResult;
    }
    public ArrayList<DBOBJCLASS> getbhaktiListObj() {
    	// Columns are named explicitly so indexes 0..5 are id, name, name_h, category, path,
    	// details whatever the table layout. They are passed to DBOBJCLASS in that order. The id
    	// text is parsed back to int and cannot be null as the primary key.
    	String countQuery = "SELECT "+ID+", "+NAME+", "+NAME_HINDI+", "+CATEGORY+", "+FILE_PATH+", "+DETAILS+" FROM " + TABLE;
    	SQLiteDatabase db = this.getWritableDatabase();
    	ArrayList<DBOBJCLASS> queryResult = new ArrayList<DBOBJCLASS>();
    	
		Cursor cursor = db.rawQuery(countQuery, null);
        int cnt=cursor.getCount();
	      if(cnt>0){
	    	cursor.moveToFirst();  
	    	do{	    	
	    		DBOBJCLASS dbObj=new DBOBJCLASS(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
	    	queryResult.add(dbObj);
	    	}while(cursor.moveToNext());
      }
	      cursor.close();
		db.close();
    	return queryResult;
    }
    public ArrayList<DBOBJCLASS> getbhaktiListObjSearch(String keywrd) {
    	SQLiteDatabase db = this.getWritableDatabase();
    	String countQuery="";
    	String[] selectionArgs = null;
    	// keywrd must not be null. An empty keyword skips the filter and returns every row.
    	// Otherwise it is bound as %keyword%, so "par" matches any name containing par,
    	// case-insensitively for ASCII under SQLite's default LIKE; a % or _ in the keyword acts
    	// as a wildcard.
    	if(keywrd.length()!=0){
    		String category="%"+keywrd+"%";
			 countQuery = "SELECT "+ID+", "+NAME+", "+NAME_HINDI+", "+CATEGORY+", "+FILE_PATH+", "+DETAILS+" FROM " + TABLE+" WHERE name like  ?";
			 selectionArgs = new String[]{category};
    	}
    	else {
    		countQuery = "SELECT "+ID+", "+NAME+", "+NAME_HINDI+", "+CATEGORY+", "+FILE_PATH+", "+DETAILS+" FROM " + TABLE;
    	}	
    	ArrayList<DBOBJCLASS> queryResult = new ArrayList<DBOBJCLASS>();
    	
		Cursor cursor = db.rawQuery(countQuery, selectionArgs);
        int cnt=cursor.getCount();
	      if(cnt>0){
	    	cursor.moveToFirst();  
	    	do{	    	
	    		DBOBJCLASS dbObj=new DBOBJCLASS(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
	    	queryResult.add(dbObj);
	    	}while(cursor.moveToNext());
      }	 
	      cursor.close();
		db.close();
    	return queryResult;
    }
    
    
}
