/*
 * Ad banner: a ViewPager two fifths of the screen width high, kept hidden until setData supplies
 * at least one ad. Each ad becomes an XImageView that loads its logo URL, and the pages come from
 * MenuViewPager.ViewsAdapter.
 */
package tsou.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.ChannelBean;

/** 广告栏: 无广告时隐藏 */
public class ADLayout extends FrameLayout {
	private ViewPager mViewPager;
	/** 外层分页容器 */
	private ViewPager mPager;

	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT,
				context.getResources().getDisplayMetrics().widthPixels * 2 / 5));
		setVisibility(GONE);
	}

	/** 显示广告图片 */
	public void setData(List<ChannelBean> ads) {
		List<XImageView> images = new ArrayList<XImageView>();
		for (ChannelBean ad : ads) {
			XImageView image = new XImageView(getContext(), null);
			image.setScaleType(XImageView.ScaleType.CENTER_CROP);
			image.setImageURL(ad.getLogo());
			images.add(image);
		}
		mViewPager.setAdapter(new MenuViewPager.ViewsAdapter(images));
		setVisibility(images.isEmpty() ? GONE : VISIBLE);
	}

	/** 滑动广告时外层分页容器不拦截 */
	public void setPager(ViewPager pager) {
		mPager = pager;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mPager != null) {
			mPager.requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(event);
	}
}
