/*
 * Looks up one DESCRIPTION in the DAILY table for a name and a day of the month. Both public
 * lookups add up all five stroke counts and reduce that total and the day to single digits with
 * calSum. The two digits are mapped to a DAY key by the same branch rules, and the row with that
 * key is read. searchDailyByName takes the day from the current Calendar date, while
 * searchDailyByNameWithDay takes it from the caller.
 */
package tw.com.torretro.framework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Calendar;

import tw.com.torretro.framework.model.Name;

public class DailyDao {
	
	private static DailyDao instance;

	private DailyDao() {
	}
	
	public static DailyDao newInstance() {
		if (instance == null) {
			instance = new DailyDao();
		}
		return instance;
	}
	
	/**
	 * Reads column 1, DESCRIPTION, without checking the result of moveToFirst. The DAILY table
	 * therefore needs a row for every key calculateDay can return.
	 */
	public String searchDailyByName(Context context, Name name) {
		int day = calculateDay(name);
		FateDatabaseHelper helper = FateDatabaseHelper.newInstance(context);
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "select day, DESCRIPTION from " + FateDatabaseHelper.TABLE_NAME_DAILY + " where day =?";
		String[] args = new String[]{String.valueOf(day)};
		Cursor cursor = db.rawQuery(sql, args);
		cursor.moveToFirst();
		String result = cursor.getString(1);
		cursor.close();
		db.close();
		return result;
	}
	
	public String searchDailyByNameWithDay(Context context, Name name, int d) {
		int day = calculateDayWithDay(name, d);
		FateDatabaseHelper helper = FateDatabaseHelper.newInstance(context);
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "select day, DESCRIPTION from " + FateDatabaseHelper.TABLE_NAME_DAILY + " where day =?";
		String[] args = new String[]{String.valueOf(day)};
		Cursor cursor = db.rawQuery(sql, args);
		cursor.moveToFirst();
		String result = cursor.getString(1);
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * For nonnegative stroke totals this returns a key from 0 to 10. A larger name digit gives 1
	 * to 9, a smaller one gives 2 to 10, and a tie gives 0 or 1.
	 */
	private int calculateDay(Name name) {
		int day = 1;
		int nameCount = 0;
		nameCount = nameCount + name.getFirstNameStrokes1();
		nameCount = nameCount + name.getFirstNameStrokes2();
		nameCount = nameCount + name.getFirstNameStrokes3();
		nameCount = nameCount + name.getLastNameStrokes1();
		nameCount = nameCount + name.getLastNameStrokes2();
		
		/**
		 * 日期
		 * */
		Calendar mCal = Calendar.getInstance();
		int mDay = mCal.get(Calendar.DATE);
		
		int selfCount = calSum(nameCount);
		int todayCount = calSum(mDay);
		
		if (selfCount > todayCount){ 
			// For example, name digit 7 and day digit 3 give 3 + 10 - 7 = 6.
			day = todayCount+10-selfCount;
		}
		else if (selfCount < todayCount){ 
			// For example, name digit 2 and day digit 5 give 5 - 2 + 1 = 4.
			day = todayCount-selfCount+1;
		}
		else if (nameCount == mDay) {
			// Equal digits give 0 only when the raw totals are also equal, or when a total above
			// 31 meets day 31. Any other tie keeps the default of 1.
			day = 0;
		}
		else if (nameCount > 31 && mDay == 31) {
			day = 0;
		}
		
		return day;
	}
	
	/**
	 * Applies the same rules as calculateDay, with the caller's d in place of today's date, so any
	 * int may be passed.
	 */
	private int calculateDayWithDay(Name name, int d) {
		int day = 1;
		int nameCount = 0;
		nameCount = nameCount + name.getFirstNameStrokes1();
		nameCount = nameCount + name.getFirstNameStrokes2();
		nameCount = nameCount + name.getFirstNameStrokes3();
		nameCount = nameCount + name.getLastNameStrokes1();
		nameCount = nameCount + name.getLastNameStrokes2();
		
		/**
		 * 日期
		 * */
		int mDay = d;
		
		int selfCount = calSum(nameCount);
		int todayCount = calSum(mDay);
		
		if (selfCount > todayCount){ 
			day = todayCount+10-selfCount;
		}
		else if (selfCount < todayCount){ 
			day = todayCount-selfCount+1;
		}
		else if (nameCount == mDay) {
			day = 0;
		}
		else if (nameCount > 31 && mDay == 31) {
			day = 0;
		}
		
		return day;
	}
	
	/**
	 * Repeats digit summing until the value drops below 10; for example, 38 gives 11 and then 2.
	 * Inputs already below 10, including negatives, are returned unchanged. Each digit is also
	 * printed to standard output.
	 */
	public static int calSum(int num) {
		int result = num;
		int result_tmp = 0;
		while (result >= 10) {
			String tmp = String.valueOf(result);
			result_tmp = 0;
			for (int i = 0; i < tmp.length(); i++) {
				System.out.println("tmp.substring(i, i):"
						+ tmp.substring(i, i + 1));
				result_tmp = result_tmp
						+ Integer.valueOf(tmp.substring(i, i + 1));
			}
			result = result_tmp;
		}
		return result;
	}
}
