/*
 * Shows the user's own teams as a paged list, opening a team's forum when a row is tapped and the
 * team-message screen from its button. onActivityCreated builds the adapter and list control, and
 * getData fetches the current page with team type "3". The control's refresh and a MyTeamRefresh
 * event both reload through getData. The EventBus registration lasts from the first onCreateView
 * until onDestroy, so it outlives any one view.
 */
package com.renrora.cycling.find.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.find.activity.TeamForumActivity;
import com.renrora.cycling.find.activity.TeamMessageActivity;
import com.renrora.cycling.find.adapter.MyTeamAdapter;
import com.renrora.cycling.find.model.MyTeamRefresh;
import com.renrora.cycling.find.model.TeamItem;
import com.renrora.cycling.utils.ListviewUtil;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseFragment;

import de.greenrobot.event.EventBus;

public class TeamMySubFragment extends BaseFragment {

    @InjectView(R.id.listview)
    SimpleXListView listview;
    SimpleListViewControl<TeamItem> simpleListViewControl;

    @InjectView(R.id.btn_my_team_message)
    LinearLayout btnMyTeamMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_find_team_my_sub, container, false);
        ButterKnife.inject(this, view);
        // onCreateView can run again for the same fragment while it is still registered, and
        // registering twice makes EventBus throw; the check prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets the list control and reloads. Any exception is caught and dropped, such as one caused
     * by the control still being null before onActivityCreated.
     */
    public void onEventMainThread(MyTeamRefresh myTeamRefresh) {
        try {

            simpleListViewControl.reset();
            getData();
        } catch (Exception e) {

        }

    }

    /**
     * Kept as a field so that the item click handler and onSelect can reach it.
     */
    MyTeamAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new MyTeamAdapter((BaseActivity) getActivity());
        simpleListViewControl = new SimpleListViewControl<>((FrameLayout) listview.getParent(), listview, adapter);
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        ListviewUtil.setOnItemClickListener(listview, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = createIntent(TeamForumActivity.class);
                // The tapped row's team id goes to TeamForumActivity under the extra key
                // motorcade_id.
                intent.putExtra("motorcade_id", adapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        getData();
    }

    @Override
    public void onSelect() {
        super.onSelect();
        try {

            adapter.notifyDataSetChanged();
        }catch (Exception e){

        }
    }

    void getData() {

        FindApi api = FindApi.getMotorcadeList(
                getActivity(),
                simpleListViewControl.getPage() + ""
                , simpleListViewControl.getPerPage() + ""
                , "3"
                , simpleListViewControl
        );
        api.start();
    }

    /**
     * Package-visible so that the view injector can call it from the click listener it attaches to
     * the button.
     */
    @OnClick(R.id.btn_my_team_message)
    void jumpTeamMessage() {

        startActivity(createIntent(TeamMessageActivity.class));
    }

}
