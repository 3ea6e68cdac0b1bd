/*
 * Builds a channel page from a loaded list of channel beans: onDataAttached splits the list into a
 * four-column top grid and a three-column grid below it, and appends both to the llItem container
 * found in initView. Each grid uses an inner adapter that inflates a multi_item cell, sizes its
 * image from StaticConstant.sWidth, loads the channel logo by URL and opens the channel's list
 * screen on click. initView must run before data arrives, since onDataAttached writes into llItem.
 * HolderView caches a cell's views on the recycled convertView's tag.
 */
package tsou.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.zschengshichangzhi.ui.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

public class OtherView extends BaseView {
	/** 子栏目数据 */
	private List<ChannelBean> channelBeans;
	
	/**
	 * Holds both grids built in onDataAttached; each call adds two more rows and never removes
	 * earlier ones.
	 */
	private LinearLayout llItem;
	
	public OtherView(Context context) {
		super(context);
	}
	
	@Override
	protected void initView() {
		mContainer = inflate(R.layout.other_layout, null);
		// onDataAttached depends on this lookup; if llItem is still null there, addView throws.
		llItem = mContainer.findViewById(R.id.llItem);
	}
	

	private void initData() {
			
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		// The grids get subList views of this list, not copies, so both adapters read from
		// channelBeans itself.
		channelBeans = (List<ChannelBean>) result.list;
		View convertView2 = View.inflate(mContext, R.layout.multi_recommend_item, null);
		MyGridView mGridView2 = convertView2.findViewById(R.id.gv_normal);
		// A BitmapDrawable built with no bitmap draws nothing, so a pressed cell shows no selector
		// highlight.
		mGridView2.setSelector(new BitmapDrawable(mContext.getResources()));
		mGridView2.setNumColumns(4);
		// Picks the split point: under 13 items the top row takes 3, otherwise 4. With 10 items
		// the top shows 0..2 and the lower grid 3..9; with 13 the top shows 0..3 and the lower
		// 4..12. The list needs at least 3 items (4 from 13 up), or subList throws
		// IndexOutOfBoundsException.
		if (channelBeans.size() < 13) {
			mGridView2.setAdapter(new GridAdapter2(getContext(), channelBeans.subList(0, 3)).setType(
					result.msg, ""));
		}else{
			mGridView2.setAdapter(new GridAdapter2(getContext(), channelBeans.subList(0, 4)).setType(
					result.msg, ""));
		}
		llItem.addView(convertView2);
		
		View convertView3 = View.inflate(mContext, R.layout.multi_recommend_item, null);
		MyGridView mGridView3 = convertView3.findViewById(R.id.gv_normal);
		mGridView3.setSelector(new BitmapDrawable(mContext.getResources()));
		mGridView3.setNumColumns(3);
		if (channelBeans.size() < 13) {
			// The start index must match the top row's end index above, so no channel is shown
			// twice or skipped.
			mGridView3.setAdapter(new GridAdapter3(getContext(), channelBeans.subList(3, channelBeans.size())).setType(
					result.msg, ""));
		}else{
			mGridView3.setAdapter(new GridAdapter3(getContext(), channelBeans.subList(4, channelBeans.size())).setType(
					result.msg, ""));
		}
		llItem.addView(convertView3);
		
	}
	
	/**
	 * GridView适配器，设置图片宽度和高度
	 *
	 * @param <T>
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
		
		private LayoutInflater inflater;
		
		public GridAdapter(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holderView = null;
			if (convertView == null) {
				holderView = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holderView.imageView = convertView.findViewById(R.id.item_image);
				//设置图片的宽度和高度
				ViewGroup.LayoutParams layoutParams = holderView.imageView.getLayoutParams();
				// Integer maths on screen width: with sWidth 1080 the width is 360 - 15 = 345 and
				// the height 345*15/20 = 258, a 4:3 ratio.
				layoutParams.width = StaticConstant.sWidth/3 - 15;
				layoutParams.height = (StaticConstant.sWidth/3 - 15) *15/20;
				holderView.imageView.setLayoutParams(layoutParams);
				
				// The tag is set only when a cell is inflated; the else branch reads it back from
				// a recycled view.
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			ChannelBean channelBean = (ChannelBean) getItem(position);
			String image_url = channelBean.getLogo();
			// A recycled cell's image is replaced here for the new position.
			holderView.imageView.setImageURL(image_url);
			
			// 设定点击事件
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Re-reads the item by the captured position when clicked, so the listener is
					// rebuilt on every getView to match the bound position.
					ChannelBean channelBean = (ChannelBean) getItem(position);
					// 跳入列表
					new Skip(mContext).skipToListActivity(channelBean);
				}
			});
			return convertView;
		}
	}
	

	/**
	 * GridView适配器，按屏幕宽度的四分之一设置图片高度
	 *
	 * @param <T>
	 */
	public class GridAdapter2<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;

		public GridAdapter2(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holderView = null;
			if (convertView == null) {
				holderView = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holderView.imageView = convertView.findViewById(R.id.item_image);
				//设置图片的高度
				ViewGroup.LayoutParams layoutParams = holderView.imageView.getLayoutParams();
				// Divides before multiplying: with sWidth 1080, 1080/4 = 270, then 270*203/160 =
				// 342.
				layoutParams.height = StaticConstant.sWidth/4 * 203/160;
				holderView.imageView.setLayoutParams(layoutParams);
				
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			ChannelBean channelBean = (ChannelBean) getItem(position);
			String image_url = channelBean.getLogo();
			holderView.imageView.setImageURL(image_url);

			// 设定点击事件
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean channelBean = (ChannelBean) getItem(position);
					// 跳入列表
					new Skip(mContext).skipToListActivity(channelBean);
				}
			});
			return convertView;
		}
	}

	/**
	 * GridView适配器，按屏幕宽度的三分之一设置图片高度
	 *
	 * @param <T>
	 */
	public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;

		public GridAdapter3(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HolderView holderView = null;
			if (convertView == null) {
				holderView = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holderView.imageView = convertView.findViewById(R.id.item_image);
				holderView.tvView2 = convertView.findViewById(R.id.item_des);

				//设置图片的高度
				ViewGroup.LayoutParams layoutParams = holderView.imageView.getLayoutParams();
				// With sWidth 1080: 1080/3 - 5 = 355, then 355*203/213 = 338, slightly shorter
				// than the cell width.
				layoutParams.height = (StaticConstant.sWidth/3 - 5) * 203/213;
				holderView.imageView.setLayoutParams(layoutParams);
				
				convertView.setTag(holderView);
			} else {
				holderView = (HolderView) convertView.getTag();
			}
			ChannelBean channelBean = (ChannelBean) getItem(position);
			String image_url = channelBean.getLogo();
			holderView.imageView.setImageURL(image_url);

			// 设定点击事件
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean channelBean = (ChannelBean) getItem(position);
					// 跳入列表
					new Skip(mContext).skipToListActivity(channelBean);
				}
			});
			return convertView;
		}
	}

	/**
	 * Only imageView is filled by all three adapters; GridAdapter3 also looks up tvView2, and no
	 * adapter sets its text.
	 */
	class HolderView {
		LinearLayout bg_box;		//底部背景盒子
		XImageView imageView;		//栏目图片
		TextView tvView1;			//底部标题文本
		TextView tvView2;			//底部内容文本
	}
	
}
