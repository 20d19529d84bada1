/*
 * Binds paged HTTP list results to a SimpleXListView through an IListAdapter, with a
 * SimpleViewControl wrapping the list for empty, loading and error states. getTag reports the page
 * counter as text, and each success callback passes the list and its "TAG" header to handlerData,
 * which clears the adapter when that tag is "0", appends rows and advances page. Pull-to-refresh
 * resets page to 0 before calling IRefresh; load-more calls IRefresh with page unchanged, so
 * getTag then reports the following page number.
 */
package com.renrora.cycling.viewcontrol;

import android.widget.FrameLayout;

import com.litesuits.common.assist.Check;
import com.orhanobut.logger.Logger;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.quick.zwyl.IListAdapter;

import java.util.ArrayList;
import java.util.Map;

import me.maxwin.view.XListView;

public class SimpleListViewControl<T> extends SimpleHttpResponHandler<ArrayList<T>> {
    IListAdapter<T> mAdapter;

    SimpleViewControl viewControl;
    SimpleXListView mXList;

    ArrayList<T> emptyList = new ArrayList<>();

    public SimpleListViewControl(final FrameLayout parent, final SimpleXListView listview, final IListAdapter<T> adapter) {
        viewControl = new SimpleViewControl<>(parent, listview);
        // Registers the wrapper with the base handler; dataHandler updates the empty state only
        // while getViewContorl returns it.
        setViewContorl(viewControl);

        mXList = listview;

        mAdapter = adapter;
        resetAdapter();
    }

    public void setRefresh(IRefresh iRefresh) {
        viewControl.setRefresh(iRefresh);
    }

    public SimpleViewControl getSimpleViewControl() {
        return viewControl;
    }

    public void resetAdapter() {
        mXList.setAdapter(mAdapter);
        mXList.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // page must drop to 0 before the IRefresh call so that getTag reports "0" during
                // the reload and the reply replaces the old rows.
                SimpleListViewControl.this.reset();
                viewControl.setContorl(false);
                if (viewControl.iRefresh != null) {
                    viewControl.iRefresh.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (viewControl.iRefresh != null) {
                    viewControl.iRefresh.onRefresh();
                }
            }
        });
    }

    /**
     * 是否需要加载更多
     */
    private boolean isNeedLoadMore = true;

    /**
     * 当前页数
     */
    private int page = 0;
    /**
     * 每页显示最大条目数
     */
    private int perPage = 10;

    public int getPage() {
        return page;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setNeedLoadMore(boolean isNeed) {
        this.isNeedLoadMore = isNeed;
    }


    @Override
    public String getTag() {
        Logger.i("SimpleListViewControl getTag = " + page);
        return (page + "");
    }

    public void reset() {
        page = 0;
    }


    public void handlerData(ArrayList<T> list, String mCurrentPage) {
        mXList.stopLoadMore();
        mXList.stopRefresh();

        Logger.i("SimpleListViewControl mCurrentPage = " + mCurrentPage);
        if ("0".equals(mCurrentPage)) {
            mAdapter.clear();
        }

        if (!Check.isEmpty(list)) {

            // 记录下当前页码
            page++;
            // 设置加载更多
            if (isNeedLoadMore) {
                // A full page of perPage (10) rows keeps load-more on, while 7 rows turns it off;
                // an empty result turns it off even when isNeedLoadMore is false.
                if (perPage == list.size()) {
                    mXList.setPullLoadEnable(true);
                } else {
                    mXList.setPullLoadEnable(false);
                }
            }
            mAdapter.addList(list);
            mXList.onFinish();
        } else {
            mXList.setPullLoadEnable(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        mXList.onFinish();
    }

    @Override
    public void onSucess(Map<String, String> headers, ArrayList<T> list) {
        super.onSucess(headers, list);
        dataHandler(list, headers.get("TAG"));
    }

    @Override
    public void onSucessEmpty(Map<String, String> headers) {
        super.onSucessEmpty(headers);
        // An empty reply goes through the same path with the shared emptyList, so it still stops
        // the refresh indicators and clears the adapter on page "0".
        dataHandler(emptyList, headers.get("TAG"));
    }

    public void dataHandler(ArrayList<T> list, String page) {
        handlerData(list, page);
        // This passes whether the adapter ended up with no rows, so the empty-state view follows
        // the merged list rather than the last page. A list whose view control was set to null
        // shows no empty state.
        if (getViewContorl() != null) {
            viewControl.setContorl(mAdapter.getCount() == 0);
        }
    }


}
