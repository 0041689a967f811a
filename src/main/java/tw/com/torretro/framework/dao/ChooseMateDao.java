/*
 * Looks up a CHOOSEMATE description for a Name from its bottom stroke sum, reduced by
 * getNumberDiff to a small key. The shared instance queries a readable database from
 * FateDatabaseHelper by that UID and returns the DESCRIPTION column of the first row.
 */
package tw.com.torretro.framework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import tw.com.torretro.framework.model.Name;

public class ChooseMateDao {
    private static ChooseMateDao instance;

    private ChooseMateDao() {

    }

    public static ChooseMateDao newInstance() {
        if (instance == null) {
            instance = new ChooseMateDao();
        }
        return instance;
    }


    /**
     * For example, first-name strokes 5, 8 and 0 give bottom 13, key |1-3| = 2, queried as UID
     * "2"; a matching row must exist before column 1 is read.
     */
    public String searchChooseMateByName(Context context, Name name) {
        int bottom_count = getBottomCount(name);
        Log.v("Test", "devuser bottom_count:" + bottom_count);
        int uid = getNumberDiff(bottom_count);
        Log.v("Test", "devuser uid:" + uid);
        FateDatabaseHelper helper = FateDatabaseHelper.newInstance(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "select UID, DESCRIPTION from CHOOSEMATE where UID =?";
        String[] args = new String[] {
                String.valueOf(uid)
        };
        Cursor cursor = db.rawQuery(sql, args);
        cursor.moveToFirst();
        String result = cursor.getString(1);
        cursor.close();
        db.close();
        return result;
    }

    private int getBottomCount(Name name) {
        int bottom_count = name.getFirstNameStrokes1();
        if (name.getFirstNameStrokes2() + name.getFirstNameStrokes3() == 0) {
            bottom_count = bottom_count + 1;
        } else {
            bottom_count = bottom_count + name.getFirstNameStrokes2() + name.getFirstNameStrokes3();
        }
        return bottom_count;
    }

    /**
     * For non-negative counts the key falls in 0 to 4. Digit differences above 4 fold to 9 minus
     * the difference, so 27 gives 5 and then 4; 7 gives 2.
     */
    private int getNumberDiff(int count) {
        int dif = 0;
        String tmp = String.valueOf(count);
        if (count > 9) {
            dif = Math.abs(Integer.valueOf(tmp.substring(0, 1)) - Integer.valueOf(tmp.substring(1, 2)));
            if (dif > 4) {
                dif = 9 - dif;
            }
        } else if (count < 5) {
            dif = count;
        } else {
            dif = 9 - count;
        }
        return dif;
    }

    /**
     * Reduces a number to one digit by repeated digit sums, printing each digit; e.g. 49 gives 13
     * then 4.
     */
    public static int calSum(int num) {
        int result = num;
        while (result >= 10) {
            String tmp = String.valueOf(result);
            int result_tmp = 0;
            for (int i = 0; i < tmp.length(); i++) {
                System.out.println("tmp.substring(i, i):" + tmp.substring(i, i + 1));
                result_tmp = result_tmp + Integer.valueOf(tmp.substring(i, i + 1));
            }
            result = result_tmp;
        }
        return result;
    }
}
