/*
 * Shows a team's member list so points can be given to a single member. onCreate reads the team id
 * from the intent and wraps the injected list in a SimpleListViewControl. getData then asks
 * FindApi for the team's friend list and passes the control in as the response handler. The
 * control's refresh callback calls getData again, so the first load and pull-to-refresh take the
 * same path.
 */
package com.renrora.cycling.find.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.find.adapter.PointProvideFriendAdapter;
import com.renrora.cycling.find.model.TeamFriendItem;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;
import com.renrora.quick.zwyl.BaseActivity;

import org.json.JSONObject;

public class PointProvideFriendActivity extends SimpleTitleActivity{
    @InjectView(R.id.listview)
    SimpleXListView listview;
    String motorcade_id;
    String usePoints;
    SimpleListViewControl<TeamFriendItem> simpleListViewControl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_provide_friend);
        ButterKnife.inject(this);

        setCenterTitle(R.string.activity_points_provide_friend_title);

        motorcade_id = getStringExtra("motorcade_id");
        usePoints = getStringExtra("use_points");

        PointProvideFriendAdapter adapter=new PointProvideFriendAdapter((BaseActivity) getActivity());
        // The list's parent must be a FrameLayout, because the control is built on that container;
        // any other parent type makes this cast throw.
        simpleListViewControl=new SimpleListViewControl<TeamFriendItem>((FrameLayout) listview.getParent(),listview,adapter) {
            @Override
            public String handDate(String response) {
                String data=null;
                try{
                    data=new JSONObject(response).getString("member_info");
                }catch (Exception e){
                    e.printStackTrace();
                    data=super.handDate(response);
                }
                return data;
            }
        };
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
    }

    void getData(){
        FindApi api = FindApi.teamFriendList(getActivity(), motorcade_id,simpleListViewControl);
        api.start();
    }
}
