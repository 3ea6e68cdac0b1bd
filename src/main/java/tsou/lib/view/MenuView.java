/*
 * Builds a tabbed channel page. initView inflates a layout holding an ad strip, a paging
 * container, a view switcher and a progress/help area, then requests the channel list. Each
 * returned channel becomes one page: a SingleView for certain level-2 channels, otherwise a
 * TsouListView built from Skip's list intent. The pages and mData are handed to MenuViewPager.
 * Page changes record mPosition and StaticConstant.searchChid and reconfigure the shared
 * mMainRightView as a publish or search button. A failed load makes the help text a retry button,
 * and returning from the report editor clears and reloads the current page's list.
 */
package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.activity.EditBBSReport;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.NetworkCheck;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.widget.ADLayout;
import tsou.widget.MenuViewPager;
import tsou.widget.XListView;

/** 自定义应用容器 */
public class MenuView extends BaseView implements View.OnClickListener {
    /** 首页广告 */
    private ADLayout mADLayout;
    /** 分页容器 */
    private MenuViewPager mMenuViewPager;
    /** ViewPager的内部View */
    private ArrayList<View> mPageViews = new ArrayList<View>();
    /** 数据源 */
    public List<ChannelBean> mData = new ArrayList<ChannelBean>();
    /** 帮助文字 */
    private TextView mHelpView;
    /** 视图切换 */
    private ViewSwitcher mViewSwitcher;
    /** 进度条 */
    private ProgressBar mProgressBar;
    /** 当前位置 */
    private int mPosition;
    /** 为true时不加载广告 */
    private boolean isLoadChannel = false;
    /** 是否加载过一次标记 */
    private boolean isLoadData;
    /** 频道ID */
    private String mChid;
    /** 标题 */
    private String title;
    /** 接口请求地址 */
    private String httpUrl;

    /**
     * Views are built by initView() on the first getView(), so isChannel() and setIntent()
     * take effect when called before getView().
     */
    public MenuView(Context context) {
        super(context);
    }

    /** 初始化视图 */
    protected void initView() {
        mContainer = inflate(R.layout.menu_activity, null);
        mMenuViewPager = findViewById(R.id.menuViewPager);
        mADLayout = findViewById(R.id.adLayout);
        mViewSwitcher = findViewById(R.id.viewSwitcher);
        mProgressBar = findViewById(R.id.progressBar);
        mHelpView = findViewById(R.id.listHelpText);
        // Runs last because the ad task and the channel callback use mADLayout, mViewSwitcher,
        // mProgressBar and mHelpView found above.
        initRadioButton();
    }

    /**
     * Left empty: this view loads its data through initRadioButton's own callback, not through
     * BaseView's result hook.
     */
    @Override
    protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
        
    }

    /** 接收数据 */
    public void setIntent(Intent intent) {
        // getStringExtra yields null when the extra is absent.
        mChid = intent.getStringExtra("ExtraChid");
        // Normalised to "" so the chid later passed to taskInitAD is never null.
        mChid = (null == mChid ? "" : mChid);
        // With an empty chid, httpUrl is not assigned and keeps its earlier value, which is null
        // if it was never set.
        if(!HelpClass.isEmpty(mChid)) {
            // 初始化URL
            httpUrl = ServersPort.getInstance().Channel_List(mChid);
        }
    }

    /** ViewPager视图是否动态加载数据 */
    public MenuView isChannel(boolean flag) {
        // Returns this so the call can be chained after the constructor, e.g. new
        // MenuView(ctx).isChannel(true). The flag is read each time initRadioButton runs.
        isLoadChannel = flag;
        return this;
    }

    /** 菜单按钮 */
    private void initRadioButton() {
        // Runs on the first load and again on every retry from onClick, so the ad request repeats
        // unless isLoadChannel is true.
        if(!isLoadChannel) {
            // 广告新闻
            mCommonAsyncTask.taskInitAD(mADLayout, mChid, null);
        }
        mCommonAsyncTask.taskInitChannel(httpUrl,
                new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
                    public void onResult(AsyncResult.ResultType status,
                            AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
                        // SUCCESS is tested on the status argument, while EMPTY, FAILED and ERROR
                        // are tested on result.type. A SUCCESS with a null or empty list matches
                        // no branch and leaves the loading view as it is.
                        if(status == AsyncResult.ResultType.SUCCESS) {
                            if(result.list != null && result.list.size() > 0) {
                                // 加载内部视图
                                if(mViewSwitcher.getDisplayedChild() == 0) {
                                    mViewSwitcher.showNext();
                                }
                                isLoadData = false;
                                // Entries are appended to mData, and initPager then builds one
                                // page for each entry in the list.
                                mData.addAll(result.list);
                                initPager();
                            }
                        } else if(result.type == AsyncResult.ResultType.EMPTY) {
                            isLoadData = false;
                            mProgressBar.setVisibility(GONE);
                            mHelpView.setText(R.string.data_load_empty);
                            new NetworkCheck(mContext);
                            // An empty result is not retryable, so any retry listener left from an
                            // earlier failure is removed.
                            mHelpView.setOnClickListener(null);
                        } else if(result.type == AsyncResult.ResultType.FAILED || result.type == AsyncResult.ResultType.ERROR) {
                            isLoadData = false;
                            mProgressBar.setVisibility(GONE);
                            mHelpView.setText(R.string.data_load_try);
                            new NetworkCheck(mContext);
                            // Lets a tap on the help text reach onClick's listHelpText branch,
                            // which retries the load.
                            mHelpView.setOnClickListener(MenuView.this);
                        }
                    }
                });
    }

    /** 初始化分页内容 */
    private void initPager() {
        // Supplies the list intent that configures each ordinary list page.
        Skip skip = new Skip(mContext);
        View result;
        for(int i = 0; i < mData.size(); i++) {
            final ChannelBean data = mData.get(i);
            // 指定上级频道的二级频道使用单页视图
            if(HelpClass.isEqual("2", data.getChstep())
                    && HelpClass.isEqual(data.getChid1(), "16090", "22626", "23231", "25011", "60766")) {
                Intent item = new Intent();
                item.putExtra("ExtraChid", data.getChid());
                item.putExtra("ExtraTitle", data.getTitle());
                item.putExtra("ExtraType", data.getType());
                item.putExtra("ExtraTypeID", data.getTypeid());
                result = new SingleView(mContext,item).getView();
            }
            // 指定二级频道使用单页视图
            else if(HelpClass.isEqual("2", data.getChstep()) && HelpClass.isEqual(data.getChid(), "56007","60766")) {
                Intent item = new Intent();
                item.putExtra("ExtraChid", data.getChid());
                item.putExtra("ExtraTitle", data.getTitle());
                item.putExtra("ExtraType", data.getType());
                item.putExtra("ExtraTypeID", data.getTypeid());
                result = new SingleView(mContext,item).getView();
            }else {
                TsouListView mListView = new TsouListView(getContext(),
                        skip.getListIntent(data).putExtra("ExtraTitleBarAble", false));
                result = mListView.getView();
                // 特殊类别应用: 广告与分页容器联动
                if (TsouConfig.APP_CATEGORY == TsouConfig.Category.SPECIAL) {
                    mListView.getADLayout().setPager(
                            mMenuViewPager.getViewPager());
                }
            }
            // Pages are added in mData order, so page i belongs to mData.get(i). onPageChanged and
            // onActivityResult both rely on this.
            mPageViews.add(result);
        }
        // 选项卡点击监听器
        mMenuViewPager.setMaxVisibableItem(4);
        mMenuViewPager
                .setOnPageChangedListener(new MenuViewPager.OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int position) {
                        // Remembered so that onActivityResult reloads the list on the page now
                        // showing.
                        mPosition = position;
                        final ChannelBean data = mData.get(position);
                        // This is static, app-wide state that is overwritten on every page change.
                        StaticConstant.searchChid = data.getChid();
                        // When BaseView provides no right button, page changes only update the
                        // position and the search chid.
                        if(mMainRightView != null) {
                            // 发布按钮
                            if(TypeConstant.NEEDS.equals(data.getType())) {
                                mMainRightView.setVisibility(View.VISIBLE);
                                if(TsouConfig.APP_CID.equals("1654") &&data.getChid().equals("61026")){
                                    mMainRightView.setVisibility(View.GONE);
                                }
                                if(TsouConfig.APP_CID.equals("1488") &&data.getChid().equals("67586")){
                                    mMainRightView.setVisibility(View.GONE);
                                }
                                mMainRightView.setText("发布");
                                // A search channel may have left its icon and listener on the
                                // shared button.
                                mMainRightView.setBackgroundResource(0);
                                // onClick handles this button through its main_right_btn branch
                                // and reads the ChannelBean from the tag set next.
                                mMainRightView.setOnClickListener(MenuView.this);
                                mMainRightView.setTag(data);
                                // Holds the title of the last NEEDS page shown, which onClick
                                // sends as ExtraTitle.
                                title = data.getTitle();
                            } else {
                                // Other channels hide the button, except listed channels of app
                                // 1726. There it becomes a search icon whose own listener replaces
                                // MenuView's listener.
                                mMainRightView.setVisibility(View.GONE);
                                // 指定频道显示搜索按钮
                                if(TsouConfig.APP_CID.equals("1726") && HelpClass.isEqual(data.getChid(), "64555", "64556", "64557", "64558", "64559","64561","64562","64563", "64564","64565","64567","64568","64569","64570","64571","64572")) {
                                    mMainRightView.setVisibility(View.VISIBLE);
                                    mMainRightView.setBackgroundResource(R.drawable.group_search);
                                    mMainRightView.setText(null);
                                    mMainRightView.setOnClickListener(new View.OnClickListener() {
                                        
                                        @Override
                                        public void onClick(View v) {
                                            // Sets the search-all flag to false and sets
                                            // searchChid and searchType to this channel before
                                            // opening the search screen.
                                            TsouConfig.IS_MENU_SEARCH_ALL = false;
                                            Intent intent = new Intent(mContext,MainSearchActivity.class);
                                            intent.putExtra("ExtraHasBack",true);
                                            StaticConstant.searchChid = data.getChid();
                                            StaticConstant.searchType = data.getType();
                                            intent.putExtra("ExtraChid", StaticConstant.searchChid);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
        // 请求导航条数据更新
        mMenuViewPager.setDataSource(mData, mPageViews);
    }

    @Override
    public void onClick(View view) {
        // Retry: restores the loading text and progress, reruns both requests, then drops the
        // listener so further taps do nothing until another failure sets it again.
        if(view.getId() == R.id.listHelpText) {
            // 点击重载
            mHelpView.setText(R.string.data_loading);
            mProgressBar.setVisibility(VISIBLE);
            initRadioButton();
            mHelpView.setOnClickListener(null);
        }else if (view.getId() == R.id.main_right_btn) {//点击发布按钮
            ChannelBean data = (ChannelBean) view.getTag();
            // The button is only tagged on NEEDS channels, which open the report editor with
            // request code 100.
            if (TypeConstant.NEEDS.equals(data.getType())) {
                Intent intent = new Intent(mContext,EditBBSReport.class);
                intent.putExtra("Extra", EditBBSReport.TASK_BBSREPORT);
                intent.putExtra("ExtraChid", data.getChid());
                intent.putExtra("ExtraTitle", title);
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Ignores requestCode and resultCode, so any returning activity clears and reloads the current
     * page's list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // If the current page has no xListView, or its adapter is not a TsouAdapter, the
            // resulting exception is caught and printed and the page is left unchanged.
            XListView mXListView = mPageViews.get(mPosition).findViewById(R.id.xListView);
            Adapter mListAdapter = mXListView.getAdapter();
            // A list with header or footer views wraps its adapter, so it is unwrapped to reach
            // the TsouAdapter underneath.
            if(mListAdapter instanceof HeaderViewListAdapter) {
                mListAdapter = ((HeaderViewListAdapter)mListAdapter).getWrappedAdapter();
            }
            TsouAdapter<? extends TsouBean> ada = (TsouAdapter<? extends TsouBean>)mListAdapter;
            ada.clear();
            mXListView.startLoadMore();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Reacts to both the down and the up events of the back key. It finishes the host Activity
        // and consumes the event, or returns false when the context is not an Activity.
        if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
           if(getContext() instanceof Activity) {
             ((Activity) getContext()).finish();
              return true;
           } else {
               return false;
           }
        }
        return super.dispatchKeyEvent(event);
    }
}
