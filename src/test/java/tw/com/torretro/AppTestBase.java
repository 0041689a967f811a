/*
 * Subclasses start from launch, which routes AsyncTask work into a paused executor so the database
 * load in MainActivity's onCreate runs only when the executor is drained. It then flushes the main
 * looper so the task's main-thread completion also lands. Navigation goes through click, which
 * always idles afterwards, and started, which takes the intent the last screen fired and builds
 * that activity from it. The reading helpers wrap view text, string resources and comma-split
 * asset lines.
 */
package tw.com.torretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.com.torretro.vncompetitor.MainActivity;
import cn.com.torretro.vncompetitor.R;

import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import tw.com.torretro.framework.dao.FateDatabaseHelper;

/** Launches the app as a user does and reads the CSV rows that the readings should show. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** FateDatabaseHelper keeps the first Context it gets: each test starts and ends without it. */
    @Before
    @After
    public void forgetDatabaseHelper() throws Exception {
        // The singleton lives in a private static field, so reflection reads it with a null
        // receiver.
        Field field = FateDatabaseHelper.class.getDeclaredField("instance");
        field.setAccessible(true);
        FateDatabaseHelper helper = (FateDatabaseHelper) field.get(null);
        if (helper != null) {
            helper.close();
        }
        // Clearing the field makes the next newInstance build a helper on the current test's
        // application.
        field.set(null, null);
    }

    /** Starts MainActivity and lets its DatabaseInitAsyncTask run to the end. */
    protected ActivityController<MainActivity> launch() {
        PausedExecutorService executor = new PausedExecutorService();
        // The executor is installed before buildActivity so the task queued during onCreate lands
        // in it rather than running on its own.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        executor.runAll();
        // runAll does only the background part; idling the main looper delivers what the task
        // posts back.
        idle();
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The activity that {@code from} started last, checked to be a {@code type}, started in turn. */
    protected static <T extends Activity> T started(Activity from, Class<T> type) {
        // The shadow hands out each started intent once, so a second call sees the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String title(Activity activity) {
        return text(activity, R.id.func_title);
    }

    /** The screen's AdLayout holds the ad (the stand-in from stubs/). */
    protected static void assertShowsAd(Activity activity) {
        assertTrue(((LinearLayout) activity.findViewById(R.id.AdLayout)).getChildAt(0) instanceof AdView);
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static List<String[]> rows(String asset) throws Exception {
        List<String[]> rows = new ArrayList<String[]>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open(asset), StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            // Each line becomes one row, a blank line included; split drops trailing empty fields,
            // so a row whose last fields are empty comes back shorter.
            rows.add(line.split(","));
        }
        reader.close();
        return rows;
    }

    /** The asset's row whose first field is {@code key}. */
    protected static String[] row(String asset, Object key) throws Exception {
        for (String[] row : rows(asset)) {
            // String.valueOf lets callers pass numbers, so row("partner.csv", 4) matches the first
            // line whose first field is "4".
            if (row[0].equals(String.valueOf(key))) {
                return row;
            }
        }
        throw new AssertionError(asset + " has no row " + key);
    }
}
