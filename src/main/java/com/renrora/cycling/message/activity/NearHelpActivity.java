package com.renrora.cycling.message.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.renrora.cycling.R;
import com.renrora.cycling.api.MessageApi;
import com.renrora.cycling.base.BaseLocation;
import com.renrora.cycling.message.adapter.NearHelpAdapter;
import com.renrora.cycling.message.model.NearHelpItem;
import com.renrora.cycling.message.model.NearHelpRefresh;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 我附近的求救信号人们。
 */
public class NearHelpActivity extends SimpleTitleActivity {

    @InjectView(R.id.listview)
    SimpleXListView listview;
    SimpleListViewControl<NearHelpItem> simpleListViewControl;
    /**
     * Only the first location fix triggers a reload. getAndSet checks and clears the flag in one
     * step.
     */
    AtomicBoolean isFirst=new AtomicBoolean(true);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_message_near_help);
        getHeadBar().setCenterTitle(R.string.activity_message_near_help_title);
       NearHelpAdapter nearHelpAdapter=new NearHelpAdapter(this);
        simpleListViewControl=new SimpleListViewControl<NearHelpItem>((FrameLayout)listview.getParent(),listview,nearHelpAdapter);
        // The whole list arrives in one response, so loading more is turned off.
        simpleListViewControl.setNeedLoadMore(false);
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        //定位
        BaseLocation.getInstance().startNetworkLocation(new BaseLocation.Callback() {
            @Override
            public void call(AMapLocation aMapLocation) {
                if(isFirst.getAndSet(false)){
                    // The reset comes before the request so that results replace the list instead
                    // of adding to it.
                    simpleListViewControl.reset();
                    getData();
                }
            }
        },-1L);
    }

    /**
     * Reads the latest fix at call time, so a refresh sends the current position, not the first
     * one.
     */
    void getData(){
        MessageApi messageApi=MessageApi.nearHelps(getActivity(), BaseLocation.getInstance().getLastMapLocation().getLatitude() + "", BaseLocation.getInstance().getLastMapLocation().getLongitude() + "", simpleListViewControl);
        messageApi.start();
    }



    /**
     * A NearHelpRefresh event resets and reloads the list.
     */
    public void onEventMainThread(NearHelpRefresh nearHelpItem){
        simpleListViewControl.reset();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
