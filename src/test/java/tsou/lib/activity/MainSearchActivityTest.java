/*
 * Drives MainSearchActivity through Robolectric. The activity is built with the given extras, a
 * keyword is typed into the search box, the search button is clicked and the result list is read
 * back. Without ExtraChid the keyword finds 13 titles across all channels; with chid 201 it finds
 * 12 titles in that channel only. A blank keyword yields no results, and ExtraHasBack shows a back
 * button that finishes the activity.
 */
package tsou.lib.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import tsou.ServerBase;
import tsou.lib.R;
import tsou.lib.config.TsouConfig;

public class MainSearchActivityTest extends ServerBase {
	/**
	 * Each search call reassigns this, so it always refers to the most recently built activity.
	 */
	private MainSearchActivity mActivity;

	private ListView search(Intent intent, String key) {
		mActivity = Robolectric.buildActivity(MainSearchActivity.class, intent).setup().get();
		((EditText) mActivity.findViewById(R.id.search_key)).setText(key);
		mActivity.findViewById(R.id.search_btn).performClick();
		return mActivity.findViewById(R.id.search_list);
	}

	@Test
	public void searchFindsTitlesInAllOrOneChannel() throws Exception {
		ListView all = search(new Intent(), "要闻");
		waitFor(() -> all.getCount() == 13);
		// The flag is cleared first, so the assertion below proves that building the activity with
		// a chid sets IS_MENU_SEARCH_ALL back to true.
		TsouConfig.IS_MENU_SEARCH_ALL = false;
		ListView one = search(new Intent().putExtra("ExtraChid", "201"), "要闻");
		assertTrue(TsouConfig.IS_MENU_SEARCH_ALL);
		waitFor(() -> one.getCount() == 12);
		// In this list the adapter items are plain title strings, and the first one is "要闻1".
		assertEquals("要闻1", one.getAdapter().getItem(0));
	}

	@Test
	public void emptyKeywordSearchesNothingAndBackFinishes() throws Exception {
		// The keyword is a single space, which should count as no keyword at all.
		ListView list = search(new Intent().putExtra("ExtraHasBack", true), " ");
		// The sleep and the idle of the main looper let any posted search callbacks run, so a zero
		// count is checked only after results would already have arrived.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getCount());
		View back = mActivity.findViewById(R.id.back_btn);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertTrue(mActivity.isFinishing());
	}
}
