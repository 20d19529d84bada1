/*
 * Shows two tabs of activity lists, same-city and the user's own, as pages of a ViewPager that is
 * kept in step with two tab views. onCreate inflates and binds the views, sets the title and a
 * right head-bar action that opens CreateActivitiesActivity, then calls initFragment. initFragment
 * pairs each tab view with an ActivitiesSubFragment. A tab click moves the pager to the index
 * stored in that view's tag, and a page change selects the matching tab in the BaseRadioGroup, so
 * each side drives the other.
 */
package com.renrora.cycling.find.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.find.fragment.ActivitiesSubFragment;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.quick.zwyl.BaseRadioGroup;
import com.renrora.quick.zwyl.ViewFragmentPari;

import java.util.ArrayList;

public class ActivitiesActivity extends SimpleTitleActivity {

    @InjectView(R.id.btn_same_city)
    TextView btnSameCity;
    @InjectView(R.id.btn_my)
    TextView btnMy;
    @InjectView(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_activities);
        // Must come after setContentView so the views exist to be found.
        ButterKnife.inject(this);
        getHeadBar().setCenterTitle(R.string.activity_find_activities_title);
        getHeadBar().setRightTitle(R.string.activity_find_activities_right_title);
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(createIntent(CreateActivitiesActivity.class));
            }
        });
        initFragment();
    }


    /**
     * Order here is page order: index 0 is same-city and 1 is mine. The adapter, the tags and the
     * page listener all index into it.
     */
    ArrayList<ViewFragmentPari> list = new ArrayList<>();

    public void initFragment() {






        BaseRadioGroup radioGroup = new BaseRadioGroup();
        list.add(new ViewFragmentPari(findViewById(R.id.btn_same_city), new ActivitiesSubFragment(false))); // 同城活动
        list.add(new ViewFragmentPari(findViewById(R.id.btn_my), new ActivitiesSubFragment(true)));// 我的活动

        // Each tab gets the radio group as its click listener and its list index as its tag, and
        // the listener given to the group reads that tag. For example, btn_my has tag 1, so
        // clicking it shows page 1.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).getView().setOnClickListener(radioGroup);
            list.get(i).getView().setTag(i);
        }
        radioGroup.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because every tab view's tag was set to its int index above.
                int current = (Integer) v.getTag();
                mViewpager.setCurrentItem(current);
            }
        });

        // The limit equals the page count, so with two pages both fragments stay alive while
        // switching.
        mViewpager.setOffscreenPageLimit(list.size());
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selects a tab only for indexes that have an entry in the list.
                if (i < list.size()) {
                    radioGroup.selectView(list.get(i).getView());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        FragAdapter adapter = new FragAdapter();
        mViewpager.setAdapter(adapter);
        mViewpager.setCurrentItem(0);
        // The first tab is marked directly, so it is selected even if no page-change event arrives
        // for page 0.
        radioGroup.selectView(findViewById(R.id.btn_same_city));

    }


    /**
     * Pages come straight from list, so the page count equals the tab count. FragmentPagerAdapter
     * keeps fragments it has added in the manager, so getItem is asked only for pages not yet
     * created.
     */
    public class FragAdapter extends FragmentPagerAdapter {
        public FragAdapter() {
            super(getSupportFragmentManager());
        }


        @Override
        public Fragment getItem(int position) {
            return list.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
