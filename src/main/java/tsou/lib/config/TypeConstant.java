package tsou.lib.config;

/** 频道类型 */
public class TypeConstant {
	/** 供求 */
	public static final String NEEDS = "needs";
	/** 博客 */
	public static final String BLOG = "blog";
}
