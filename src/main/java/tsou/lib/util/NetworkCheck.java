/*
 * Checks connectivity once, during construction, and only shows a short toast when there is no
 * connected active network. It neither blocks nor reports the state to the caller.
 */
package tsou.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/** 网络检查, 无连接时提示 */
public class NetworkCheck {
	public NetworkCheck(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
		}
	}
}
