/*
 * Base list adapter over a caller-supplied List that it holds by reference, so items the caller
 * adds to that list appear after notifyDataSetChanged. Subclasses supply getView.
 */
package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** 列表适配器基类 */
public abstract class TsouAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mList;
	protected String mType;
	protected String mTypeId;

	public TsouAdapter(Context context, List<T> list) {
		mContext = context;
		mList = list;
	}

	/** 设置频道类型 */
	public TsouAdapter<T> setType(String type, String typeId) {
		mType = type;
		mTypeId = typeId;
		return this;
	}

	public void clear() {
		mList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
