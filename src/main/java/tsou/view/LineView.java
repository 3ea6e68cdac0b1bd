/*
 * Shows a row of up to four channel logos, sized from the screen width, and opens Skip's list
 * activity for the tapped logo's channel. onDataAttached stores the channel list that onClick
 * later reads. Lists with fewer than 14 entries hide image1 and map image2–4 to entries 0–2, while
 * longer lists map image1–4 to entries 0–3. Two grid adapters are also defined that render logo
 * cells opening their channel, and both share HolderView.
 */
package tsou.view;

import android.content.Context;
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
import tsou.widget.XImageView;

public class LineView extends BaseView{
	
	private List<ChannelBean> channelBeans;
	private LinearLayout llItem;
	private XImageView image1,image2,image3,image4;
	public LineView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.multi_item2,null);
		image1 = mContainer.findViewById(R.id.image1);
		image2 = mContainer.findViewById(R.id.image2);
		image3 = mContainer.findViewById(R.id.image3);
		image4 = mContainer.findViewById(R.id.image4);
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		image4.setOnClickListener(this);
		// 按屏幕宽度设置四张图片的尺寸
		ViewGroup.LayoutParams lp1 = image1.getLayoutParams();
		// image1 and image4 get a quarter of the screen width minus 10, and image2 and image3 get
		// three quarters minus 10. All four share one height. For sWidth 720 the widths are 170
		// and 530, and the height is 530*164/464 = 187. The params are changed in place.
		lp1.width = StaticConstant.sWidth/4-10;
	    lp1.height = (StaticConstant.sWidth*3/4-10)*164/464;
	    ViewGroup.LayoutParams lp2 = image2.getLayoutParams();
		lp2.width = StaticConstant.sWidth*3/4-10;
	    lp2.height = (StaticConstant.sWidth*3/4-10)*164/464;
	    ViewGroup.LayoutParams lp3 = image3.getLayoutParams();
		lp3.width = StaticConstant.sWidth*3/4-10;
	    lp3.height = (StaticConstant.sWidth*3/4-10)*164/464;
	    ViewGroup.LayoutParams lp4 = image4.getLayoutParams();
		lp4.width = StaticConstant.sWidth/4-10;
	    lp4.height = (StaticConstant.sWidth*3/4-10)*164/464;
	}
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		// The list must hold ChannelBeans. The short branch needs at least three entries and the
		// long branch uses only the first four; with fewer than three, get throws.
		channelBeans = (List<ChannelBean>) result.list;
		if(channelBeans.size()<14){
			image1.setVisibility(View.INVISIBLE);
			image2.setImageURL(channelBeans.get(0).getLogo());
			image3.setImageURL(channelBeans.get(1).getLogo());
			image4.setImageURL(channelBeans.get(2).getLogo());
		}else {
			image1.setVisibility(View.VISIBLE);
			image1.setImageURL(channelBeans.get(0).getLogo());
			image2.setImageURL(channelBeans.get(1).getLogo());
			image3.setImageURL(channelBeans.get(2).getLogo());
			image4.setImageURL(channelBeans.get(3).getLogo());
		}
		
	}
	
	
	/**
	 * Builds each cell with a logo image whose height is (sWidth/3-20)*78/177, e.g. 220*78/177 =
	 * 96 for sWidth 720.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T>{
		private LayoutInflater inflater;
		public GridAdapter(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
		}
		public View getView(final int position, View convertView, ViewGroup parent) {
		    HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
                convertView = View.inflate(mContext,R.layout.multi_item,null);
                holder.imageView = convertView.findViewById(R.id.item_image);
                ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
                params.height = (StaticConstant.sWidth/3-20)*78/177;
                holder.imageView.setLayoutParams(params);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView.setImageURL(((ChannelBean) getItem(position)).getLogo());
			// The listener is reassigned on every call, so a recycled cell opens the channel at
			// its current position.
			convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ChannelBean bean = (ChannelBean) getItem(position);
                    new Skip(mContext).skipToListActivity(bean);
                }
            });
			return convertView;
		}
	}
	
	/**
	 * Like GridAdapter but with a wider-ratio height, (sWidth-20)*124/614, e.g. 700*124/614 = 141
	 * for sWidth 720. It also caches the item_des text view.
	 */
	public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {
        private LayoutInflater inflater;

        public GridAdapter3(Context context, List<T> list) {
            super(context, list);
            this.inflater = LayoutInflater.from(context);
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            HolderView holder;
            if (convertView == null) {
                holder = new HolderView();
                convertView = View.inflate(this.mContext, R.layout.multi_item, null);
                holder.imageView = convertView.findViewById(R.id.item_image);
                holder.tvView2 = convertView.findViewById(R.id.item_des);
                ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
                params.height = ((StaticConstant.sWidth - 20) * 124) / 614;
                holder.imageView.setLayoutParams(params);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            holder.imageView.setImageURL(((ChannelBean) getItem(position)).getLogo());
            convertView.setOnClickListener(new View.OnClickListener() {
            	public void onClick(View v) {
                    new Skip(GridAdapter3.this.mContext).skipToListActivity((ChannelBean) GridAdapter3.this.getItem(position));
                }
            });
            return convertView;
        }
    }
	
	/**
	 * Child views are cached in the cell's tag so recycled cells skip findViewById.
	 */
	class HolderView{
        LinearLayout bg_box;
		XImageView imageView;
		TextView tvView1;
		TextView tvView2;
	}
	
	@Override
	public void onClick(View view) {
		// BaseView's own click handling runs first.
		super.onClick(view);
		// Uses the same 14-entry threshold as onDataAttached, so each image opens the channel
		// whose logo it shows. channelBeans is only set once data has been attached.
		if(channelBeans.size()<14){
			switch (view.getId()) {
			case R.id.image2:
				ChannelBean bean2 = channelBeans.get(0);
				new Skip(mContext).skipToListActivity(bean2);
				
				break;
			case R.id.image3:
				ChannelBean bean3 = channelBeans.get(1);
				new Skip(mContext).skipToListActivity(bean3);
				break;
			case R.id.image4:
				ChannelBean bean4 = channelBeans.get(2);
				new Skip(mContext).skipToListActivity(bean4);
				break;

			default:
				break;
			}
		}else {
			switch (view.getId()) {
			case R.id.image1:
				ChannelBean bean1 = channelBeans.get(0);
				new Skip(mContext).skipToListActivity(bean1);
				
				break;
			case R.id.image2:
				ChannelBean bean2 = channelBeans.get(1);
				new Skip(mContext).skipToListActivity(bean2);
				
				break;
			case R.id.image3:
				ChannelBean bean3 = channelBeans.get(2);
				new Skip(mContext).skipToListActivity(bean3);
				break;
			case R.id.image4:
				ChannelBean bean4 = channelBeans.get(3);
				new Skip(mContext).skipToListActivity(bean4);
				break;

			default:
				break;
			}
		}
	}

}
