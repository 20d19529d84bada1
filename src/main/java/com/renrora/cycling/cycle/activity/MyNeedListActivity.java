/*
 * Shows the user's help items in a paged, refreshable list loaded through CycleApi.myHelpList
 * using the last known location. The first load waits for a network location fix; later loads come
 * from the list control's refresh callback, which also supplies the page number. The header button
 * opens PublishHelpActivity.
 */
package com.renrora.cycling.cycle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.renrora.cycling.R;
import com.renrora.cycling.api.CycleApi;
import com.renrora.cycling.base.BaseLocation;
import com.renrora.cycling.cycle.adapter.MyHelpListAdapter;
import com.renrora.cycling.cycle.model.MyHelpItem;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;

public class MyNeedListActivity extends SimpleTitleActivity {


    @InjectView(R.id.listview)
    SimpleXListView listview;
    SimpleListViewControl<MyHelpItem> simpleListViewControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycle_my_help_list);
        // Binds listview here, before the control below reads it and its parent.
        ButterKnife.inject(this);
        setCenterTitle(R.string.activity_cycle_my_help_list_title);
        getHeadBar().setRightTitle(R.string.activity_cycle_my_help_list_right_title);
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(createIntent(PublishHelpActivity.class));
            }
        });

        MyHelpListAdapter adapter = new MyHelpListAdapter(this);
        // The list's parent is cast to FrameLayout, so the layout must place listview directly
        // inside a FrameLayout. The control shows the adapter's items.
        simpleListViewControl = new SimpleListViewControl<MyHelpItem>((FrameLayout) listview.getParent(), listview, adapter);
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // The first load waits for a location fix, because getData reads the last location's
        // coordinates.
        BaseLocation.getInstance().startNetworkLocation(new BaseLocation.Callback() {
            @Override
            public void call(AMapLocation location) {
                getData();
            }
        }, -1);

    }

    void getData() {
        // Coordinates and page are sent as text; the list control receives the response and fills
        // the adapter.
        CycleApi api = CycleApi.myHelpList(getActivity(), BaseLocation.getInstance().getLastMapLocation().getLatitude() + "", BaseLocation.getInstance().getLastMapLocation().getLongitude() + "", simpleListViewControl.getPage() + "", simpleListViewControl);
        api.start();
    }
}
