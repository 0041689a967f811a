/*
 * Fills a screen with the add-name fragment under a custom title bar. The bar's text starts as the
 * add-name label, and transfermsg replaces all of it. Touch listeners are kept in registration
 * order, and each one sees an event before the activity dispatches it. Their boolean results are
 * ignored, so no listener can stop an event.
 */
package tw.com.torretro.vnconsultant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.torretro.vncompetitor.MainActivity;
import cn.com.torretro.vncompetitor.R;

import java.util.ArrayList;
import java.util.List;

import tw.com.torretro.framework.biz.IBtnCallListener;
import tw.com.torretro.framework.fragment.AddNameFragment;

/**
 * Hosts AddNameFragment. The fragment's title after each save comes back through transfermsg, and
 * every touch is handed to the fragment's listener before the usual dispatch.
 */
public class NameActivity extends FragmentActivity implements IBtnCallListener {

	public interface MyOnTouchListener {
		boolean onTouch(MotionEvent ev);
	}

	private List<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>();
	private TextView funcTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView and filled with
		// setFeatureInt after it, because Android rejects a feature request once content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_name);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.head);

		funcTitle = findViewById(R.id.func_title);
		funcTitle.setText(getString(R.string.function_add_name));

		findViewById(R.id.backbutton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens a new MainActivity; this screen is not finished here.
				startActivity(new Intent(NameActivity.this, MainActivity.class));
			}
		});

		// On recreation the fragment manager restores the fragment itself, so adding it only on a
		// fresh start keeps a single copy in R.id.root.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.root, new AddNameFragment()).commit();
		}
	}

	public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
		onTouchListeners.add(myOnTouchListener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		for (MyOnTouchListener listener : onTouchListeners) {
			listener.onTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void transfermsg(String msg) {
		funcTitle.setText(msg);
	}
}
