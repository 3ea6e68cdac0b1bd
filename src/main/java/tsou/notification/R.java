package tsou.notification;

/**
 * Auto-generated file.  DO NOT MODIFY.
 */
public final class R {
	public static final class drawable {
		public static final int bg = 0x7f02000c;
		public static final int btn = 0x7f020075;
		public static final int close = 0x7f02008d;
		public static final int dialog_line = 0x7f0200ab;
		public static final int notification = 0x7f020195;
		public static final int notification_bg = 0x7f020196;
		public static final int notification_btn_enter_app = 0x7f020197;
		public static final int notification_exit = 0x7f020198;
		public static final int notification_msg_bg = 0x7f02019a;
		public static final int notification_text_bg = 0x7f02019b;
	}
	public static final class id {
		public static final int AppText = 0x7f0a0014;
		public static final int btnEnterApp = 0x7f0a0017;
		public static final int btnExit = 0x7f0a0015;
		public static final int message = 0x7f0a0016;
	}
	public static final class layout {
		public static final int activity_notification = 0x7f030001;
		public static final int activity_notification_temp = 0x7f030002;
	}
}
