/*
 * Process-wide mutable settings read by the URL builders and screens. Assignments persist for the
 * life of the process, which is why the tests reset them before each case.
 */
package tsou.lib.config;

/** 应用配置 */
public class TsouConfig {
	public enum Category { NORMAL, SPECIAL }

	/** 应用ID, 即一级频道的上级ID */
	public static String APP_CID = "1000";
	/** 应用类别 */
	public static Category APP_CATEGORY = Category.NORMAL;
	/** 为false时只搜索指定频道 */
	public static boolean IS_MENU_SEARCH_ALL = true;
	/** 服务器地址 */
	public static String SERVER_URL = "http://127.0.0.1:8090/";
}
