/*
 * Returns a MONEYCELL description for a name, keyed by one digit taken from the sum of both
 * surname stroke counts and the first given-name count. searchMoneyCellByName gets that sum from
 * getMiddleCount and turns it into a key with getFiveProperty. It then reads the DESCRIPTION
 * column of the matching row and closes the cursor and the database. The remaining private helpers
 * derive the other stroke sums and digit gaps with the same inputs.
 */
package tw.com.torretro.framework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import tw.com.torretro.framework.model.Name;

public class MoneyCellDao {

	 private static MoneyCellDao instance = null;
	    private MoneyCellDao() {
	    }
	    public static MoneyCellDao newInstance(){
	    	if(instance==null)
	    		instance=new MoneyCellDao();
	    	return instance;
	    }
	public String searchMoneyCellByName(Context context,Name name) {
		 
		
		
		int middle_count=getMiddleCount(name);
		
		Log.v("Test", "bearfan middle_count:"+middle_count);
		int uid=getFiveProperty(middle_count);
		Log.v("Test", "bearfan uid:"+uid);
				
		FateDatabaseHelper h=FateDatabaseHelper.newInstance(context);
        SQLiteDatabase db=h.getReadableDatabase();
          
      
     
    	   String sql="select UID, DESCRIPTION from MONEYCELL where UID =?";
    	   
    	    String[] selectionArgs={String.valueOf(uid)};
    	    Cursor cursor=db.rawQuery(sql, selectionArgs);
    	    // The first row is read unchecked, so MONEYCELL needs a row for every key
    	    // getFiveProperty can return.
    	    cursor.moveToFirst();
    	      String goodBad=cursor.getString(1);
	    	cursor.close();
	    	db.close();//關閉SQLiteDatabase物件
    	    
    	return goodBad;
    	}
	
/**
 * Adds 1 when the second and third given-name counts sum to zero, so 10 gives 11; otherwise it
 * sums all three.
 */
private int getBottomCount(Name name){
	int bottom_count=name.getFirstNameStrokes1();
	if((name.getFirstNameStrokes2()+name.getFirstNameStrokes3())==0){
		bottom_count+=1;	
	}else{
		bottom_count=bottom_count+name.getFirstNameStrokes2()+name.getFirstNameStrokes3();
	}
	return bottom_count;	
	}
/**
 * Adds 1 unless both surname counts are positive, so 7 and 0 give 8.
 */
private int getTopCount(Name name){
	int top_count;
	if(name.getLastNameStrokes1()>0&&name.getLastNameStrokes2()>0){
		 top_count=name.getLastNameStrokes1()+name.getLastNameStrokes2();
	}else{
		 top_count=name.getLastNameStrokes1()+name.getLastNameStrokes2()+1;
	}
	return top_count;
}
private int getMiddleCount(Name name){
	
	return name.getLastNameStrokes1()+name.getLastNameStrokes2()+name.getFirstNameStrokes1();
	
}
/**
 * Counts from 10 to 99 give their units digit and counts up to 9 give themselves, so 23 gives 3
 * and 8 gives 8. For a three-digit count the second character is taken, so 123 gives 2.
 */
private int getFiveProperty(int count){
	int dif;
	String tmp = String.valueOf( count);
   if(count>9){
	   dif=Integer.valueOf(tmp.substring(1,2));
	   
   }else{
	   dif=count;
   }
   return dif;
}

/**
 * For two-digit counts it returns the gap between the digits, so 27 gives 5; counts below 5 give
 * themselves, and 5 to 9 give 9 minus the count, so 7 gives 2.
 */
private int getNumberDiff(int count){
	int dif;
	String tmp = String.valueOf( count);
   if(count>9){
	   dif=Math.abs(Integer.valueOf(tmp.substring(0,1))-Integer.valueOf(tmp.substring(1,2)));
   }else if(count<5){
	   dif=count;
   }else{
	   dif=9-count;
   }
   return dif;
}

// Sums the decimal digits repeatedly until a single digit remains
public static int  calSum( int num )
{
    // For example, 38 gives 11, then 2, and each digit is printed to standard output as it is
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
