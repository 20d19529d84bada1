/*
 * Lists the user's recorded rides. onCreate builds a CycleRecorderAdapter and a
 * SimpleListViewControl around the injected list view and its parent. It then registers getData as
 * the refresh action and loads once. getData resets the control and starts a my-riding request
 * with the control itself as the response handler, so results reach the list through it.
 */
package com.renrora.cycling.my;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MyApi;
import com.renrora.cycling.my.adapter.CycleRecorderAdapter;
import com.renrora.cycling.my.model.MyRiding;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CycleRecorderActivity extends SimpleTitleActivity {

    @InjectView(R.id.listview)
    SimpleXListView listview;

    SimpleListViewControl<MyRiding> simpleListViewControl;

    List<Map<String, Object>> data=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycle_recorder);
        getHeadBar().setCenterTitle(R.string.activity_cycle_recorder_title);


        CycleRecorderAdapter adapter = new CycleRecorderAdapter(this);
        // The cast needs the list view's parent in activity_cycle_recorder to be a FrameLayout, or
        // it throws here. listview is read right after setContentView, so it must already be
        // bound.
        simpleListViewControl = new SimpleListViewControl<>((FrameLayout) listview.getParent(), listview, adapter);
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh goes through the same reset-and-request path as the first
                // load.
                getData();
            }
        });
        getData();
    }

    void getData() {
        // reset() runs before every request, both the initial load and each refresh.
        simpleListViewControl.reset();
        MyApi api = MyApi.myRiding(getActivity(), simpleListViewControl);
        api.start();
    }

}
