/*
 * Shows a paged list of cycling activities, either the user's own or same-city ones, depending on
 * the flag given at construction. Once the host activity exists, onActivityCreated builds an
 * adapter and a list control around the injected list view. getData then starts a FindApi request
 * for the control's current page. The control's refresh callback and the MyActivitiesRefresh event
 * both route back into getData. The EventBus registration is tied to the view's lifetime.
 */
package com.renrora.cycling.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.find.adapter.ActivitiesAdapter;
import com.renrora.cycling.find.model.ActivitiesItem;
import com.renrora.cycling.find.model.MyActivitiesRefresh;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseFragment;

import de.greenrobot.event.EventBus;

public class ActivitiesSubFragment extends BaseFragment {

    @InjectView(R.id.listview)
    SimpleXListView listview;

    SimpleListViewControl<ActivitiesItem> simpleListViewControl;
    /**
     * Chooses the request in getData, where true loads the user's own activities and false the
     * same-city ones; the adapter receives it too.
     */
    boolean isMyself = false;

    public ActivitiesSubFragment(boolean isMyself) {
        this.isMyself = isMyself;
    }

    public ActivitiesSubFragment() {
        isMyself = false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_find_activities_sub, container, false);
        ButterKnife.inject(this, view);
        // Registering here lets onEventMainThread receive MyActivitiesRefresh. onDestroyView removes
        // the registration.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final ActivitiesAdapter adapter = new ActivitiesAdapter((BaseActivity) getActivity(), isMyself);
        // The list view's parent in the inflated layout must be a FrameLayout, and the host
        // activity a BaseActivity, or these casts throw ClassCastException.
        simpleListViewControl = new SimpleListViewControl<>((FrameLayout) listview.getParent(), listview, adapter);
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();

    }

    /**
     * The page number is read from the list control and sent as a string, so page 2 becomes "2";
     * the same control is handed to the request, keeping the paging state in one object.
     */
    void getData() {
        FindApi api;

        if (isMyself) {
            api = FindApi.findMyActivities(
                    getActivity(),
                    "" + simpleListViewControl.getPage()
                    , simpleListViewControl
            );
        } else {
            api = FindApi.findSameCityActivities(
                    getActivity(),
                    "" + simpleListViewControl.getPage()
                    , simpleListViewControl
            );
        }

        api.start();
    }

    /**
     * Reloads the list from its first page.
     */
    public void onEventMainThread(MyActivitiesRefresh myActivitiesRefresh) {
        simpleListViewControl.reset();
        getData();
    }

}
