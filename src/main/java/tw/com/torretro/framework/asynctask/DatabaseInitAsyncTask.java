/*
 * Fills the app's SQLite database from comma-separated asset files when it is first needed, while
 * a horizontal progress dialog shows how far the load has got. Once executed, onPreExecute shows
 * the dialog. doInBackground then checks whether the database file exists and whether WORDS holds
 * rows; if either check fails, it runs each table loader against one writable handle inside one
 * transaction. Each loader reads its asset line by line, splits each line on commas, inserts one
 * row per line and then publishes progress, which onProgressUpdate applies to the bar until
 * onPostExecute dismisses it. The background loaders use context to open assets, while dialog is
 * touched only by the callbacks that AsyncTask runs on the UI thread.
 */
package tw.com.torretro.framework.asynctask;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import cn.com.torretro.vncompetitor.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

import tw.com.torretro.framework.dao.FateDatabaseHelper;

/**
 * The task takes no parameters and returns no result. Its Integer progress values are on a 0 to
 * 100 scale, and its only output is the rows it writes and the dialog it drives.
 */
public class DatabaseInitAsyncTask extends AsyncTask<Void, Integer, Void>{

	/**
	 * Read on the background thread to open assets and reach the database helper, and in the
	 * constructor to look up the dialog's strings.
	 */
	private Context context;
	/**
	 * Built once in the constructor and reused by every callback; its maximum of 100 is the scale
	 * that every published value uses.
	 */
	private ProgressDialog dialog;

	/**
	 * The dialog is built here so that onPreExecute only has to show it. The determinate
	 * horizontal style, with 0 to 100, lets each published value be used directly as a percentage.
	 */
	public DatabaseInitAsyncTask(Context context) {
		super();
		this.context = context;
		this.dialog = new ProgressDialog(context);
		this.dialog.setIndeterminate(false);
		this.dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		this.dialog.setProgress(0);
		this.dialog.setMax(100);

		this.dialog.setTitle(context.getString(R.string.loading_data));
		this.dialog.setMessage(context.getString(R.string.loading_data_for_time_first_please_wait));
	}


	@Override
	protected void onPostExecute(Void result) {
		// Runs after doInBackground returns whether or not any loader ran, so the dialog closes
		// both on a first load and on a later run that skipped straight to 100.
		dialog.dismiss();
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		// Shown before the background work starts, so the first value on the bar is the 0 set in
		// the constructor.
		dialog.show();
		super.onPreExecute();
	}


	@Override
	protected void onProgressUpdate(Integer... values) {
		// Only the first value is read; every publishProgress call in this class passes exactly
		// one.
		dialog.setProgress(values[0]);
		super.onProgressUpdate(values);
	}


	@Override
	protected Void doInBackground(Void... params) {
		// Because the || short-circuits, the row count query only runs when this file already
		// exists.
		File databaseFile = context.getDatabasePath(FateDatabaseHelper.DATABASE_NAME);
		// Loading runs when the database file is absent, or when WORDS is still empty because an
		// earlier first load stopped before it committed. Every later run skips all loaders and
		// only publishes 100.
		if (!databaseFile.exists() || DatabaseUtils.queryNumEntries(
				FateDatabaseHelper.newInstance(context).getReadableDatabase(),
				FateDatabaseHelper.TABLE_NAME_WORDS) == 0){ 
			// The same handle is passed to every loader in turn, inside one transaction so that a
			// stopped load commits nothing. The words load runs last so that it drives the 10 to
			// 100 progress range after the others have set 10.
			SQLiteDatabase database = FateDatabaseHelper.newInstance(context).getWritableDatabase();
			database.beginTransaction();
			initAngelData(database);
			initBrainData(database);
			initChinaStarData(database);
			initChooseMateData(database);
			initCompetitorData(database);
			initDailyData(database);
			initHandFootData(database);
			initInterviewData(database);
			initMarriageData(database);
			initMarriageDetailData(database);
			initMoneyCellData(database);
			initMoneyHouseData(database);
			initMoneyHouseDetailData(database);
			initMoneyOperateData(database);
			initNatMoneyData(database);
			initOperationData(database);
			initPartnerData(database);
			initWordsData(database);
			// Each loader other than the words load catches its own IOException, so a missing
			// asset leaves that one table empty and still reaches this line, committing every
			// other table.
			database.setTransactionSuccessful();
			database.endTransaction();
			database.close();
		}
		// Published on both paths, so the bar ends full even when loading was skipped and no
		// loader ever set 10.
		publishProgress(100);
		return null;
	}

	/**
	 * Reads angel.csv into ANGEL, one row per line, with seven columns in fixed order from UID to
	 * OTHER_BOTTOM. Every line, including the first, is inserted, so a header line would become a
	 * row. Values are put as strings, leaving any conversion to the column types.
	 */
	private void initAngelData(SQLiteDatabase database){

		try {

			InputStream input = context.getAssets().open("angel.csv");
			// With no charset given, the bytes are decoded with the platform default, which on
			// Android is UTF-8.
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				// split drops trailing empty strings, so a line such as 1,a,b,,,, yields three
				// fields and array[3] throws ArrayIndexOutOfBoundsException. That is not an
				// IOException, so the catch below does not stop it. A comma inside a field shifts
				// every later column.
				array = line.split(",");
				values = new ContentValues();

				values.put("UID", array[0]);
				values.put("NAME", array[1]);
				values.put("DESCRIPTION", array[2]);
				values.put("SELF_TOP", array[3]);
				values.put("SELF_BOTTOM", array[4]);
				values.put("OTHER_TOP", array[5]);
				values.put("OTHER_BOTTOM", array[6]);
				// insert returns -1 instead of throwing when SQLite rejects a row, and the result
				// is not checked, so a rejected line is skipped and the loop goes on.
				database.insert("ANGEL", null, values);
			}
			// ProgressDialog.setProgress takes an absolute value, so this sets the bar to 10
			// rather than adding 10. Every table loader other than the words load sets the same
			// value.
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads brain.csv into BRAIN with the same seven-column layout as ANGEL. Fields after the
	 * seventh are ignored.
	 */
	private void initBrainData(SQLiteDatabase database){
		try {

			InputStream input = context.getAssets().open("brain.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();

				values.put("UID", array[0]);
				values.put("NAME", array[1]);
				values.put("DESCRIPTION", array[2]);
				values.put("SELF_TOP", array[3]);
				values.put("SELF_BOTTOM", array[4]);
				values.put("OTHER_TOP", array[5]);
				values.put("OTHER_BOTTOM", array[6]);
				database.insert("BRAIN", null, values);
			}
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads chinastar.csv into CHINASTAR with two columns. Anything after the second comma is
	 * dropped, so 1,good,luck stores DESCRIPTION as good.
	 */
	private void initChinaStarData(SQLiteDatabase database){
		try {

			InputStream input = context.getAssets().open("chinastar.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();

				values.put("UID", array[0]);
				values.put("DESCRIPTION", array[1]);
				database.insert("CHINASTAR", null, values);
			}
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads choosemate.csv into CHOOSEMATE with UID and DESCRIPTION. An empty line splits into one
	 * empty string, so array[1] throws.
	 */
	private void initChooseMateData(SQLiteDatabase database){
		try {

			InputStream input = context.getAssets().open("choosemate.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();

				values.put("UID", array[0]);
				values.put("DESCRIPTION", array[1]);
				database.insert("CHOOSEMATE", null, values);
			}
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Loads competitor.csv into COMPETITOR with the seven-column layout. This loader also runs
	 * inside the shared transaction, so its rows only become visible when doInBackground commits.
	 */
	private void initCompetitorData(SQLiteDatabase database){
		try {

			InputStream input = context.getAssets().open("competitor.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();

				values.put("UID", array[0]);
				values.put("NAME", array[1]);
				values.put("DESCRIPTION", array[2]);
				values.put("SELF_TOP", array[3]);
				values.put("SELF_BOTTOM", array[4]);
				values.put("OTHER_TOP", array[5]);
				values.put("OTHER_BOTTOM", array[6]);
				database.insert("COMPETITOR", null, values);
			}
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads daily.csv into DAILY. The table is keyed by DAY rather than UID: the first field goes
	 * to DAY and the second to DESCRIPTION.
	 */
	private void initDailyData(SQLiteDatabase database){
		try {

			InputStream input = context.getAssets().open("daily.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();

				values.put("DAY", array[0]);
				values.put("DESCRIPTION", array[1]);
				database.insert("DAILY", null, values);
			}
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads hand_foot.csv into HANDFOOT with the seven-column layout. A line must have a non-empty
	 * seventh field, because trailing empty fields are dropped before indexing.
	 */
	private void initHandFootData(SQLiteDatabase database){
		try {

			InputStream input = context.getAssets().open("hand_foot.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();

				values.put("UID", array[0]);
				values.put("NAME", array[1]);
				values.put("DESCRIPTION", array[2]);
				values.put("SELF_TOP", array[3]);
				values.put("SELF_BOTTOM", array[4]);
				values.put("OTHER_TOP", array[5]);
				values.put("OTHER_BOTTOM", array[6]);
				database.insert("HANDFOOT", null, values);
			}
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads interview.csv into INTERVIEW with the same DAY and DESCRIPTION layout as DAILY.
	 */
	private void initInterviewData(SQLiteDatabase database){
		try {

			InputStream input = context.getAssets().open("interview.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();

				values.put("DAY", array[0]);
				values.put("DESCRIPTION", array[1]);
				database.insert("INTERVIEW", null, values);
			}
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads marriage.csv into MARRIAGE with five columns: UID, NAME, COMB, TOP and BOTTOM. A line
	 * with fewer than five fields throws at the first missing index.
	 */
	private void initMarriageData(SQLiteDatabase database){
		try {

			InputStream input = context.getAssets().open("marriage.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();

				values.put("UID", array[0]);
				values.put("NAME", array[1]);
				values.put("COMB", array[2]);
				values.put("TOP", array[3]);
				values.put("BOTTOM", array[4]);
				database.insert("MARRIAGE", null, values);
			}
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads marriage_detail.csv into MARRIAGEDETAIL. It shares UID, NAME and COMB with MARRIAGE
	 * but stores a DESCRIPTION in place of TOP and BOTTOM. No check ties its rows to MARRIAGE
	 * rows.
	 */
	private void initMarriageDetailData(SQLiteDatabase database){
		try {

			InputStream input = context.getAssets().open("marriage_detail.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();

				values.put("UID", array[0]);
				values.put("NAME", array[1]);
				values.put("COMB", array[2]);
				values.put("DESCRIPTION", array[3]);
				database.insert("MARRIAGEDETAIL", null, values);
			}
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads moneycell.csv into MONEYCELL with three columns: UID, NAME and DESCRIPTION.
	 */
	private void initMoneyCellData(SQLiteDatabase database){
		try {

			InputStream input = context.getAssets().open("moneycell.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();

				values.put("UID", array[0]);
				values.put("NAME", array[1]);
				values.put("DESCRIPTION", array[2]);
				database.insert("MONEYCELL", null, values);
			}
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads moneyhouse.csv into MONEYHOUSE. This is the only table here with neither UID nor DAY;
	 * each row is TOP, MIDDLE and BOTTOM plus a RESULT.
	 */
	private void initMoneyHouseData(SQLiteDatabase database){
		try {

			InputStream input = context.getAssets().open("moneyhouse.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();

				values.put("TOP", array[0]);
				values.put("MIDDLE", array[1]);
				values.put("BOTTOM", array[2]);
				values.put("RESULT", array[3]);
				database.insert("MONEYHOUSE", null, values);
			}
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads moneyhouse_detail.csv into MONEYHOUSEDETAIL with the three-column UID, NAME and
	 * DESCRIPTION layout.
	 */
	private void initMoneyHouseDetailData(SQLiteDatabase database){
		try {

			InputStream input = context.getAssets().open("moneyhouse_detail.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();

				values.put("UID", array[0]);
				values.put("NAME", array[1]);
				values.put("DESCRIPTION", array[2]);
				database.insert("MONEYHOUSEDETAIL", null, values);
			}
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads moneyoperate.csv into MONEYOPERATE with UID, NAME and DESCRIPTION.
	 */
	private void initMoneyOperateData(SQLiteDatabase database){
		try {

			InputStream input = context.getAssets().open("moneyoperate.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();

				values.put("UID", array[0]);
				values.put("NAME", array[1]);
				values.put("DESCRIPTION", array[2]);
				database.insert("MONEYOPERATE", null, values);
			}
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads natmoney.csv into NATMONEY with two columns, UID and DESCRIPTION.
	 */
	private void initNatMoneyData(SQLiteDatabase database){
		try {

			InputStream input = context.getAssets().open("natmoney.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();

				values.put("UID", array[0]);
				values.put("DESCRIPTION", array[1]);
				database.insert("NATMONEY", null, values);
			}
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads operation.csv, with DAY and DESCRIPTION per line, into the table named OPERATEION
	 * exactly as spelled there.
	 */
	private void initOperationData(SQLiteDatabase database){
		try {

			InputStream input = context.getAssets().open("operation.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();

				values.put("DAY", array[0]);
				values.put("DESCRIPTION", array[1]);
				database.insert("OPERATEION", null, values);
			}
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads partner.csv into PARTNER with UID, NAME and DESCRIPTION.
	 */
	private void initPartnerData(SQLiteDatabase database){
		try {

			InputStream input = context.getAssets().open("partner.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();

				values.put("UID", array[0]);
				values.put("NAME", array[1]);
				values.put("DESCRIPTION", array[2]);
				database.insert("PARTNER", null, values);
			}
			publishProgress(10);
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads words.csv into WORDS, storing WORD as text and NUM parsed to an int. It is the only
	 * loader that reports progress per line. It reads the asset twice: once to count lines for the
	 * denominator, and once to insert them. A NUM field that is not a whole number throws
	 * NumberFormatException, which the IOException catch does not handle, though the finally still
	 * ends the transaction.
	 */
	private void initWordsData(SQLiteDatabase database){
		try {

			// The words load runs in its own transaction, nested in the one that doInBackground
			// holds around every loader.
			database.beginTransaction();
			InputStream input = context.getAssets().open("words.csv");
			// getTotalLineNumber reads the stream to its end and closes it, so the asset has to be
			// opened again before the insert pass.
			int totalLineNumber = getTotalLineNumber(input);
			input = context.getAssets().open("words.csv");
			InputStreamReader inputStreamReader = new InputStreamReader(input);
			// LineNumberReader is used so that getLineNumber gives how many lines have been read
			// so far, which is the numerator of the progress ratio.
			LineNumberReader reader = new LineNumberReader(inputStreamReader);
			String line = null;
			String array[] = null;
			ContentValues values = null;
			while ((line = reader.readLine()) != null){
				array = line.split(",");
				values = new ContentValues();
				values.put("WORD", array[0]);
				// parseInt rejects surrounding spaces, so the line cat, 3 fails on the field " 3".
				values.put("NUM", Integer.parseInt(array[1]));
				database.insert("WORDS", null, values);
				// words fill the progress range from 10 to 100
				int lineNumber = reader.getLineNumber();
				int progress = (int)((lineNumber * 90) / (float)totalLineNumber) + 10;
				// The check skips early lines that round down to 10, a value the other loaders
				// have already set on the bar.
				if (progress > 10){
					publishProgress(progress);
				}
			}
			// Reached only after every line was inserted without an exception. It comes before the
			// streams are closed, so an IOException from a close still leaves the inner
			// transaction marked successful.
			database.setTransactionSuccessful();
			input.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			// If setTransactionSuccessful was not reached, for example after an IOException,
			// ending the transaction makes the enclosing one roll back every row of the load.
			database.endTransaction();
		}
	}

	/**
	 * Counts lines by reading the stream to its end with a LineNumberReader. It returns the
	 * reader's line count, or -1 if anything throws before the count is taken. Closing the reader
	 * also closes the wrapped stream, so the caller cannot read that stream again.
	 */
	private int getTotalLineNumber(InputStream inputStream){
		int count = -1;
		try {
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			LineNumberReader reader = new LineNumberReader(inputStreamReader);

			// The body is empty because only the counter advanced by readLine matters; the line
			// text is discarded.
			while (reader.readLine() != null){
			} 
			reader.close();
			// The count is taken after close, so if close throws, count stays at -1.
			count = reader.getLineNumber();
		} catch (Exception e){

		}
		return count;
	}
}
