/*
 * ImageView that downloads and decodes its picture on a new thread for each setImageURL call, then
 * sets the bitmap back on the UI thread through post. getImageURL returns the last URL set,
 * whether or not its load succeeded.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import tsou.lib.util.HelpClass;

/** 后台加载网络图片的ImageView */
public class XImageView extends ImageView {
	private String mUrl;

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String getImageURL() {
		return mUrl;
	}

	public void setImageURL(final String url) {
		mUrl = url;
		// A null or empty URL is still recorded, and the current image is kept.
		if (HelpClass.isEmpty(url)) {
			return;
		}
		new Thread() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					post(new Runnable() {
						public void run() {
							// 只显示最后设置的图片
							if (url.equals(mUrl)) {
								setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
