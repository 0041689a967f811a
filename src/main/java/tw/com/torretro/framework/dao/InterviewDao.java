/*
 * Looks up an INTERVIEW description for a name, keyed by a value from 1 to 10 that compares a
 * digit from the name's strokes with a digit from a day of the month. Both public methods take the
 * same path: compute the key, query the table, read the DESCRIPTION column of the first row, then
 * close the cursor and the database. searchInterviewByName takes the day from the device calendar,
 * so its answer can change from day to day. searchInterviewByNameWithDay takes the day from the
 * caller instead.
 */
package tw.com.torretro.framework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Calendar;

import tw.com.torretro.framework.model.Name;

public class InterviewDao {

	 private static InterviewDao instance = null;
	    private InterviewDao() {
	    }
	    public static InterviewDao newInstance(){
	    	if(instance==null)
	    		instance=new InterviewDao();
	    	return instance;
	    }
	    public String searchInterviewByName(Context context,Name inputName){
	    	
	    	int day=calculateDay(inputName);
	    	FateDatabaseHelper h=FateDatabaseHelper.newInstance(context);
	    	SQLiteDatabase db=h.getReadableDatabase();//取得SQLiteDatabase物件
	    	String sql="select day, DESCRIPTION from INTERVIEW where day =?";
	    	String[] selectionArgs={String.valueOf(day)};
	    	Cursor cursor=db.rawQuery(sql, selectionArgs);
	    	// The first row is read without checking moveToFirst, so the table must hold a row for
	    	// every key the calculation can produce.
	    	cursor.moveToFirst();
	        String resultDescription=cursor.getString(1);
    	cursor.close();
    	db.close();//關閉SQLiteDatabase物件
	    	
	    	return resultDescription;
	    
	    	}
	    public String searchInterviewByNameWithDay(Context context,Name inputName, int myDay){
	    	
	    	int day=calculateDayWithDay(inputName,myDay);
	    	FateDatabaseHelper h=FateDatabaseHelper.newInstance(context);
	    	SQLiteDatabase db=h.getReadableDatabase();//取得SQLiteDatabase物件
	    	String sql="select day, DESCRIPTION from INTERVIEW where day =?";
	    	String[] selectionArgs={String.valueOf(day)};
	    	Cursor cursor=db.rawQuery(sql, selectionArgs);
	    	cursor.moveToFirst();
	        String resultDescription=cursor.getString(1);
	    	cursor.close();
	    	db.close();//關閉SQLiteDatabase物件
	    		    	
	    	return resultDescription;
	    	}
	 private int calculateDay(Name name){
		 
		 int day=1;
		 int nameCount=0;
		 nameCount+=name.getFirstNameStrokes1();
		 nameCount+=name.getFirstNameStrokes2();
		 nameCount+=name.getFirstNameStrokes3();
		 nameCount+=name.getLastNameStrokes1();
		 nameCount+=name.getLastNameStrokes2();
	     // Only the day of the month is used, so dates a month apart give the same key.
	     Calendar c=Calendar.getInstance();	     
	     int  mDay = c.get(Calendar.DAY_OF_MONTH);

	     int selfCount=calSum(nameCount);
	     int todayCount=calSum(mDay);
	     
	     // Both digits lie in 0 to 9, so day ends in 1 to 10, and equal digits keep the initial 1.
	     // For example, name strokes totalling 25 reduce to 7 and day 14 reduces to 5, so the
	     // larger name digit gives 5+10-7 = 8; a name digit of 3 against 5 gives 5-3+1 = 3.
	     if(selfCount>todayCount)
	    	 day=todayCount+10-selfCount;
	     else if(selfCount<todayCount)	  
	     day=todayCount-selfCount+1;
	     Log.v("calculateDay", String.format("nameCount:%s  mDay:%s  selfCount:%s   todayCount:%s  day:%s", nameCount,mDay,selfCount,todayCount,day));
		return day;
		 
	 }
	 /**
	  * Applies the same rule as calculateDay with the caller's day in place of today's, so a fixed
	  * day always gives the same key for a given name.
	  */
	 private int calculateDayWithDay(Name name,int myDay ){
		 
		 int day=1;
		 int nameCount=0;
		 nameCount+=name.getFirstNameStrokes1();
		 nameCount+=name.getFirstNameStrokes2();
		 nameCount+=name.getFirstNameStrokes3();
		 nameCount+=name.getLastNameStrokes1();
		 nameCount+=name.getLastNameStrokes2();
	     int  mDay = myDay;
	     int selfCount=calSum(nameCount);
	     int todayCount=calSum(mDay);
	     
	     if(selfCount>todayCount)
	    	 day=todayCount+10-selfCount;
	     else if(selfCount<todayCount)	  
	     day=todayCount-selfCount+1;
	     Log.v("calculateDay", String.format("nameCount:%s  mDay:%s  selfCount:%s   todayCount:%s  day:%s", nameCount,mDay,selfCount,todayCount,day));
		return day;
		 
	 }
	
    // Sums the decimal digits repeatedly until a single digit remains
    public static int  calSum( int num )
    {
        // Negative input is returned unchanged because the loop never runs. For example, 199
        // becomes 19, then 10, then 1, and each digit is printed to standard output as it is
        // added.
        int sum = num;
        for( ;sum >= 10; )
        {
            String tmp = String.valueOf( sum );
            int sum_tmp = 0;
            for( int i = 0;i < tmp.length(); i++ )
            {
                System.out.println( "tmp.substring(i, i):" + tmp.substring(i, i + 1) );
                sum_tmp += Integer.valueOf( tmp.substring(i, i + 1) );
            }
            sum = sum_tmp;
        }
        return sum;
    }
}
