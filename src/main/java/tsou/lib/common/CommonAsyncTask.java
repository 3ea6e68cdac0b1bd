/*
 * Fetches a JSON array of channel items over HTTP on a background thread and delivers the result
 * to a listener on the main thread. taskInitChannel is the single entry point for requests.
 * taskInitAD wraps it to fill an ADLayout before passing the result on. Failures are folded into
 * the result type instead of being thrown.
 */
package tsou.lib.common;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.util.ServersPort;
import tsou.widget.ADLayout;

/** 后台加载数据, 在主线程回调 */
public class CommonAsyncTask {

	/** 加载频道列表 */
	public void taskInitChannel(final String url, final Async.TaskStatusListener<AsyncResult<ChannelBean>> listener) {
		// Starts one new thread per call. The result is posted through a Handler on the main
		// Looper, so listeners can update views directly.
		new Thread() {
			public void run() {
				final AsyncResult<ChannelBean> result = load(url);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						listener.onResult(result.type, result, Async.LoadedFrom.NETWORK);
					}
				});
			}
		}.start();
	}

	/**
	 * FAILED is returned for a null URL or a non-200 status, EMPTY for a 200 reply holding an
	 * empty array, and SUCCESS for one or more items. ERROR, carrying the exception text, covers
	 * any I/O or JSON failure. The list is only sure to be non-null for SUCCESS and EMPTY.
	 */
	private static AsyncResult<ChannelBean> load(String url) {
		AsyncResult<ChannelBean> result = new AsyncResult<ChannelBean>();
		result.type = AsyncResult.ResultType.FAILED;
		try {
			HttpURLConnection connection = url == null ? null : (HttpURLConnection) new URL(url).openConnection();
			if (connection == null || connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return result;
			}
			InputStream in = connection.getInputStream();
			// The \A delimiter makes Scanner return the whole body as one token; an empty body
			// makes next() throw, which ends as ERROR.
			JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
			result.list = new ArrayList<ChannelBean>();
			for (int i = 0; i < array.length(); i++) {
				result.list.add(new ChannelBean(array.getJSONObject(i)));
			}
			result.type = array.length() > 0 ? AsyncResult.ResultType.SUCCESS : AsyncResult.ResultType.EMPTY;
		} catch (Exception e) {
			result.type = AsyncResult.ResultType.ERROR;
			result.msg = e.toString();
		}
		return result;
	}

	/** 加载广告到广告栏 */
	public void taskInitAD(final ADLayout adLayout, String chid,
			final Async.TaskStatusListener<AsyncResult<ChannelBean>> listener) {
		taskInitChannel(ServersPort.getInstance().AD_List(chid),
				new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
					public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result,
							Async.LoadedFrom loadedFrom) {
						// The ad bar changes only on SUCCESS, so a failed or empty reply leaves it
						// as it was, which is hidden if it was never filled.
						if (status == AsyncResult.ResultType.SUCCESS) {
							adLayout.setData(result.list);
						}
						// The outer listener is optional here, whereas taskInitChannel invokes its
						// listener unconditionally.
						if (listener != null) {
							listener.onResult(status, result, loadedFrom);
						}
					}
				});
	}
}
