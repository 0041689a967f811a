/*
 * Looks up an OPERATEION description for a name on one day of the month. The five stroke counts
 * are added and reduced to one digit with calSum, and the day is reduced the same way. The two
 * digits then pick the row: equal digits give day 1, and otherwise the distance from the name
 * digit forward to the day digit, counted around nine, plus one. searchOperationByName takes
 * today's date from Calendar, and searchOperationByNameWithDay takes a day supplied by the caller.
 */
package tw.com.torretro.framework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Calendar;

import tw.com.torretro.framework.model.Name;

public class OperationDao {

	private static OperationDao instance;

	private OperationDao() {

	}

	/**
	 * 取得OperationDao執行個體
	 * 
	 * @return
	 */
	public static OperationDao newInstance() {
		if (null == instance) {
			instance = new OperationDao();
		}

		return instance;
	}

	/**
	 * 搜尋姓名筆劃運勢
	 * 
	 * @param name
	 * @return
	 */
	public String searchOperationByName(Context context, Name name) {

		int day = this.calculateDay(name);
		
		FateDatabaseHelper fateDB = FateDatabaseHelper.newInstance(context);
		SQLiteDatabase readDB = fateDB.getReadableDatabase();

		String sql = "select day, DESCRIPTION from OPERATEION where day =?";
		Cursor cursor = readDB.rawQuery(sql, new String[] { String.valueOf(day) });

		// Expects a row for the computed day; column 1 is DESCRIPTION.
		cursor.moveToFirst();

		String result = cursor.getString(1);
		
		cursor.close();
		readDB.close();

		return result;
	}
	
	/**
	 * 搜尋姓名筆劃運勢with指定DAY
	 * 
	 * @param name
	 * @return
	 */
	public String searchOperationByNameWithDay(Context context, Name name, int d) {

		// d goes through the same digit reduction as a calendar day, so 29 becomes 11 and then 2.
		int day = this.calculateDayWithDay(name,d);
		
		FateDatabaseHelper fateDB = FateDatabaseHelper.newInstance(context);
		SQLiteDatabase readDB = fateDB.getReadableDatabase();

		String sql = "select day, DESCRIPTION from OPERATEION where day =?";
		Cursor cursor = readDB.rawQuery(sql, new String[] { String.valueOf(day) });

		cursor.moveToFirst();

		String result = cursor.getString(1);
		
		cursor.close();
		readDB.close();

		return result;
	}

	private int calculateDayWithDay(Name name,int d){
		int day = 1;
		int nameCount = name.getFirstNameStrokes1();
		nameCount += name.getFirstNameStrokes2();
		nameCount += name.getFirstNameStrokes3();
		nameCount += name.getLastNameStrokes1();
		nameCount += name.getLastNameStrokes2();

		int mDay = d;
		int selfCount = calSum(nameCount);
		int todayCount = calSum(mDay);
		
		// 求得指定日運勢
		if(selfCount > todayCount){
			// Example: name digit 7 and day digit 3 give 10 + 3 - 7 = 6.
			day = 10 + todayCount - selfCount;
		}else if(selfCount < todayCount){
			// Example: name digit 3 and day digit 7 give 7 - 3 + 1 = 5; with both digits in 1 to
			// 9, either branch stays within 2 to 9.
			day = todayCount - selfCount + 1;
		}
		Log.v("calculateDay", String.format("nameCount:%s  mDay:%s  selfCount:%s   todayCount:%s  day:%s",nameCount,mDay,selfCount,todayCount,day));
		return day;
	}
	
	private int calculateDay(Name name){
		// Kept at 1 when the name digit equals the day digit.
		int day = 1;
		int nameCount = name.getFirstNameStrokes1();
		nameCount += name.getFirstNameStrokes2();
		nameCount += name.getFirstNameStrokes3();
		nameCount += name.getLastNameStrokes1();
		nameCount += name.getLastNameStrokes2();

		Calendar c = Calendar.getInstance();
		// DAY_OF_MONTH runs from 1 to 31, which calSum maps into 1 to 9; for example 28 becomes 10
		// and then 1.
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		int selfCount = calSum(nameCount);
		int todayCount = calSum(mDay);
		
		// 求得今日運勢
		if(selfCount > todayCount){
			day = 10 + todayCount - selfCount;
		}else if(selfCount < todayCount){
			day = todayCount - selfCount + 1;
		}
		Log.v("calculateDay", String.format("nameCount:%s  mDay:%s  selfCount:%s   todayCount:%s  day:%s",nameCount,mDay,selfCount,todayCount,day));
		return day;
	}
	
	// 反覆加總各位數直到剩下一位數
	public static int calSum(int num) {
		int result = num;
		 // Same digit reduction as NatMoneyDao.calSum: values under 10 come back unchanged, and
		 // each digit is printed to standard output.
		 while(result >= 10){
		 String tmp = String.valueOf(result);
		 
		 int result_tmp = 0;
		 for (int i = 0; i < tmp.length(); i++) {
		 System.out.println("tmp.substring(i, i):" + tmp.substring(i, i + 1));
		 result_tmp += Integer.valueOf(tmp.substring(i, i + 1));
		 }
		result = result_tmp;
		 }
		 return result;
	}

}
