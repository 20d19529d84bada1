/*
 * XListView subclass adding onFinish, which ends both the refresh and the load-more animations and
 * stamps the header with the current time.
 */
package com.renrora.cycling.view;

import android.content.Context;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.maxwin.view.XListView;

/**
 * 下拉刷新/上拉加载列表，onFinish 在一次加载结束时收起刷新和加载动画并记下刷新时间
 */
public class SimpleXListView extends XListView {

    public SimpleXListView(Context context) {
        super(context);
    }

    public SimpleXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onFinish() {
        stopRefresh();
        stopLoadMore();
        // Month-day and 24-hour hour:minute.
        setRefreshTime(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
    }
}
