/*
 * Tests the readings screens by saving names straight through NameDao, with strokes from
 * WordStrokesCalculator, then opening FunctionActivity and tapping a reading's button. Two-name
 * readings need both a self and an other name, and they end in a resource answer after "self &
 * other". One-name readings show a CSV row that the comments work out from the name's stroke
 * counts. Day readings key their row on the day of the month, and dayKey repeats that rule so
 * picked dates can be checked. The launched app is kept in a field, so each test launches only
 * once, however many names it saves.
 */
package tw.com.torretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.Menu;

import cn.com.torretro.vncompetitor.R;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tw.com.torretro.framework.biz.WordStrokesCalculator;
import tw.com.torretro.framework.dao.NameDao;
import tw.com.torretro.framework.model.Name;
import tw.com.torretro.vnconsultant.activity.DisplayResultDayActivity;
import tw.com.torretro.vnconsultant.activity.DisplayResultTmpActivity;
import tw.com.torretro.vnconsultant.activity.FunctionActivity;
import tw.com.torretro.vnconsultant.activity.NameActivity;

/**
 * Strokes here come from words.csv: 王4 小3 明8, so 王小明 has total 15, top 5, middle 7, bottom 11.
 */
public class ReadingsTest extends AppTestBase {

    /**
     * Null until the first functions call, then the launched MainActivity, used as the Context for
     * every DAO call.
     */
    private Activity app;

    /** A one-character surname and a one- or two-character given name, with its strokes looked up. */
    private Name name(String text) {
        // "王小明" splits into 王, 小 and 明, and "王明" into 王, 明 and an empty third part, since
        // substring(2) of a two-character text is empty; the second surname part and third given
        // part are always empty.
        Name name = new Name(text.substring(0, 1), "", text.substring(1, 2), text.substring(2), "");
        // The lookup needs the loaded WORDS table, which is why functions launches before calling
        // this.
        new WordStrokesCalculator(app, name).calculate();
        return name;
    }

    /** Saves the names as the name screen does and opens the function screen. */
    private FunctionActivity functions(String self, String other) {
        if (app == null) {
            app = launch().get();
        }
        NameDao.newInstance().insert(app, name(self));
        // Clearing the other name matters when an earlier call in the same test saved one;
        // otherwise the two-name readings would still find it.
        if (other == null) {
            NameDao.newInstance().deleteNameTmp(app);
        } else {
            NameDao.newInstance().insertTmp(app, name(other));
        }
        // The activity is built without extras, so FunctionActivity reads both names from the
        // database.
        return Robolectric.buildActivity(FunctionActivity.class).setup().get();
    }

    /** Taps a reading's button and checks the result screen's title; returns its text. */
    private String reading(String self, String other, int button, int function) {
        FunctionActivity functions = functions(self, other);
        click(functions, button);
        // For 王小明 and 李大華 this is "(label)", then the self label and 王小明, a space, then the other
        // label and 李大華, with no space after the bracket.
        String title = "(" + string(function) + ")" + string(R.string.self_label) + self;
        if (other != null) {
            title += " " + string(R.string.other_label) + other;
        }
        Activity result = started(functions, DisplayResultTmpActivity.class);
        assertEquals(title, title(result));
        return text(result, R.id.displayResultTmpTextView);
    }

    private void assertPair(String self, String other, int button, int function, int answer) {
        assertEquals(self + " & " + other + "\n\n" + string(answer), reading(self, other, button, function));
    }

    @Test
    public void titleBackButtonAndMenu() {
        FunctionActivity functions = functions("王小明", null);
        String self = string(R.string.title_activity_function) + " " + string(R.string.self_label) + "王小明";
        assertEquals(self, title(functions));
        assertShowsAd(functions);
        Menu menu = new RoboMenu(functions);
        functions.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.menu_settings));
        click(functions, R.id.backbutton);
        started(functions, NameActivity.class);

        functions = functions("王小明", "李大華");
        assertEquals(self + " " + string(R.string.other_label) + "李大華", title(functions));
    }

    @Test
    public void twoNameReadingsWarnWithoutAnOtherName() {
        FunctionActivity functions = functions("王小明", null);
        for (int button : new int[] {R.id.angelButton, R.id.brainButton, R.id.competitorButton,
                R.id.handFootButton, R.id.partnerButton}) {
            // Resetting first means each button must raise its own toast, so a toast left over
            // from the previous button cannot pass.
            ShadowToast.reset();
            click(functions, button);
            assertEquals(string(R.string.message_warn_function), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(functions).getNextStartedActivity());
        }
    }

    @Test
    public void angel() {
        // 李大華's total 20 sums to 2, 王小明's bottom 11 sums to 2; 張文 matches nothing
        assertPair("王小明", "李大華", R.id.angelButton, R.string.angel, R.string.angel_function);
        assertPair("王小明", "張文", R.id.angelButton, R.string.angel, R.string.non_angel_function);
    }

    @Test
    public void brain() {
        // 李大華 is 金 水 火 (top, middle, bottom), 王小明 土 金 木: BRAIN's 土 row (土金, 金水)
        assertPair("李大華", "王小明", R.id.brainButton, R.string.brain, R.string.brain_function);
        assertPair("李大華", "林志明", R.id.brainButton, R.string.brain, R.string.non_brain_function);
    }

    @Test
    public void competitor() {
        // 王小明 土 金 木, 王明 土 木 水: COMPETITOR's 金 row (金木, 木土)
        assertPair("王小明", "王明", R.id.competitorButton, R.string.competitor, R.string.competitor_function);
        assertPair("王小明", "李大華", R.id.competitorButton, R.string.competitor, R.string.non_competitor_function);
    }

    @Test
    public void handFoot() {
        // 林志明 水 土 土, 張文 木 土 土: HANDFOOT's 土 row
        assertPair("林志明", "張文", R.id.handFootButton, R.string.handfoot, R.string.handfoot_function);
        assertPair("林志明", "王小明", R.id.handFootButton, R.string.handfoot, R.string.non_handfoot_function);
    }

    @Test
    public void partner() throws Exception {
        // totals 23 and 15 sum to 5 and 6, one apart in other elements: UID 0, and both share 土 土
        assertEquals("林志明 & 張文\n\n" + row("partner.csv", 0)[2] + "\n\n" + string(R.string.partner_issue_content),
                reading("林志明", "張文", R.id.partnerButton, R.string.partner));
        // totals 23 and 20 sum to 5 and 2, three apart with self larger: UID 4
        assertEquals("林志明 & 李大華\n\n" + row("partner.csv", 4)[2],
                reading("林志明", "李大華", R.id.partnerButton, R.string.partner));
    }

    @Test
    public void chinaStarAndBackToTheFunctions() throws Exception {
        FunctionActivity functions = functions("王小明", null);
        click(functions, R.id.chinaStarButton);
        Activity result = started(functions, DisplayResultTmpActivity.class);
        // chinastar.csv is keyed by the total strokes.
        assertEquals(row("chinastar.csv", 15)[1], text(result, R.id.displayResultTmpTextView));
        assertShowsAd(result);
        click(result, R.id.backbutton);
        started(result, FunctionActivity.class);
    }

    @Test
    public void chooseMate() throws Exception {
        // bottom 11: its digits differ by 0
        assertEquals(row("choosemate.csv", 0)[1], reading("王小明", null, R.id.chooseMateButton, R.string.choosemate));
    }

    @Test
    public void marriage() throws Exception {
        // middle 7 and bottom 11 sum to 7 and 2
        String uid = null;
        // The last row whose fields 3 and 4 are 7 and 2 gives the key into marriage_detail.csv;
        // with no such row, uid stays null and row() fails on it.
        for (String[] row : rows("marriage.csv")) {
            if (row[3].equals("7") && row[4].equals("2")) {
                uid = row[0];
            }
        }
        assertEquals(row("marriage_detail.csv", uid)[3], reading("王小明", null, R.id.marriageButton, R.string.marriage));
    }

    @Test
    public void moneyCell() throws Exception {
        assertEquals(row("moneycell.csv", 7)[2], reading("王小明", null, R.id.moneyCellButton, R.string.moneycell));
    }

    @Test
    public void moneyHouse() throws Exception {
        // last digits of top 5, middle 7, bottom 11
        String result = null;
        for (String[] row : rows("moneyhouse.csv")) {
            // 11 ends in 1, and the fourth field of the matching row keys moneyhouse_detail.csv.
            if (row[0].equals("5") && row[1].equals("7") && row[2].equals("1")) {
                result = row[3];
            }
        }
        assertEquals(row("moneyhouse_detail.csv", result)[2], reading("王小明", null, R.id.moneyHouseButton, R.string.moneyhouse));
    }

    @Test
    public void moneyOperate() throws Exception {
        // middle 7 and bottom 2 lie 5 apart, which wraps to 4
        assertEquals(row("moneyoperate.csv", 4)[2], reading("王小明", null, R.id.moneyOperateButton, R.string.moneyoperate));
    }

    @Test
    public void natMoney() throws Exception {
        assertEquals(row("natmoney.csv", 7)[1], reading("王小明", null, R.id.natMoneyButton, R.string.natmoney));
    }

    /**
     * Adds the tens part and the last digit until one digit is left: 29 gives 11, then 2, and a
     * number under 10 comes back unchanged.
     */
    private static int digitSum(int n) {
        while (n >= 10) {
            n = n / 10 + n % 10;
        }
        return n;
    }

    /** The day key for a total of 15 strokes (digit sum 6) on the given day of the month. */
    private static int dayKey(int dayOfMonth, boolean daily) {
        int self = 6;
        int day = digitSum(dayOfMonth);
        if (self > day) {
            return day + 10 - self;
        } else if (self < day) {
            return day - self + 1;
        }
        return daily && dayOfMonth == 15 ? 0 : 1;
    }

    @Test
    public void dayReadingsShowTodayAndRecomputeForThePickedDate() throws Exception {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Each reading lists its button, its label, its asset and whether dayKey applies the daily
        // rule.
        Object[][] readings = {
                {R.id.dailyButton, R.string.daily, "daily.csv", true},
                {R.id.interviewButton, R.string.interview, "interview.csv", false},
                {R.id.operationButton, R.string.operation, "operation.csv", false}};
        for (Object[] r : readings) {
            FunctionActivity functions = functions("王小明", null);
            click(functions, (Integer) r[0]);
            DisplayResultDayActivity result = started(functions, DisplayResultDayActivity.class);
            assertEquals("(" + string((Integer) r[1]) + ")" + string(R.string.self_label) + "王小明", title(result));
            assertEquals(row((String) r[2], dayKey(today, (Boolean) r[3]))[1], text(result, R.id.displayResultDayTextView));

            // Days 15, 8 and 29 reach the equal, self-smaller and self-larger branches of dayKey.
            for (int day : new int[] {15, 8, 29}) {
                click(result, R.id.dateTextView);
                DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
                dialog.updateDate(2026, Calendar.MARCH, day);
                // Clicking the positive button applies the picked date, and idling lets the screen
                // redraw its reading.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                assertEquals(row((String) r[2], dayKey(day, (Boolean) r[3]))[1], text(result, R.id.displayResultDayTextView));
            }
            // The field keeps the last picked date, with the month counted from 1 and followed by
            // an English weekday abbreviation.
            assertEquals("2026-3-29 SUN", text(result, R.id.dateTextView));
            assertShowsAd(result);
        }
    }
}
