/*
 * Searches by keyword and lists the matching titles. When TsouConfig.IS_MENU_SEARCH_ALL is false
 * on entry, the search is limited to the ExtraChid channel and the flag is set back to true. The
 * limit therefore applies to this screen only, and the next search screen searches everything
 * unless the flag is cleared again. Each click starts a new request and appends the returned
 * titles on success.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import tsou.lib.R;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;

/** 搜索: 全部内容或指定频道 */
public class MainSearchActivity extends Activity implements View.OnClickListener {
	private EditText mKeyView;
	private ArrayAdapter<String> mAdapter;
	/** 搜索频道, 为null时搜索全部 */
	private String mChid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search);
		if (!TsouConfig.IS_MENU_SEARCH_ALL) {
			mChid = getIntent().getStringExtra("ExtraChid");
			TsouConfig.IS_MENU_SEARCH_ALL = true;
		}
		mKeyView = findViewById(R.id.search_key);
		findViewById(R.id.search_btn).setOnClickListener(this);
		View back = findViewById(R.id.back_btn);
		// The back button shows only when the caller passes ExtraHasBack as true; it is hidden by
		// default.
		back.setVisibility(getIntent().getBooleanExtra("ExtraHasBack", false) ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.search_list)).setAdapter(mAdapter);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.back_btn) {
			finish();
			return;
		}
		String key = mKeyView.getText().toString().trim();
		if (HelpClass.isEmpty(key)) {
			return;
		}
		// Cleared before the request is sent, so a failed or empty search leaves the list blank
		// rather than showing the previous results.
		mAdapter.clear();
		new CommonAsyncTask().taskInitChannel(ServersPort.getInstance().Search(key, mChid),
				new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
					public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result,
							Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							for (ChannelBean bean : result.list) {
								mAdapter.add(bean.getTitle());
							}
						}
					}
				});
	}
}
