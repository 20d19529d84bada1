package com.renrora.cycling;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 服务器使用的日期格式
 */
public class FormatConstant {

    /** 生日格式 */
    public static final String BIRTHDAY_FORMAT = "yyyy-MM-dd";

    /**
     * 生日转为服务器格式 yyyy-MM-dd ("1990-05-01 08:00:00" → "1990-05-01")；空串保持为空，解析失败原样返回。
     */
    public static String birthday(String day) {
        if (TextUtils.isEmpty(day) || day.trim().length() == 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(BIRTHDAY_FORMAT, Locale.CHINA);
        format.setLenient(false);
        String text = day.trim();
        try {
            return format.format(format.parse(text.length() > 10 ? text.substring(0, 10) : text));
        } catch (ParseException e) {
            return text;
        }
    }
}
