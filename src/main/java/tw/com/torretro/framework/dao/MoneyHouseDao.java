/*
 * Finds a MONEYHOUSE result code for a name from the units digits of three stroke sums, and
 * separately reads a MONEYHOUSEDETAIL description by UID. searchMoneyHouseByName builds top,
 * middle and bottom counts with the private helpers and keeps each last digit. It either returns
 * "3" at once or queries the table with all three digits. searchMoneyHouseDetailByUID takes a UID
 * string from its caller, and each query opens and closes its own database handle.
 */
package tw.com.torretro.framework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import tw.com.torretro.framework.model.Name;

public class MoneyHouseDao {

	 private static MoneyHouseDao instance = null;
	    private MoneyHouseDao() {
	    }
	    public static MoneyHouseDao newInstance(){
	    	if(instance==null)
	    		instance=new MoneyHouseDao();
	    	return instance;
	    }
	public String searchMoneyHouseByName(Context context,Name name) {
		 
		
		
		int top_count=getTopCount(name);
		int middle_count=getMiddleCount(name);
		int bottom_count=getBottomCount(name);
		String result=null;
		Log.v("Test", "bearfan top_count:"+top_count);
		Log.v("Test", "bearfan middle_count:"+middle_count);
		Log.v("Test", "bearfan bottom_count:"+bottom_count);
		
		// Modulo 10 keeps the units digit of each non-negative count. For example, strokes 7, 0,
		// 10, 5 and 0 give counts 8, 17 and 15, so the digits are 8, 7 and 5.
		top_count=top_count%10;
		middle_count=middle_count%10;
		bottom_count=bottom_count%10;
		
		Log.v("Test", "bearfan top_count:"+top_count);
		Log.v("Test", "bearfan middle_count:"+middle_count);
		Log.v("Test", "bearfan bottom_count:"+bottom_count);
		
		
		// Equal middle and bottom digits short-circuit to result "3" without touching the
		// database; only other combinations are looked up, whatever the top digit is.
		if(middle_count==bottom_count){
			result="3";
		}else{
		
		FateDatabaseHelper h=FateDatabaseHelper.newInstance(context);
        SQLiteDatabase db=h.getReadableDatabase();
          
      
     
    	   String sql="select RESULT from MONEYHOUSE where TOP =? and MIDDLE =? and BOTTOM =?";
    	   
    	    String[] selectionArgs={String.valueOf(top_count),String.valueOf(middle_count),String.valueOf(bottom_count)};
    	    Cursor cursor=db.rawQuery(sql, selectionArgs);
    	    // The first row is read unchecked, so MONEYHOUSE needs a row for every top, middle and
    	    // bottom digit triple that reaches the query.
    	    cursor.moveToFirst();
    	      result=cursor.getString(0);
	    	cursor.close();
	    	db.close();//關閉SQLiteDatabase物件
		}
		Log.v("Test", "bearfan result:"+result);
		return result;
    	}
	
	public String searchMoneyHouseDetailByUID(Context context,String uid) {
		 
		
		FateDatabaseHelper h=FateDatabaseHelper.newInstance(context);
        SQLiteDatabase db=h.getReadableDatabase();
    	   String sql="select DESCRIPTION from MONEYHOUSEDETAIL where UID =?";   	    
    	    String[] selectionArgs={uid};
    	    Cursor cursor=db.rawQuery(sql, selectionArgs);
    	    cursor.moveToFirst();
    	      // Also read unchecked, so the UID passed in must exist in MONEYHOUSEDETAIL.
    	      String detail_goodBad=cursor.getString(0);
	    	cursor.close();
	    	db.close();//關閉SQLiteDatabase物件

    	return detail_goodBad;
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
 * Adds 1 unless both surname counts are positive, so a surname with strokes 7 and 0 gives 8.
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
/**
 * Sums both surname counts and the first given-name count, with none of the +1 adjustments the
 * other two helpers apply.
 */
private int getMiddleCount(Name name){
	
	return name.getLastNameStrokes1()+name.getLastNameStrokes2()+name.getFirstNameStrokes1();
	
}

/**
 * Gives the digit gap for counts from 10 to 99, the count itself below 5, and 9 minus the count
 * from 5 to 9; both 41 and 6 give 3.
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
    // For example, 77 gives 14, then 5; any input below 10 returns at once.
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
