/*
 * Base for screen parts that build their content lazily and fill it from a channel-list request.
 * The first getView() call runs the subclass's initView(), then wires an optional main_right_btn
 * from the built layout to onClick; later calls return the same view without rebuilding it.
 * loadData() hands only a SUCCESS result to onDataAttached, and any exception it throws is printed
 * and swallowed. Navigation goes through the Context given at construction.
 */
package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;

/** 视图基类: 首次getView()时初始化视图 */
public abstract class BaseView extends FrameLayout implements View.OnClickListener {
    protected Context mContext;
    /** 布局根视图 */
    protected View mContainer;
    protected CommonAsyncTask mCommonAsyncTask = new CommonAsyncTask();
    /** 标题栏右侧按钮 */
    protected TextView mMainRightView;
    /** 传入的参数 */
    protected Intent mIntent;
    private boolean isInit;

    public BaseView(Context context) {
        super(context);
        mContext = context;
    }

    public BaseView(Context context, Intent intent) {
        this(context);
        mIntent = intent;
    }

    /** 初始化视图 */
    protected abstract void initView();

    /** 数据加载成功 */
    protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

    /**
     * The flag is set before initView runs, so a getView call made from inside initView returns at
     * once instead of building a second time.
     */
    public View getView() {
        if (!isInit) {
            isInit = true;
            initView();
            // Looked up only after initView, because the button exists only once the subclass has
            // built its layout; when the layout has no such button, nothing is wired.
            mMainRightView = findViewById(R.id.main_right_btn);
            if (mMainRightView != null) {
                mMainRightView.setOnClickListener(this);
            }
        }
        return this;
    }

    /** 加载布局并加入本视图 */
    public View inflate(int resource, ViewGroup root) {
        // With attachToRoot false, the inflated view itself is returned with layout params from
        // this view, then added by hand; the root argument is never used.
        View view = LayoutInflater.from(mContext).inflate(resource, this, false);
        addView(view);
        return view;
    }

    /** 加载列表数据, 成功时交给onDataAttached */
    public void loadData(String url) {
        mCommonAsyncTask.taskInitChannel(url, new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
            public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result,
                    Async.LoadedFrom loadedFrom) {
                if (status == AsyncResult.ResultType.SUCCESS) {
                    try {
                        onDataAttached(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    public void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
