/*
 * Shows the user's road books in a paged pull-to-refresh list. onCreate wires the list, the
 * adapter and a SimpleListViewControl, sets a refresh callback that calls getData again, loads the
 * first page and registers with EventBus. A RoadBookRefresh event resets the paging and reloads,
 * and onDestroy unregisters. Each request asks MyApi.roadBookList for the control's current page
 * and hands the control itself in as the receiver of the result.
 */
package com.renrora.cycling.my;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MyApi;
import com.renrora.cycling.my.adapter.RoadBookAdapter;
import com.renrora.cycling.my.model.RoadBookItem;
import com.renrora.cycling.my.model.RoadBookRefresh;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;

import de.greenrobot.event.EventBus;

/**
 * 我的路书 (分页列表，左滑删除)
 */
public class RoadBookActivity extends SimpleTitleActivity {

    SimpleXListView listview;

    SimpleListViewControl<RoadBookItem> simpleListViewControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_book);
        getHeadBar().setCenterTitle(R.string.activity_road_book_title);
        listview = (SimpleXListView) findViewById(R.id.listview);
        RoadBookAdapter adapter = new RoadBookAdapter(this);
        // The control is given the list's parent cast to FrameLayout, so the layout must put the
        // list directly inside a FrameLayout or this cast throws.
        simpleListViewControl = new SimpleListViewControl<>((FrameLayout) listview.getParent(), listview, adapter);
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
        // The matching unregister is in onDestroy, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    /**
     * 删除路书后重新加载（删完最后一条时显示空页面）
     */
    public void onEventMainThread(RoadBookRefresh refresh) {
        // reset runs before getData, so the request is built from the page number the control
        // holds after the reset rather than the page reached before.
        simpleListViewControl.reset();
        getData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //*******************请求数据start*******************
    void getData() {
        // The page number is turned into a string by concatenation, and the control is passed both
        // as the page source and as the handler of the response.
        MyApi api = MyApi.roadBookList(getActivity(), simpleListViewControl.getPage() + "", simpleListViewControl);
        api.start();
    }
    //*******************请求数据end*******************
}
