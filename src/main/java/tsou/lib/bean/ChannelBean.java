/*
 * Holds one item of a server JSON array, copying eight string fields out of the JSON object when
 * it is constructed.
 */
package tsou.lib.bean;

import org.json.JSONObject;

import tsou.lib.base.TsouBean;

/** 频道 (也用于广告、列表条目、搜索结果与单页) */
public class ChannelBean extends TsouBean {
	private String chid, chid1, chstep, title, type, typeid, logo, content;

	/**
	 * optString returns an empty string for a missing key, so a field absent from the JSON reads
	 * back as empty rather than null.
	 */
	public ChannelBean(JSONObject json) {
		chid = json.optString("chid");
		chid1 = json.optString("chid1");
		chstep = json.optString("chstep");
		title = json.optString("title");
		type = json.optString("type");
		typeid = json.optString("typeid");
		logo = json.optString("logo");
		content = json.optString("content");
	}

	public String getChid() { return chid; }
	public String getChid1() { return chid1; }
	public String getChstep() { return chstep; }
	public String getTitle() { return title; }
	public String getType() { return type; }
	public String getTypeid() { return typeid; }
	public String getLogo() { return logo; }
	public String getContent() { return content; }
}
