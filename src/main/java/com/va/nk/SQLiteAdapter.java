/*
 * Keeps a list of favourite ids as text in a one-column SQLite table "Baby" inside the
 * "BabyNames1" database. Callers open it with openToRead or openToWrite, then use insert, delete
 * and the two getid lookups, and end with close. The data methods work on the sqLiteDatabase field
 * that the open methods set, so without an open they fail quietly: insert and delete do nothing,
 * getid(int) gives 0 and getid() gives null. Every data method swallows its exceptions.
 */
package com.va.nk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteAdapter {
	
	public static final String MYDATABASE_NAME = "BabyNames1";
	public static final String MYDATABASE_TABLE = "Baby";
	public static final int MYDATABASE_VERSION = 1;
	public static final String ID = "_id";

	public static final String Content1 = "Favourits_id";
	String id;
	
		/**
		 * The table holds only the Favourits_id column, with no key or unique rule, so the same id
		 * can be stored more than once.
		 */
		private static final String SCRIPT_CREATE_DATABASE =
			"create table " + MYDATABASE_TABLE 
			+ " ("
			+ Content1 +
			" text not null"	
			+ ");";	
		
		private SQLiteHelper sqLiteHelper;
	private SQLiteDatabase sqLiteDatabase;
	
	private Context context;
	
	public SQLiteAdapter(Context c){
		context = c;
	}
	
	/**
	 * Each open builds a fresh helper. close must follow an open, because sqLiteHelper is set only
	 * in the open methods.
	 */
	public SQLiteAdapter openToRead() throws android.database.SQLException {
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		return this;
	}
	
	public SQLiteAdapter openToWrite() throws android.database.SQLException {
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null, MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;
	}
	
	public void close(){
		sqLiteHelper.close();
	}
	
	public class SQLiteHelper extends SQLiteOpenHelper {

		public SQLiteHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
			
		}

		@Override
		public void onCreate(SQLiteDatabase _db) {
			// Runs once, when the database file is first created.
			_db.execSQL(SCRIPT_CREATE_DATABASE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {	
			
		}
		
	}
	
	public void insert(String cont1){
		try{
			// The last value passed in stays in id even when the insert fails.
			this.id = cont1;
			ContentValues cv= new ContentValues();
			cv.put(Content1, cont1);
			sqLiteDatabase.insert(MYDATABASE_TABLE, null, cv);
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Removes every row whose value equals the given id, duplicates included.
	 */
	public void delete(String ID){
		try{
	
		Cursor q = sqLiteDatabase.rawQuery("delete  from  "+MYDATABASE_TABLE + " where "+Content1+"=?", new String[]{ID});
		// getCount forces the statement to run
		q.getCount();
		q.close();
		
		}catch(Exception e){
			
		}
	}
	/**
	 * Returns 1 when at least one row holds ID as text, and 0 otherwise or when the query fails.
	 * For example, after insert("7"), getid(7) is 1.
	 */
	public int getid(int ID){
		int a=0;
		try{
	
		Cursor c = sqLiteDatabase.rawQuery("select "+Content1+" from  "+MYDATABASE_TABLE + " where "+Content1+"='"+ID+"'", null);
		int count =c.getCount();
		c.moveToFirst();
		c.close();
		if(count!=0)
		{
			a=1;
		}
		else if(count==0)
		{
			a=0;
		}
		
		}catch(Exception e){
			
		}
		
		return a;
		
	}
	
	
	/**
	 * Joins every stored id with a trailing comma after a leading "null", e.g. "null3,7,", which
	 * favourits cuts off; null when none is stored. Each call starts afresh.
	 */
	public String getid(){
			namid=null;
			try {
				// Column 0 is the table's only column, Favourits_id.
				Cursor c = sqLiteDatabase.rawQuery("select * from "+MYDATABASE_TABLE , null);
				int count=0;
				while(c.moveToNext()){	
			 		count++;
					namid=namid+c.getString(0)+",";}
				c.close();
			}catch(Exception e){}
			return namid;
			}
	
	String namid;
	
}
