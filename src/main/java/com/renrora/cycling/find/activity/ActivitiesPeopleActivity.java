/*
 * Lists the users of one activity in a paged list loaded through FindApi. onCreate reads
 * activity_id and activit_user_status from the intent, builds an ActivitiesPeopleAdapter for that
 * status, and wraps the list and its parent in a SimpleListViewControl. It then loads data once,
 * and every refresh from the control loads again with the control's current page.
 */
package com.renrora.cycling.find.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.find.adapter.ActivitiesPeopleAdapter;
import com.renrora.cycling.find.model.ActivityUserItem;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.view.SilderXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;

public class ActivitiesPeopleActivity extends SimpleTitleActivity {

    String activity_id;
    String activit_user_status;

    @InjectView(R.id.listview)
    SilderXListView listview;

    SimpleListViewControl<ActivityUserItem> simpleListViewControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_list);
        ButterKnife.inject(this);
        getHeadBar().setCenterTitle(R.string.title_activities_people_activity);
        activit_user_status = getStringExtra("activit_user_status");
        activity_id = getStringExtra("activity_id");
        ActivitiesPeopleAdapter adapter = new ActivitiesPeopleAdapter(activit_user_status);
        // The list's parent must be a FrameLayout or this cast throws.
        simpleListViewControl = new SimpleListViewControl<>((FrameLayout) (listview.getParent()), listview, adapter);
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();

    }

    void getData() {
        // The page number from the control is sent as text, e.g. 2 becomes "2", and the control
        // itself is passed to the request.
        FindApi api = FindApi.activityUserList(this, activity_id, simpleListViewControl.getPage() + "", simpleListViewControl);
        api.start();

    }

}
