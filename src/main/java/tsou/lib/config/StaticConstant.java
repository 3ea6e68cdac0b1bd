package tsou.lib.config;

/** 运行时共享的静态值 */
public class StaticConstant {
	/** 搜索频道ID */
	public static String searchChid = "";
	/** 搜索频道类型 */
	public static String searchType = "";
	/** 屏幕宽度 */
	public static int sWidth = 720;
}
