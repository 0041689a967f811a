/*
 * Shows a result string that the caller has already computed and lets the user pick a date to
 * recompute it for that day. The caller passes the function type, the result, the Name object,
 * both display names and the function name as Intent extras, and onCreate reads them all. Tapping
 * the date text opens the managed date picker dialog built in onCreateDialog. When a date is
 * chosen, dateChangeListener calls the NameFunction "WithDay" method that matches funcType and
 * writes the picked date and its weekday back into the date text.
 */
package tw.com.torretro.vnconsultant.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.torretro.vncompetitor.R;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Calendar;

import tw.com.torretro.framework.model.Name;
import tw.com.torretro.framework.utils.NameFunction;

public class DisplayResultDayActivity extends Activity {
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog; any other id makes
	 * onCreateDialog return null.
	 */
	public static final int SHOW_DATEPICKER = 1;
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one: Calendar.SUNDAY is 1, which maps to index 0,
	 * "SUN", and SATURDAY is 7, which maps to index 6, "SAT".
	 */
	private static String[] weekdays = { "SUN", "MON", "TUE", "WED", "THUR",
			"FRI", "SAT" };
	/**
	 * Kept so the anonymous date listener can hand the activity to the NameFunction calls.
	 */
	private Context context;
	private TextView dateTextView = null;
	private TextView resultTextView = null;
	private String funcType = null;
	private String result = null;
	private String selfName = null;
	private String otherName = null;
	private String functionName = null;
	/**
	 * Person whose result is recomputed for each picked date; it arrives as the "name" extra.
	 */
	private Name name = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		// Android requires window features to be requested before setContentView; the custom title
		// layout is then installed right after the content view.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_display_resultday);

		// set customized head of page
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.head);

		// get input value
		this.funcType = getIntent().getStringExtra("funcType");
		this.result = getIntent().getStringExtra("result");
		// Read through getExtras().get and cast, because FunctionActivity stores a Name object
		// under this key rather than a string.
		this.name = (Name) getIntent().getExtras().get("name");
		this.selfName = getIntent().getStringExtra("selfName");
		this.otherName = getIntent().getStringExtra("otherName");
		this.functionName = getIntent().getStringExtra("functionName");

		// set title
		TextView funcTitle = this.findViewById(R.id.func_title);
		// FunctionActivity passes an empty otherName for single-name functions, so the title then
		// shows only the self label.
		if (this.otherName.equalsIgnoreCase("")) {
			funcTitle.setText("(" + functionName + ")"
					+ getString(R.string.self_label) + this.selfName);
		} else {
			funcTitle.setText("(" + functionName + ")"
					+ getString(R.string.self_label) + this.selfName + " "
					+ getString(R.string.other_label) + this.otherName);
		}

		// set result
		resultTextView = this.findViewById(R.id.displayResultDayTextView);
		resultTextView.setText(result);

		// pick a date to recompute the result for that day
		dateTextView = this.findViewById(R.id.dateTextView);
		dateTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With the managed dialog API, onCreateDialog runs only on the first call and
				// later calls reuse that dialog, so its starting date is worked out once.
				showDialog(SHOW_DATEPICKER);
			}
		});

		// back button
		final Button backButton = findViewById(R.id.backbutton);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(DisplayResultDayActivity.this,
						FunctionActivity.class);
				startActivity(i);
				// Finishing means the system back key does not come back to this result screen
				// after returning to the function list.
				finish();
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
	protected Dialog onCreateDialog(int id) {
		DatePickerDialog datePickerDialog = null;

		switch (id) {
		case SHOW_DATEPICKER:
			int mYear;
			int mMonth;
			int mDay;
			// A date text in year-month-day form seeds the picker from that text. Otherwise the
			// picker opens on the current date, with Calendar's zero-based month.
			if (dateTextView.getText().toString() != null
					&& dateTextView.getText().toString()
							.matches("^\\d{4}-\\d{2}-\\d{2}")) {
				mYear = Integer.valueOf(dateTextView.getText().toString()
						.substring(0, 3));
				mMonth = Integer.valueOf(dateTextView.getText().toString()
						.substring(5, 6));
				mDay = Integer.valueOf(dateTextView.getText().toString()
						.substring(8, 9));
			} else {
				final Calendar c = Calendar.getInstance();
				mYear = c.get(Calendar.YEAR);
				mMonth = c.get(Calendar.MONTH);
				mDay = c.get(Calendar.DAY_OF_MONTH);
			}

			// dateChangeListener receives the chosen date when the user confirms the dialog.
			datePickerDialog = new DatePickerDialog(this, dateChangeListener,
					mYear, mMonth, mDay);
			break;

		}
		return datePickerDialog;
	}

	DatePickerDialog.OnDateSetListener dateChangeListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// The Calendar is used only to find the weekday of the chosen date; the NameFunction
			// calls below receive just dayOfMonth.
			Calendar c = Calendar.getInstance();
			// dense Calendar. Auto adjust 'day of month' when GUI day change.
			c.set(year, monthOfYear, dayOfMonth);

			// Comparisons ignore case, and funcType selects at most one recompute. An unknown type
			// leaves the result text as it was, but the date text is still updated.
			if (funcType.equalsIgnoreCase("operation")) {
				resultTextView.setText(NameFunction.operationFunctionWithDay(
						name, context, dayOfMonth));
			}
			if (funcType.equalsIgnoreCase("daily")) {
				resultTextView.setText(NameFunction.dailyFunctionWithDay(name,
						context, dayOfMonth));
			}
			if (funcType.equalsIgnoreCase("interview")) {
				resultTextView.setText(NameFunction.interviewFunctionWithDay(
						name, context, dayOfMonth));
			}
			// The picker's month is zero-based, so one is added for display; monthOfYear 0 is
			// shown as 1.
			dateTextView.setText(new StringBuilder().append(year)
					.append("-").append(monthOfYear+1).append("-").append(dayOfMonth)
					.append(" ").append(weekdays[c.get(Calendar.DAY_OF_WEEK) - 1]));
		}
	};

}
