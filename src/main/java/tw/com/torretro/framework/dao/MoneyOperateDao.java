/*
 * Returns a MONEYOPERATE description for a name, keyed by how far apart two digits are.
 * searchMoneyOperateByName takes the middle and bottom stroke counts and reduces each to one digit
 * with calSum. The two-argument getNumberDiff folds their difference into 0 to 4, and the
 * DESCRIPTION column of the row with that UID is returned. The database handle is opened and
 * closed within the call.
 */
package tw.com.torretro.framework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import tw.com.torretro.framework.model.Name;

public class MoneyOperateDao {

	 private static MoneyOperateDao instance = null;
	    private MoneyOperateDao() {
	    }
	    public static MoneyOperateDao newInstance(){
	    	if(instance==null)
	    		instance=new MoneyOperateDao();
	    	return instance;
	    }
	public String searchMoneyOperateByName(Context context,Name name) {
		 
		
		
		int middle_count=getMiddleCount(name);		
		int bottom_count=getBottomCount(name);
		Log.v("Test", "bearfan bottom_count:"+bottom_count);
		Log.v("Test", "bearfan middle_count:"+middle_count);
		middle_count=calSum(middle_count);
		bottom_count=calSum(bottom_count);
		Log.v("Test", "bearfan bottom_count:"+bottom_count);
		Log.v("Test", "bearfan middle_count:"+middle_count);
		// For example, middle 17 and bottom 15 reduce to 8 and 6, so the key is 2.
		int uid=getNumberDiff(middle_count,bottom_count);
		
		FateDatabaseHelper h=FateDatabaseHelper.newInstance(context);
        SQLiteDatabase db=h.getReadableDatabase();
          
      
     
    	   String sql="select UID, DESCRIPTION from MONEYOPERATE where UID =?";
    	   
    	    String[] selectionArgs={String.valueOf(uid)};
    	    Cursor cursor=db.rawQuery(sql, selectionArgs);
    	    // The first row is read unchecked, so MONEYOPERATE needs a row for every key from 0 to
    	    // 4.
    	    cursor.moveToFirst();
    	      String goodBad=cursor.getString(1);
	    	cursor.close();
	    	db.close();//關閉SQLiteDatabase物件
    	    
    	return goodBad;
    	}
	
/**
 * Adds 1 when the second and third given-name counts sum to zero; otherwise it sums all three.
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
 * Adds 1 unless both surname counts are positive.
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
 * This one-argument form gives the digit gap for counts from 10 to 99, the count itself below 5,
 * and 9 minus the count from 5 to 9; for example, 83 gives 5.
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
/**
 * A gap above 4 is replaced by 9 minus the gap, so single-digit inputs always give 0 to 4. For
 * example, 9 and 1 differ by 8, which becomes 1, while 8 and 6 stay at 2.
 */
private int getNumberDiff(int count_top,int count_bottom){
	int dif;
	
   if(Math.abs(count_top-count_bottom)>4){
	   dif=9-Math.abs(count_top-count_bottom);
   }else{
	   dif=Math.abs(count_top-count_bottom);
   }
   return dif;
}
// Sums the decimal digits repeatedly until a single digit remains
public static int  calSum( int num )
{
    // For example, 19 gives 10, then 1, so the outer loop may run more than once before a single
    // digit remains.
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
