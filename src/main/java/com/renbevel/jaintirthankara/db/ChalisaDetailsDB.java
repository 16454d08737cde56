/*
 * Keeps chalisa entries in their own table of the shared JainTirthankara.db file, with an integer
 * priority that sets the order in which they are read. As with the other helpers, the constructor
 * runs the create-if-not-exists statement, so the table exists even when another helper created
 * the file first. addCalendarData inserts rows. The list readers scan the whole table sorted by
 * priority and return #n#-joined strings or DBOBJCLASS objects, optionally narrowed by a name
 * substring, and getchalisa fetches one row by id. Inserts and readers close the database before
 * returning; deleteRow and deleteAll leave it open.
 */
package com.renbevel.jaintirthankara.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renbevel.jaintirthankara.application.DBOBJCLASS;

import java.util.ArrayList;

public class ChalisaDetailsDB extends SQLiteOpenHelper {
 
 private static final String DATABASE_NAME = "JainTirthankara.db";
 private static final int DATABASE_VERSION = 2;

 public static final String TABLE = "chalisa";
 public static final String ID = "id";
 public static final String NAME = "name";
 public static final String NAME_HINDI = "name_h";
 public static final String CATEGORY = "category";
 public static final String DETAILS = "datails";
 public static final String FILE_PATH = "path";
 
    Context contxt;
 
    
    public ChalisaDetailsDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        contxt=context;
        createTable();
    }
 /**
  * priority sits at index 1, ahead of name, so SELECT * indexes here are 0 id, 1 priority, 2 name,
  * 3 name_h, 4 category, 5 path, 6 datails. The object readers therefore list their columns
  * explicitly.
  */
 private static final String CREATE_TABLE = "create table if not exists "
			+ TABLE 
			+ "( "+ID+" INTEGER PRIMARY KEY   AUTOINCREMENT, "
			+ " priority "+" INTEGER , "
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
    	db.execSQL(CREATE_TABLE);
        
    }
    public void createTable() {
    	SQLiteDatabase db = this.getWritableDatabase();
    	db.execSQL(CREATE_TABLE);
        db.close();
    }
    /**
     * priority arrives as text, but the column has INTEGER affinity, so SQLite stores numeric text
     * such as "10" as the integer 10 and sorts 2 before 10. Non-numeric text stays text and sorts
     * after every number.
     */
    public void addCalendarData(String priority, String name,String name_h, String category,String path,String details) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("priority", priority);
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
     * Only the chalisa table is dropped and recreated; its rows are lost until addCalendarData
     * refills it.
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
    		// An empty where clause makes delete remove every row of the table.
    		db.delete(TABLE, "", null);
    		System.out.println("DELETED!!!!!!!!!!!!!!!!!!!!!!!!!!!");
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
  }
    /**
     * True when the table holds at least one row.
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
    // Each row is joined from its first five columns with #1#..#4# separators
    public ArrayList<String> getchalisaList() {
    	// Because of the priority column, the five joined columns are id, priority, name, name_h
    	// and category. For example, id 7, priority 2, name N, name_h H and category c give
    	// 7#1#2#2#N#3#H#4#c. Rows with equal priority come back in no fixed order.
    	String countQuery = "SELECT * FROM " + TABLE+" order by `priority`";
    	ArrayList<String> queryResult = new ArrayList<String>();
    	SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int cnt=cursor.getCount();       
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
    public String getchalisa(int id) {
    	// id is the primary key, so at most one row matches. No match leaves the empty string.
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
    public ArrayList<DBOBJCLASS> getchalisaListObj() {
    	// The explicit column list leaves out priority, so DBOBJCLASS receives the same six values
    	// as in the bhakti helper, only sorted by priority.
    	String countQuery = "SELECT "+ID+", "+NAME+", "+NAME_HINDI+", "+CATEGORY+", "+FILE_PATH+", "+DETAILS+" FROM " + TABLE+" order by `priority`";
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
    public ArrayList<DBOBJCLASS> getchalisaListObjSearch(String keywrd) {
    	SQLiteDatabase db = this.getWritableDatabase();
    	String countQuery="";
    	String[] selectionArgs = null;
    	// keywrd must not be null; an empty keyword returns every row. Otherwise the bound
    	// %keyword% matches names containing the keyword, with % and _ acting as wildcards.
    	if(keywrd.length()!=0){
    		String category="%"+keywrd+"%";
			 countQuery = "SELECT "+ID+", "+NAME+", "+NAME_HINDI+", "+CATEGORY+", "+FILE_PATH+", "+DETAILS+" FROM " + TABLE+" WHERE name like  ?";
			 selectionArgs = new String[]{category};
    	}
    	else {
    		countQuery = "SELECT "+ID+", "+NAME+", "+NAME_HINDI+", "+CATEGORY+", "+FILE_PATH+", "+DETAILS+" FROM " + TABLE;
    	}	
    	// Appended after either branch so both results are sorted by priority. ORDER BY must
    	// follow the WHERE clause, which is why it is added last.
    	countQuery=countQuery+" order by `priority`";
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
