/*
 * Shows the members of one team, chosen by the motorcade_id intent extra, in a refreshable list,
 * and links to a map of that team and to each member's detail page. onCreate builds a
 * TeamFriendAdapter and a SimpleListViewControl around the injected list, then getData asks
 * FindApi.teamFriendList to fill that control. The control's handDate hook splits each response,
 * giving the member array to the list and user_status to the adapter.
 */
package com.renrora.cycling.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.find.adapter.TeamFriendAdapter;
import com.renrora.cycling.find.model.TeamFriendItem;
import com.renrora.cycling.message.activity.FriendDetailLocationActivity;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.utils.ListviewUtil;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;
import com.renrora.quick.zwyl.BaseActivity;

import org.json.JSONObject;

/**
 * 车队成员
 */
public class TeamPeopleActivity extends SimpleTitleActivity {

    @InjectView(R.id.listview)
    SimpleXListView listview;

    SimpleListViewControl<TeamFriendItem> simpleListViewControl;

    String motorcade_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once, this id goes to the map screen, the adapter and each list request.
        motorcade_id = getStringExtra("motorcade_id");

        setContentView(R.layout.activity_team_people);

        getHeadBar().setCenterTitle(R.string.activity_team_people_title);

        getHeadBar().setRightTitle(R.string.activity_team_people_right_title);

        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = createIntent(TeamPeopleMapActivity.class);
                intent.putExtra("motorcade_id", motorcade_id);
                startActivity(intent);
            }
        });

        final TeamFriendAdapter adapter = new TeamFriendAdapter((BaseActivity) getActivity(), motorcade_id);
        // The list's parent in activity_team_people must be a FrameLayout, or this cast throws.
        simpleListViewControl = new SimpleListViewControl<TeamFriendItem>((FrameLayout) listview.getParent(), listview, adapter) {
            @Override
            public String handDate(String info) {
                String string;
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    string = jsonObject.getString("member_info");
                    String user_status = jsonObject.getString("user_status");
                    adapter.setUser_status(user_status);
                } catch (Exception e) {
                    e.printStackTrace();
                    string = super.handDate(info);
                }
                return string;
            }
        };
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                // A refresh sends the same team request again.
                getData();
            }
        });



        ListviewUtil.setOnItemClickListener(listview, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeamFriendItem item = adapter.getItem(position);
                Intent intent = createIntent(FriendDetailLocationActivity.class);
                intent.putExtra("friend_id", item.getMember_id());
                startActivity(intent);
            }
        });

        // This runs last because the request takes simpleListViewControl as its handler, and that
        // field is null until it is built above.
        getData();

    }

    void getData() {
        FindApi api = FindApi.teamFriendList(getActivity(),  motorcade_id, simpleListViewControl);
        api.start();
    }
}
