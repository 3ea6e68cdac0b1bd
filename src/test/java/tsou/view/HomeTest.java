/*
 * Tests the app's home screen, MainActivity. The openHome helper waits until two GridViews exist
 * and the fourth logo image has a URL. The tests then check the logo images, grid columns and item
 * counts, and that taps launch MenuActivity with the correct chid. They also cover how a smaller
 * channel set (APP_CID "101") shifts the logos and grids, the grid adapters of LineView and
 * OtherView, the search image and MainHomeTitleView.isLoggedIn. assertOpened takes the next
 * started activity from the Robolectric shadow, which removes it from the queue, so each call
 * checks exactly one launch.
 */
package tsou.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import tsou.ServerBase;
import tsou.activity.zschengshichangzhi.ui.MainActivity;
import tsou.activity.zschengshichangzhi.ui.R;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MenuActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.TsouConfig;
import tsou.widget.XImageView;

public class HomeTest extends ServerBase {
	private MainActivity mActivity;
	private List<GridView> mGrids;

	private void openHome() throws Exception {
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final View root = mActivity.getWindow().getDecorView();
		// mGrids is reassigned on every poll, so once the wait ends it holds the two grids found
		// last; requiring image4's URL ensures the logo row has been filled as well.
		waitFor(() -> (mGrids = find(root, GridView.class)).size() == 2
				&& ((XImageView) mActivity.findViewById(R.id.image4)).getImageURL() != null);
	}

	private String image(int id) {
		return ((XImageView) mActivity.findViewById(id)).getImageURL();
	}

	private void assertOpened(String chid) {
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(chid, intent.getStringExtra("ExtraChid"));
	}

	@Test
	public void homeShowsFirstLevelChannels() throws Exception {
		openHome();
		assertEquals(1, find(mActivity.getWindow().getDecorView(), MainHomeTitleView.class).size());
		assertEquals(View.VISIBLE, mActivity.findViewById(R.id.image1).getVisibility());
		assertTrue(image(R.id.image1).endsWith("/img/101.png"));
		assertTrue(image(R.id.image4).endsWith("/img/104.png"));
		// Grid 0 has four columns and four channels, the last of which opens 104; grid 1 has three
		// columns and ten channels, starting with 105.
		assertEquals(4, mGrids.get(0).getNumColumns());
		assertEquals(4, mGrids.get(0).getAdapter().getCount());
		assertEquals(3, mGrids.get(1).getNumColumns());
		assertEquals(10, mGrids.get(1).getAdapter().getCount());
	}

	@Test
	public void tapsOpenTheirChannel() throws Exception {
		openHome();
		mActivity.findViewById(R.id.image1).performClick();
		assertOpened("101");
		mGrids.get(0).getAdapter().getView(3, null, mGrids.get(0)).performClick();
		assertOpened("104");
		mGrids.get(1).getAdapter().getView(0, null, mGrids.get(1)).performClick();
		assertOpened("105");
	}

	@Test
	public void fewChannelsShiftLogosAndGrids() throws Exception {
		// With APP_CID "101" the home screen loads that channel's children instead; image1 is left
		// invisible, the logos shift so image2 opens 201 and image4 opens 56007, and the grids
		// hold 3 and 1 entries.
		TsouConfig.APP_CID = "101";
		openHome();
		assertEquals(View.INVISIBLE, mActivity.findViewById(R.id.image1).getVisibility());
		mActivity.findViewById(R.id.image2).performClick();
		assertOpened("201");
		mActivity.findViewById(R.id.image4).performClick();
		assertOpened("56007");
		assertEquals(3, mGrids.get(0).getAdapter().getCount());
		assertEquals(1, mGrids.get(1).getAdapter().getCount());
	}

	@Test
	public void publicGridAdaptersOpenTheirChannel() throws Exception {
		openHome();
		View root = mActivity.getWindow().getDecorView();
		LineView line = find(root, LineView.class).get(0);
		OtherView other = find(root, OtherView.class).get(0);
		// A bean carrying only chid 107 is enough for the adapters to build a row and open its
		// channel.
		List<ChannelBean> beans = List.of(new ChannelBean(new JSONObject("{chid: '107'}")));
		// Each adapter is an inner class, so it is created through its outer view instance; all
		// three must open MenuActivity for the bean's chid.
		for (TsouAdapter<ChannelBean> adapter : List.of(line.new GridAdapter<ChannelBean>(mActivity, beans),
				line.new GridAdapter3<ChannelBean>(mActivity, beans), other.new GridAdapter<ChannelBean>(mActivity, beans))) {
			adapter.getView(0, null, null).performClick();
			assertOpened("107");
		}
	}

	@Test
	public void searchImageOpensSearchWithBack() throws Exception {
		openHome();
		mActivity.findViewById(R.id.home_search).performClick();
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(MainSearchActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("ExtraHasBack", false));
	}

	@Test
	public void isLoggedInIsFalseOnlyWithoutUser() {
		// The activity is built but not set up; it serves only as a context for the title view.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		assertFalse(new MainHomeTitleView(activity).isLoggedIn());
		// userId is static shared state; the first assertion relies on it being unset before the
		// test, and setting it makes isLoggedIn return true.
		AppShareData.userId = "7";
		assertTrue(new MainHomeTitleView(activity).isLoggedIn());
	}
}
