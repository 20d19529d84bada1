/*
 * Bottom-anchored date picker with year, month and day wheels; getTime returns the chosen date as
 * a string such as 1990-03-07. The constructor fills fixed lists (years from 1900 to the current
 * year, months 1 to 12, and day lists of 28 to 31 entries) before onCreateView copies them into
 * the per-wheel adapters, so that order must hold. When the year or month wheel changes, mListener
 * loads the day list matching that month and year and clamps the day selection to it. Cancel and
 * confirm only dismiss until callers replace their listeners.
 */
package com.renrora.cycling.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.litesuits.common.utils.ScreenUtils;
import com.renrora.cycling.R;
import com.renrora.cycling.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class TimeDialog extends Dialog {
	private Activity mActivity;
	private WheelView mYearWheel, mMonthWheel, mDayWheel;
	private View mBtnCancel, mBtnConfirm;
	private Adapter mYearAdapter, mMonthAdapter, mDayAdapter;
	ArrayList<Integer> mYearList = new ArrayList<Integer>();
	ArrayList<Integer> mMonthList = new ArrayList<Integer>();
	/**
	 * Four day lists, filled once in initDay. getDayList returns one of them, and the adapter
	 * copies its contents rather than keeping the list.
	 */
	ArrayList<Integer> mDay28List = new ArrayList<Integer>(), mDay29List = new ArrayList<Integer>(), mDay30List = new ArrayList<Integer>(), mDay31List = new ArrayList<Integer>();

	/**
	 * Default handler for both buttons, so each closes the dialog until it is replaced.
	 */
	View.OnClickListener defaultListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	public TimeDialog(Activity context) {
		super(context, R.style.BottomDialog);
		mActivity = context;
		this.setContentView(R.layout.time_dialog);

		WindowManager m = getWindow().getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕
		WindowManager.LayoutParams p = getWindow().getAttributes();

		p.width = d.getWidth();
		getWindow().setAttributes(p);
		getWindow().setGravity(Gravity.BOTTOM);

		// These must run before onCreateView, because addList copies the lists at that point.
		// Calling it first would leave the wheels empty.
		initMonth();
		initDay();
		initYear();
		onCreateView();
		
		mBtnCancel = findViewById(R.id.btn_cancel);
		mBtnConfirm = findViewById(R.id.btn_confirm);
		mBtnCancel.setOnClickListener(defaultListener);
		mBtnConfirm.setOnClickListener(defaultListener);
	}

	/**
	 * Replaces the default dismiss handler, so a supplied listener must call dismiss itself if the
	 * dialog should close.
	 */
	public void setOnCancelListener(View.OnClickListener c) {
		mBtnCancel.setOnClickListener(c);
	};

	public void setOnConfirmListener(View.OnClickListener c) {
		mBtnConfirm.setOnClickListener(c);
	};

	private void initMonth() {
		for (int i = 1; i <= 12; i++) {
			mMonthList.add(i);
		}
	}

	private void initDay() {
		for (int i = 1; i <= 31; i++) {
			// One pass fills all four lists. For example, i = 29 is added to the 29-, 30- and
			// 31-day lists but not to the 28-day list.
			if (i <= 28) {
				mDay28List.add(i);
			}
			if (i <= 29) {
				mDay29List.add(i);
			}
			if (i <= 30) {
				mDay30List.add(i);
			}
			if (i <= 31) {
				mDay31List.add(i);
			}
		}
	}

	private void initYear() {
		// Years run from 1900 to the current year Y inclusive, which gives Y - 1899 entries.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		for (int i = 1900; i <= year; i++) {
			mYearList.add(i);
		}
	}

	public void onCreateView() {
		mYearWheel = (WheelView) findViewById(R.id.wheel_view_year);
		mMonthWheel = (WheelView) findViewById(R.id.wheel_view_month);
		mDayWheel = (WheelView) findViewById(R.id.wheel_view_day);

		setWheelViewStyle(mYearWheel, 3);
		setWheelViewStyle(mMonthWheel, 5);
		setWheelViewStyle(mDayWheel, 5);

		mYearAdapter = new Adapter(mActivity, "年");
		mYearAdapter.addList(mYearList);
		mYearWheel.setViewAdapter(mYearAdapter);
		// Index k holds year 1900 + k, so index size - 20 holds year Y - 19. With 20 or fewer
		// years, the wheel keeps its default item.
		int yearSize = mYearAdapter.getItemsCount();
		if (yearSize > 20) {
			mYearWheel.setCurrentItem(yearSize - 20);
		}

		mMonthAdapter = new Adapter(mActivity, StringUtil.getString(R.string.dialog_month));
		mMonthAdapter.addList(mMonthList);
		mMonthWheel.setViewAdapter(mMonthAdapter);

		mDayAdapter = new Adapter(mActivity, StringUtil.getString(R.string.dialog_day));
		// The day wheel starts with 31 days. Only the year and month wheels carry mListener, so
		// the day list is narrowed only when one of them changes.
		mDayAdapter.addList(mDay31List);
		mDayWheel.setViewAdapter(mDayAdapter);

		mYearWheel.addChangingListener(mListener);
		mMonthWheel.addChangingListener(mListener);
		// A day change only redraws the day wheel and never reloads the month or day lists.
		mDayWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				mDayWheel.invalidateWheel(true);
			}
		});
	}

	private void setWheelViewStyle(WheelView ageWheel, int visible) {
		ageWheel.setWheelBackground(R.drawable.wheel_bg_holo);
		ageWheel.setWheelForeground(R.drawable.wheel_val_holo);
		ageWheel.setShadowColor(mActivity.getResources().getColor(R.color.transparent), mActivity.getResources().getColor(R.color.transparent),
				mActivity.getResources().getColor(R.color.transparent));
		ageWheel.setVisibleItems(visible);
	}

	OnWheelChangedListener mListener = new OnWheelChangedListener() {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Reads the current year and month values, picks the matching day list, reloads both
			// adapters, and sets them on their wheels again so the new item counts take effect.
			int y = mYearAdapter.getItem(mYearWheel.getCurrentItem());

			int current_day = mDayWheel.getCurrentItem();

			int m = mMonthWheel.getCurrentItem();
			// Clamps the month index to the adapter's size before getItem reads it.
			if (m >= mMonthAdapter.getItemsCount()) {
				m = mMonthAdapter.getItemsCount() - 1;
			}
			int mm = mMonthAdapter.getItem(m);

			// In this class getMonthList returns the full twelve-month list, so reloading it
			// leaves the month wheel's contents unchanged.
			ArrayList<Integer> mList = getMonthList(y);
			ArrayList<Integer> dList = getDayList(y, mm);
			mMonthAdapter.addList(mList);
			mDayAdapter.addList(dList);

			mDayWheel.setViewAdapter(mDayAdapter);
			mMonthWheel.setViewAdapter(mMonthAdapter);

			int dCount = mDayAdapter.getItemsCount();
			// Clamps the day to the new month's last day. For example, index 30 (the 31st) moved
			// to April, whose list has 30 entries, becomes index 29, the 30th.
			if (current_day > (dCount - 1)) {
				mDayWheel.setCurrentItem(dList.size() - 1);
			}
			int mCount = mMonthAdapter.getItemsCount();
			if (m > (mCount - 1)) {
				mMonthWheel.setCurrentItem(mList.size() - 1);
			}

			mYearWheel.invalidateWheel(true);
			mMonthWheel.invalidateWheel(true);
			mDayWheel.invalidateWheel(true);
		}
	};

	protected ArrayList<Integer> getDayList(int year, int month) {
		// Leap rule: a year divisible by 400, or by 4 but not by 100, gives February 29 days. So
		// 2000 gives 29, 1900 gives 28 and 1996 gives 29. April, June, September and November get
		// 30 days, and all other months get 31.
		ArrayList<Integer> dayList = mDay31List;
		if (month == 2) {
			if (year % 400 == 0) {
				dayList = mDay29List;
			} else if (year % 4 == 0 && year % 100 != 0) {
				dayList = mDay29List;
			} else {
				dayList = mDay28List;
			}
		} else if (month == 4 || month == 6 || month == 9 || month == 11) {
			dayList = mDay30List;
		}
		return dayList;
	}

	protected ArrayList<Integer> getMonthList(int year) {
		return mMonthList;
	}

	public String getTime() {
		// Each value comes from the wheel's current index through its adapter, so the result
		// reflects the lists loaded last.
		int y = mYearAdapter.getItem(mYearWheel.getCurrentItem());
		int m = mMonthAdapter.getItem(mMonthWheel.getCurrentItem());
		int d = mDayAdapter.getItem(mDayWheel.getCurrentItem());

		return y + "-" + format10(m) + "-" + format10(d);
	}

	/**
	 * Zero-pads to two digits. Months and days here are 1 to 31, so no value needs more than two.
	 */
	private String format10(int d) {
		if (d >= 10) {
			return "" + d;
		} else {
			return "0" + d;
		}
	}

	/**
	 * Wheel text adapter that keeps its own copy of a value list and shows each value followed by
	 * the suffix passed as tag.
	 */
	private class Adapter extends AbstractWheelTextAdapter {
		private String tag;

		protected Adapter(Context context, String tag) {
			super(context, R.layout.time_item_view, NO_RESOURCE);
			this.tag = tag;
			setItemTextResource(R.id.item_text);
			setTextColor(mActivity.getResources().getColor(R.color.black));
			setUnSelectTextColor(mActivity.getResources().getColor(R.color.tips));
		}

		List<Integer> mList = new ArrayList<Integer>();

		/**
		 * A null list is ignored, and the current contents stay. Otherwise the contents are
		 * replaced, not appended to.
		 */
		public void addList(List<Integer> l) {
			if (l != null) {
				mList.clear();
				mList.addAll(l);
			}
		}

		@Override
		public void unSelectTextView(TextView view) {
			// The base dimension in pixels is converted with ScreenUtils.pxToDp. The selected size
			// adds 2 pixels before the same conversion, so selected text is drawn slightly larger.
			view.setTextSize(ScreenUtils.pxToDp(view.getContext(), view.getContext().getResources().getDimension(R.dimen.base_text_size)));
		}

		@Override
		public void SelectTextView(TextView view) {
			view.setTextSize(ScreenUtils.pxToDp(view.getContext(), view.getContext().getResources().getDimension(R.dimen.base_text_size) + 2));
		}

		public int getItem(int pos) {
			return mList.get(pos);
		}

		@Override
		public int getItemsCount() {
			return mList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return String.valueOf(mList.get(index)) + tag;
		}

		@Override
		public void notifyDataChangedEvent() {
			super.notifyDataChangedEvent();
		}
	};

}
