/*
 * Drives the name screen through its five one-character fields, two for the surname and three for
 * the given name. Confirming checks the input, looks up each field's strokes and switches out of
 * entry mode, where the confirm button shows and the fields are editable, into a mode with add,
 * add-other, reset and calculate. Saving as self or other clears the fields, returns to entry mode
 * and grows the title. Calculate opens the functions only once a self name is saved.
 */
package tw.com.torretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import cn.com.torretro.vncompetitor.MainActivity;
import cn.com.torretro.vncompetitor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import tw.com.torretro.framework.dao.NameDao;
import tw.com.torretro.vnconsultant.activity.FunctionActivity;
import tw.com.torretro.vnconsultant.activity.NameActivity;

public class NameEntryTest extends AppTestBase {

    /**
     * FIELDS and STROKES are parallel arrays: index i of each is the same position, surname first.
     */
    private static final int[] FIELDS = {R.id.lastNameEditText1, R.id.lastNameEditText2,
            R.id.firstNameEditText1, R.id.firstNameEditText2, R.id.firstNameEditText3};
    private static final int[] STROKES = {R.id.lastNameTextView1, R.id.lastNameTextView2,
            R.id.firstNameTextView1, R.id.firstNameTextView2, R.id.firstNameTextView3};

    private NameActivity openNameScreen() {
        MainActivity main = launch().get();
        click(main, R.id.startButton);
        return started(main, NameActivity.class);
    }

    /**
     * parts needs at least five entries, one per field in FIELDS order; an empty string leaves
     * that field blank.
     */
    private static void confirm(NameActivity screen, String... parts) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) screen.findViewById(FIELDS[i])).setText(parts[i]);
        }
        click(screen, R.id.confirmStrokesButton);
    }

    private static boolean shown(NameActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * When entry is true, the confirm button must be visible, the three action buttons hidden and
     * every field enabled; when it is false, the reverse. The calculate button is checked
     * separately.
     */
    private static void assertEntryMode(NameActivity screen, boolean entry) {
        assertEquals(entry, shown(screen, R.id.confirmStrokesButton));
        assertEquals(!entry, shown(screen, R.id.addButton));
        assertEquals(!entry, shown(screen, R.id.addOtherButton));
        assertEquals(!entry, shown(screen, R.id.resetButton));
        for (int field : FIELDS) {
            assertEquals(entry, screen.findViewById(field).isEnabled());
        }
    }

    @Test
    public void confirmShowsEachFieldsStrokesAndSwapsButtons() throws Exception {
        NameActivity screen = openNameScreen();
        // 歐陽 fills both surname fields and 修 the first given field; the empty fields show "0"
        // strokes.
        confirm(screen, "歐", "陽", "修", "", "");

        assertEquals(row("words.csv", "歐")[1], text(screen, R.id.lastNameTextView1));
        assertEquals(row("words.csv", "陽")[1], text(screen, R.id.lastNameTextView2));
        assertEquals(row("words.csv", "修")[1], text(screen, R.id.firstNameTextView1));
        assertEquals("0", text(screen, R.id.firstNameTextView2));
        assertEntryMode(screen, false);
        assertTrue(shown(screen, R.id.calculateButton));
    }

    @Test
    public void badInputShowsTheCheckersMessageAndLooksNothingUp() {
        NameActivity screen = openNameScreen();
        // Each case is the expected toast followed by the five field values. The cases are no
        // surname, no given name, a second given character with the first one empty, and two
        // characters in one field.
        String[][] cases = {
                {"未輸入姓!", "", "", "小", "", ""},
                {"未輸入名!", "王", "", "", "", ""},
                {"請先輸入名字部分的第一個空格!", "王", "", "", "明", ""},
                {"一個欄位只能填寫一個字!", "王", "", "小明", "", ""}};
        // One screen serves every case, which works because a rejected input keeps entry mode.
        for (String[] c : cases) {
            confirm(screen, c[1], c[2], c[3], c[4], c[5]);
            assertEquals(c[0], ShadowToast.getTextOfLatestToast());
            for (int strokes : STROKES) {
                assertEquals("", text(screen, strokes));
            }
            assertEntryMode(screen, true);
        }
    }

    @Test
    public void unknownCharacterShowsItsMessageAndTheButtonsStay() {
        NameActivity screen = openNameScreen();
        confirm(screen, "王", "", "A", "明", "");
        // The toast puts the offending character, then a comma, before the stroke error message.
        assertEquals("A," + string(R.string.message_error_strokes), ShadowToast.getTextOfLatestToast());
        assertEntryMode(screen, true);
    }

    @Test
    public void saveAsSelfThenOtherThenANewSelf() {
        NameActivity screen = openNameScreen();
        NameDao dao = NameDao.newInstance();
        // Each label appears in the title preceded by a space.
        String self = " " + string(R.string.self_label);
        String other = " " + string(R.string.other_label);

        confirm(screen, "王", "", "小", "明", "");
        click(screen, R.id.addButton);
        assertEquals(string(R.string.message_add_success), ShadowToast.getTextOfLatestToast());
        assertEquals("王小明", dao.searchSelf(screen).getDisplayName());
        assertEquals(string(R.string.function_add_name) + self + "王小明", title(screen));
        assertEquals("", text(screen, R.id.lastNameEditText1));
        // A successful add clears the fields and goes back to entry mode.
        assertEntryMode(screen, true);

        confirm(screen, "李", "", "大", "華", "");
        click(screen, R.id.addOtherButton);
        assertEquals(string(R.string.message_add_other_success), ShadowToast.getTextOfLatestToast());
        // 華, the second given character of the other name, has 10 strokes.
        assertEquals(10, dao.searchTmp(screen).getFirstNameStrokes2());
        assertEquals(string(R.string.function_add_name) + self + "王小明" + other + "李大華", title(screen));

        confirm(screen, "陳", "", "美", "華", "");
        click(screen, R.id.addButton);
        // A second add replaces the self name instead of adding one: the count stays 1 and the
        // title keeps the other name.
        assertEquals(1, dao.getNameCount(screen));
        assertEquals("陳美華", dao.searchSelf(screen).getDisplayName());
        assertEquals(string(R.string.function_add_name) + self + "陳美華" + other + "李大華", title(screen));
    }

    @Test
    public void resetClearsTheFieldsAndStrokes() {
        NameActivity screen = openNameScreen();
        confirm(screen, "王", "", "小", "明", "");
        click(screen, R.id.resetButton);
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals("", text(screen, FIELDS[i]));
            assertEquals("0", text(screen, STROKES[i]));
        }
        assertEntryMode(screen, true);
        assertFalse(shown(screen, R.id.calculateButton));
    }

    @Test
    public void calculateWarnsWithoutASelfNameAndOpensTheFunctionsWithOne() {
        NameActivity screen = openNameScreen();
        confirm(screen, "王", "", "小", "明", "");
        click(screen, R.id.calculateButton);
        assertEquals(string(R.string.message_error_calculate), ShadowToast.getTextOfLatestToast());
        // Without a saved self name, calculate shows the warning and starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(screen, R.id.addButton);
        click(screen, R.id.calculateButton);
        started(screen, FunctionActivity.class);
    }

    @Test
    public void nameScreenWorksOnALaunchWhereTheDatabaseExists() throws Exception {
        launch();
        // The first launch leaves a built database behind; openNameScreen launches again over it,
        // and lookups still give the CSV strokes.
        forgetDatabaseHelper();
        NameActivity screen = openNameScreen();
        confirm(screen, "王", "", "小", "明", "");
        assertEquals(row("words.csv", "明")[1], text(screen, R.id.firstNameTextView2));
    }
}
