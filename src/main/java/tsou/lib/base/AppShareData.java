package tsou.lib.base;

/** 应用共享数据 */
public class AppShareData {
	/** 登录用户ID, 未登录为"" */
	public static String userId = "";
}
