/*
 * Shows the text content of one channel. During initView it builds a padded TextView inside a
 * ScrollView and requests the Single endpoint for the ExtraChid channel.
 */
package tsou.lib.view;

import android.content.Context;
import android.content.Intent;
import android.widget.ScrollView;
import android.widget.TextView;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.util.ServersPort;

/** 单页视图: 显示频道的内容 */
public class SingleView extends BaseView {
    private TextView mTextView;

    public SingleView(Context context, Intent intent) {
        super(context, intent);
    }

    @Override
    protected void initView() {
        ScrollView scrollView = new ScrollView(mContext);
        mTextView = new TextView(mContext);
        mTextView.setPadding(20, 20, 20, 20);
        scrollView.addView(mTextView);
        addView(scrollView);
        loadData(ServersPort.getInstance().Single(mIntent.getStringExtra("ExtraChid")));
    }

    @Override
    protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
        // Only the first item's content is shown; loadData calls this only on SUCCESS, so the list
        // holds at least one item.
        mTextView.setText(((ChannelBean) result.list.get(0)).getContent());
    }
}
