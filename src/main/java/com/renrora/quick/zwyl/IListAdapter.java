/*
 * ListAdapter that can also take appended items and be cleared, with notifyDataSetChanged to
 * refresh the list.
 */
package com.renrora.quick.zwyl;

import android.widget.ListAdapter;

import java.util.List;

/**
 * 可追加数据的列表适配器
 */
public interface IListAdapter<T> extends ListAdapter {

	void addList(List<T> list);

	void clear();

	void notifyDataSetChanged();
}
