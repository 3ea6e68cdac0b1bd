/*
 * Defines the callback that every load reports to, together with where the data came from.
 */
package tsou.lib.common;

import tsou.lib.bean.AsyncResult;

/** 异步任务回调 */
public class Async {
	public enum LoadedFrom { NETWORK }

	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T result, LoadedFrom loadedFrom);
	}
}
