/*
 * ListView adapter that keeps its items in an internal ArrayList and leaves row creation and
 * binding to subclasses. getView reuses the holder stored in a recycled row's tag, or creates one
 * and stores it there, and then always binds it. Neither addList nor clear calls
 * notifyDataSetChanged, so the list shows the change only after that is called.
 */
package com.renrora.quick.zwyl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewHolder 模式的列表适配器：行视图的 tag 保存 ViewHolder
 */
public abstract class BaseListAdapter<T, VH extends BaseListAdapter.ViewHolder> extends BaseAdapter implements IListAdapter<T> {

	private final ArrayList<T> list = new ArrayList<>();

	public static class ViewHolder {
		public final View itemView;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}
	}

	/**
	 * @param viewType 当前行的位置
	 */
	protected abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

	protected abstract void onBindViewHolder(VH holder, int position);

	@Override
	public void addList(List<T> data) {
		if (data != null) {
			list.addAll(data);
		}
	}

	@Override
	public void clear() {
		list.clear();
	}

	/**
	 * Returns the live list, not a copy, so changes made through it affect the adapter directly.
	 */
	public ArrayList<T> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so a row's id changes when items are inserted before it.
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VH holder;
		// A recycled view without a tag has no holder to reuse, so it is ignored and a fresh row
		// is built.
		if (convertView == null || convertView.getTag() == null) {
			holder = onCreateViewHolder(parent, position);
			holder.itemView.setTag(holder);
		} else {
			holder = (VH) convertView.getTag();
		}
		onBindViewHolder(holder, position);
		return holder.itemView;
	}
}
