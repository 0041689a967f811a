package cn.com.torretro.vncompetitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import tw.com.torretro.framework.asynctask.DatabaseInitAsyncTask;
import tw.com.torretro.vnconsultant.activity.ManualActivity;
import tw.com.torretro.vnconsultant.activity.NameActivity;

/**
 * The launcher. Starts the database loading, which skips itself once the tables are filled,
 * and opens the name screen or the manual.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		new DatabaseInitAsyncTask(this).execute();

		findViewById(R.id.startButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, NameActivity.class));
			}
		});
		findViewById(R.id.manualButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, ManualActivity.class));
			}
		});
	}
}
