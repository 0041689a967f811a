/*
 * Counts rows of the COMPETITOR table that match a pair of names. searchCompetitor reduces each
 * name's stroke counts to three sums, top, middle and bottom. It passes each sum through
 * CommonUtil.getFivePropertyName and uses the returned value as a string resource id. The six
 * resolved strings are bound into one query run through the shared FateDatabaseHelper, and the
 * number of matching rows is returned. The DAO keeps no state between calls.
 */
package tw.com.torretro.framework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import tw.com.torretro.framework.model.Name;
import tw.com.torretro.framework.utils.CommonUtil;

public class CompetitorDao {

	private static CompetitorDao instance;

	private CompetitorDao() {
	}

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static CompetitorDao newInstance() {
		if (instance == null) {
			instance = new CompetitorDao();
		}
		return instance;
	}

	/**
	 * Returns the count(*) of matching COMPETITOR rows, so the result is a number of table rows,
	 * with 0 when nothing matches. The middle sum is both surname counts plus the first given-name
	 * count; for example, strokes 7, 0 and 5 give 12 before conversion.
	 */
	public int searchCompetitor(Context context, Name selfName, Name otherName) {
		// 計算五行
		int self_middle_count = CommonUtil.getFivePropertyName(selfName.getLastNameStrokes1() + selfName.getLastNameStrokes2()
				+ selfName.getFirstNameStrokes1());
		// Holds only the raw first given-name count until the bottom value is reassigned a few
		// lines below.
		int self_bottom_count = selfName.getFirstNameStrokes1();
		// Top value: if either surname count is 0, 1 is added to the sum, so 7 and 0 give 8. With
		// two nonzero counts the plain sum is used, so 7 and 9 give 16.
		int self_top_count = (selfName.getLastNameStrokes1() > 0 && selfName
				.getLastNameStrokes2() > 0) ? CommonUtil.getFivePropertyName(selfName.getLastNameStrokes1()
				+ selfName.getLastNameStrokes2())
				: CommonUtil.getFivePropertyName(selfName.getLastNameStrokes1() + selfName.getLastNameStrokes2() + 1);
		// Bottom value: if the second and third given-name counts sum to 0, 1 is added to the
		// first, so 5, 0, 0 gives 6. Otherwise all three are summed.
		self_bottom_count = (selfName.getFirstNameStrokes2() + selfName.getFirstNameStrokes3() == 0) ? CommonUtil
				.getFivePropertyName(self_bottom_count + 1) : CommonUtil.getFivePropertyName(selfName.getFirstNameStrokes2()
				+ self_bottom_count + selfName.getFirstNameStrokes3());
		
		// The other name goes through the same three steps as the self name.
		int other_middle_count = CommonUtil.getFivePropertyName(otherName.getLastNameStrokes1() + otherName.getLastNameStrokes2()
				+ otherName.getFirstNameStrokes1());
		int other_bottom_count = otherName.getFirstNameStrokes1();
		int other_top_count = (otherName.getLastNameStrokes1() > 0 && otherName
				.getLastNameStrokes2() > 0) ? CommonUtil.getFivePropertyName(otherName.getLastNameStrokes1()
				+ otherName.getLastNameStrokes2())
				: CommonUtil.getFivePropertyName(otherName.getLastNameStrokes1() + otherName.getLastNameStrokes2() + 1);
		other_bottom_count = (otherName.getFirstNameStrokes2() + otherName.getFirstNameStrokes3() == 0) ? CommonUtil
				.getFivePropertyName(other_bottom_count + 1) : CommonUtil.getFivePropertyName(otherName.getFirstNameStrokes2()
				+ other_bottom_count + otherName.getFirstNameStrokes3());

		// The converted values are used as string resource ids, and the query compares the
		// resolved text. Stored SELF_ and OTHER_ values therefore have to equal the strings
		// returned for the current configuration.
		String self_top_property = context.getString(self_top_count);
		String self_middle_property = context.getString(self_middle_count);
		String self_bottom_property = context.getString(self_bottom_count);
		String other_top_property = context.getString(other_top_count);
		String other_middle_property = context.getString(other_middle_count);
		String other_bottom_property = context.getString(other_bottom_count);

		// Verbose logs under tag Test show the numeric ids first and then the resolved strings for
		// both names.
		Log.v("Test", String.format("devuser self top:%d middle:%d bottom:%d", self_top_count, self_middle_count,
				self_bottom_count));
		Log.v("Test", String.format("devuser other top:%d middle:%d bottom:%d", other_top_count, other_middle_count,
				other_bottom_count));

		Log.v("Test", String.format("devuser self top:%s middle:%s bottom:%s", self_top_property, self_middle_property,
				self_bottom_property));
		Log.v("Test", String.format("devuser other top:%s middle:%s bottom:%s", other_top_property, other_middle_property,
				other_bottom_property));

		FateDatabaseHelper helper = FateDatabaseHelper.newInstance(context);
		SQLiteDatabase db = helper.getReadableDatabase();
		int count = 0;
		StringBuffer sqlSb = new StringBuffer();
		sqlSb.append("select count(*) from ").append(FateDatabaseHelper.TABLE_NAME_COMPETITOR).append(" where ");
		// In each of the four groups, the self pair may sit in SELF_TOP/SELF_BOTTOM in either
		// order, and the other pair likewise in OTHER_TOP/OTHER_BOTTOM.
		sqlSb.append("    (((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?)))");
		sqlSb.append(" or ");
		sqlSb.append("(((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?)))");
		sqlSb.append(" or ");
		sqlSb.append("(((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?)))");
		sqlSb.append(" or ");
		sqlSb.append("(((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?)))");
		
		String sql = sqlSb.toString();
		// The arguments follow the four groups in order: self top-middle with other top-middle,
		// self top-middle with other middle-bottom, self middle-bottom with other top-middle, then
		// self middle-bottom with other middle-bottom. Each pair is listed twice, once for each
		// column order.
		String[] args = new String[] { self_top_property, self_middle_property, self_top_property, self_middle_property,
				other_top_property, other_middle_property, other_top_property, other_middle_property, self_top_property,
				self_middle_property, self_top_property, self_middle_property, other_middle_property, other_bottom_property,
				other_middle_property, other_bottom_property, self_middle_property, self_bottom_property,
				self_middle_property, self_bottom_property, other_top_property, other_middle_property, other_top_property,
				other_middle_property, self_middle_property, self_bottom_property, self_middle_property, self_bottom_property,
				other_middle_property, other_bottom_property, other_middle_property, other_bottom_property };

		Cursor cursor = db.rawQuery(sql, args);
		// count(*) without GROUP BY yields exactly one row, so the loop reads a single value.
		while (cursor.moveToNext()) {
			count = Integer.valueOf(cursor.getString(0));
		}
		// The cursor is closed before the database, and both are closed before the count is
		// returned.
		cursor.close();
		db.close();
		return count;
	}

}
