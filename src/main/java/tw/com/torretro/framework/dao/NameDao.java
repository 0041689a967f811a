/*
 * Reads and writes a person's name in SQLite. A name has surname parts one and two, given-name
 * parts one to three, and a stroke count for each part. NAMES and NAMETMP share one column layout,
 * and each insert method deletes every row of its table before adding one, so a table filled by
 * these methods holds at most one name, which searchSelf and searchTmp return. Every method gets
 * the database through FateDatabaseHelper.newInstance(context) and closes it before returning, so
 * no connection is kept between calls. The DAO itself is one lazily created instance handed out by
 * newInstance.
 */
package tw.com.torretro.framework.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import tw.com.torretro.framework.model.Name;

public class NameDao {

	/**
	 * Shared instance handed out by newInstance; null until the first call.
	 */
	private static NameDao instance;

	/**
	 * Private so that instances come only from newInstance.
	 */
	private NameDao() {
	}

	/**
	 * 取得NameDao執行個體
	 * 
	 * @return
	 */
	public static NameDao newInstance() {
		// Created on the first call, and later calls return the same object; it keeps no per-call
		// state, so callers may hold on to the reference.
		if (null == instance) {
			instance = new NameDao();
		}
		return instance;
	}

	/**
	 * 新增姓名
	 * 
	 * @param name
	 */
	public void insert(Context context, Name name) {

		FateDatabaseHelper fdbh = FateDatabaseHelper.newInstance(context);
		SQLiteDatabase writerDB = fdbh.getWritableDatabase();
		ContentValues values = new ContentValues();

		// Verbose log of all ten fields under the tag insert, written before they are stored.
		Log.v("insert", "name.getFirstName1():" + name.getFirstName1());
		Log.v("insert", "name.getFirstName2():" + name.getFirstName2());
		Log.v("insert", "name.getFirstName3():" + name.getFirstName3());
		Log.v("insert", "name.getLastName1():" + name.getLastName1());
		Log.v("insert", "name.getLastName2():" + name.getLastName2());
		Log.v("insert", "name.getFirstNameStrokes1():" + name.getFirstNameStrokes1());
		Log.v("insert", "name.getFirstNameStrokes2():" + name.getFirstNameStrokes2());
		Log.v("insert", "name.getFirstNameStrokes3():" + name.getFirstNameStrokes3());
		Log.v("insert", "name.getLastNameStrokes1():" + name.getLastNameStrokes1());
		Log.v("insert", "name.getLastNameStrokes2():" + name.getLastNameStrokes2());

		// Keys must match the NAMES columns and the select lists below; each _count column holds
		// the stroke count of the part with the same prefix.
		values.put("lastname_part1", name.getLastName1());
		values.put("lastname_part2", name.getLastName2());
		values.put("firstname_part1", name.getFirstName1());
		values.put("firstname_part2", name.getFirstName2());
		values.put("firstname_part3", name.getFirstName3());
		values.put("lastname_part1_count", name.getLastNameStrokes1());
		values.put("lastname_part2_count", name.getLastNameStrokes2());
		values.put("firstname_part1_count", name.getFirstNameStrokes1());
		values.put("firstname_part2_count", name.getFirstNameStrokes2());
		values.put("firstname_part3_count", name.getFirstNameStrokes3());
		// Because of this delete, a second call replaces the stored name instead of adding another
		// row.
		writerDB.execSQL("delete from NAMES;");	// 先清空name table再對table insert 資料
		writerDB.insert("NAMES", null, values);
		// Closing here means the next call opens the database again through the helper.
		writerDB.close();

	}

	/**
	 * 新增暫存姓名
	 * 
	 * @param name
	 */
	public void insertTmp(Context context, Name name) {

		FateDatabaseHelper fdbh = FateDatabaseHelper.newInstance(context);
		SQLiteDatabase writerDB = fdbh.getWritableDatabase();
		ContentValues values = new ContentValues();

		// Same columns and values as insert, but into NAMETMP and without logging.
		values.put("lastname_part1", name.getLastName1());
		values.put("lastname_part2", name.getLastName2());
		values.put("firstname_part1", name.getFirstName1());
		values.put("firstname_part2", name.getFirstName2());
		values.put("firstname_part3", name.getFirstName3());
		values.put("lastname_part1_count", name.getLastNameStrokes1());
		values.put("lastname_part2_count", name.getLastNameStrokes2());
		values.put("firstname_part1_count", name.getFirstNameStrokes1());
		values.put("firstname_part2_count", name.getFirstNameStrokes2());
		values.put("firstname_part3_count", name.getFirstNameStrokes3());
		writerDB.execSQL("delete from NAMETMP;");	// 先清空暫存table再對table insert 資料
		// After this, searchTmp returns this name until deleteNameTmp or another insertTmp runs.
		writerDB.insert("NAMETMP", null, values);
		writerDB.close();
	}
	
	/**
	 * 刪除所有暫存姓名
	 */
	public void deleteNameTmp(Context context){
		FateDatabaseHelper fdbh = FateDatabaseHelper.newInstance(context);
		SQLiteDatabase writerDB = fdbh.getWritableDatabase();
		// Afterwards searchTmp returns null and getNameTmpCount returns 0.
		writerDB.execSQL("delete from NAMETMP;");
		writerDB.close();
	}

	/**
	 * 取得所有姓名
	 * 
	 * @return
	 */
	public List<Name> searchAll(Context context) {


		// Returned empty, not null, when NAMES has no rows.
		List<Name> items = new ArrayList<Name>();

		FateDatabaseHelper fdbh = FateDatabaseHelper.newInstance(context);
		SQLiteDatabase readDB = fdbh.getReadableDatabase();

		// The column order here fixes the cursor indexes 0 to 9 read below: five text parts first,
		// then the five counts in the same part order.
		String sql = "select lastname_part1, lastname_part2,  "
				+ "firstname_part1, firstname_part2, firstname_part3, "
				+ "lastname_part1_count, lastname_part2_count, firstname_part1_count, "
				+ "firstname_part2_count,firstname_part3_count from NAMES order by "
				+ "lastname_part1, lastname_part2";
		
		Cursor cursor = readDB.rawQuery(sql,new String[] {});
		while (cursor.moveToNext()) {

			String lastName_part1 = cursor.getString(0);
			String lastName_part2 = cursor.getString(1);
			String firstName_part1 = cursor.getString(2);
			String firstName_part2 = cursor.getString(3);
			String firstName_part3 = cursor.getString(4);
			int lastName_part1_count = cursor.getInt(5);
			int lastName_part2_count = cursor.getInt(6);
			int firstName_part1_count = cursor.getInt(7);
			int firstName_part2_count = cursor.getInt(8);
			int firstName_part3_count = cursor.getInt(9);

			// The Name constructor takes surname parts, then given-name parts, then their stroke
			// counts in that same order.
			Name name = new Name(lastName_part1, lastName_part2, firstName_part1, firstName_part2, firstName_part3, lastName_part1_count,
					lastName_part2_count, firstName_part1_count, firstName_part2_count, firstName_part3_count);
			items.add(name);
		}

		cursor.close();
		readDB.close();

		return items;
	}

	/**
	 * 取得一筆暫存姓名
	 * 
	 * @return
	 */
	public Name searchTmp(Context context) {

		// Stays null when NAMETMP is empty, so callers must check for null.
		Name name = null;

		FateDatabaseHelper fdbh = FateDatabaseHelper.newInstance(context);
		SQLiteDatabase readDB = fdbh.getReadableDatabase();

		String sql = "select lastname_part1, lastname_part2,  firstname_part1"
				+ ", firstname_part2, firstname_part3, lastname_part1_count"
				+ ", lastname_part2_count, firstname_part1_count, "
				+ "firstname_part2_count,firstname_part3_count from NAMETMP";
		Cursor cursor = readDB.rawQuery(sql,	// String sql  
				new String[] {});	// String[] selectionArgs
		// Each row overwrites name, so if several rows exist the last one the cursor returns is
		// kept; insertTmp keeps the table to one row.
		while (cursor.moveToNext()) {
			String lastName_part1 = cursor.getString(0);
			String lastName_part2 = cursor.getString(1);
			String firstName_part1 = cursor.getString(2);
			String firstName_part2 = cursor.getString(3);
			String firstName_part3 = cursor.getString(4);
			int lastName_part1_count = cursor.getInt(5);
			int lastName_part2_count = cursor.getInt(6);
			int firstName_part1_count = cursor.getInt(7);
			int firstName_part2_count = cursor.getInt(8);
			int firstName_part3_count = cursor.getInt(9);

			name = new Name(lastName_part1, lastName_part2, firstName_part1, firstName_part2, firstName_part3, lastName_part1_count,
					lastName_part2_count, firstName_part1_count, firstName_part2_count, firstName_part3_count);
		}

		cursor.close();
		readDB.close();

		return name;
	}

	/**
	 * 取得自己的姓名
	 * 
	 * @return
	 */
	public Name searchSelf(Context context) {

		// Null when NAMES has no rows.
		Name name = null;

		FateDatabaseHelper fdbh = FateDatabaseHelper.newInstance(context);
		SQLiteDatabase readDB = fdbh.getReadableDatabase();

		String sql = "select lastname_part1, lastname_part2,  "
				+ "firstname_part1, firstname_part2, firstname_part3, " 
				+ "lastname_part1_count, lastname_part2_count, "
				+ "firstname_part1_count, firstname_part2_count,firstname_part3_count from NAMES";
		Cursor cursor = readDB.rawQuery(sql,	// String sql  
				new String[] {});	// String[] selectionArgs
		// Reads the same table as searchAll but without ordering and keeps only the final row;
		// with the single row left by insert, both methods return the same name.
		while (cursor.moveToNext()) {
			String lastName_part1 = cursor.getString(0);
			String lastName_part2 = cursor.getString(1);
			String firstName_part1 = cursor.getString(2);
			String firstName_part2 = cursor.getString(3);
			String firstName_part3 = cursor.getString(4);
			int lastName_part1_count = cursor.getInt(5);
			int lastName_part2_count = cursor.getInt(6);
			int firstName_part1_count = cursor.getInt(7);
			int firstName_part2_count = cursor.getInt(8);
			int firstName_part3_count = cursor.getInt(9);
			
			name = new Name(lastName_part1, lastName_part2, firstName_part1, firstName_part2, firstName_part3, lastName_part1_count,
					lastName_part2_count, firstName_part1_count, firstName_part2_count, firstName_part3_count);
		}

		cursor.close();
		readDB.close();

		return name;
	}

	/**
	 * 獲得資料表NAMES的資料筆數
	 * 
	 * @return
	 */
	public int getNameCount(Context context) {

		// Stays 0 only if the cursor returns no row, which does not happen for count(*), since it
		// always yields one row.
		int count = 0;

		FateDatabaseHelper fdbh = FateDatabaseHelper.newInstance(context);
		SQLiteDatabase readDB = fdbh.getReadableDatabase();

		String sql = "select count(*) from NAMES";
		Cursor cursor = readDB.rawQuery(sql,	// String sql  
				new String[] {});	// String[] selectionArgs
		while (cursor.moveToNext()) {
			// The count is read as text and parsed to an int; the loop body runs once, for the
			// single result row.
			count = Integer.valueOf(cursor.getString(0));
		}

		cursor.close();
		readDB.close();

		return count;
	}

	/**
	 * 獲得資料表NAMETMP的資料筆數
	 * 
	 * @return
	 */
	public int getNameTmpCount(Context context) {

		// Same steps as getNameCount, applied to NAMETMP.
		int count = 0;

		FateDatabaseHelper fdbh = FateDatabaseHelper.newInstance(context);
		SQLiteDatabase readDB = fdbh.getReadableDatabase();

		String sql = "select count(*) from NAMETMP";
		Cursor cursor = readDB.rawQuery(sql,	// String sql  
				new String[] {});	// String[] selectionArgs
		while (cursor.moveToNext()) {
			count = Integer.valueOf(cursor.getString(0));
		}

		cursor.close();
		readDB.close();

		return count;
	}
}
