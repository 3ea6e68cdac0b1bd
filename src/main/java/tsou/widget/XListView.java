/*
 * ListView with a tap-to-load footer. startLoadMore shows loading text and disables the footer
 * while the listener loads; stopLoadMore re-enables it and shows or hides it according to hasMore.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/** 底部可加载更多的ListView */
public class XListView extends ListView implements View.OnClickListener {
	public interface IXListViewListener {
		void onLoadMore();
	}

	private IXListViewListener mListener;
	private TextView mFooterView;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setPadding(0, 30, 0, 30);
		mFooterView.setOnClickListener(this);
		addFooterView(mFooterView);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View view) {
		startLoadMore();
	}

	/** 加载下一页 */
	public void startLoadMore() {
		mFooterView.setVisibility(VISIBLE);
		mFooterView.setText("加载中…");
		mFooterView.setEnabled(false);
		// The listener must be set before the first call because it is invoked without a null
		// check; the disabled footer blocks a second tap until stopLoadMore runs.
		mListener.onLoadMore();
	}

	/** 加载结束, hasMore为false时隐藏加载更多 */
	public void stopLoadMore(boolean hasMore) {
		mFooterView.setText("加载更多");
		mFooterView.setEnabled(true);
		mFooterView.setVisibility(hasMore ? VISIBLE : GONE);
	}
}
