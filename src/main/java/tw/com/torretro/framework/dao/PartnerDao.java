/*
 * Turns two Name objects into stroke-derived values and looks up pairing results in the SQLite
 * tables HANDFOOT and PARTNER through FateDatabaseHelper. searchHandFoot derives a top, middle and
 * bottom value for each name with CommonUtil.getFivePropertyName and resolves each value as a
 * string resource. It then counts the HANDFOOT rows whose stored pairs match any of eight
 * combinations of those texts. searchPartnerByName reduces each name to a sum through CommonUtil,
 * picks a UID from the difference of the two sums, and returns that PARTNER row's DESCRIPTION.
 * Each method opens a readable database and closes it before returning, so no connection is kept
 * between calls.
 */
package tw.com.torretro.framework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import tw.com.torretro.framework.model.Name;
import tw.com.torretro.framework.utils.CommonUtil;

public class PartnerDao {
    //instance
    private static PartnerDao instance = null;

    /**
     * Private so callers go through newInstance; the class holds no per-call state, so one shared
     * instance serves every caller.
     */
    private PartnerDao() {
    }

    /**
     * create PartnerDao exist Instance
     *
     * @return PartnerDao
     */
    public static PartnerDao newInstance() {
        // Created lazily on the first call; every later call returns that same object.
        if (instance == null) {
            instance = new PartnerDao();
        }

        return instance;
    }

    /**
     * search HandFoot
     *
     * @param context  context
     * @param selfName selfSign
     * @param otherName   otherSign
     * @return count
     */
    public int searchHandFoot(Context context, Name selfName, Name otherName) {

        // All six values end up as string resource ids: each one is the return of
        // CommonUtil.getFivePropertyName and is later passed to context.getString.
        int selfMiddle = 0;
        int selfBottom = 0;
        int selfTop = 0;

        int otherMiddle = 0;
        int otherBottom = 0;
        int otherTop = 0;

        //calulate selfMiddle
        selfMiddle = CommonUtil.getFivePropertyName(selfName.getLastNameStrokes1() + selfName.getLastNameStrokes2()+ selfName.getFirstNameStrokes1());

        //calulate selfTop
        selfBottom = selfName.getFirstNameStrokes1();
        // A second surname stroke count above zero marks a two-character surname, whose two counts
        // are summed as they are; for a single surname one is added, so surname strokes 10 and 0
        // give getFivePropertyName(11).
        if (selfName.getLastNameStrokes1() > 0 && selfName.getLastNameStrokes2() > 0) {
            //if surname sign has 2 words . will do CommonUtil CommonUtil.getFivePropertyName
            selfTop = CommonUtil.getFivePropertyName(selfName.getLastNameStrokes1() + selfName.getLastNameStrokes2());
        } else {
            //if surname sign has one words . will do CommonUtil
            selfTop = CommonUtil.getFivePropertyName(selfName.getLastNameStrokes1() + selfName.getLastNameStrokes2() +1);
        }

        //calulate selfBottom
        if(selfName.getFirstNameStrokes2() + selfName.getFirstNameStrokes3() == 0){
            // selfBottom already holds the first given-name count; with no second or third
            // given-name character one is added, so strokes 7, 0, 0 give getFivePropertyName(8),
            // otherwise the three given-name counts are summed.
            selfBottom = selfBottom +1;
            selfBottom = CommonUtil.getFivePropertyName(selfBottom);
        }else{
            selfBottom = CommonUtil.getFivePropertyName(selfName.getFirstNameStrokes2() + selfBottom + selfName.getFirstNameStrokes3());
        }

        //get OtherName  Middle Bottom Top
        otherMiddle = CommonUtil.getFivePropertyName(otherName.getLastNameStrokes1() + otherName.getLastNameStrokes2()+ otherName.getFirstNameStrokes1());
        // The other name follows exactly the same top, middle and bottom rules as the self name,
        // so a change to one block must be mirrored in the other.
        otherBottom = otherName.getFirstNameStrokes1();

        if (otherName.getLastNameStrokes1() > 0 && otherName.getLastNameStrokes2() > 0) {
            //if surname sign has 2 words . will do CommonUtil CommonUtil.getFivePropertyName
            otherTop = CommonUtil.getFivePropertyName(otherName.getLastNameStrokes1() + otherName.getLastNameStrokes2());
        } else {
            //if surname sign has one words . will do CommonUtil
            otherTop = CommonUtil.getFivePropertyName(otherName.getLastNameStrokes1() + otherName.getLastNameStrokes2() +1);
        }

        //calulate otherbottom
        if(otherName.getFirstNameStrokes2() + otherName.getFirstNameStrokes3() == 0){
            otherBottom = otherBottom +1;
            otherBottom = CommonUtil.getFivePropertyName(otherBottom);
        }else{
            otherBottom = CommonUtil.getFivePropertyName(otherName.getFirstNameStrokes2() + otherBottom + otherName.getFirstNameStrokes3());
        }



        //get self Middle text  Bottom text Top text
        String selfTopText = context.getString(selfTop);
        // Context.getString throws Resources.NotFoundException for an id with no string resource,
        // so each derived value must be a valid string id before the query is built.
        String selfMiddleText = context.getString(selfMiddle);
        String selfBottomText = context.getString(selfBottom);

        //get Other Middle text  Bottom text Top text
        String otherTopText = context.getString(otherTop);
        String otherMiddleText = context.getString(otherMiddle);
        String otherBottomText = context.getString(otherBottom);

        // Debug logging of the numeric ids and their texts; it has no effect on the result.
        Log.v("Test", String.format("bearfan self top:%d middle:%d bottom:%d", selfTop, selfMiddle, selfBottom));
        Log.v("Test", String.format("bearfan other top:%d middle:%d bottom:%d", otherTop, otherMiddle, otherBottom));

        Log.v("Test", String.format("bearfan self top:%s middle:%s bottom:%s", selfTopText, selfMiddleText, selfBottomText));
        Log.v("Test", String.format("bearfan other top:%s middle:%s bottom:%s", otherTopText, otherMiddleText, otherBottomText));

        //search Database HANDFOOT
        String strSql = "select " +
                "count(*)" +
                " from HANDFOOT where " +
                "    (" +
                "    ((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and " +
                "     ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?))) or " +
                "     (((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and " +
                "     ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?))) or " +
                "     (((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and " +
                "     ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?))) or " +
                "     (((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and " +
                "     ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?))) or " +
                "     (((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and " +
                "     ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?))) or " +
                "     (((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and " +
                "     ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?))) or " +
                "     (((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and " +
                "     ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?))) or " +
                "     (((SELF_TOP =? and SELF_BOTTOM=?) or (SELF_BOTTOM =? and SELF_TOP=?)) and " +
                "     ((OTHER_TOP=? and OTHER_BOTTOM=?) or (OTHER_BOTTOM=? and OTHER_TOP=?)))";

        // The query has eight bracketed groups of eight placeholders, bound in order; each group
        // holds a self pair and an other pair, and each pair is matched in either column order, so
        // texts (top, middle) also match a row storing them as (middle, top).
        String[] strArr = new String[64];

        // Groups one to four pair self (top, middle) or (middle, bottom) with other (top, middle)
        // or (middle, bottom) in all four combinations; groups five to eight repeat the same four
        // with self and other swapped, so a row matches whichever name it stores in the SELF
        // columns.
        strArr[0] = selfTopText;
        strArr[1] = selfMiddleText;
        strArr[2] = selfTopText;
        strArr[3] = selfMiddleText;
        strArr[4] = otherTopText;
        strArr[5] = otherMiddleText;
        strArr[6] = otherTopText;
        strArr[7] = otherMiddleText;

        // Second group: self top and middle against other middle and bottom.
        strArr[8] = selfTopText;
        strArr[9] = selfMiddleText;
        strArr[10] = selfTopText;
        strArr[11] = selfMiddleText;
        strArr[12] = otherMiddleText;
        strArr[13] = otherBottomText;
        strArr[14] = otherMiddleText;
        strArr[15] = otherBottomText;

        // Third group: self middle and bottom against other top and middle.
        strArr[16] = selfMiddleText;
        strArr[17] = selfBottomText;
        strArr[18] = selfMiddleText;
        strArr[19] = selfBottomText;
        strArr[20] = otherTopText;
        strArr[21] = otherMiddleText;
        strArr[22] = otherTopText;
        strArr[23] = otherMiddleText;

        strArr[24] = selfMiddleText;
        strArr[25] = selfBottomText;
        strArr[26] = selfMiddleText;
        strArr[27] = selfBottomText;
        strArr[28] = otherMiddleText;
        strArr[29] = otherBottomText;
        strArr[30] = otherMiddleText;
        strArr[31] = otherBottomText;

        // Fifth group starts the swapped half: other top and middle go into the SELF columns, self
        // top and middle into the OTHER columns.
        strArr[32] = otherTopText;
        strArr[33] = otherMiddleText;
        strArr[34] = otherTopText;
        strArr[35] = otherMiddleText;
        strArr[36] = selfTopText;
        strArr[37] = selfMiddleText;
        strArr[38] = selfTopText;
        strArr[39] = selfMiddleText;

        strArr[40] = otherTopText;
        strArr[41] = otherMiddleText;
        strArr[42] = otherTopText;
        strArr[43] = otherMiddleText;
        strArr[44] = selfMiddleText;
        strArr[45] = selfBottomText;
        strArr[46] = selfMiddleText;
        strArr[47] = selfBottomText;

        strArr[48] = otherMiddleText;
        strArr[49] = otherBottomText;
        strArr[50] = otherMiddleText;
        strArr[51] = otherBottomText;
        strArr[52] = selfTopText;
        strArr[53] = selfMiddleText;
        strArr[54] = selfTopText;
        strArr[55] = selfMiddleText;

        strArr[56] = otherMiddleText;
        strArr[57] = otherBottomText;
        strArr[58] = otherMiddleText;
        strArr[59] = otherBottomText;
        strArr[60] = selfMiddleText;
        strArr[61] = selfBottomText;
        strArr[62] = selfMiddleText;
        strArr[63] = selfBottomText;

        //search Database HandFoot
        FateDatabaseHelper helper = FateDatabaseHelper.newInstance(context);
        // A readable database is fetched on each call and closed at the end of the method.
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor c = db.rawQuery(strSql, strArr);

        //set default and get result
        int iResult = 0;
        // count(*) yields exactly one row, so the loop runs once; the value is read as text and
        // parsed, and zero means no HANDFOOT row matched any group.
        while (c.moveToNext()) {
            iResult = Integer.valueOf(c.getString(0));
        }

        // The cursor is closed before the database it reads from.
        c.close();
        //close database conncetion
        db.close();
        return iResult;
    }

    /**
     * search PartnerByName
     *
     * @param context context
     * @param selfName   selfSign
     * @param otherName     otherSign
     * @return result
     */
    public String searchPartnerByName(Context context, Name selfName, Name otherName) {

        // Each name is reduced to a total by CommonUtil.getTotalCount and then to a sum by
        // CommonUtil.calSum; the UID depends only on the difference of the two sums, the
        // comparison of the sums, and, for difference 1, the five properties of the totals.
        int selfTotalCount = CommonUtil.getTotalCount(selfName);
        int otherTotalCount = CommonUtil.getTotalCount(otherName);

        Log.v("Test", "bearfan selfTotalCount:" + selfTotalCount);
        Log.v("Test", "bearfan otherTotalCount:" + otherTotalCount);

        int UID = 0;

        int selfTotalSum = CommonUtil.calSum(selfTotalCount);

        int otherTotalSum = CommonUtil.calSum(otherTotalCount);

        Log.v("Test", "bearfan selfTotalSum:" + selfTotalSum);
        Log.v("Test", "bearfan otherTotalSum:" + otherTotalSum);

        // UID stays 0 when the difference is none of 1 to 4, or when it is 1 but the two totals'
        // five properties differ; the ifs are not chained, but each tests a different value of
        // diffValue, so at most one of them assigns.
        int diffValue = CommonUtil.getTwoNumberDiff(selfTotalSum, otherTotalSum);

        Log.v("Test", "bearfan nameDif:" + diffValue);

        //if name dif = 1 and both have the same five property
        if (diffValue == 1 && CommonUtil.isSameFiveProperty(CommonUtil.getFiveProperty(selfTotalCount), CommonUtil.getFiveProperty(otherTotalCount))) {
            UID = 1;
        }
        //if name dif = 2
        if (diffValue == 2) {
            UID = 2;
        }
        //if name dif = 3
        if (diffValue == 3) {

            // Difference 3 is split by the order of the sums: equal sums give 5, a larger self sum
            // gives 4, a larger other sum gives 3.
            if (selfTotalSum == otherTotalSum) {
                UID = 5;
            } else if (selfTotalSum > otherTotalSum) {
                UID = 4;
            } else {
                UID = 3;
            }
        }
        //if name dif = 4
        if (diffValue == 4) {
            UID = 6;
        }

        //search Database  Partner by UID
        FateDatabaseHelper helper = FateDatabaseHelper.newInstance(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        String strSql = "select " +
                "UID, DESCRIPTION" +
                " from PARTNER where " +
                "UID =? ";
        // The chosen UID is bound as its decimal text, so UID 4 is passed as "4".
        String[] strArr = new String[1];
        strArr[0] = String.valueOf(UID);

        //search Database Partner by UID
        Cursor c = db.rawQuery(strSql, strArr);

        //set default and get result
        String sResult = "";
        // PARTNER must hold a row for each UID this method can choose, 0 through 6; with no match
        // moveToFirst returns false and reading column 1 throws.
        c.moveToFirst();
        // Column 1 is DESCRIPTION; the UID in column 0 is selected but not read.
        sResult = c.getString(1);

        c.close();
        //close database conncetion
        db.close();
        return sResult;
    }
}
