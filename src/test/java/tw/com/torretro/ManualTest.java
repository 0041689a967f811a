/*
 * Opens the manual from the launcher and checks three things: the content shows every function as
 * its label, a colon and its description; the screen carries an ad; and the back button starts
 * MainActivity and finishes the manual.
 */
package tw.com.torretro;

import static org.junit.Assert.assertTrue;

import cn.com.torretro.vncompetitor.MainActivity;
import cn.com.torretro.vncompetitor.R;

import org.junit.Test;

import tw.com.torretro.vnconsultant.activity.ManualActivity;

public class ManualTest extends AppTestBase {

    @Test
    public void manualButtonShowsEveryDescriptionAndBackReturnsHome() {
        MainActivity main = launch().get();
        click(main, R.id.manualButton);
        ManualActivity manual = started(main, ManualActivity.class);

        String content = text(manual, R.id.manualContent);
        // Each entry pairs a function's label resource with its description resource.
        int[][] entries = {
                {R.string.daily, R.string.function_daily_content},
                {R.string.marriage, R.string.function_marriage_content},
                {R.string.moneycell, R.string.function_moneycell_content},
                {R.string.moneyhouse, R.string.function_moneyhouse_content},
                {R.string.moneyoperate, R.string.function_moneyoperate_content},
                {R.string.natmoney, R.string.function_natmoney_content},
                {R.string.chinastar, R.string.function_chinastar_content},
                {R.string.choosemate, R.string.function_choosemate_content},
                {R.string.operation, R.string.function_operate_content},
                {R.string.interview, R.string.function_interview_content},
                {R.string.angel, R.string.function_angel_content},
                {R.string.brain, R.string.function_brain_content},
                {R.string.handfoot, R.string.function_handfoot_content},
                {R.string.competitor, R.string.function_competitor_content},
                {R.string.partner, R.string.function_partner_content}};
        for (int[] entry : entries) {
            // Label and description are joined by a bare colon with no space, as in
            // "label:description".
            String line = string(entry[0]) + ":" + string(entry[1]);
            assertTrue(line, content.contains(line));
        }
        assertShowsAd(manual);

        click(manual, R.id.backbutton);
        started(manual, MainActivity.class);
        // Back both starts the launcher and finishes this screen.
        assertTrue(manual.isFinishing());
    }
}
