/*
 * Exercises MenuActivity and its MenuView, which show a channel as one ViewPager page per
 * sub-channel, using either list pages or single-text pages. Other tests cover the ad layout, the
 * empty and retry help text, and the right-hand title button, whose role depends on the current
 * page and on TsouConfig.APP_CID. Publishing through EditBBSReport and paging of list entries are
 * also tested. The open helper builds the activity for a chid, caches the menu view, pager and
 * button, and returns MenuView's own mPageViews list, so later waits see pages as they are added.
 * Static settings such as APP_CATEGORY, APP_CID, IS_MENU_SEARCH_ALL and StaticConstant.searchChid
 * are shared state that the tests both set and read.
 */
package tsou.lib.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import tsou.ServerBase;
import tsou.lib.R;
import tsou.lib.activity.EditBBSReport;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MenuActivity;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.widget.MenuViewPager;
import tsou.widget.XListView;

public class MenuViewTest extends ServerBase {
	private MenuActivity mActivity;
	private MenuView mMenuView;
	private ViewPager mPager;
	private TextView mButton;

	private List<View> open(String chid) {
		mActivity = Robolectric.buildActivity(MenuActivity.class, new Intent().putExtra("ExtraChid", chid)).setup().get();
		// The MenuView is the first child of the activity's content frame.
		mMenuView = (MenuView) ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
		mPager = ((MenuViewPager) mActivity.findViewById(R.id.menuViewPager)).getViewPager();
		mButton = mActivity.findViewById(R.id.main_right_btn);
		// The field's list object itself is returned, so conditions such as pages.size() == 4
		// observe pages added later by the asynchronous load.
		return ReflectionHelpers.getField(mMenuView, "mPageViews");
	}

	private static ListAdapter entries(View page) {
		// The XListView's adapter is wrapped in a HeaderViewListAdapter; unwrapping it gives the
		// entry adapter, whose count leaves out header and footer rows.
		return ((HeaderViewListAdapter) ((XListView) page.findViewById(R.id.xListView)).getAdapter()).getWrappedAdapter();
	}

	@Test
	public void channelShowsAdsAndOneTabPerSubChannel() throws Exception {
		// The SPECIAL category is set before the activity opens; with it, the ad layout is
		// expected to become visible.
		TsouConfig.APP_CATEGORY = TsouConfig.Category.SPECIAL;
		List<View> pages = open("101");
		waitFor(() -> mActivity.findViewById(R.id.adLayout).getVisibility() == View.VISIBLE && pages.size() == 4);
		assertTrue(pages.get(0) instanceof TsouListView && pages.get(1) instanceof TsouListView);
		assertTrue(pages.get(2) instanceof SingleView && pages.get(3) instanceof TsouListView);
		// The ad layout of the first list page is expected to drive the same ViewPager as the
		// menu.
		assertSame(mPager, ReflectionHelpers.getField(((TsouListView) pages.get(0)).getADLayout(), "mPager"));

		// A second MenuView built directly with isChannel(true) loads the same four sub-channels,
		// but its ad layout stays GONE.
		MenuView view = new MenuView(mActivity).isChannel(true);
		view.setIntent(mActivity.getIntent());
		view.getView();
		waitFor(() -> view.mData.size() == 4);
		assertEquals(View.GONE, view.findViewById(R.id.adLayout).getVisibility());
	}

	@Test
	public void emptyListHasNoRetryAndFailureRetries() throws Exception {
		open("102");
		TextView help = mActivity.findViewById(R.id.listHelpText);
		waitFor(() -> help.getText().toString().equals(mActivity.getString(R.string.data_load_empty)));
		// An empty result leaves the help text without a click listener, so tapping it cannot
		// retry, unlike the failure case below.
		assertFalse(help.hasOnClickListeners());

		// With the server stopped the load fails and the help text offers a retry; the server is
		// restarted before the click so the retry can succeed.
		stopServer();
		open("101");
		TextView retry = mActivity.findViewById(R.id.listHelpText);
		waitFor(() -> retry.getText().toString().equals(mActivity.getString(R.string.data_load_try)));
		startServer();
		retry.performClick();
		// The text switches to the loading message at once, on the click itself, before any data
		// arrives.
		assertEquals(mActivity.getString(R.string.data_loading), retry.getText().toString());
		waitFor(() -> mMenuView.mData.size() == 4);
	}

	@Test
	public void pageChangeSetsSearchChidAndRightButton() throws Exception {
		open("101");
		// After the load, the first page's chid 201 becomes the search chid, and the right button
		// is hidden on that page.
		waitFor(() -> "201".equals(StaticConstant.searchChid));
		assertEquals(View.GONE, mButton.getVisibility());
		mPager.setCurrentItem(1);
		// Moving to page 1 updates searchChid straight away to that page's chid 61026 and shows
		// the button labelled "发布".
		assertEquals("61026", StaticConstant.searchChid);
		assertEquals(View.VISIBLE, mButton.getVisibility());
		assertEquals("发布", mButton.getText().toString());
		TsouConfig.APP_CID = "1654";
		// ViewPager does not report a selection of the page that is already current, so the test
		// leaves page 1 and comes back to make the new APP_CID "1654" take effect, which hides the
		// button.
		mPager.setCurrentItem(0);
		mPager.setCurrentItem(1);
		assertEquals(View.GONE, mButton.getVisibility());

		TsouConfig.APP_CID = "1726";
		// With APP_CID "1726", page 3's button opens a search limited to that page's chid 64555,
		// clears the single flag for searching all, and has an empty label.
		mPager.setCurrentItem(3);
		mButton.performClick();
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(MainSearchActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("64555", intent.getStringExtra("ExtraChid"));
		assertFalse(TsouConfig.IS_MENU_SEARCH_ALL);
		assertEquals("", mButton.getText().toString());
		mPager.setCurrentItem(1);
		mButton.performClick();
		assertEquals(EditBBSReport.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void publishPostsAndReloadsTheList() throws Exception {
		List<View> pages = open("101");
		// The test waits until page 1 holds one entry, so the later count of 2 shows that the new
		// post was added.
		waitFor(() -> pages.size() == 4 && entries(pages.get(1)).getCount() == 1);
		mPager.setCurrentItem(1);
		mButton.performClick();
		ShadowActivity.IntentForResult sent = shadowOf(mActivity).getNextStartedActivityForResult();
		assertEquals(100, sent.requestCode);
		assertEquals(EditBBSReport.class.getName(), sent.intent.getComponent().getClassName());
		assertEquals(EditBBSReport.TASK_BBSREPORT, sent.intent.getStringExtra("Extra"));
		assertEquals("61026", sent.intent.getStringExtra("ExtraChid"));
		assertEquals("供求", sent.intent.getStringExtra("ExtraTitle"));

		EditBBSReport editor = Robolectric.buildActivity(EditBBSReport.class, sent.intent).setup().get();
		// Submitting with an empty title keeps the editor open; once a title is entered, the
		// submit finishes it with RESULT_OK.
		editor.findViewById(R.id.report_submit).performClick();
		assertFalse(editor.isFinishing());
		((EditText) editor.findViewById(R.id.report_title)).setText("出售自行车");
		editor.findViewById(R.id.report_submit).performClick();
		waitFor(editor::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

		// Sending the result back to MenuActivity reloads the page, and the new post appears as
		// its second entry.
		shadowOf(mActivity).receiveResult(sent.intent, Activity.RESULT_OK, null);
		waitFor(() -> entries(pages.get(1)).getCount() == 2);
		assertEquals("出售自行车", ((ChannelBean) entries(pages.get(1)).getItem(1)).getTitle());
	}

	@Test
	public void backFinishes() {
		open("101");
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void listShowsTenEntriesAPageAndItsTitleBar() throws Exception {
		List<View> pages = open("101");
		// A list page first shows 10 entries; loading more brings the total to 12 for this
		// channel.
		waitFor(() -> pages.size() == 4 && entries(pages.get(0)).getCount() == 10);
		assertEquals(View.GONE, pages.get(0).findViewById(R.id.title).getVisibility());
		((XListView) pages.get(0).findViewById(R.id.xListView)).startLoadMore();
		waitFor(() -> entries(pages.get(0)).getCount() == 12);

		// Inside the menu the list's title bar is hidden, but a standalone TsouListView given an
		// ExtraTitle shows that title.
		View list = new TsouListView(mActivity, new Intent().putExtra("ExtraChid", "201").putExtra("ExtraTitle", "要闻")).getView();
		assertEquals("要闻", ((TextView) list.findViewById(R.id.title)).getText().toString());
		assertEquals(View.VISIBLE, list.findViewById(R.id.title).getVisibility());
	}

	@Test
	public void singlePageShowsItsText() throws Exception {
		List<View> pages = open("101");
		// The single page fills its text asynchronously, so the test waits for non-empty text
		// before comparing.
		waitFor(() -> pages.size() == 4 && find(pages.get(2), TextView.class).get(0).getText().length() > 0);
		assertEquals("本频道介绍城市的概况。", find(pages.get(2), TextView.class).get(0).getText().toString());
	}
}
