/*
 * List adapter for a single row layout. getView gets a ViewHolder for the recycled or new row,
 * lets the subclass bind that position into it with fillData, and returns the row.
 */
package xiaoyu.strong.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用适配器：一种行布局，子类在fillData中绑定数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> listDatas;
	private int layoutId;

	public CommonAdapter(Context context, List<T> listDatas, int layoutId) {
		this.context = context;
		this.listDatas = listDatas;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, which keeps getItem from ever being asked for a row.
		return listDatas == null ? 0 : listDatas.size();
	}

	@Override
	public T getItem(int position) {
		return listDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
		fillData(holder, position);
		return holder.getConvertView();
	}

	protected abstract void fillData(ViewHolder holder, int position);
}
