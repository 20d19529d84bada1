/*
 * Keeps a fixed two-way mapping between localized activity labels and the type codes "1" to "5",
 * built once when the class loads, plus the ordered list of label and code pairs.
 */
package com.renrora.cycling.utils;

import android.text.TextUtils;

import com.renrora.cycling.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivitiesTypeUtils {

    private static HashMap<String, String> activities2Type = new HashMap<String, String>();
    private static HashMap<String, String> type2Activities = new HashMap<String, String>();
    static ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();

    static {
        // Labels are read through StringUtil during class initialization, so the application
        // context must exist before this class is first used. The order here is the order getList
        // returns.
        list.add(new BasicNameValuePair(StringUtil.getString(R.string.activity_type_1), "1"));
        list.add(new BasicNameValuePair(StringUtil.getString(R.string.activity_type_2), "2"));
        list.add(new BasicNameValuePair(StringUtil.getString(R.string.activity_type_3), "3"));
        list.add(new BasicNameValuePair(StringUtil.getString(R.string.activity_type_4), "4"));
        list.add(new BasicNameValuePair(StringUtil.getString(R.string.activity_type_5), "5"));

        Iterator<NameValuePair> iteratorTypeModel = list.iterator();
        while (iteratorTypeModel.hasNext()) {
            NameValuePair model = iteratorTypeModel.next();

            activities2Type.put(model.getName(), model.getValue());
            type2Activities.put(model.getValue(), model.getName());
        }
    }


    /**
     * Returns null for any label that is not one of the five, including null.
     */
    public static String getType(String activities) {
        return activities2Type.get(activities);

    }

    /**
     * An unknown, null or empty type code falls back to a fixed default label instead of null.
     */
    public static String getActivities(String type) {
        String activities = type2Activities.get(type);
        if (TextUtils.isEmpty(activities)) {
            activities = "常规骑行";
        }
        return activities;
    }

    /**
     * Returns the shared list itself, so a caller's edits show up for later callers but never
     * reach the two maps.
     */
    public static ArrayList<NameValuePair> getList() {
        return list;
    }
}
