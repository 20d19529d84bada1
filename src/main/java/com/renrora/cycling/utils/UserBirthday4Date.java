/*
 * Computes whole years between a yyyy-MM-dd birthday and today using the deprecated Date getters,
 * where getYear counts from 1900 and getMonth from 0, so month 1 is February. The year difference
 * is taken first and then reduced by one when this year's birthday has not yet come, with extra
 * branches for 29 February.
 */
package com.renrora.cycling.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UserBirthday4Date {
	/**
	 * 获取年龄
	 * 
	 * @param datetime
	 *            yyyy-MM-dd
	 * @return
	 * @throws ParseException
	 */
	public int userBirthdayGetAge(String datetime) throws ParseException {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
		String mDateTime = date.format(cal.getTime());
		// Formatting and reparsing today drops the time of day, leaving midnight.
		Date today = date.parse(mDateTime);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		Date birday = sdf.parse(datetime);

		int age = today.getYear() - birday.getYear();

		if (today.getMonth() == birday.getMonth() && today.getDate() == birday.getDate() && (birday.getYear()) % 4 != 0
				&& today.getYear() != 0 && birday.getMonth() != 1 && today.getMonth() != 1) {
			return age;
		}

		if (today.getMonth() < birday.getMonth()) {
			age--;
		} else if (birday.getMonth() == 1 && birday.getDate() == 29 && today.getMonth() == 1) // 经历2月29
		{
			if (today.getYear() % 4 == 0) {
				if (today.getDate() < birday.getDate()) {
					age--;
				}
			} else {
				// In a non-leap year a 29 February birthday counts from the 28th: on the 28th the
				// test 28 < 28 fails, so the age is not reduced.
				if (today.getDate() < birday.getDate() - 1) {
					age--;
				}
			}
		} else if (today.getMonth() == 1 && today.getDate() == 29 && birday.getMonth() == 1) // 经历2月29
		{
			if (birday.getYear() % 4 == 0) {
				if (today.getDate() < birday.getDate()) {
					age--;
				}
			} else {
				if (today.getDate() + 1 < birday.getDate()) {
					age--;
				}
			}
		} else if (today.getMonth() <= birday.getMonth()) {
			if (today.getDate() < birday.getDate()) {
				age--;
			} else if (today.getDate() == birday.getDate()) {
				;
			}
		}
		return age;

	}

	public static void main(String[] args) {
		UserBirthday4Date at = new UserBirthday4Date();
		String str_date = "1987-02-23 12:12";
		try {

			if (str_date.length() < 10) {

			} else {
				str_date = str_date.substring(0, 10);
			}

			int age = at.userBirthdayGetAge(str_date);
			System.out.println(age);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
