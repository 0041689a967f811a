/*
 * Counts how many rows of the HANDFOOT table match a pairing of two names. For each Name it
 * derives three values from the surname and given-name stroke counts and passes each through
 * CommonUtil.getFivePropertyName. It uses each returned int as a string resource ID, so the query
 * compares the resolved resource strings, not the numbers. The six strings feed one count query,
 * and the count is returned; the singleton keeps no state between calls.
 */
package tw.com.torretro.framework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import tw.com.torretro.framework.model.Name;
import tw.com.torretro.framework.utils.CommonUtil;

public class HandFootDao {

	 /**
	  * Created on the first newInstance call and handed back on every later one.
	  */
	 private static HandFootDao instance = null;
	    private HandFootDao() {
	    }
	    public static HandFootDao newInstance(){
	    	if(instance==null)
	    		instance=new HandFootDao();
	    	return instance;
	    }
	public int searchHandFoot(Context context,Name self,Name other) {

		
		// Middle sums both surname stroke counts and the first given-name count before mapping,
		// with no +1 adjustment.
		int self_middle=CommonUtil.getFivePropertyName(self.getLastNameStrokes1()+self.getLastNameStrokes2()+self.getFirstNameStrokes1());
		int self_bottom=self.getFirstNameStrokes1();
		int self_top;
		// When either surname count is zero the sum gets 1 added, so strokes 7 and 0 map 8 rather
		// than 7.
		if(self.getLastNameStrokes1()>0&&self.getLastNameStrokes2()>0){
			 self_top=CommonUtil.getFivePropertyName(self.getLastNameStrokes1()+self.getLastNameStrokes2());
		}else{
			 self_top=CommonUtil.getFivePropertyName(self.getLastNameStrokes1()+self.getLastNameStrokes2()+1);
		}
			
		// With no second or third given-name strokes, bottom maps the first count plus 1;
		// otherwise it maps the sum of all three.
		if(self.getFirstNameStrokes2()+self.getFirstNameStrokes3()==0){
			self_bottom=CommonUtil.getFivePropertyName(self_bottom+1);	
		}else{
			self_bottom=CommonUtil.getFivePropertyName(self_bottom+self.getFirstNameStrokes2()+self.getFirstNameStrokes3());
		}
		
		
	
		
		int other_middle=CommonUtil.getFivePropertyName(other.getLastNameStrokes1()+other.getLastNameStrokes2()+other.getFirstNameStrokes1());
		int other_bottom=other.getFirstNameStrokes1();
		int other_top;
		if(other.getLastNameStrokes1()>0&&other.getLastNameStrokes2()>0){
			other_top=CommonUtil.getFivePropertyName(other.getLastNameStrokes1()+other.getLastNameStrokes2());
		}else{
			other_top=CommonUtil.getFivePropertyName(other.getLastNameStrokes1()+other.getLastNameStrokes2()+1);	
		}
		if(other.getFirstNameStrokes2()+other.getFirstNameStrokes3()==0){
			other_bottom=CommonUtil.getFivePropertyName(other_bottom+1);	
		}else{
			other_bottom=CommonUtil.getFivePropertyName(other_bottom+other.getFirstNameStrokes2()+other.getFirstNameStrokes3());
		
		}
			
		
		
				
		// Each mapped int is passed to getString as a resource ID, so the mapping must return an
		// existing string resource or getString throws.
		String self_top_str=context.getString(self_top);
		String self_middle_str=context.getString(self_middle);
		String self_bottom_str=context.getString(self_bottom);
		String other_top_str=context.getString(other_top);
		String other_middle_str=context.getString(other_middle);
		String other_bottom_str=context.getString(other_bottom);
		
		
		
		Log.v("Test", String.format("bearfan self top:%d middle:%d bottom:%d",self_top, self_middle,self_bottom));
		Log.v("Test", String.format("bearfan other top:%d middle:%d bottom:%d",other_top, other_middle,other_bottom));	
		Log.v("Test", String.format("bearfan self top:%s middle:%s bottom:%s",self_top_str, self_middle_str,self_bottom_str));
		Log.v("Test", String.format("bearfan other top:%s middle:%s bottom:%s",other_top_str, other_middle_str,other_bottom_str));	
		
		FateDatabaseHelper h=FateDatabaseHelper.newInstance(context);
        SQLiteDatabase db=h.getReadableDatabase();
          
        int result=0;
	        // Four OR'd groups each need the self pair to match SELF_TOP/SELF_BOTTOM in either
	        // order and the other pair to match OTHER_TOP/OTHER_BOTTOM in either order, giving 32
	        // placeholders.
	        String  sql="select count(*) from HANDFOOT where     "+
	    	"(((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?))"+	    	
	    	" and "+
	    	"((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?)))"+
	    	" or (("+
	    	"(SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?))"+	
	    	" and "+
	    	"((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?)))"+
	    	" or (("+
	    	"(SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?))"+	
	    	" and "+
	    	"((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?)))"+
	    	" or (("+
	    	"(SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?))"+	
	    	" and "+
	    	"((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?)))";
	    // In order, the groups bind self top-middle with other top-middle, self top-middle with
	    // other middle-bottom, self middle-bottom with other top-middle, and self middle-bottom
	    // with other middle-bottom; no group pairs a name's top directly with its bottom.
	    String[] selectionArgs={	    		
	    		      self_top_str,self_middle_str,self_top_str,self_middle_str,
	    	    		other_top_str,other_middle_str,other_top_str,other_middle_str,
	    	    		self_top_str,self_middle_str,self_top_str,self_middle_str,
	    	    		other_middle_str, other_bottom_str,other_middle_str,other_bottom_str,
	    	    		self_middle_str, self_bottom_str,self_middle_str, self_bottom_str,
	    	    		other_top_str, other_middle_str,other_top_str, other_middle_str,
	    	    		self_middle_str, self_bottom_str,self_middle_str, self_bottom_str,
	    	    		other_middle_str, other_bottom_str,other_middle_str, other_bottom_str
	    	};
   
		
		Cursor cursor=db.rawQuery(sql, selectionArgs);
  		// count(*) always returns exactly one row, so the loop assigns once and result becomes the
  		// number of matching rows.
  		while(cursor.moveToNext()){
	        	result=Integer.valueOf(cursor.getString(0));
	        }
	        cursor.close();
	        db.close();//關閉SQLiteDatabase物件      
	    
	        return result;

	}
	 
	
}
