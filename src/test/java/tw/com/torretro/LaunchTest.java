/*
 * Checks the database load that MainActivity starts. On a first launch a progress dialog with the
 * loading message stays up until the task has run, then ends at 100 and closes, and each table
 * holds one row per line of its CSV asset. Two more cases reopen the app after the helper is
 * dropped, once with a full database and once with a file whose tables are empty. Both expect the
 * same counts, so a full database is not loaded twice and an empty one is loaded.
 */
package tw.com.torretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import cn.com.torretro.vncompetitor.MainActivity;
import cn.com.torretro.vncompetitor.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import tw.com.torretro.framework.dao.FateDatabaseHelper;
import tw.com.torretro.framework.dao.WordDao;

public class LaunchTest extends AppTestBase {

    /**
     * Maps each table to the asset that fills it; the linked map keeps this order when the tables
     * are checked.
     */
    private static final Map<String, String> TABLES = new LinkedHashMap<String, String>();
    static {
        TABLES.put("WORDS", "words.csv");
        TABLES.put("ANGEL", "angel.csv");
        TABLES.put("BRAIN", "brain.csv");
        TABLES.put("CHINASTAR", "chinastar.csv");
        TABLES.put("CHOOSEMATE", "choosemate.csv");
        TABLES.put("COMPETITOR", "competitor.csv");
        TABLES.put("DAILY", "daily.csv");
        TABLES.put("HANDFOOT", "hand_foot.csv");
        TABLES.put("INTERVIEW", "interview.csv");
        TABLES.put("MARRIAGE", "marriage.csv");
        TABLES.put("MARRIAGEDETAIL", "marriage_detail.csv");
        TABLES.put("MONEYCELL", "moneycell.csv");
        TABLES.put("MONEYHOUSE", "moneyhouse.csv");
        TABLES.put("MONEYHOUSEDETAIL", "moneyhouse_detail.csv");
        TABLES.put("MONEYOPERATE", "moneyoperate.csv");
        TABLES.put("NATMONEY", "natmoney.csv");
        TABLES.put("OPERATEION", "operation.csv");
        TABLES.put("PARTNER", "partner.csv");
    }

    @Test
    public void firstLaunchShowsProgressAndFillsEveryTable() throws Exception {
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // The executor has not been drained yet, so the task has only reached its start and the
        // dialog is still showing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.loading_data_for_time_first_please_wait),
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());

        executor.runAll();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals(100, dialog.getProgress());
        assertTrue(activity.getDatabasePath(FateDatabaseHelper.DATABASE_NAME).exists());
        assertEquals(4, WordDao.newInstance().getStrokesByWord(activity, "王"));
        assertEquals(16, WordDao.newInstance().getStrokesByWord(activity, "龍"));
        // A character missing from WORDS gives -1.
        assertEquals(-1, WordDao.newInstance().getStrokesByWord(activity, "A"));
        assertTableSizes();
    }

    @Test
    public void laterLaunchLoadsNothingAgain() throws Exception {
        launch();
        // Dropping the helper makes the second launch open the existing file afresh, as a new
        // process would; counts still equal to the CSV sizes show that nothing was inserted twice.
        forgetDatabaseHelper();
        launch();
        assertTableSizes();
    }

    @Test
    public void launchAfterAStoppedFirstLoadLoadsAgain() throws Exception {
        // A first load stopped before it committed leaves the file with empty tables.
        FateDatabaseHelper.newInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().close();
        // The helper opened above is dropped so the launch works from the file alone.
        forgetDatabaseHelper();
        launch();
        assertTableSizes();
    }

    private void assertTableSizes() throws Exception {
        SQLiteDatabase db = FateDatabaseHelper.newInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
        for (Map.Entry<String, String> table : TABLES.entrySet()) {
            Cursor cursor = db.rawQuery("select count(*) from " + table.getKey(), null);
            cursor.moveToFirst();
            // The table name is the failure message, and rows() counts every line of the asset.
            assertEquals(table.getKey(), rows(table.getValue()).size(), cursor.getInt(0));
            cursor.close();
        }
    }
}
