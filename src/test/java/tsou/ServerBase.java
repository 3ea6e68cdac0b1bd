/*
 * Base for Robolectric tests that need the stub HTTP server. Once per test class it picks a free
 * port, starts stubs/server.py on that port, waits until it accepts connections, and stops it
 * after the class. Before each test it points SERVER_URL at that server and restores the shared
 * static settings to their defaults. It also provides a main-Looper polling wait and a recursive
 * view search.
 */
package tsou;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tsou.lib.base.AppShareData;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;

/** 启动stubs/server.py, 每个测试前重置配置 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerBase {
	private static Process sServer;
	private static int sPort;
	protected static String sUrl;

	@BeforeClass
	public static void pickPort() throws Exception {
		// Port 0 lets the operating system pick a free port; the socket is closed right away so
		// the server can bind to it.
		try (ServerSocket socket = new ServerSocket(0)) {
			sPort = socket.getLocalPort();
		}
		sUrl = "http://127.0.0.1:" + sPort + "/";
		startServer();
	}

	public static void startServer() throws Exception {
		sServer = new ProcessBuilder("python3", "stubs/server.py", "" + sPort).start();
		for (int i = 0; ; i++) {
			try {
				new Socket("127.0.0.1", sPort).close();
				return;
			} catch (Exception e) {
				// Gives up after 201 failed attempts spaced 25 ms apart, roughly five seconds, by
				// rethrowing the last connection error.
				if (i > 200) throw e;
				Thread.sleep(25);
			}
		}
	}

	@AfterClass
	public static void stopServer() throws Exception {
		sServer.destroy();
		sServer.waitFor();
	}

	@Before
	public void reset() {
		TsouConfig.SERVER_URL = sUrl;
		TsouConfig.APP_CID = "1000";
		TsouConfig.APP_CATEGORY = TsouConfig.Category.NORMAL;
		TsouConfig.IS_MENU_SEARCH_ALL = true;
		AppShareData.userId = "";
		StaticConstant.searchChid = "";
	}

	/** 运行主线程回调直到条件成立 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls up to 250 rounds with 20 ms sleeps, about five seconds plus the work done in each
		// idle, before failing.
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** 视图树中某类的全部视图 */
	public static <T> List<T> find(View view, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(view)) found.add(type.cast(view));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return found;
	}
}
