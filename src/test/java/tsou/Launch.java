/*
 * Launches MainActivity under Robolectric, using ServerBase only for its waiting and view-search
 * helpers. It waits until more than 16 XImageViews are in the view tree, then prints every
 * non-empty TextView text and each image's URL.
 */
package tsou;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.zschengshichangzhi.ui.MainActivity;
import tsou.widget.XImageView;

/** 启动首页 (先运行 python3 stubs/server.py), 打印屏幕上的文字与图片地址 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		// waitFor idles the main Looper between checks, which is what lets the posted network
		// callbacks run under Robolectric.
		ServerBase.waitFor(() -> ServerBase.find(root, XImageView.class).size() > 16);
		for (TextView text : ServerBase.find(root, TextView.class)) {
			if (text.length() > 0) System.out.println("text: " + text.getText());
		}
		for (XImageView image : ServerBase.find(root, XImageView.class)) {
			System.out.println("image: " + image.getImageURL());
		}
	}
}
