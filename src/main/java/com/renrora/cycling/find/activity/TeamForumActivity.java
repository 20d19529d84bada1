/*
 * Shows a paged forum list for one motorcade, whose id comes from the "motorcade_id" intent extra.
 * getData asks FindApi.forumList for the page and page size held by a SimpleListViewControl, and
 * that control also receives the response. Its handDate override takes the "post_info" list out of
 * each reply and sets the title from "motorcade_name". onCreate, pull-to-refresh and a
 * SendPostRefresh event all load through getData. The activity listens for EventBus events from
 * onCreate until onDestroy.
 */
package com.renrora.cycling.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.find.adapter.ForumAdapter;
import com.renrora.cycling.find.model.ForumItem;
import com.renrora.cycling.find.model.MyTeamFinishRefresh;
import com.renrora.cycling.find.model.SendPostRefresh;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;
import com.renrora.quick.zwyl.BaseActivity;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class TeamForumActivity extends BaseActivity {


    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @InjectView(R.id.btn_title_center)
    TextView btnTitleCenter;
    @InjectView(R.id.btn_post)
    TextView btnPost;
    @InjectView(R.id.btn_menu)
    TextView btnMenu;
    @InjectView(R.id.listview)
    SimpleXListView listview;


    /**
     * Holds the paging state, the adapter and the list view. It must be built before getData runs,
     * because getData reads its page and page size.
     */
    SimpleListViewControl<ForumItem> simpleListViewControl;

    String motorcade_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_forum);
        EventBus.getDefault().register(this);
        // Passed unchanged to the forum request and to the post and team detail screens.
        motorcade_id = getStringExtra("motorcade_id");


        btnTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        ForumAdapter forumAdapter = new ForumAdapter((BaseActivity) getActivity());

        // The list view's parent is cast to FrameLayout, so the layout must place listview
        // directly inside a FrameLayout or this cast throws.
        simpleListViewControl = new SimpleListViewControl<ForumItem>((FrameLayout) listview.getParent(), listview, forumAdapter) {
            @Override
            public String handDate(String info) {
                String handDate;
                try {
                    // For a reply like {"post_info":[...],"motorcade_name":"X"}, the post_info
                    // text is returned as the list data and X becomes the title. If either key is
                    // missing, or info is not a JSON object, the whole reply goes to the default
                    // handDate and the title is not changed.
                    JSONObject jsonObject = new JSONObject(info);

                    handDate = jsonObject.getString("post_info");

                    String motorcade_name = jsonObject.getString("motorcade_name");


                    btnTitleCenter.setText(motorcade_name);


                } catch (Exception e) {
                    e.printStackTrace();
                    handDate = super.handDate(info);
                }

                return handDate;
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

    /**
     * reset runs before getData, so the reload after a new post is built from the control's reset
     * paging state.
     */
    public void onEventMainThread(SendPostRefresh onMyRefresh) {
        simpleListViewControl.reset();
        getData();
    }
    /**
     * Closes this screen whenever a MyTeamFinishRefresh event is posted.
     */
    public void onEventMainThread(MyTeamFinishRefresh onMyRefresh) {
        finish();
    }

    void getData() {
        // Page number and page size are sent as strings, and the same control is passed in to
        // handle the reply.
        FindApi api = FindApi.forumList(getActivity(), motorcade_id, simpleListViewControl.getPage() + "", simpleListViewControl.getPerPage() + "", simpleListViewControl);
        api.start();

    }

    @OnClick(R.id.btn_post)
    void jumpPostActivity() {
        Intent intent = createIntent(ForumPostActivity.class);
        intent.putExtra("motorcade_id",motorcade_id);
        startActivity(intent);

    }

    @OnClick(R.id.btn_menu)
    void jumpTeamActivity() {
        startActivity(createIntent(TeamDetailActivity.class).putExtra("motorcade_id", motorcade_id));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
