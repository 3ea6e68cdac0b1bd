/*
 * Inflates the home title bar, whose search icon opens MainSearchActivity with ExtraHasBack set to
 * true. isLoggedIn reports login state from AppShareData.userId, and attached data is ignored.
 */
package tsou.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import tsou.activity.zschengshichangzhi.ui.R;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;

public class MainHomeTitleView extends BaseView{
	private ImageView home_search;
	public MainHomeTitleView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.main_home_title, null);
		home_search = mContainer.findViewById(R.id.home_search);
		home_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MainSearchActivity.class);
				intent.putExtra("ExtraHasBack", true);
				startActivity(intent);
			}
		});
	}
	/**
	 * Whether a user is logged in: false only when AppShareData.userId is the empty string.
	 */
	public boolean isLoggedIn(){
		if(AppShareData.userId.equals("")){
			return false;
		}else {
			return true;
		}
	}
	/**
	 * Left empty, so any data attached through BaseView is not displayed.
	 */
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		
	}

}
