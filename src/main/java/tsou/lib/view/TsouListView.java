/*
 * Paged list of a channel's items, with an ad bar as the list header. initView reads ExtraChid and
 * ExtraTitle, binds the adapter to mList, starts the ad request and triggers the first page
 * through the list footer. Each load appends a page to mList, and the footer's state afterwards
 * decides whether more can be requested.
 */
package tsou.lib.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.util.ServersPort;
import tsou.widget.ADLayout;
import tsou.widget.XListView;

/** 频道条目列表, 每页10条 */
public class TsouListView extends BaseView implements XListView.IXListViewListener {
    private static final int PAGE_SIZE = 10;
    private XListView mXListView;
    private ADLayout mADLayout;
    private List<ChannelBean> mList = new ArrayList<ChannelBean>();
    private TsouAdapter<ChannelBean> mAdapter;
    private String mChid;

    public TsouListView(Context context, Intent intent) {
        super(context, intent);
    }

    @Override
    protected void initView() {
        mContainer = inflate(R.layout.tsou_list, null);
        mChid = mIntent.getStringExtra("ExtraChid");
        TextView title = findViewById(R.id.title);
        title.setText(mIntent.getStringExtra("ExtraTitle"));
        // The title bar is shown unless the caller passes ExtraTitleBarAble as false.
        title.setVisibility(mIntent.getBooleanExtra("ExtraTitleBarAble", true) ? VISIBLE : GONE);
        mADLayout = new ADLayout(mContext, null);
        mXListView = findViewById(R.id.xListView);
        // Added before setAdapter, which older Android versions require for header views.
        mXListView.addHeaderView(mADLayout);
        mAdapter = new TsouAdapter<ChannelBean>(mContext, mList) {
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(mContext, android.R.layout.simple_list_item_1, null);
                }
                ((TextView) convertView).setText(mList.get(position).getTitle());
                return convertView;
            }
        };
        mXListView.setAdapter(mAdapter);
        mXListView.setXListViewListener(this);
        mCommonAsyncTask.taskInitAD(mADLayout, mChid, null);
        // startLoadMore calls onLoadMore synchronously, so the listener must already be set on the
        // line above.
        mXListView.startLoadMore();
    }

    public ADLayout getADLayout() {
        return mADLayout;
    }

    /** 加载已有条目之后的一页 */
    @Override
    public void onLoadMore() {
        // The page number comes from the item count. With 0 items it asks for page 1; with 20
        // items it asks for page 3. This holds because a page shorter than PAGE_SIZE hides the
        // footer, so every earlier page was full.
        String url = ServersPort.getInstance().Channel_List(mChid) + "&page=" + (mList.size() / PAGE_SIZE + 1);
        mCommonAsyncTask.taskInitChannel(url, new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
            public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result,
                    Async.LoadedFrom loadedFrom) {
                if (status == AsyncResult.ResultType.SUCCESS) {
                    mList.addAll(result.list);
                    mAdapter.notifyDataSetChanged();
                }
                // 不足一页或没有数据时不再加载, 失败时可点击重试
                mXListView.stopLoadMore(status == AsyncResult.ResultType.SUCCESS
                        ? result.list.size() == PAGE_SIZE : status != AsyncResult.ResultType.EMPTY);
            }
        });
    }

    @Override
    protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
    }
}
