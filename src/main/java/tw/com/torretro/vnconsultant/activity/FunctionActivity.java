/*
 * Builds the function menu for the stored self name and, when one exists, a temporary second name.
 * onCreate loads both names through NameDao, sets functionStatus and the title, and gives every
 * button a listener. Each listener computes a result string with NameFunction and forwards it as
 * Intent extras to a display activity. The two-name functions (angel, brain, competitor,
 * hand-foot, partner) show a warning toast instead when functionStatus is "1". Daily, interview
 * and operation open DisplayResultDayActivity together with a funcType and the Name object so
 * their result can be recomputed per day. All other functions open DisplayResultTmpActivity.
 */
package tw.com.torretro.vnconsultant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.torretro.vncompetitor.R;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import tw.com.torretro.framework.dao.NameDao;
import tw.com.torretro.framework.model.Name;
import tw.com.torretro.framework.utils.NameFunction;

public class FunctionActivity extends Activity {
	/*
	 * variables
	 */
	private Context context;
	/**
	 * Set once in onCreate: "2" when both the name count and the temporary-name count are above
	 * zero, otherwise "1". Only the two-name handlers read it.
	 */
	private String functionStatus;
	/**
	 * Looked up from the layout in onCreate and used only to attach click listeners.
	 */
	private Button angelButton;
	private Button brainButton;
	private Button chinastarButton;
	private Button chooseMateButton;
	private Button competitorButton;
	private Button dailyButton;
	private Button handFootButton;
	private Button interviewButton;
	private Button marriageButton;
	private Button moneyCellButton;
	private Button moneyHouseButton;
	private Button moneyOperateButton;
	private Button natMoneyButton;
	private Button operationButton;
	private Button partnerButton;
	/**
	 * Loaded once in onCreate, so names changed elsewhere appear only after this activity is
	 * created again.
	 */
	private Name selfName;
	/**
	 * Null whenever functionStatus is "1"; only the two-name handlers pass it on, and they run
	 * only in status "2".
	 */
	private Name otherName;

	/*
	 * function area
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_function);

		// set customized head of page
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.head);

		// Anonymous listeners use this for toasts, string lookups and NameFunction calls.
		context = this;

		// index all buttons
		angelButton = findViewById(R.id.angelButton);
		brainButton = findViewById(R.id.brainButton);
		chinastarButton = findViewById(R.id.chinaStarButton);
		chooseMateButton = findViewById(R.id.chooseMateButton);
		competitorButton = findViewById(R.id.competitorButton);
		dailyButton = findViewById(R.id.dailyButton);
		handFootButton = findViewById(R.id.handFootButton);
		interviewButton = findViewById(R.id.interviewButton);
		marriageButton = findViewById(R.id.marriageButton);
		moneyCellButton = findViewById(R.id.moneyCellButton);
		moneyHouseButton = findViewById(R.id.moneyHouseButton);
		moneyOperateButton = findViewById(R.id.moneyOperateButton);
		natMoneyButton = findViewById(R.id.natMoneyButton);
		operationButton = findViewById(R.id.operationButton);
		partnerButton = findViewById(R.id.partnerButton);

		// index current Names
		NameDao nameDao = NameDao.newInstance();// get Dao object
		// indicate name from view, status is 1 indicate only self name left.
		final TextView funcTitle = findViewById(R.id.func_title);

		// back button
		final Button backButton = findViewById(R.id.backbutton);
		// Starts NameActivity without finishing this activity, so this activity stays on the back
		// stack.
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(FunctionActivity.this, NameActivity.class);
				startActivity(i);

			}
		});

		// Both counts must be positive for two-name mode. For example, one stored self name and
		// zero temporary names gives status "1".
		if (NameFunction.getNameCount(this) > 0
				&& NameFunction.getNameTmpCount(this) > 0) {
			// Title lists both the self and the other label with the content of each name.
			functionStatus = "2";
			selfName = nameDao.searchSelf(this);
			otherName = nameDao.searchTmp(this);
			funcTitle
					.setText(new StringBuilder(
							getString(R.string.title_activity_function))
							.append(" ").append(getString(R.string.self_label))
							.append(NameFunction.getNameContent(selfName))
							.append(" ")
							.append(getString(R.string.other_label))
							.append(NameFunction.getNameContent(otherName)));
		} else {
			// 未選他人姓名，僅有本人姓名
			functionStatus = "1";
			// Only the self name is loaded here; the title omits the other label.
			selfName = nameDao.searchSelf(this);
			otherName = null;
			funcTitle
					.setText(new StringBuilder(
							getString(R.string.title_activity_function))
							.append(" ").append(getString(R.string.self_label))
							.append(NameFunction.getNameContent(selfName)));
		}

		// set button click event
		angelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// display if function action is warned
				if (functionStatus.equalsIgnoreCase("1")) {

					// Two-name functions are refused in status "1" because otherName is null
					// there.
					Toast.makeText(
							context,
							context.getString(R.string.message_warn_function),
							Toast.LENGTH_SHORT).show();
				} else {

					// call function
					String result = NameFunction.angelFunction(selfName,
							otherName, context);

					// set message activity
					Intent intent = new Intent(FunctionActivity.this,
							DisplayResultTmpActivity.class);
					// These four keys are exactly the ones DisplayResultTmpActivity reads to build
					// its title and result text.
					intent.putExtra("result", result);
					intent.putExtra("selfName",
							NameFunction.getNameContent(selfName));
					intent.putExtra("otherName",
							NameFunction.getNameContent(otherName));
					intent.putExtra("functionName",
							context.getString(R.string.angel));
					startActivity(intent);
				}
			}
		});
		// Same status-gated two-name flow as the angel button, using brainFunction.
		brainButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// display if function action is warned
				if (functionStatus.equalsIgnoreCase("1")) {

					Toast.makeText(
							context,
							context.getString(R.string.message_warn_function),
							Toast.LENGTH_SHORT).show();
				} else {

					// call function
					String result = NameFunction.brainFunction(selfName,
							otherName, context);

					// set message activity
					Intent intent = new Intent(FunctionActivity.this,
							DisplayResultTmpActivity.class);
					intent.putExtra("result", result);
					intent.putExtra("selfName",
							NameFunction.getNameContent(selfName));
					intent.putExtra("otherName",
							NameFunction.getNameContent(otherName));
					intent.putExtra("functionName",
							context.getString(R.string.brain));
					startActivity(intent);
				}
			}

		});
		// Single-name function, so it works in either status and ignores otherName.
		chinastarButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// call function
				String result = NameFunction
						.chinaStarFunction(selfName, context);
				// set message activity
				Intent intent = new Intent(FunctionActivity.this,
						DisplayResultTmpActivity.class);
				intent.putExtra("result", result);
				intent.putExtra("selfName",
						NameFunction.getNameContent(selfName));
				// An empty otherName makes the display activity show only the self part of the
				// title.
				intent.putExtra("otherName", "");
				intent.putExtra("functionName",
						context.getString(R.string.chinastar));
				startActivity(intent);
			}

		});
		// Single-name function with the same extras layout as the china star button.
		chooseMateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// call function
				String result = NameFunction.chooseMateFunction(selfName,
						context);

				// set message activity
				Intent intent = new Intent(FunctionActivity.this,
						DisplayResultTmpActivity.class);
				intent.putExtra("result", result);
				intent.putExtra("selfName",
						NameFunction.getNameContent(selfName));
				intent.putExtra("otherName", "");
				intent.putExtra("functionName",
						context.getString(R.string.choosemate));
				startActivity(intent);
			}

		});
		// Two-name function, gated on functionStatus like the angel button.
		competitorButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// display if function action is warned
				if (functionStatus.equalsIgnoreCase("1")) {

					Toast.makeText(
							context,
							context.getString(R.string.message_warn_function),
							Toast.LENGTH_SHORT).show();
				} else {

					// call function
					String result = NameFunction.competitorFunction(selfName, otherName,
							context);

					// set message activity
					Intent intent = new Intent(FunctionActivity.this,
							DisplayResultTmpActivity.class);
					intent.putExtra("result", result);
					intent.putExtra("selfName",
							NameFunction.getNameContent(selfName));
					intent.putExtra("otherName",
							NameFunction.getNameContent(otherName));
					intent.putExtra("functionName",
							context.getString(R.string.competitor));
					startActivity(intent);
				}
			}

		});
		// Day-based function; its result screen can recompute the result for a picked date.
		dailyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// call function
				String result = NameFunction.dailyFunction(selfName, context);

				// set date picker activity
				Intent intent = new Intent(FunctionActivity.this,
						DisplayResultDayActivity.class);
				// Must match the "daily" string that DisplayResultDayActivity compares against to
				// choose dailyFunctionWithDay.
				intent.putExtra("funcType", "daily");
				intent.putExtra("result", result);
				// Passes the Name object itself, not just its text, so the day screen can call the
				// WithDay variant on it.
				intent.putExtra("name", selfName);
				intent.putExtra("selfName",
						NameFunction.getNameContent(selfName));
				intent.putExtra("otherName", "");
				intent.putExtra("functionName",
						context.getString(R.string.daily));
				startActivity(intent);
			}

		});
		// Two-name function, gated on functionStatus like the angel button.
		handFootButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// display if function action is warned
				if (functionStatus.equalsIgnoreCase("1")) {

					Toast.makeText(
							context,
							context.getString(R.string.message_warn_function),
							Toast.LENGTH_SHORT).show();
				} else {

					// call function
					String result = NameFunction.handFootFunction(selfName, otherName,
							context);

					// set message activity
					Intent intent = new Intent(FunctionActivity.this,
							DisplayResultTmpActivity.class);
					intent.putExtra("result", result);
					intent.putExtra("selfName",
							NameFunction.getNameContent(selfName));
					intent.putExtra("otherName",
							NameFunction.getNameContent(otherName));
					intent.putExtra("functionName",
							context.getString(R.string.handfoot));
					startActivity(intent);
				}
			}

		});
		// Day-based function, handled like the daily button but with funcType "interview".
		interviewButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// call function
				String result = NameFunction.interviewFunction(selfName, context);

				// set message activity
				Intent intent = new Intent(FunctionActivity.this,
						DisplayResultDayActivity.class);
				// Selects interviewFunctionWithDay when the user later picks a date.
				intent.putExtra("funcType", "interview");
				intent.putExtra("result", result);
				intent.putExtra("name", selfName);
				intent.putExtra("selfName",
						NameFunction.getNameContent(selfName));
				intent.putExtra("otherName", "");
				intent.putExtra("functionName",
						context.getString(R.string.interview));
				startActivity(intent);
			}

		});
		// Single-name function shown on the plain result screen.
		marriageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// call function
				String result = NameFunction.marriageFunction(selfName, context);

				// set message activity
				Intent intent = new Intent(FunctionActivity.this,
						DisplayResultTmpActivity.class);
				intent.putExtra("result", result);
				intent.putExtra("selfName",
						NameFunction.getNameContent(selfName));
				intent.putExtra("otherName", "");
				intent.putExtra("functionName",
						context.getString(R.string.marriage));
				startActivity(intent);
			}

		});
		// Single-name function shown on the plain result screen.
		moneyCellButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// call function
				String result = NameFunction.moneyCellFunction(selfName, context);

				// set message activity
				Intent intent = new Intent(FunctionActivity.this,
						DisplayResultTmpActivity.class);
				intent.putExtra("result", result);
				intent.putExtra("selfName",
						NameFunction.getNameContent(selfName));
				intent.putExtra("otherName", "");
				intent.putExtra("functionName",
						context.getString(R.string.moneycell));
				startActivity(intent);
			}

		});
		// Single-name function shown on the plain result screen.
		moneyHouseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// call function
				String result = NameFunction.moneyHouseFunction(selfName,
						context);

				// set message activity
				Intent intent = new Intent(FunctionActivity.this,
						DisplayResultTmpActivity.class);
				intent.putExtra("result", result);
				intent.putExtra("selfName",
						NameFunction.getNameContent(selfName));
				intent.putExtra("otherName", "");
				intent.putExtra("functionName",
						context.getString(R.string.moneyhouse));
				startActivity(intent);
			}

		});
		// Single-name function shown on the plain result screen.
		moneyOperateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// call function
				String result = NameFunction.moneyOperateFunction(selfName,
						context);

				// set message activity
				Intent intent = new Intent(FunctionActivity.this,
						DisplayResultTmpActivity.class);
				intent.putExtra("result", result);
				intent.putExtra("selfName",
						NameFunction.getNameContent(selfName));
				intent.putExtra("otherName", "");
				intent.putExtra("functionName",
						context.getString(R.string.moneyoperate));
				startActivity(intent);
			}

		});
		// Single-name function shown on the plain result screen.
		natMoneyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// call function
				String result = NameFunction.natMoneyFunction(selfName, context);

				// set message activity
				Intent intent = new Intent(FunctionActivity.this,
						DisplayResultTmpActivity.class);
				intent.putExtra("result", result);
				intent.putExtra("selfName",
						NameFunction.getNameContent(selfName));
				intent.putExtra("otherName", "");
				intent.putExtra("functionName",
						context.getString(R.string.natmoney));
				startActivity(intent);
			}

		});
		// Day-based function, handled like the daily button but with funcType "operation".
		operationButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// call function
				String result = NameFunction.operationFunction(selfName,
						context);

				// Logs the self name's display name under the "VNConsultant" tag when this
				// function runs.
				Log.i("VNConsultant",
						"devuser name info:" + selfName.getDisplayName());
				// set message activity
				Intent intent = new Intent(FunctionActivity.this,
						DisplayResultDayActivity.class);
				// Selects operationFunctionWithDay in DisplayResultDayActivity.
				intent.putExtra("funcType", "operation");
				intent.putExtra("result", result);
				intent.putExtra("name", selfName);
				intent.putExtra("selfName",
						NameFunction.getNameContent(selfName));
				intent.putExtra("otherName", "");
				intent.putExtra("functionName",
						context.getString(R.string.operation));
				startActivity(intent);

			}

		});
		// Two-name function, gated on functionStatus. It logs before and after the computation
		// under the "VNConsultant" tag.
		partnerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// display if function action is warned
				if (functionStatus.equalsIgnoreCase("1")) {

					Toast.makeText(
							context,
							context.getString(R.string.message_warn_function),
							Toast.LENGTH_SHORT).show();
				} else {
					// call function
					Log.i("VNConsultant", "devuser click partner");
					// Runs on the UI thread; the second log line appears only after this call
					// returns.
					String result = NameFunction.partnerFunction(selfName,
							otherName, context);
					Log.i("VNConsultant",
							"devuser click partner call function done");
					// set message activity
					Intent intent = new Intent(FunctionActivity.this,
							DisplayResultTmpActivity.class);
					intent.putExtra("result", result);
					intent.putExtra("selfName",
							NameFunction.getNameContent(selfName));
					intent.putExtra("otherName",
							NameFunction.getNameContent(otherName));
					intent.putExtra("functionName",
							context.getString(R.string.partner));
					startActivity(intent);
				}
			}

		});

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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.function, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

}
