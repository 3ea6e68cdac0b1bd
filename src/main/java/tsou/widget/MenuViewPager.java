/*
 * A vertical pairing of a horizontally scrolling tab strip and a ViewPager, kept in step both
 * ways. Tapping a tab sets the current page, and a page change recolours the tabs and notifies the
 * listener. setDataSource needs one view per channel in the same order, because tab i selects page
 * i.
 */
package tsou.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.lib.bean.ChannelBean;

/** 选项卡导航条与ViewPager */
public class MenuViewPager extends LinearLayout {
	public interface OnPageChangedListener {
		void onPageChanged(int position);
	}

	private LinearLayout mTabs;
	private ViewPager mViewPager;
	/**
	 * Defaults to four tabs per screen width. Changing it only affects tab widths set by later
	 * setDataSource calls, and it must not be zero because it is used as a divisor.
	 */
	private int mMaxVisibableItem = 4;
	private OnPageChangedListener mListener;

	public MenuViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		HorizontalScrollView scrollView = new HorizontalScrollView(context);
		mTabs = new LinearLayout(context);
		scrollView.addView(mTabs);
		addView(scrollView);
		mViewPager = new ViewPager(context);
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	/** 一屏显示的选项卡数 */
	public void setMaxVisibableItem(int count) {
		mMaxVisibableItem = count;
	}

	public void setOnPageChangedListener(OnPageChangedListener listener) {
		mListener = listener;
	}

	/** 每个频道一个选项卡和一页 */
	public void setDataSource(List<ChannelBean> data, List<View> views) {
		mTabs.removeAllViews();
		// Each tab gets an equal share of the screen width; for example, 720 pixels with four
		// visible tabs gives 180-pixel tabs, and any extra tabs scroll sideways.
		int width = getResources().getDisplayMetrics().widthPixels / mMaxVisibableItem;
		for (int i = 0; i < data.size(); i++) {
			// Copied into a final local so each click listener keeps its own index.
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(data.get(i).getTitle());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 20, 0, 20);
			tab.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					mViewPager.setCurrentItem(position);
				}
			});
			mTabs.addView(tab, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
		}
		mViewPager.setAdapter(new ViewsAdapter(views));
		// Called directly because setting an adapter does not report page 0 as selected, so the
		// first tab would otherwise stay unhighlighted and the listener would not be told.
		selectTab(0);
	}

	private void selectTab(int position) {
		for (int i = 0; i < mTabs.getChildCount(); i++) {
			TextView tab = (TextView) mTabs.getChildAt(i);
			// The selected tab gets the first colour of each pair, and every other tab gets the
			// second.
			tab.setBackgroundColor(i == position ? 0xFF1E6FBF : 0xFFE8E8E8);
			tab.setTextColor(i == position ? 0xFFFFFFFF : 0xFF333333);
		}
		if (mListener != null) {
			mListener.onPageChanged(position);
		}
	}

	/** 以视图列表为页的适配器 */
	public static class ViewsAdapter extends PagerAdapter {
		private List<? extends View> mViews;

		public ViewsAdapter(List<? extends View> views) {
			mViews = views;
		}

		@Override
		public int getCount() {
			return mViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mViews.get(position));
			return mViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
