/*
 * Static helpers that parse, format and break down dates for display, built on java.util.Calendar
 * in the device's default time zone. Text timestamps are read and written with the shared
 * DEFAULT_DATE_FORMAT pattern. Both getTimestampString versions use isSameDay to choose between a
 * clock time, the R.string.time text and the date part. Weekday, month and day-of-month getters
 * each have a no-argument form that applies the Date form to the current moment. The
 * String-parsing helpers catch their exceptions and return the input, false or 0 instead of
 * throwing.
 */
package com.renrora.cycling.utils;

import com.renrora.cycling.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeUtils {

	/**
	 * 只获取time的年月日
	 * 
	 * @param time
	 * @return
	 */
	public static String getDay(String time) {
		try {
			// Keeps the text before the first space, the date part of a "yyyy-MM-dd HH:mm:ss"
			// value; text without a space comes back whole, and a null input is caught and
			// returned as null.
			time = time.split(" ")[0];
		} catch (Exception e) {
		}
		return time;
	}

	public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static Date mDate = new Date();

	/**
	 * 判断是否超过一定指定的天数
	 * 
	 * @param day
	 * @return true是超过 ,false反之
	 */
	public static boolean beforeDay(String time, int day) {

		boolean result = false;

		try {
			// 创建一个Calendar用于比较时间
			Calendar calendar = Calendar.getInstance();

			calendar.setTime(DEFAULT_DATE_FORMAT.parse(time));

			// True only when the parsed time lies more than day whole days after now; past times
			// give a negative difference and stay false. The 24L keeps the product in long, so day
			// 30 gives 2,592,000,000 ms without int overflow.
			if (calendar.getTime().getTime() - new Date().getTime() > day * 24L * 60 * 60 * 1000) {
				result = true;
			}
		} catch (Exception e) {
		}

		return result;

	}

	/**
	 * Same day gives "HH:mm", the previous calendar day gives the R.string.time text, and anything
	 * else gives the date part. Text that does not parse is returned unchanged.
	 */
	public static String getTimestampString(String time) {

		try {
			Calendar today = Calendar.getInstance();
			today.setTime(new Date());

			Calendar eventDate = Calendar.getInstance();
			eventDate.setTime(DEFAULT_DATE_FORMAT.parse(time));
			// Cloning today and stepping DAY_OF_YEAR back lets the calendar roll across a year
			// end, so on the first day of a year yesterday becomes the last day of the previous
			// year, which isSameDay matches by year and day of year.
			Calendar yesterday = (Calendar) today.clone();
			yesterday.add(Calendar.DAY_OF_YEAR, -1);

			if (isSameDay(today, eventDate)) {
				time = time.split(" ")[1].substring(0, 5);
			} else if (isSameDay(yesterday, eventDate)) {
				time = StringUtil.getString(R.string.time);
			} else {
				time = time.split(" ")[0];
			}
		} catch (Exception e) {
		}

		return time;
	}

	private static boolean isSameDay(Calendar a, Calendar b) {
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
	}

	public static String getTimestampString(Date date) {

		// Formatted before the try, so if anything below throws, the full "yyyy-MM-dd HH:mm:ss"
		// text is returned.
		String time = DEFAULT_DATE_FORMAT.format(date);
		try {
			Calendar today = Calendar.getInstance();
			today.setTime(new Date());

			Calendar eventDate = Calendar.getInstance();
			eventDate.setTime(date);
			Calendar yesterday = (Calendar) today.clone();
			yesterday.add(Calendar.DAY_OF_YEAR, -1);

			if (isSameDay(today, eventDate)) {
				time = time.split(" ")[1].substring(0, 5);
			} else if (isSameDay(yesterday, eventDate)) {
				time = StringUtil.getString(R.string.time);
			} else {
				time = time.split(" ")[0];
			}
		} catch (Exception e) {
		}

		return time;
	}

	/**
	 * 获取当前为星期几
	 * 
	 * @return 1表示星期一
	 */
	public static int getDay() {
		int day = getDay(new Date());
		return day;
	}

	/**
	 * 获取当前为星期几
	 * 
	 * @return Mon表示星期一
	 */
	public static String getDayString() {
		return getDay() == 1 ? "Mon" : getDay() == 2 ? "Tues" : getDay() == 3 ? "Wed" : getDay() == 4 ? "Thur"
				: getDay() == 5 ? "Fri" : getDay() == 6 ? "Sat" : getDay() == 7 ? "Sun" : "";
	}

	/**
	 * 获取时间为星期几
	 * 
	 * @param date
	 * @return Mon表示星期一
	 */
	public static String getDayString(Date date) {
		return getDay(date) == 1 ? "Mon" : getDay(date) == 2 ? "Tues" : getDay(date) == 3 ? "Wed" : getDay(date) == 4 ? "Thur"
				: getDay(date) == 5 ? "Fri" : getDay(date) == 6 ? "Sat" : getDay(date) == 7 ? "Sun" : "";
	}

	/**
	 * 获取本月几号
	 * 
	 * @return
	 */
	public static int getDayOfMonth() {
		return getDayOfMonth(new Date());
	}

	/**
	 * 获取date 本月几号
	 * 
	 * @param date
	 * @return
	 */
	public static int getDayOfMonth(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 返回指定时间的星期几
	 * 
	 * @param date
	 *            指定的时间
	 * @return 1表示星期一 ，2表示星期二
	 */
	public static int getDay(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int day = cal.get(Calendar.DAY_OF_WEEK);
		// Calendar numbers Sunday as 1 and Saturday as 7; this moves Sunday to 7 and shifts the
		// rest down, so Monday becomes 1 and Wednesday (4) becomes 3.
		if (day == 1) {
			day = 7;
		} else {
			day--;
		}
		return day;
	}

	/**
	 * 获取当前为哪一月
	 * 
	 * @return
	 */
	public static int getMonth() {
		return getMonth(new Date());
	}

	/**
	 * 获取date的月份
	 * 
	 * @param date
	 * @return
	 */
	public static int getMonth(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int month = cal.get(Calendar.MONTH);
		return month + 1;
	}

	/**
	 * 获取当前为哪一月
	 * 
	 * @return
	 */
	public static String getMonthString() {
		return getMonth() == 1 ? StringUtil.getString(R.string.month_type_1)
				: getMonth() == 2 ? StringUtil.getString(R.string.month_type_2) : getMonth() == 3 ? StringUtil.getString(R.string.month_type_3)
						: getMonth() == 4 ? StringUtil.getString(R.string.month_type_4) : getMonth() == 5 ? StringUtil
								.getString(R.string.month_type_5) : getMonth() == 6 ? StringUtil.getString(R.string.month_type_6) : getMonth() == 7 ? StringUtil
								.getString(R.string.month_type_7) : getMonth() == 8 ? StringUtil.getString(R.string.month_type_8) : getMonth() == 9 ? StringUtil
								.getString(R.string.month_type_9) : getMonth() == 10 ? StringUtil.getString(R.string.month_type_10) : getMonth() == 11 ? StringUtil
								.getString(R.string.month_type_11) : getMonth() == 12 ? StringUtil.getString(R.string.month_type_12) : "";
	}

	/**
	 * 获得几天前或者几天后是哪一天
	 * 
	 * @param offsize
	 *            天数 正负值
	 * @return
	 */
	public static int getDayOfMonth(int offsize) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		int day = cal.get(Calendar.DAY_OF_MONTH);

		// The default lenient Calendar rolls overflow into a neighbouring month, so on the 30th of
		// a 31-day month an offsize of 3 asks for day 33 and reads back 2.
		cal.set(Calendar.DAY_OF_MONTH, day + offsize);
		int oDay = cal.get(Calendar.DAY_OF_MONTH);

		return oDay;
	}

	/**
	 * 获取指定时间和当前时间 相距 多少月
	 * 
	 * @return
	 */
	public static int getOffsetMonth(Date date) {

		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		int nowMonth = cal.get(Calendar.MONTH);
		int nowYear = cal.get(Calendar.YEAR);

		cal.setTime(date);
		// Whole calendar months from date to now, ignoring the day: a November date seen in March
		// of the next year gives 2 - 10 + 12 = 4; future dates give negative values.
		int offsetMonth = nowMonth - cal.get(Calendar.MONTH) + (nowYear - cal.get(Calendar.YEAR)) * 12;

		return offsetMonth;
	}

	/**
	 * 获取本周起始时间
	 * 
	 * @return
	 */
	public static Date getNowWeekBegin() {
		Calendar c = Calendar.getInstance();
		// Converts to Monday = 1 through Sunday = 7, then offset steps back to Monday: Wednesday
		// (Calendar 4, here 3) gives -2, Sunday gives -6; the time of day is kept.
		int dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
		if (dayOfWeek == 0) {
			dayOfWeek = 7;
		}
		int offset = 1 - dayOfWeek;
		if (dayOfWeek == 1) {
			offset = 0;
		}
		Date monday;
		GregorianCalendar currentDate = new GregorianCalendar();
		currentDate.add(GregorianCalendar.DATE, offset);
		monday = currentDate.getTime();
		return monday;
	}

	/**
	 * 相差天数
	 * 
	 * @param one
	 * @param sec
	 * @return
	 */
	public static int subDay(Date one, Date sec) {

		// Integer division truncates toward zero, so 36 hours apart counts as 1 day; the sign is
		// dropped, so argument order does not matter.
		long m = (sec.getTime() - one.getTime()) / (1000 * 60 * 60 * 24);

		return Math.round(Math.abs(m));
	}

	/**
	 * 获得年龄
	 * 
	 * @param birthdayString
	 * @return
	 */
	public static int getAge(String birthdayString) {
		UserBirthday4Date at = new UserBirthday4Date();
		String str_date = birthdayString;
		try {

			// Only the first ten characters, the yyyy-MM-dd part, are passed on; a parse failure
			// or a null input is caught and the method returns 0.
			if (str_date.length() >= 10)
				str_date = str_date.substring(0, 10);

			int age = at.userBirthdayGetAge(str_date);
			return age;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 秒转换成时 分 秒
	 * 
	 * @param time
	 * @return
	 */
	public static String secToTime(int time) {
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		int second = 0;
		if (time <= 0) {
			return "00:00:00";
		} else {
			minute = time / 60;
			if (minute < 60) {
				second = time % 60;
				timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
			} else {
				hour = minute / 60;
				minute = minute % 60;
				// Seconds left after whole hours and minutes: 3725 gives hour 1, minute 2, second
				// 5, so "01:02:05"; 100 hours or more print with all their digits.
				second = time - hour * 3600 - minute * 60;
				timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
			}
		}
		return timeStr;
	}

	/**
	 * 时 分 秒的前面加0
	 * 
	 * @param i
	 * @return
	 */
	public static String unitFormat(int i) {
		String retStr = null;
		if (i >= 0 && i < 10) {
			retStr = "0" + Integer.toString(i);
		} else {
			retStr = "" + i;
		}
		return retStr;
	}
}
