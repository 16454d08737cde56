/*
 * Stores four text values, start, end, vikram and veer, per month-year key in a table of the
 * shared JainTirthankara.db file. The constructor runs the create-if-not-exists statement so the
 * table exists whichever helper created the file. checkMonthYearExist and dataInCalExist report
 * what is stored, deleteRow and deleteAll remove it, and getMonthInformation returns the four
 * values for one key. addCalendarData and getMonthInformation leave the database open, while the
 * two existence checks close it.
 */
package com.renbevel.jaintirthankara.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class PanchangSEMonthDetailsDB extends SQLiteOpenHelper {
 
    private static final String DATABASE_NAME = "JainTirthankara.db";
    private static final int DATABASE_VERSION = 2;
    public static final String TABLE = "detailedSEMYInformation";
    public static final String MONTHYEAR = "monthyear";
    public static final String START = "start";
    public static final String END = "end";
    public static final String VIKRAM_S = "vikram";
    public static final String VEER_S = "veer";
    
    Context contxt;
 
    public PanchangSEMonthDetailsDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        contxt=context;
        createTable();
    }
    
    /**
     * Columns are created as monthyear, start, end, veer, vikram. SELECT * therefore puts veer at
     * index 3 and vikram at 4, the reverse of the order in which addCalendarData takes them.
     */
    private static final String CREATE_TABLE = "create table if not exists "
			+ TABLE 
			+ "( "+MONTHYEAR+" text,"			
			+ START+" text," + END+" text," + VEER_S+" text," + VIKRAM_S+" text"
			+ " );";
	
 

    @Override
    public void onCreate(SQLiteDatabase db) {
    	db.execSQL(CREATE_TABLE);
       
    }
    public void createTable() {
    	SQLiteDatabase db = this.getWritableDatabase();
    	db.execSQL(CREATE_TABLE);
        db.close();
    }
    /**
     * Adds a new row each call; callers check checkMonthYearExist first to avoid duplicate
     * month-years. Leaves the database open, as getMonthInformation does: the download adds
     * rows from a background thread while the screen reads.
     */
    public void addCalendarData(String monthyear,String start,String end,String vikram,String veer) {
        
    	SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MONTHYEAR, monthyear);
        values.put(START, start);
        values.put(END, end);
        values.put(VIKRAM_S, vikram);
        values.put(VEER_S, veer);
        
        // monthyear has no unique constraint, so a second insert for the same key adds another
        // row.
        db.insert(TABLE, null, values);
    }
 
    /**
     * Drops and recreates only this table; every stored month-year is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        // Create tables again
        onCreate(db);
    }
    /**
     * True when at least one row has exactly this monthyear; the database is closed afterwards.
     */
    public boolean checkMonthYearExist(String mntyr){
    	SQLiteDatabase dbc = this.getWritableDatabase();
    	String countQuery = "SELECT * FROM " + TABLE+" where monthyear=?";
		Cursor mCursorc = dbc.rawQuery(countQuery, new String[]{String.valueOf(mntyr)});
    	boolean flag=false;    	
		int cntp =  mCursorc.getCount();		
    	if(cntp>0){    		
    		flag=true;
    	}
    	mCursorc.close();
    	dbc.close();
  	return flag; 	
    }
    public void deleteRow(String mntyr) {
    	try{
    		SQLiteDatabase db = this.getWritableDatabase();
    		// Removes every row with this monthyear, including duplicates added by repeated
    		// inserts.
    		db.delete(TABLE, MONTHYEAR + "=?", new String[]{String.valueOf(mntyr)});
    		System.out.println("DELETED!!!!!!!!!!!!!!!!!!!!!!!!!!!");
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
  }
    public void deleteAll() {
    	try{
    		SQLiteDatabase db = this.getWritableDatabase();
    		// A null where clause makes delete remove all rows.
    		db.delete(TABLE, null, null);
		System.out.println("DELETED!!!!!!!!!!!!!!!!!!!!!!!!!!!");
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
  }
    /**
     * True when any row is stored, whatever its monthyear.
     */
    public boolean dataInCalExist(){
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
    // Returns start, end, vikram and veer of the given month-year
    public ArrayList<String> getMonthInformation(String mntyr){
    	
    	   String countQuery="";
    	   ArrayList<String> queryResult = new ArrayList<String>();
    	       	      	    
    	   SQLiteDatabase dbc = this.getWritableDatabase();
    	   countQuery = "SELECT * FROM " + TABLE+" where monthyear=?";
       	
    		Cursor mCursorc = dbc.rawQuery(countQuery, new String[]{String.valueOf(mntyr)});
        	int cnt =  mCursorc.getCount();
        	if(cnt>0){
        	mCursorc.moveToFirst();
        	// Only the first matching row is read. Columns are added as 1, 2, 4, 3 to undo the
        	// table's veer-before-vikram order. For example, a row (m, s, e, veerV, vikramV) gives
        	// [s, e, vikramV, veerV]. No match gives an empty list, and NULL columns are added as
        	// null.
        	if(!mCursorc.isAfterLast()){
        		
	    		queryResult.add(mCursorc.getString(1));
	    		queryResult.add(mCursorc.getString(2));
	    		queryResult.add(mCursorc.getString(4));
	    		queryResult.add(mCursorc.getString(3));
	    		
	    	}
    		}
        	mCursorc.close();
    		return queryResult;
    }
 
   
    
}
