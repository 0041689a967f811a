package tw.com.torretro.vnconsultant.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.torretro.vncompetitor.R;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Displays a precomputed result for a function that needs no date. The title names the other
 * person only when that name is non-empty.
 */
public class DisplayResultTmpActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or requesting the custom title fails.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_display_resulttmp);

		// set customized head of page
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.head);

		// get input value
		String result = getIntent().getStringExtra("result");
		String selfName = getIntent().getStringExtra("selfName");
		String otherName = getIntent().getStringExtra("otherName");
		String functionName = getIntent().getStringExtra("functionName");

		// set title
		TextView funcTitle = findViewById(R.id.func_title);
		// Single-name functions pass "" here, so an empty string selects the self-only title. The
		// value must not be null.
		if (otherName.equalsIgnoreCase("")) {
			funcTitle.setText("(" + functionName + ")"
					+ getString(R.string.self_label) + selfName);
		} else {
			funcTitle.setText("(" + functionName + ")"
					+ getString(R.string.self_label) + selfName + " "
					+ getString(R.string.other_label) + otherName);
		}

		// back button
		final Button backButton = findViewById(R.id.backbutton);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back starts a new FunctionActivity and finishes this one, so this screen does
				// not stay on the back stack.
				Intent i = new Intent(DisplayResultTmpActivity.this,
						FunctionActivity.class);
				startActivity(i);
				finish();
			}
		});

		// set result
		TextView resultTextView = findViewById(R.id.displayResultTmpTextView);
		resultTextView.setText(result);

		// Create the adView
		AdView adView = new AdView(this, AdSize.BANNER,
				getString(R.string.ad_unit_id));

		// Lookup your LinearLayout assuming it’s been given
		// the attribute android:id="@+id/AdLayout"
		LinearLayout layout = findViewById(R.id.AdLayout);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());

	}

}
