/*
 * Holds rows of seventeen text columns, a day key plus d1..d8 and n1..n8, in a table of the shared
 * JainTirthankara.db file. The constructor runs the create-if-not-exists statement so the table
 * exists whichever helper created the file. addChaughadiyaData stores one row, chaughadiyaExist
 * reports whether any row is stored, and getDayChaughadiya reads the row for one day back as a
 * 17-entry list. Each of these opens the writable database and closes it before returning.
 */
package com.renbevel.jaintirthankara.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ChaughadiyaDetailsDB extends SQLiteOpenHelper {
 
    private static final String DATABASE_NAME = "JainTirthankara.db";
    private static final int DATABASE_VERSION = 2;
    public static final String TABLE = "chaughadiya";
    public static final String DAY = "day";
    public static final String D1 = "d1";
    public static final String D2 = "d2";
    public static final String D3 = "d3";
    public static final String D4 = "d4";
    public static final String D5 = "d5";
    public static final String D6 = "d6";
    public static final String D7 = "d7";
    public static final String D8 = "d8";
    public static final String N1 = "n1";
    public static final String N2 = "n2";
    public static final String N3 = "n3";
    public static final String N4 = "n4";
    public static final String N5 = "n5";
    public static final String N6 = "n6";
    public static final String N7 = "n7";
    public static final String N8 = "n8";
    Context contxt;
 
    public ChaughadiyaDetailsDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        contxt=context;
        createTable();
    }
    
    /**
     * There is no primary key or unique constraint, so a day can be stored more than once and
     * getDayChaughadiya then uses only the first match. Column order fixes the SELECT * indexes: 0
     * day, 1..8 d1..d8, 9..16 n1..n8.
     */
    private static final String CREATE_TABLE = "create table if not exists "
			+ TABLE 
			+ "( "+DAY+" text,"			
			+ D1+" text," + D2+" text,"+ D3+" text,"+ D4+" text,"+ D5+" text,"+ D6+" text,"+ D7+" text,"+ D8+" text,"
			+ N1+" text," + N2+" text,"+ N3+" text,"+ N4+" text,"+ N5+" text,"+ N6+" text,"+ N7+" text,"+ N8+" text );";
	
 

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
     * Inserts one row per call without checking whether the day is already present;
     * chaughadiyaExist lets a caller skip refilling a populated table.
     */
    public void addChaughadiyaData(String day,String d1,String d2,String d3,String d4,String d5,String d6,String d7,String d8,
    		String n1,String n2,String n3,String n4,String n5,String n6,String n7,String n8) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DAY, day);
        values.put(D1, d1);
        values.put(D2, d2);
        values.put(D3, d3);
        values.put(D4, d4);
        values.put(D5, d5);
        values.put(D6, d6);
        values.put(D7, d7);
        values.put(D8, d8);
        
        values.put(N1, n1);
        values.put(N2, n2);
        values.put(N3, n3);
        values.put(N4, n4);
        values.put(N5, n5);
        values.put(N6, n6);
        values.put(N7, n7);
        values.put(N8, n8);
        
        db.insert(TABLE, null, values);
        db.close(); // Closing database connection
    }
 
    /**
     * Only this table is dropped and recreated, so its stored days are lost until
     * addChaughadiyaData runs again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        // Create tables again
        onCreate(db);
    }
    /**
     * True when the table holds at least one row for any day.
     */
    public boolean chaughadiyaExist(){
    	SQLiteDatabase dbc = this.getWritableDatabase();
    	String countQuery = "SELECT * FROM " + TABLE;
		Cursor mCursorc = dbc.rawQuery(countQuery, null);
    	boolean flag=false;    	
		int cntp =  mCursorc.getCount();		
    	if(cntp>0){    		
    		flag=true;
    	}
    	mCursorc.close();
    	dbc.close();
  	return flag; 	
    }
    
    
    // Returns the trimmed day, d1..d8 and n1..n8 values of the first matching row
    public ArrayList<String> getDayChaughadiya(String day){
    	
    	   String countQuery="";
    	   ArrayList<String> queryResult = new ArrayList<String>();
    	    
    	   SQLiteDatabase dbc = this.getWritableDatabase();
    	   // day is bound as a parameter and compared for exact equality. Its case and surrounding
    	   // spaces must match the stored key, even though the values returned are trimmed.
    	   countQuery = "SELECT * FROM " + TABLE+" where "+DAY+"=? ";
    	   System.out.println(countQuery);
    		Cursor mCursorc = dbc.rawQuery(countQuery, new String[]{String.valueOf(day)});
        	int cnt =  mCursorc.getCount();
        	System.out.println(cnt); 
        	if(cnt>0){
        	mCursorc.moveToFirst();
        	// Only the first matching row is read. trim is called on every column, so all
        	// seventeen must be non-null or a NullPointerException is thrown. The list then holds
        	// day at 0, d1..d8 at 1..8 and n1..n8 at 9..16; with no match it stays empty.
        	if(!mCursorc.isAfterLast()){
	    		queryResult.add(mCursorc.getString(0).trim());
	    		queryResult.add(mCursorc.getString(1).trim());
	    		queryResult.add(mCursorc.getString(2).trim());
	    		queryResult.add(mCursorc.getString(3).trim());
	    		queryResult.add(mCursorc.getString(4).trim());
	    		queryResult.add(mCursorc.getString(5).trim());
	    		queryResult.add(mCursorc.getString(6).trim());
	    		queryResult.add(mCursorc.getString(7).trim());
	    		queryResult.add(mCursorc.getString(8).trim());
	    		
	    		queryResult.add(mCursorc.getString(9).trim());
	    		queryResult.add(mCursorc.getString(10).trim());
	    		queryResult.add(mCursorc.getString(11).trim());
	    		queryResult.add(mCursorc.getString(12).trim());
	    		queryResult.add(mCursorc.getString(13).trim());
	    		queryResult.add(mCursorc.getString(14).trim());
	    		queryResult.add(mCursorc.getString(15).trim());
	    		queryResult.add(mCursorc.getString(16).trim());
	    	}
    		}
        	mCursorc.close();
        	dbc.close();
    		return queryResult;
    }
}
