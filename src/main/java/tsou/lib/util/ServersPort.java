/*
 * Builds request URLs from TsouConfig.SERVER_URL, which is read on every call, so a changed server
 * address takes effect at once. The endpoint name is appended directly, and the channel ID goes in
 * the URI-encoded id parameter.
 */
package tsou.lib.util;

import android.net.Uri;

import tsou.lib.config.TsouConfig;

/** 服务器接口地址 */
public class ServersPort {
	private static final ServersPort sInstance = new ServersPort();

	public static ServersPort getInstance() {
		return sInstance;
	}

	private String url(String port, String chid) {
		return TsouConfig.SERVER_URL + port + "?id=" + Uri.encode(chid);
	}

	/** 频道下的子频道或条目 */
	public String Channel_List(String chid) {
		return url("Channel_List", chid);
	}

	/** 频道广告 */
	public String AD_List(String chid) {
		return url("AD_List", chid);
	}

	/** 单页内容 */
	public String Single(String chid) {
		return url("Single", chid);
	}

	/** 搜索, chid为空时搜索全部 */
	public String Search(String key, String chid) {
		// With chid null or empty, the id parameter is left off entirely; for example, Search("a
		// b", null) ends in Search?key=a%20b.
		return TsouConfig.SERVER_URL + "Search?key=" + Uri.encode(key)
				+ (HelpClass.isEmpty(chid) ? "" : "&id=" + Uri.encode(chid));
	}

	/** 发布 */
	public String Add(String chid, String title, String content) {
		return url("Add", chid) + "&title=" + Uri.encode(title) + "&content=" + Uri.encode(content);
	}
}
