/*
 * Shows the team ranking as a paged list. onCreateView inflates the shared rank layout and binds
 * listview. onActivityCreated builds a SimpleListViewControl with a RankTeamSubAdapter, hooks
 * refresh to getData and loads the first page. getData asks RankApi for the team list at the
 * control's current page and passes the control in to receive the result, so it must not run
 * before the control exists. onSelect resets the control and reloads.
 */
package com.renrora.cycling.rank.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.RankApi;
import com.renrora.cycling.rank.adapter.RankTeamSubAdapter;
import com.renrora.cycling.rank.model.RankTeamItem;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseFragment;

public class RankSubTeamFragment extends BaseFragment {



    @InjectView(R.id.listview)
    SimpleXListView listview;
    SimpleListViewControl<RankTeamItem> simpleListViewControl;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_rank_sub, container, false);
        ButterKnife.inject(this, view);




        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        RankTeamSubAdapter adapter = new RankTeamSubAdapter((BaseActivity) getActivity());
        // The list's parent must be a FrameLayout for this cast to succeed.
        simpleListViewControl = new SimpleListViewControl<RankTeamItem>(
                (FrameLayout) listview.getParent(), listview, adapter);
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        getData();


    }

    void getData() {
        RankApi api = RankApi.getMotorcadeRankingList(getActivity(),simpleListViewControl.getPage()+"",simpleListViewControl);
        api.start();
    }

    @Override
    public void onSelect() {
        try{
            // Any exception from reset or from the request is dropped silently, including a
            // missing control.
            simpleListViewControl.reset();
            getData();
        }catch (Exception e){

        }
    }
}
