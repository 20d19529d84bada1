/*
 * Shows the home page of the find section: it inflates the content layout, hides the head bar's
 * back button, sets a title, and opens one of three activities through createIntent and
 * startActivity when a button is clicked. The annotated fields and click methods are filled and
 * wired by HomeFragment$$ViewInjector, so the ids here must match the ids it looks up.
 */
package com.renrora.cycling.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renrora.cycling.R;
import com.renrora.cycling.find.activity.ActivitiesActivity;
import com.renrora.cycling.find.activity.NewsActivity;
import com.renrora.cycling.find.activity.TeamActivity;
import com.renrora.cycling.title.SimpleTitleFragment;

public class HomeFragment extends SimpleTitleFragment {



    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached and the container only
        // supplies layout params.
        return inflater.inflate(R.layout.fragment_find_home, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getHeadBar().hideBackBtn();
        getHeadBar().setCenterTitle(R.string.fragment_find_home_title);
    }

    /**
     * Package-private rather than private so the injector in the same package can assign and clear
     * it.
     */
    @InjectView(R.id.btn_team)
    LinearLayout btnTeam;

    @InjectView(R.id.btn_activities)
    LinearLayout btnActivity;


    /**
     * No field is bound for btn_news; the click handler alone is wired for it.
     */
    @OnClick(R.id.btn_news)
    void openNewsActivity() {
        startActivity(createIntent(NewsActivity.class));
    }

    @OnClick(R.id.btn_activities)
    void openActivitiesActivity() {
        startActivity(createIntent(ActivitiesActivity.class));
    }

    @OnClick(R.id.btn_team)
    void openTeamActivity() {
        startActivity(createIntent(TeamActivity.class));
    }



}
