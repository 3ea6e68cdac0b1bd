/*
 * Carries the outcome of a load, the parsed items and, when an exception occurred, its message.
 */
package tsou.lib.bean;

import java.util.List;

/** 异步请求结果 */
public class AsyncResult<T> {
	public enum ResultType { SUCCESS, EMPTY, FAILED, ERROR }

	public ResultType type;
	public List<T> list;
	public String msg;
}
