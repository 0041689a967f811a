/*
 * Calls CommonUtil's stroke rules and three DAOs directly on names built from stroke counts,
 * skipping the name screen and the word lookup. The first test pins the digit, element, sum and
 * difference helpers and the top, middle, bottom and total counts. The other tests check the angel
 * match and which row the daily, money-house and partner lookups pick. The DAO tests launch first
 * so the tables are loaded.
 */
package tw.com.torretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.com.torretro.vncompetitor.R;

import org.junit.Test;

import tw.com.torretro.framework.dao.DailyDao;
import tw.com.torretro.framework.dao.MoneyHouseDao;
import tw.com.torretro.framework.dao.PartnerDao;
import tw.com.torretro.framework.model.Name;
import tw.com.torretro.framework.utils.CommonUtil;

public class RulesTest extends AppTestBase {

    /** A name with one surname and up to two given-name strokes. */
    private static Name strokes(int last, int first1, int first2) {
        // The placeholder characters only give the name its shape: the second given part is
        // present only when first2 is above zero, and the second surname and third given strokes
        // are 0.
        return new Name("甲", "", "乙", first2 > 0 ? "丙" : "", "", last, 0, first1, first2, 0);
    }

    @Test
    public void digitAndElementRules() {
        assertEquals(7, CommonUtil.getFiveProperty(7));
        // getFiveProperty keeps the last digit: 23 gives 3 and 105 gives 0.
        assertEquals(3, CommonUtil.getFiveProperty(23));
        assertEquals(0, CommonUtil.getFiveProperty(105));

        // Indexed by last digit: 1 and 2 wood, 3 and 4 fire, 5 and 6 earth, 7 and 8 gold, 9 and 0
        // water.
        int[] elements = {R.string.five_property_water, R.string.five_property_wood, R.string.five_property_wood,
                R.string.five_property_fire, R.string.five_property_fire, R.string.five_property_earth,
                R.string.five_property_earth, R.string.five_property_gold, R.string.five_property_gold,
                R.string.five_property_water};
        for (int digit = 0; digit < 10; digit++) {
            assertEquals(elements[digit], CommonUtil.getFivePropertyName(digit));
        }
        assertEquals(R.string.five_property_fire, CommonUtil.getFivePropertyName(23));
        assertEquals(0, CommonUtil.getFivePropertyName(-1));
        assertTrue(CommonUtil.isSameFiveProperty(9, 0));
        assertFalse(CommonUtil.isSameFiveProperty(2, 3));

        // calSum repeats digit sums: 38 gives 11, then 2, and 987 gives 24, then 6.
        assertEquals(2, CommonUtil.calSum(38));
        assertEquals(6, CommonUtil.calSum(987));
        // Small differences stay and larger ones wrap to nine minus them: 3 gives 3, 7 gives 2,
        // and the gap of 6 between 2 and 8 gives 3.
        assertEquals(3, CommonUtil.getNumberDiff(3));
        assertEquals(2, CommonUtil.getNumberDiff(7));
        assertEquals(2, CommonUtil.getTwoNumberDiff(3, 5));
        assertEquals(3, CommonUtil.getTwoNumberDiff(2, 8));

        Name single = strokes(7, 5, 0);
        Name twoParts = new Name("甲", "乙", "丙", "丁", "戊", 7, 4, 5, 3, 2);
        // With one surname and one given character, 1 is added at each end: top is 7 + 1 = 8 and
        // bottom is 5 + 1 = 6. With two surname parts, top is 7 + 4 = 11 and bottom is 5 + 3 + 2 =
        // 10.
        assertEquals(8, CommonUtil.getTopCount(single));
        assertEquals(11, CommonUtil.getTopCount(twoParts));
        assertEquals(6, CommonUtil.getBottomCount(single));
        assertEquals(10, CommonUtil.getBottomCount(twoParts));
        // Middle 16 is the surname's 11 plus the first given 5, and total 21 adds all five
        // strokes.
        assertEquals(16, CommonUtil.getMiddleCount(twoParts));
        assertEquals(21, CommonUtil.getTotalCount(twoParts));
    }

    @Test
    public void angelMatchesAMiddleOrTotalOnTheOthersBottom() {
        Name self = strokes(4, 3, 8); // total 15 (6), middle 7, bottom 11 (2)
        assertTrue(CommonUtil.isAngel(self, strokes(1, 5, 1))); // bottom 6 meets the total
        assertTrue(CommonUtil.isAngel(self, strokes(1, 6, 0))); // bottom 7 meets the middle
        assertTrue(CommonUtil.isAngel(self, strokes(1, 1, 3))); // middle 2 meets the bottom
        assertTrue(CommonUtil.isAngel(self, strokes(2, 3, 6))); // total 11 (2) meets the bottom, middle 5
        assertFalse(CommonUtil.isAngel(self, strokes(4, 1, 0))); // total 5, middle 5, bottom 2
    }

    @Test
    public void dailyGivesOneForEqualSumsUnlessABigNameMeetsThe31st() throws Exception {
        Activity app = launch().get();
        DailyDao daily = DailyDao.newInstance();
        // Totals 24 and 40 have digit sums 6 and 4, equal to those of days 15 and 31, yet the
        // first picks row 1 and the second row 0.
        assertEquals(row("daily.csv", 1)[1], daily.searchDailyByNameWithDay(app, strokes(20, 4, 0), 15));
        assertEquals(row("daily.csv", 0)[1], daily.searchDailyByNameWithDay(app, strokes(30, 10, 0), 31));
    }

    @Test
    public void moneyHouseAnswersThreeWhenMiddleAndBottomEndAlike() throws Exception {
        Activity app = launch().get();
        Name name = strokes(4, 3, 14); // middle 7, bottom 17
        // The answer is the key itself, not a description text.
        assertEquals("3", MoneyHouseDao.newInstance().searchMoneyHouseByName(app, name));
    }

    @Test
    public void partnerPicksItsRowByTheTotalsDistance() throws Exception {
        Activity app = launch().get();
        PartnerDao partner = PartnerDao.newInstance();
        // strokes(c[0] - 6, 6, 0) gives the other name a total of exactly c[0], for example 17 - 6
        // + 6 = 17.
        Name self = strokes(5, 6, 0); // total 11: sum 2, element 木
        int[][] cases = {
                {12, 1}, // sum 3, one apart, also 木
                {13, 2}, // sum 4, two apart
                {17, 3}, // sum 8, six apart wraps to three, the other larger
                {15, 6}}; // sum 6, four apart
        for (int[] c : cases) {
            assertEquals(row("partner.csv", c[1])[2], partner.searchPartnerByName(app, self, strokes(c[0] - 6, 6, 0)));
        }
    }
}
