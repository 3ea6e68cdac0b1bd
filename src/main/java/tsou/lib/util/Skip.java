/*
 * Opens MenuActivity for a channel, copying its chid, title, type and typeid into Extra* keys.
 * TsouListView and SingleView read ExtraChid, and TsouListView also reads ExtraTitle.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.MenuActivity;
import tsou.lib.bean.ChannelBean;

/** 页面跳转 */
public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	/** 频道页面的Intent */
	public Intent getListIntent(ChannelBean bean) {
		Intent intent = new Intent(mContext, MenuActivity.class);
		intent.putExtra("ExtraChid", bean.getChid());
		intent.putExtra("ExtraTitle", bean.getTitle());
		intent.putExtra("ExtraType", bean.getType());
		intent.putExtra("ExtraTypeID", bean.getTypeid());
		return intent;
	}

	/** 打开频道 */
	public void skipToListActivity(ChannelBean bean) {
		mContext.startActivity(getListIntent(bean));
	}
}
