/*
 * Shows three team lists in a ViewPager under three text tabs that behave as a radio group. The
 * all-city and same-city tabs both use TeamCitySubFragment, with arguments "1" and "2", and the
 * third tab uses TeamMySubFragment. onCreate binds views, sets up the header and then calls
 * initFragment, which pairs each tab view with its fragment in list. Tapping a tab moves the pager
 * to the index stored in the view's tag. A page change selects the matching tab and calls onSelect
 * on the fragment the adapter actually instantiated.
 */
package com.renrora.cycling.find.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.find.fragment.TeamCitySubFragment;
import com.renrora.cycling.find.fragment.TeamMySubFragment;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.quick.zwyl.BaseFragment;
import com.renrora.quick.zwyl.BaseRadioGroup;
import com.renrora.quick.zwyl.ViewFragmentPari;

import java.util.ArrayList;

public class TeamActivity extends SimpleTitleActivity {
    @InjectView(R.id.btn_same_city)
    TextView btnSameCity;
    @InjectView(R.id.btn_my)
    TextView btnMy;
    @InjectView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Tab-to-fragment pairs; a pair's index is both its page position and the tag set on its tab
     * view.
     */
    ArrayList<ViewFragmentPari> list = new ArrayList<>();
    @InjectView(R.id.btn_all_city)
    TextView btnAllCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_team);
        // Injection must come after setContentView so the layout's views exist when the fields are
        // bound.
        ButterKnife.inject(this);
        getHeadBar().setCenterTitle(R.string.activity_find_team_title);
        getHeadBar().setRightTitle(R.string.activity_find_team_right_title);
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's right button opens CreateTeamActivity.
                startActivity(createIntent(CreateTeamActivity.class));
            }
        });
        initFragment();
    }

    public void initFragment() {
        final BaseRadioGroup radioGroup = new BaseRadioGroup();
        list.add(new ViewFragmentPari(findViewById(R.id.btn_all_city), new TeamCitySubFragment("1")));
        list.add(new ViewFragmentPari(findViewById(R.id.btn_same_city), new TeamCitySubFragment("2")));
        list.add(new ViewFragmentPari(findViewById(R.id.btn_my), new TeamMySubFragment()));
        for (int i = 0; i < list.size(); i++) {
            // Every tab shares one click listener, the radio group, which then forwards to the
            // listener set below.
            list.get(i).getView().setOnClickListener(radioGroup);
            // The tag holds the page index that the radio group's listener reads back, e.g.
            // tapping btn_my gives tag 2 and shows page 2.
            list.get(i).getView().setTag(i);
        }
        radioGroup.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewpager.setCurrentItem((Integer) v.getTag());
            }
        });
        // A limit equal to the page count (3) keeps every page alive, so fragments are not torn
        // down when they go off screen.
        mViewpager.setOffscreenPageLimit(list.size());
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int id) {
                // Only indexes backed by list are handled.
                if (id < list.size()) {
                    radioGroup.selectView(list.get(id).getView());
                    // items[id] is null until the adapter has instantiated that page; in that case
                    // the fragment from list is used instead.
                    Fragment shown = ((FragAdapter) mViewpager.getAdapter()).items[id];
                    ((BaseFragment) (shown != null ? shown : list.get(id).getFragment())).onSelect();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The adapter must be built after list is filled, because its items array is sized from
        // list.size() when it is constructed.
        FragAdapter adapter = new FragAdapter();
        mViewpager.setAdapter(adapter);
        mViewpager.setCurrentItem(0);
        // The first tab is selected here directly so the radio group starts in step with page 0.
        radioGroup.selectView(findViewById(R.id.btn_all_city));
    }

    public class FragAdapter extends FragmentPagerAdapter {

        /**
         * Holds the fragment instance returned for each position, which can be one the
         * FragmentManager already had rather than the one getItem creates.
         */
        final Fragment[] items = new Fragment[list.size()];

        public FragAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Records whichever instance the base class returned, so onPageSelected can call
            // onSelect on the fragment that is really on screen.
            items[position] = (Fragment) item;
            return item;
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the FragmentManager has no fragment for this position; it returns
            // the fragment prebuilt in list.
            return list.get(position).getFragment();
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
