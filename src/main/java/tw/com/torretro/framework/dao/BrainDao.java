/*
 * Counts rows of the BRAIN table that match a pairing of two names, using the same derivation and
 * query shape as AngelDao.searchAngel but with no logging. Top, middle and bottom stroke sums for
 * each Name are mapped through CommonUtil.getFivePropertyName into string resource ids and
 * resolved to text with the Context. That text is bound into a count(*) query on a readable
 * database from FateDatabaseHelper. One shared instance is created lazily.
 */
package tw.com.torretro.framework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import tw.com.torretro.framework.model.Name;
import tw.com.torretro.framework.utils.CommonUtil;

public class BrainDao {
    private static BrainDao instance;

    private BrainDao() {

    }

    /**
     * Returns the single shared instance, creating it on first use.
     */
    public static BrainDao newInstance() {
        if (instance == null) {
            instance = new BrainDao();
        }
        return instance;
    }


    /**
     * Requires stroke counts already set on both names; returns the number of matching BRAIN rows.
     */
    public int searchBrainFunction(Context context, Name selfName, Name otherName) {
        // for self
        int self_middle_count = CommonUtil.getFivePropertyName(selfName.getLastNameStrokes1() + selfName.getLastNameStrokes2() + selfName.getFirstNameStrokes1());
        int self_bottom_count = selfName.getFirstNameStrokes1();
        int self_top_count = 0;
        // Top is the two last-name strokes alone only when both are non-zero; otherwise 1 is
        // added, so 10 and 0 give 11.
        if (selfName.getLastNameStrokes1() > 0 && selfName.getLastNameStrokes2() > 0) {
            self_top_count = CommonUtil.getFivePropertyName(selfName.getLastNameStrokes1() + selfName.getLastNameStrokes2());
        } else {
            self_top_count = CommonUtil.getFivePropertyName(selfName.getLastNameStrokes1() + selfName.getLastNameStrokes2() + 1);
        }

        // When first-name strokes 2 and 3 sum to 0, bottom is stroke 1 plus 1, so 4 gives 5;
        // otherwise strokes 1 to 3 are added, so 4+6+3 gives 13.
        if (selfName.getFirstNameStrokes2() + selfName.getFirstNameStrokes3() == 0) {
            self_bottom_count = CommonUtil.getFivePropertyName(self_bottom_count + 1);
        } else {
            self_bottom_count = CommonUtil.getFivePropertyName(selfName.getFirstNameStrokes2() + self_bottom_count + selfName.getFirstNameStrokes3());
        }

        // for other
        int other_middle_count = CommonUtil.getFivePropertyName(otherName.getLastNameStrokes1() + otherName.getLastNameStrokes2() + otherName.getFirstNameStrokes1());
        int other_bottom_count = otherName.getFirstNameStrokes1();
        int other_top_count = 0;
        if (otherName.getLastNameStrokes1() > 0 && otherName.getLastNameStrokes2() > 0) {
            other_top_count = CommonUtil.getFivePropertyName(otherName.getLastNameStrokes1() + otherName.getLastNameStrokes2());
        } else {
            other_top_count = CommonUtil.getFivePropertyName(otherName.getLastNameStrokes1() + otherName.getLastNameStrokes2() + 1);
        }

        if (otherName.getFirstNameStrokes2() + otherName.getFirstNameStrokes3() == 0) {
            other_bottom_count = CommonUtil.getFivePropertyName(other_bottom_count + 1);
        } else {
            other_bottom_count = CommonUtil.getFivePropertyName(otherName.getFirstNameStrokes2() + other_bottom_count + otherName.getFirstNameStrokes3());
        }


        // Converted values serve as string resource ids; getString throws if an id does not exist.
        String self_top_property = context.getString(self_top_count);
        String self_middle_property = context.getString(self_middle_count);
        String self_bottom_property = context.getString(self_bottom_count);
        String other_top_property = context.getString(other_top_count);
        String other_middle_property = context.getString(other_middle_count);
        String other_bottom_property = context.getString(other_bottom_count);
        FateDatabaseHelper helper = FateDatabaseHelper.newInstance(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        int count = 0;
        // A group matches when the SELF column pair equals its bound pair in either order and the
        // OTHER column pair does likewise.
        String sql = "select count(*) from BRAIN where " +
                "    (((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?))) " +
                "or (((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?))) " +
                "or (((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?))) " +
                "or (((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?))) " +
                "or (((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?))) " +
                "or (((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?))) " +
                "or (((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?))) " +
                "or (((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?)))";
        // Arguments bind eight at a time to successive groups. SELF columns take the other name's
        // strings and OTHER columns take this name's, covering top-middle and middle-bottom pairs
        // on both sides.
        String[] args = new String[] {
                other_top_property, other_middle_property, other_top_property, other_middle_property, self_top_property, self_middle_property, self_top_property, self_middle_property,
                other_top_property, other_middle_property, other_top_property, other_middle_property, self_middle_property, self_bottom_property, self_middle_property, self_bottom_property,
                other_middle_property, other_bottom_property, other_middle_property, other_bottom_property, self_top_property, self_middle_property, self_top_property, self_middle_property,
                other_middle_property, other_bottom_property, other_middle_property, other_bottom_property, self_middle_property, self_bottom_property, self_middle_property, self_bottom_property
        };
        Cursor cursor = db.rawQuery(sql, args);
        // The single count(*) row sets count; an empty cursor leaves it at 0.
        while (cursor.moveToNext()) {
            count= Integer.valueOf(cursor.getString(0));
        }
        // Cursor and database are closed before the count is returned.
        cursor.close();
        db.close();
        return count;
    }

}
