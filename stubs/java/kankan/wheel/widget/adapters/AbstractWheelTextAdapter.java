/* Stand-in for android-wheel's AbstractWheelTextAdapter, customised copy with selected/unselected text colours and
 * the SelectTextView/unSelectTextView hooks (no registry serves it). */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	/** No resource: the row is a plain TextView (as item resource), or the row itself is the TextView (as text resource). */
	public static final int NO_RESOURCE = 0;

	protected Context context;
	protected LayoutInflater inflater;
	protected int itemResourceId;
	protected int itemTextResourceId;
	private int textColor = 0xFF101010;
	private int unSelectTextColor = 0xFF999999;
	private int selectedIndex = -1;
	private List<DataSetObserver> observers;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
		inflater = LayoutInflater.from(context);
	}

	protected abstract CharSequence getItemText(int index);

	/** Colour of the selected (centre) item's text. */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/** Colour of the other items' text. */
	public void setUnSelectTextColor(int color) {
		this.unSelectTextColor = color;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	/** Set by the WheelView before it asks for rows: the index shown as selected. */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	/** Styles the selected item's text view; subclasses add their own look. */
	public void SelectTextView(TextView textView) {
	}

	/** Styles an unselected item's text view; subclasses add their own look. */
	public void unSelectTextView(TextView textView) {
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			convertView = getView(itemResourceId, parent);
		}
		TextView textView = getTextView(convertView, itemTextResourceId);
		if (textView != null) {
			CharSequence text = getItemText(index);
			textView.setText(text == null ? "" : text);
			if (index == selectedIndex) {
				textView.setTextColor(textColor);
				SelectTextView(textView);
			} else {
				textView.setTextColor(unSelectTextColor);
				unSelectTextView(textView);
			}
		}
		return convertView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = getView(itemResourceId, parent);
		}
		TextView textView = getTextView(convertView, itemTextResourceId);
		if (textView != null) {
			textView.setText("");
		}
		return convertView;
	}

	private View getView(int resource, ViewGroup parent) {
		if (resource == NO_RESOURCE) {
			TextView textView = new TextView(context);
			textView.setGravity(android.view.Gravity.CENTER);
			return textView;
		}
		return inflater.inflate(resource, parent, false);
	}

	private TextView getTextView(View view, int textResource) {
		if (textResource == NO_RESOURCE) {
			return view instanceof TextView ? (TextView) view : null;
		}
		return (TextView) view.findViewById(textResource);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		if (observers == null) {
			observers = new ArrayList<DataSetObserver>();
		}
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
			observers.remove(observer);
		}
	}

	/** Tells the registered wheels that the items changed. */
	protected void notifyDataChangedEvent() {
		if (observers != null) {
			for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
				observer.onChanged();
			}
		}
	}
}
