/* Stand-in for android-wheel's WheelViewAdapter (customised copy, no registry serves it). */
package kankan.wheel.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	int getItemsCount();

	/** The row view for the item at index. */
	View getItem(int index, View convertView, ViewGroup parent);

	/** A row shown where there is no item (above the first or below the last). */
	View getEmptyItem(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
}
