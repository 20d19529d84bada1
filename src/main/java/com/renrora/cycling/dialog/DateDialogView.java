/*
 * Builds a date-and-time picker view, not a dialog, from five wheels: year, month, day, hour and
 * minute. The constructor first fills the value lists and then calls onCreateView, which gives
 * each wheel an adapter holding a copy of its list. Changing the year or month wheel reloads the
 * day wheel with the right number of days for that month and year, and moves the day back to the
 * last valid one if needed. getTime reads all five wheels into a "year-MM-dd HH:mm" string, and
 * timeNow moves every wheel except year to the current time.
 */
package com.renrora.cycling.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.renrora.cycling.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class DateDialogView {

	private Activity mActivity;

	/**
	 * Filled by initYear with the current year and the 50 years after it, 51 values in all.
	 */
	ArrayList<Integer> mYearList = new ArrayList<Integer>();
	ArrayList<Integer> mMonthList = new ArrayList<Integer>();
	/**
	 * These four lists run from 1 to 28, 29, 30 and 31 days. getDayList picks one of them, and the
	 * adapters copy whichever list they get, so these lists are never changed after initDay.
	 */
	ArrayList<Integer> mDay28List = new ArrayList<Integer>();
	ArrayList<Integer> mDay29List = new ArrayList<Integer>();
	ArrayList<Integer> mDay30List = new ArrayList<Integer>();
	ArrayList<Integer> mDay31List = new ArrayList<Integer>();
	ArrayList<Integer> mHourList = new ArrayList<Integer>();
	ArrayList<Integer> mMinuteList = new ArrayList<Integer>();

	private WheelView mYearWheel;
	private WheelView mMonthWheel;
	private WheelView mDayWheel;

	private WheelView mHourWheel;
	private WheelView mMinuteWheel;
	private Adapter mYearAdapter;
	private Adapter mMonthAdapter;
	private Adapter mDayAdapter;

	private Adapter mHourAdapter;
	private Adapter mMinuteAdapter;

	View parentView;

	public DateDialogView(Activity activity) {
		this.mActivity = activity;
		parentView = activity.getLayoutInflater().inflate(R.layout.dialog_date_view, null);
		// All lists must be filled before onCreateView, because that method copies them into the
		// adapters.
		initMonth();
		initDay();
		initYear();
		initHour();
		initMinute();
		onCreateView();
	}

	public View getView() {
		return parentView;
	}

	private void initHour() {
		for (int i = 0; i < 24; i++) {
			mHourList.add(i);
		}
	}

	private void initMinute() {
		for (int i = 0; i < 60; i++) {
			mMinuteList.add(i);
		}
	}

	private void initMonth() {
		for (int i = 1; i <= 12; i++) {
			mMonthList.add(i);
		}
	}

	private void initDay() {
		for (int i = 1; i <= 31; i++) {
			if (i <= 28)
				mDay28List.add(i);
			if (i <= 29)
				mDay29List.add(i);
			if (i <= 30)
				mDay30List.add(i);
			if (i <= 31)
				mDay31List.add(i);
		}
	}

	private void initYear() {
		int todayYear = Calendar.getInstance().get(Calendar.YEAR);
		for (int toYear = todayYear; toYear <= todayYear + 50; toYear++) {
			mYearList.add(toYear);
		}
	}

	/**
	 * Attached only to the year and month wheels, since only those two can change how many days
	 * the month has.
	 */
	OnWheelChangedListener mListener = new OnWheelChangedListener() {

		@Override
		public void onChanged(WheelView wheel, int oldValue,
				int newValue) {
			int nowSelectedYear = mYearAdapter.getItem(mYearWheel.getCurrentItem());
			int dayIndex = mDayWheel.getCurrentItem();
			int monthIndex = mMonthWheel.getCurrentItem();
			// Keeps the month index within the adapter's range before it is used to read the
			// selected month.
			if (monthIndex >= mMonthAdapter.getItemsCount()) {
				monthIndex = mMonthAdapter.getItemsCount() - 1;
			}
			int nowSelectedMonth = mMonthAdapter.getItem(monthIndex);
			ArrayList<Integer> nowYearList = getMonthList(nowSelectedYear);
			ArrayList<Integer> nowMonthList = getDayList(nowSelectedYear, nowSelectedMonth);
			// getMonthList always returns the full 1–12 list, so this reload leaves the month
			// values unchanged.
			mMonthAdapter.addList(nowYearList);
			mDayAdapter.addList(nowMonthList);
			mDayWheel.setViewAdapter(mDayAdapter);
			mMonthWheel.setViewAdapter(mMonthAdapter);

			int size = mDayAdapter.getItemsCount();
			// Example: day 31 (index 30) is selected and the month changes to April. The list now
			// has 30 entries, and 30 is greater than 29, so the wheel moves to index 29, which is
			// day 30.
			if (dayIndex > size - 1) {
				mDayWheel.setCurrentItem(nowMonthList.size() - 1);
			}

			size = mMonthAdapter.getItemsCount();
			if (monthIndex > size - 1) {
				mMonthWheel.setCurrentItem(nowYearList.size() - 1);
			}
			mYearWheel.invalidateWheel(true);
			mMonthWheel.invalidateWheel(true);
			mDayWheel.invalidateWheel(true);
		}
	};

	public void onCreateView() {
		mYearWheel = (WheelView) parentView.findViewById(R.id.wheel_view_year);
		mMonthWheel = (WheelView) parentView.findViewById(R.id.wheel_view_month);
		mDayWheel = (WheelView) parentView.findViewById(R.id.wheel_view_day);

		mHourWheel = (WheelView) parentView.findViewById(R.id.wheel_view_hour);
		mMinuteWheel = (WheelView) parentView.findViewById(R.id.wheel_view_minute);

		// The year wheel shows 3 visible rows, and the other four wheels show 5.
		setWheelViewStyle(mYearWheel, 3);
		setWheelViewStyle(mMonthWheel, 5);
		setWheelViewStyle(mDayWheel, 5);
		setWheelViewStyle(mHourWheel, 5);
		setWheelViewStyle(mMinuteWheel, 5);

		mYearAdapter = new Adapter(mActivity);
		mYearAdapter.addList(mYearList);
		mYearWheel.setViewAdapter(mYearAdapter);

		mMonthAdapter = new Adapter(mActivity);
		mMonthAdapter.addList(mMonthList);
		mMonthWheel.setViewAdapter(mMonthAdapter);

		mDayAdapter = new Adapter(mActivity);
		// The day wheel starts with 31 days, which matches January at month index 0. It is only
		// recalculated after a year or month change.
		mDayAdapter.addList(mDay31List);
		mDayWheel.setViewAdapter(mDayAdapter);

		mHourAdapter = new Adapter(mActivity);
		mHourAdapter.addList(mHourList);
		mHourWheel.setViewAdapter(mHourAdapter);

		mMinuteAdapter = new Adapter(mActivity);
		mMinuteAdapter.addList(mMinuteList);
		mMinuteWheel.setViewAdapter(mMinuteAdapter);
		mYearWheel.addChangingListener(mListener);
		mMonthWheel.addChangingListener(mListener);
		invalidateWheel(mDayWheel);
		invalidateWheel(mHourWheel);
		invalidateWheel(mMinuteWheel);
	}

	/**
	 * Used for the day, hour and minute wheels, which affect no other wheel: it only redraws the
	 * wheel that changed.
	 */
	void invalidateWheel(final WheelView wheelView) {
		wheelView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				wheelView.invalidateWheel(true);
			}
		});
	}

	private void setWheelViewStyle(WheelView wheelView, int size) {
		wheelView.setWheelBackground(R.drawable.wheel_bg_holo);
		wheelView.setWheelForeground(R.drawable.wheel_val_holo_date);
		wheelView.setShadowColor(mActivity.getResources().getColor(R.color.transparent), mActivity.getResources().getColor(R.color.transparent),
				mActivity.getResources().getColor(R.color.transparent));
		wheelView.setVisibleItems(size);
	}

	/**
	 * 根据年 月 获取对应的日
	 * 
	 * @category 判断大小月及是否闰年,用于确定每月天数
	 */
	protected ArrayList<Integer> getDayList(int year, int month) {
		ArrayList<Integer> days;
		// Leap-year rule: a year divisible by 400, or divisible by 4 but not by 100, gets 29 days
		// in February. For example, 2100 is divisible by 100 but not by 400, so it gets 28.
		if (month == 2) {
			if ((year % 400) == 0)
				days = mDay29List;
			else if ((year % 4) == 0 && (year % 100) != 0)
				days = mDay29List;
			else
				days = mDay28List;
		} else if ((month == 4) || (month == 6) || (month == 9) || (month == 11)) {
			days = mDay30List;
		} else {
			days = mDay31List;
		}
		return days;
	}

	/**
	 * 获取月
	 * 
	 * @category 月
	 */
	protected ArrayList<Integer> getMonthList(int year) {
		// Ignores the year and returns the shared 12-month list.
		return mMonthList;
	}

	public String getTime() {
		// Each value is read from the adapter at the wheel's current index. For example, month 3,
		// day 7, hour 9 and minute 5 give "<year>-03-07 09:05".
		int year = mYearAdapter.getItem(mYearWheel.getCurrentItem());
		int month = mMonthAdapter.getItem(mMonthWheel.getCurrentItem());
		int day = mDayAdapter.getItem(mDayWheel.getCurrentItem());
		int hour = mHourAdapter.getItem(mHourWheel.getCurrentItem());
		int minute = mMinuteAdapter.getItem(mMinuteWheel.getCurrentItem());
		return year + "-" + format10(month) + "-" + format10(day) + " " + format10(hour) + ":" + format10(minute);
	}

	private String format10(int num) {
		// Pads single digits with a leading zero, so 5 becomes "05" and 12 stays "12".
		return num >= 10 ? (num + "") : ("0" + num);
	}

	public void timeNow() {
		// Calendar.MONTH counts from zero, so 1 is added to match the 1–12 month list.
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int minute = Calendar.getInstance().get(Calendar.MINUTE);
		// Each index is found with indexOf on the full list. Day index equals day minus 1 in every
		// day list, so using the 31-day list gives the same index whatever the month.
		mMonthWheel.setCurrentItem(mMonthList.indexOf(month));
		mDayWheel.setCurrentItem(mDay31List.indexOf(day));
		mHourWheel.setCurrentItem(mHourList.indexOf(hour));
		mMinuteWheel.setCurrentItem(mMinuteList.indexOf(minute));
	}

	/**
	 * 适配器
	 */
	private class Adapter extends AbstractWheelTextAdapter {
		/**
		 * Each adapter keeps its own copy, so reloading it never changes the shared lists.
		 */
		List<Integer> mList = new ArrayList<Integer>();

		protected Adapter(Context context) {
			// Each row inflates date_time_item_view, and its text goes into the item_text view set
			// below.
			super(context, R.layout.date_time_item_view, NO_RESOURCE);
			setItemTextResource(R.id.item_text);
			setTextColor(mActivity.getResources().getColor(R.color.white));
			setUnSelectTextColor(mActivity.getResources().getColor(R.color.black));
		}

		/**
		 * A null list leaves the current contents unchanged; any other list replaces them
		 * completely.
		 */
		public void addList(List<Integer> mList) {
			if (mList != null) {
				this.mList.clear();
				this.mList.addAll(mList);
			}
		}

		@Override
		public void unSelectTextView(TextView textview) {
			textview.setBackgroundColor(Color.TRANSPARENT);
		}

		@Override
		public void SelectTextView(TextView textview) {
			// The selected row gets the highlight drawable, and the other rows are cleared to
			// transparent in unSelectTextView.
			textview.setBackgroundResource(R.drawable.date_dialog_view_item_background);
		}

		public int getItem(int index) {
			return mList.get(index);
		}

		@Override
		public int getItemsCount() {
			return mList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return "" + String.valueOf(mList.get(index));
		}

		@Override
		public void notifyDataChangedEvent() {
			super.notifyDataChangedEvent();
		}

	}
}
