/*
 * Hosts a MenuView as the whole screen and hands it the launching Intent before its view is built.
 * Activity results and every key event are forwarded to it.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import tsou.lib.view.MenuView;

/** 频道页面, 承载MenuView */
public class MenuActivity extends Activity {
	private MenuView mMenuView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMenuView = new MenuView(this);
		mMenuView.setIntent(getIntent());
		setContentView(mMenuView.getView());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mMenuView.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The Activity's own dispatchKeyEvent is not called here, so what each key does is decided
		// entirely by MenuView.
		return mMenuView.dispatchKeyEvent(event);
	}
}
