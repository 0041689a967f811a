/*
 * Shows the app's help screen. It installs a custom title bar, adds a back button that returns to
 * the main screen, fills one text view with a description of each feature, and places a banner ad
 * in a layout container built at runtime.
 */
package tw.com.torretro.vnconsultant.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.torretro.vncompetitor.MainActivity;
import cn.com.torretro.vncompetitor.R;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ManualActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView is called. Moving this line
		// below it makes Android throw an exception.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_manual);
		// This sets the custom title layout. It must come after setContentView, once the feature
		// is active.
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.head);
		
		TextView funcTitle = findViewById(R.id.func_title);
		// The leading space pads the title text away from the edge of the bar.
		funcTitle.setText(" " + getString(R.string.function_manual));

		//回首頁
		Button backbutton = findViewById(R.id.backbutton);
		backbutton.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						// The explicit intent opens the main screen.
						Intent i = new Intent(ManualActivity.this, MainActivity.class);
						startActivity(i);
						// finish removes this screen from the back stack, so pressing back on the
						// main screen does not return here.
						ManualActivity.this.finish();
					}
				});
		
		TextView tv = findViewById(R.id.manualContent);
		// The text is built from fifteen entries, each written as "name:description" and followed
		// by a blank line, including the last.
		tv.setText(
				getString(R.string.daily) + ":" + getString(R.string.function_daily_content) + "\n\n" +
				getString(R.string.marriage) + ":" + getString(R.string.function_marriage_content) + "\n\n" +
				getString(R.string.moneycell) + ":" + getString(R.string.function_moneycell_content) + "\n\n" +
				getString(R.string.moneyhouse) + ":" + getString(R.string.function_moneyhouse_content) + "\n\n" +
				getString(R.string.moneyoperate) + ":" + getString(R.string.function_moneyoperate_content) + "\n\n" +
				getString(R.string.natmoney) + ":" + getString(R.string.function_natmoney_content) + "\n\n" +
				getString(R.string.chinastar) + ":" + getString(R.string.function_chinastar_content) + "\n\n" +
				getString(R.string.choosemate) + ":" + getString(R.string.function_choosemate_content) + "\n\n" +
				getString(R.string.operation) + ":" + getString(R.string.function_operate_content) + "\n\n" +
				getString(R.string.interview) + ":" + getString(R.string.function_interview_content) + "\n\n" +
				getString(R.string.angel) + ":" + getString(R.string.function_angel_content) + "\n\n" +
				getString(R.string.brain) + ":" + getString(R.string.function_brain_content) + "\n\n" +
				getString(R.string.handfoot) + ":" + getString(R.string.function_handfoot_content) + "\n\n" +
				getString(R.string.competitor) + ":" + getString(R.string.function_competitor_content) + "\n\n" +
				getString(R.string.partner) + ":" + getString(R.string.function_partner_content) + "\n\n"
				);

		//廣告區
		AdView adView = new AdView(this, AdSize.BANNER, getString(R.string.ad_unit_id));
		// Add the adView to it
		LinearLayout layout = findViewById(R.id.AdLayout);
		// The ad view is created in code with the BANNER size and the unit id from resources, then
		// appended to the AdLayout container.
		layout.addView(adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
	}
}
