/*
 * Shows one paged ranking list, either the city list or the friends list, as chosen by the type
 * string. onCreateView inflates the layout, binds listview and restores type from the arguments.
 * onActivityCreated then wraps the list in a SimpleListViewControl with a RankCitySubAdapter, so
 * that both the control's refresh and the first load go through getData. getData reads the current
 * page from that control and hands it the API result, so the control must exist first. onSelect
 * resets the control and loads the list again.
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
import com.renrora.cycling.rank.adapter.RankCitySubAdapter;
import com.renrora.cycling.rank.model.RankItem;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.utils.CityUtils;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseFragment;

public class RankSubCityFragment extends BaseFragment {



    @InjectView(R.id.listview)
    SimpleXListView listview;
    SimpleListViewControl<RankItem> simpleListViewControl;

    /**
     * Any value other than "city" selects the friends ranking in getData. This default keeps the
     * no-argument constructor on the city list.
     */
    String type = "city";

    public RankSubCityFragment() {
    }

    /**
     * Android re-creates fragments with the no-argument constructor, so the type also goes into the
     * arguments, which onCreateView reads back after re-creation.
     */
    public RankSubCityFragment(String type) {
        super();
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_rank_sub, container, false);
        ButterKnife.inject(this, view);
        if (getArguments() != null) {
            type = getArguments().getString("type", type);
        }


        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        RankCitySubAdapter adapter = new RankCitySubAdapter((BaseActivity)getActivity());
        // The list's parent is cast to FrameLayout, so the layout must nest listview directly
        // inside a FrameLayout.
        simpleListViewControl = new SimpleListViewControl<RankItem>(
                (FrameLayout)listview.getParent(),listview,adapter);
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        getData();


    }

    /**
     * The page goes out as a string. For the city list, the id comes from mapping the current
     * user's city name through CityUtils.
     */
    void getData(){
        RankApi api;
        if("city".equals(type)){
            String cityname = UserManager.getInstance().getUser().getCity();
            String cityid = CityUtils.INSTACES.getCityId(cityname);
            api = RankApi.getCityUserRankingList(getActivity(),cityid,simpleListViewControl.getPage()+"",simpleListViewControl);
        }else{
            api = RankApi.getFriendsUserRankingList(getActivity(),simpleListViewControl.getPage()+"",simpleListViewControl);
        }
        api.start();
    }

    @Override
    public void onSelect() {
        try{
            // Reset runs before fetching, so the request asks for whatever page the reset leaves.
            // Any exception is swallowed, including the one thrown when onSelect arrives before
            // onActivityCreated has created the control.
            simpleListViewControl.reset();
            getData();
        }catch (Exception e){

        }
    }
}
