/*
 * Builds the home screen in code: a title bar on top and, below it, a scrolling column holding a
 * LineView and an OtherView. Both column views get the same channel-list URL, built for the
 * children of TsouConfig.APP_CID, and each starts its own load with it.
 */
package tsou.activity.zschengshichangzhi.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.ServersPort;
import tsou.view.LineView;
import tsou.view.MainHomeTitleView;
import tsou.view.OtherView;

/** 首页: 标题栏与一级频道 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Written before any child view is constructed, so a view that reads StaticConstant.sWidth
		// while being built sees this device's width rather than the default.
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(new MainHomeTitleView(this).getView());
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		LineView lineView = new LineView(this);
		OtherView otherView = new OtherView(this);
		content.addView(lineView.getView());
		content.addView(otherView.getView());
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(content);
		root.addView(scrollView);
		// 一级频道
		String url = ServersPort.getInstance().Channel_List(TsouConfig.APP_CID);
		lineView.loadData(url);
		otherView.loadData(url);
		setContentView(root);
	}
}
