/*
 * Wraps a ListView item-click listener so the callback receives positions counted from the first
 * data row, with header and footer clicks filtered out.
 */
package com.renrora.cycling.utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class ListviewUtil {

    /**
     * 增加单击事件
     */
    public static void setOnItemClickListener(ListView listView, AdapterView.OnItemClickListener listener) {
        // The wrapper registers itself on the list in its constructor, replacing any earlier
        // listener, so no reference to it needs keeping.
        new OnItemClickListener(listView, listener);
    }

    static class OnItemClickListener implements AdapterView.OnItemClickListener {
        ListView listView;
        AdapterView.OnItemClickListener listener;

        public OnItemClickListener(ListView listView, AdapterView.OnItemClickListener listener) {
            this.listView = listView;
            this.listView.setOnItemClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Example: with one header, a tap at position 3 gives 2. Header taps give negative
            // values and footer taps reach count, so both are dropped. The id is passed on
            // unchanged.
            int realP = position - listView.getHeaderViewsCount();
            int count = parent.getAdapter().getCount() - listView.getHeaderViewsCount()
                    - listView.getFooterViewsCount();

            if (realP >= 0 && realP < count && listener != null) {
                listener.onItemClick(parent, view, realP, id);
            }
        }
    }
}
