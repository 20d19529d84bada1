/*
 * Lists teams page by page for a team type given at construction, and opens the team search screen
 * when the search field is tapped. onActivityCreated wires an adapter into a list control around
 * the injected list view. Both the first load and every refresh go through getData, which asks
 * FindApi for the control's current page and page size.
 */
package com.renrora.cycling.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.find.activity.SearchTeamActivity;
import com.renrora.cycling.find.adapter.TeamAdapter;
import com.renrora.cycling.find.model.TeamItem;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseFragment;

public class TeamCitySubFragment extends BaseFragment {
    /**
     * Sent unchanged as the type argument of the team list request; the no-argument constructor
     * keeps "1".
     */
    String type = "1";

    public TeamCitySubFragment(String type) {
        this.type = type;
    }

    public TeamCitySubFragment() {
    }

    @InjectView(R.id.listview)
    SimpleXListView listview;
    SimpleListViewControl<TeamItem> simpleListViewControl;

    @InjectView(R.id.edit_search)
    TextView editSearch;
    @InjectView(R.id.btn_delete)
    ImageView btnDelete;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_find_team_city_sub, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TeamAdapter adapter = new TeamAdapter((BaseActivity) getActivity());
        simpleListViewControl = new SimpleListViewControl<>((FrameLayout) listview.getParent(), listview, adapter);
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });


        // The search field acts only as a button here: a tap opens SearchTeamActivity rather than
        // searching in place.
        editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(createIntent(SearchTeamActivity.class));
            }
        });

        getData();
    }

    /**
     * Page and page size are read from the control and turned into strings, so page 1 with 20 per
     * page is sent as "1" and "20".
     */
    void getData() {
        FindApi api = FindApi.getMotorcadeList(
                getActivity(),
                simpleListViewControl.getPage() + ""
                , simpleListViewControl.getPerPage() + ""
                , type
                , simpleListViewControl
        );
        api.start();
    }
}
