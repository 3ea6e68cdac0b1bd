/*
 * Lets the user post a titled entry to the channel named in the launching Intent. ExtraTitle is
 * shown as the channel name and ExtraChid picks the target. Submitting builds an Add request URL
 * and runs it through CommonAsyncTask; on SUCCESS the screen returns RESULT_OK to its caller and
 * closes, otherwise it shows a failure toast and stays open for another try.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import tsou.lib.R;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;

/** 发布: 向频道提交标题和内容 */
public class EditBBSReport extends Activity implements View.OnClickListener {
	public static final String TASK_BBSREPORT = "TASK_BBSREPORT";
	private EditText mTitleView;
	private EditText mContentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_bbs_report);
		((TextView) findViewById(R.id.report_channel)).setText(getIntent().getStringExtra("ExtraTitle"));
		mTitleView = findViewById(R.id.report_title);
		mContentView = findViewById(R.id.report_content);
		findViewById(R.id.report_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		String title = mTitleView.getText().toString().trim();
		// A blank title is ignored silently, and because of the trim above a title of only spaces
		// counts as blank; the content may be empty.
		if (HelpClass.isEmpty(title)) {
			return;
		}
		String url = ServersPort.getInstance().Add(getIntent().getStringExtra("ExtraChid"), title,
				mContentView.getText().toString());
		new CommonAsyncTask().taskInitChannel(url, new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
			public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result,
					Async.LoadedFrom loadedFrom) {
				// Only SUCCESS closes the screen; a reply that parses to an empty array comes back
				// as EMPTY and shows the failure toast as well.
				if (status == AsyncResult.ResultType.SUCCESS) {
					setResult(RESULT_OK);
					finish();
				} else {
					Toast.makeText(EditBBSReport.this, R.string.report_failed, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
