/*
 * Finds a marriage description for a name in two steps. searchUid reduces the name's stroke counts
 * to two single digits and reads the matching UID from MARRIAGE. searchMarriageDetail reads the
 * DESCRIPTION stored under a UID in MARRIAGEDETAIL, so the string from the first can be passed to
 * the second. Each call opens and closes its own database handle.
 */
package tw.com.torretro.framework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import tw.com.torretro.framework.model.Name;

public class MarriageDao {

	 private static MarriageDao instance = null;
	    private MarriageDao() {
	    }
	    public static MarriageDao newInstance(){
	    	if(instance==null)
	    		instance=new MarriageDao();
	    	return instance;
	    }
	public String searchUid(Context context,Name name) {
		 
		// Top reduces both surname counts plus the first given-name count to one digit; for
		// example, strokes 7, 0 and 10 give 17, then 8.
		int top_count=calSum(name.getLastNameStrokes1()+name.getLastNameStrokes2()+name.getFirstNameStrokes1());
		int bottom_count=name.getFirstNameStrokes1();	
		// With no second or third given-name strokes, bottom is the first count plus 1, reduced;
		// otherwise all three are summed, so 10 and 5 give 15, then 6.
		if((name.getFirstNameStrokes2()+name.getFirstNameStrokes3())==0){
			bottom_count=calSum(bottom_count+1);	
		}else{
			bottom_count=calSum(bottom_count+name.getFirstNameStrokes2()+name.getFirstNameStrokes3());
		}		
		FateDatabaseHelper h=FateDatabaseHelper.newInstance(context);
        SQLiteDatabase db=h.getReadableDatabase();
    	   String sql="select UID from MARRIAGE where top =? and bottom=?";
    	    String[] selectionArgs={String.valueOf(top_count),String.valueOf(bottom_count)};
    	    Cursor cursor=db.rawQuery(sql, selectionArgs);
    	    // The first row is read unchecked, so MARRIAGE must hold a row for every top and
    	    // bottom digit pair that can arise.
    	    cursor.moveToFirst();
    	      String name_str=cursor.getString(0);
	    	cursor.close();
	    	db.close();//關閉SQLiteDatabase物件
    	    
    	return name_str;
    	}
	public String searchMarriageDetail(Context context,String uid) {
		 
		
		FateDatabaseHelper h=FateDatabaseHelper.newInstance(context);
        SQLiteDatabase db=h.getReadableDatabase();
    	   String sql="select DESCRIPTION from MARRIAGEDETAIL where UID =?";
    	    String[] selectionArgs={uid};
    	    Cursor cursor=db.rawQuery(sql, selectionArgs);
    	    // Also read unchecked, so the UID passed in must exist in MARRIAGEDETAIL.
    	    cursor.moveToFirst();
    	      String name_str=cursor.getString(0);
	    	cursor.close();
	    	db.close();//關閉SQLiteDatabase物件
    	    
    	return name_str;
    	}
	// Sums the decimal digits repeatedly until a single digit remains
	public static int  calSum( int num )
    {
        // For example, 99 gives 18, then 9; values below 10, including negatives, come back as
        // they are.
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
