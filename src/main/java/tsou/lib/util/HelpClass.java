/*
 * Small string checks shared by the screens and the URL builders.
 */
package tsou.lib.util;

/** 工具方法 */
public class HelpClass {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** 第一个值等于其后任一值时为true */
	public static boolean isEqual(String str, String... values) {
		for (String value : values) {
			// Calls equals on each candidate, so a null str matches nothing.
			if (value.equals(str)) {
				return true;
			}
		}
		return false;
	}
}
