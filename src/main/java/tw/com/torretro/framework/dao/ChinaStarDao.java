/*
 * Looks up a CHINASTAR description for a Name, keyed by the total of its five stroke counts. The
 * shared instance sums the strokes, queries a readable database from FateDatabaseHelper by UID and
 * returns the DESCRIPTION column of the first row. The remaining private helpers derive top,
 * middle and bottom sums and digit reductions of a count without touching the database.
 */
package tw.com.torretro.framework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import tw.com.torretro.framework.model.Name;

public class ChinaStarDao {
    private static ChinaStarDao instance;

    private ChinaStarDao() {

    }

    public static ChinaStarDao newInstance() {
        if (instance == null) {
            instance = new ChinaStarDao();
        }
        return instance;
    }


    /**
     * For example, strokes 7, 0, 5, 8 and 0 give a total of 20, queried as UID "20". A matching
     * row must exist, since column 1 (DESCRIPTION) is read right after moveToFirst.
     */
    public String searchChinaStarByName(Context context, Name name) {
        int total_count = getTotalCount(name);
        Log.v("Test", "devuser total_count:" + total_count);
        FateDatabaseHelper helper = FateDatabaseHelper.newInstance(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "select UID, DESCRIPTION from CHINASTAR where UID =?";
        String[] args = new String[] {
                String.valueOf(total_count)
        };
        Cursor cursor = db.rawQuery(sql, args);
        cursor.moveToFirst();
        String result = cursor.getString(1);
        cursor.close();
        db.close();
        return result;
    }



    private int getTotalCount(Name name) {
        int total_count = name.getFirstNameStrokes1() + name.getFirstNameStrokes2() + name.getFirstNameStrokes3();
        total_count = total_count + name.getLastNameStrokes1() + name.getLastNameStrokes2();
        return total_count;
    }

    /**
     * Adds 1 when first-name strokes 2 and 3 sum to 0, else adds both; e.g. 5 alone gives 6.
     */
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
     * Adds 1 unless both last-name strokes are non-zero; e.g. 7 and 0 give 8.
     */
    private int getTopCount(Name name) {
        int top_count = 0;
        if (name.getLastNameStrokes1() > 0 && name.getLastNameStrokes2() > 0) {
            top_count = name.getLastNameStrokes1() + name.getLastNameStrokes2();
        } else {
            top_count = name.getLastNameStrokes1() + name.getLastNameStrokes2() + 1;
        }
        return top_count;
    }

    private int getMiddleCount(Name name) {
        int middle_count = name.getLastNameStrokes1() + name.getLastNameStrokes2() + name.getFirstNameStrokes1();
        return middle_count;
    }

    /**
     * Returns the second decimal digit for counts above 9 and the count itself otherwise; e.g. 23
     * gives 3, 123 gives 2 and 5 gives 5.
     */
    private int getFiveProperty(int count) {
        int dif = 0;
        String tmp = String.valueOf(count);
        if (count > 9) {
            dif = Integer.valueOf(tmp.substring(1, 2));
        } else {
            dif = count;
        }
        return dif;
    }


    /**
     * For counts above 9, returns the absolute difference of the first two digits, so 27 gives 5.
     * For counts below 5 it returns the count itself; otherwise it returns 9 minus the count, so 7
     * gives 2.
     */
    private int getNumberDiff(int count) {
        int dif = 0;
        String tmp = String.valueOf(count);
        if (count > 9) {
            dif = Math.abs(Integer.valueOf(tmp.substring(0, 1)) - Integer.valueOf(tmp.substring(1, 2)));
        } else if (count < 5) {
            dif = count;
        } else {
            dif = 9 - count;
        }
        return dif;
    }

    /**
     * Repeats decimal digit sums until the value is below 10, e.g. 98 gives 17 then 8. Values
     * under 10, negatives included, return unchanged. Each digit is printed to standard output.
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
