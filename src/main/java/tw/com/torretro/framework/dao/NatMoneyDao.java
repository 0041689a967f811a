/*
 * Looks up a NATMONEY description for a name. It adds the stroke counts of both surname parts and
 * of the first given-name part, reduces that sum to one digit with calSum, and selects the row
 * whose UID equals that digit. The DAO is one lazily created instance handed out by newInstance.
 */
package tw.com.torretro.framework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import tw.com.torretro.framework.model.Name;

public class NatMoneyDao {

	private static NatMoneyDao instance;

	private NatMoneyDao() {

	}

	/**
	 * 取得NatMoneyDao執行個體
	 * 
	 * @return
	 */
	public static NatMoneyDao newInstance() {
		if (null == instance) {
			instance = new NatMoneyDao();
		}

		return instance;
	}

	/**
	 * 搜尋姓名筆劃運勢
	 * 
	 * @param name
	 * @return
	 */
	public String searchNatMoneyByName(Context context, Name name) {

		// Example: surname strokes 7 and 0 plus first given-name strokes 12 give 19.
		int middle_count = this.getMiddleCount(name);
		
		Log.v("Test", "tester middle_count:"+middle_count);
		
		// calSum turns 19 into 10 and then 1, so UID 1 is queried; any non-negative sum gives 0 to
		// 9.
		int uid = this.calSum(middle_count);
		
		Log.v("Test", "tester uid:"+uid);
		
		FateDatabaseHelper fateDB = FateDatabaseHelper.newInstance(context);
		SQLiteDatabase readDB = fateDB.getReadableDatabase();

		String sql = "select UID, DESCRIPTION from NATMONEY where UID =?";
		Cursor cursor = readDB.rawQuery(sql, new String[] { String.valueOf(uid) });

		// Expects a NATMONEY row for this UID; column 1 is DESCRIPTION.
		cursor.moveToFirst();

		String result = cursor.getString(1);
		
		cursor.close();
		readDB.close();

		return result;
	}

	private int getBottomCount(Name name) {
		int bottom_count = 1;
		
		bottom_count = name.getFirstNameStrokes1();
		// 求得姓名下格筆畫數
		if((name.getFirstNameStrokes2() + name.getFirstNameStrokes3()) == 0 ){
			bottom_count ++;
		}else{
			bottom_count = bottom_count + name.getFirstNameStrokes2() + name.getFirstNameStrokes3();
		}
		
		return bottom_count;
	}

	private int getTopCount(Name name) {

		int top_count = 1;

		// 求得姓名上格筆畫數
		
		if(name.getLastNameStrokes1()>0&&name.getLastNameStrokes2()>0){
			top_count = name.getLastNameStrokes1() + name.getLastNameStrokes2();
		}else{
			top_count = name.getLastNameStrokes1() + name.getLastNameStrokes2()+1;
		}
		return top_count;
	}

	/**
	 * Second surname and given-name parts two and three do not take part; a zero count simply adds
	 * nothing.
	 */
	private int getMiddleCount(Name name) {

		int middle_count = 1; // 中格筆畫數

		// 求得中格筆畫數
		middle_count = name.getLastNameStrokes1() + name.getLastNameStrokes2() + name.getFirstNameStrokes1();
		
		return middle_count;
	}

	private int getNumberDiff(int count) {
		int dif = 1;
		
		String tmp = String.valueOf(count);
		if (count > 9){
			
			dif = Math.abs(Integer.valueOf(tmp.substring(0,1)) - Integer.valueOf(tmp.substring(1,2)));
				
		}else{
			
			if(count < 5){
				dif = count;
			}else{
				dif = 9 - count;
			}
		}
		return dif;
	}
	
	private int getNumberDiff(int count1, int count2){
		int dif = 1;
		if (Math.abs(count1 - count2) > 4){
			dif = 9 - Math.abs(count1 - count2);
		}else{
			dif = Math.abs(count1 - count2);
		}
		
		return dif;
	}
	
	// 反覆加總各位數直到剩下一位數
	public static int calSum(int num) {
		int result = num;
		 // Values under 10, including 0 and negatives, are returned unchanged; for example 99
		 // becomes 18 and then 9. Each digit is also printed to standard output.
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
