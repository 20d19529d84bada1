/* Stand-in for android-wheel's WheelView, customised copy with setWheelBackground/setWheelForeground/setShadowColor
 * (no registry serves it): shows visibleItems rows centred on the current item; dragging moves the current item
 * one row per row height, and every change of the current item is reported to the changing listeners. */
package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends LinearLayout {

	private int currentItem = 0;
	private int visibleItems = 5;
	private WheelViewAdapter viewAdapter;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private Drawable centerDrawable;
	private GradientDrawable topShadow, bottomShadow;
	private float lastY;
	private float dragged;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			invalidateWheel(false);
		}

		@Override
		public void onInvalidated() {
			invalidateWheel(true);
		}
	};

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		setWillNotDraw(false);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		invalidateWheel(true);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		invalidateWheel(true);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Moves to index (ignored when out of range) and fires the changing listeners if it changed. */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidateWheel(false);
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, currentItem);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	public void setWheelForeground(int resource) {
		centerDrawable = getContext().getResources().getDrawable(resource);
		invalidate();
	}

	/** Colours of the top and bottom shadow gradients (from the edge to the centre). */
	public void setShadowColor(int start, int middle, int end) {
		int[] colors = new int[] { start, middle, end };
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
		invalidate();
	}

	/** Rebuilds the rows from the adapter. */
	public void invalidateWheel(boolean clearCaches) {
		List<View> old = new ArrayList<View>();
		if (!clearCaches) {
			for (int i = 0; i < getChildCount(); i++) {
				old.add(getChildAt(i));
			}
		}
		removeAllViews();
		if (viewAdapter != null) {
			if (viewAdapter instanceof AbstractWheelTextAdapter) {
				((AbstractWheelTextAdapter) viewAdapter).setSelectedIndex(currentItem);
			}
			int count = viewAdapter.getItemsCount();
			int first = currentItem - visibleItems / 2;
			for (int i = 0; i < visibleItems; i++) {
				int index = first + i;
				View convert = i < old.size() ? old.get(i) : null;
				View row = index >= 0 && index < count ? viewAdapter.getItem(index, convert, this)
						: viewAdapter.getEmptyItem(convert, this);
				if (row == null) {
					continue;
				}
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
			}
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth(), h = getHeight();
		if (h == 0 || visibleItems <= 0) {
			return;
		}
		int rowHeight = h / visibleItems;
		int center = h / 2;
		if (centerDrawable != null) {
			centerDrawable.setBounds(0, center - rowHeight / 2, w, center + rowHeight / 2);
			centerDrawable.draw(canvas);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int h = getHeight();
		if (topShadow != null && visibleItems > 0) {
			int shadow = (int) (1.5 * h / visibleItems);
			topShadow.setBounds(0, 0, getWidth(), shadow);
			topShadow.draw(canvas);
			bottomShadow.setBounds(0, h - shadow, getWidth(), h);
			bottomShadow.draw(canvas);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return isEnabled() && viewAdapter != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			dragged = 0;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging here jumps a whole row each time the finger passes one row height, with no
			// smooth scrolling, fling or settling animation such as android-wheel's WheelView
			// gives through its scroller.
			dragged += event.getY() - lastY;
			lastY = event.getY();
			int rowHeight = Math.max(1, getHeight() / Math.max(1, visibleItems));
			int steps = (int) (dragged / rowHeight);
			if (steps != 0) {
				dragged -= steps * rowHeight;
				int target = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, currentItem - steps));
				setCurrentItem(target);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (Math.abs(dragged) < 1 && getHeight() > 0 && visibleItems > 0) {
				// a tap on a row above or below the centre moves to that row
				int row = (int) (event.getY() / (getHeight() / (float) visibleItems));
				int target = currentItem + row - visibleItems / 2;
				if (target >= 0 && target < viewAdapter.getItemsCount()) {
					setCurrentItem(target);
				}
			}
			break;
		default:
			break;
		}
		return true;
	}
}
