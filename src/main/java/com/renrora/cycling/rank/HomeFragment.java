/*
 * Hosts a ranking screen with three pages in a ViewPager: two RankSubCityFragment instances, built
 * with "city" and "friend", and one RankSubTeamFragment. The user switches pages by swiping or by
 * tapping one of three text buttons. onCreateView inflates the layout and injects the views, then
 * initFragment builds a list of button/fragment pairs that the adapter and both listeners read. A
 * pair's index in that list is its page index. Each button's tag holds that index, a tap moves the
 * pager to it, and a page change highlights the matching button and calls onSelect on that page's
 * fragment.
 */
package com.renrora.cycling.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.rank.fragment.RankSubCityFragment;
import com.renrora.cycling.rank.fragment.RankSubTeamFragment;
import com.renrora.quick.zwyl.BaseFragment;
import com.renrora.quick.zwyl.BaseRadioGroup;
import com.renrora.quick.zwyl.ViewFragmentPari;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {
    @InjectView(R.id.btn_same_city)
    TextView btnSameCity;
    @InjectView(R.id.btn_friend)
    TextView btnFriend;
    @InjectView(R.id.btn_team)
    TextView btnTeam;
    @InjectView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Shared state for the adapter and the listeners; its order fixes page positions. It must be
     * filled before FragAdapter is constructed, because the adapter sizes its items array from it.
     */
    ArrayList<ViewFragmentPari> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 生成view
        View contentView = inflater.inflate(R.layout.fragment_rank_home, container, false);
        // Injection has to come first, since initFragment uses mViewpager.
        ButterKnife.inject(this, contentView);
        initFragment(contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 初始化Fragment,ViewPager
     */
    public void initFragment(View contentView) {
        final BaseRadioGroup radioGroup = new BaseRadioGroup();
        // Cleared so that calling initFragment again rebuilds the three pairs instead of appending
        // three more.
        list.clear();
        list.add(new ViewFragmentPari(contentView.findViewById(R.id.btn_same_city), new RankSubCityFragment("city")));
        list.add(new ViewFragmentPari(contentView.findViewById(R.id.btn_friend), new RankSubCityFragment("friend")));
        list.add(new ViewFragmentPari(contentView.findViewById(R.id.btn_team), new RankSubTeamFragment()));
        for (int i = 0; i < list.size(); i++) {
            // All three buttons share the one radioGroup as their click listener. The tag stores
            // the page index (0, 1 or 2), which the callback below reads back as an Integer.
            list.get(i).getView().setOnClickListener(radioGroup);
            list.get(i).getView().setTag(i);
        }
        radioGroup.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewpager.setCurrentItem((Integer) v.getTag());
            }
        });
        // A limit equal to the page count (3) keeps every page alive instead of letting off-screen
        // pages be torn down.
        mViewpager.setOffscreenPageLimit(list.size());
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i < list.size()) {
                    radioGroup.selectView(list.get(i).getView());
                    // Prefers the fragment the adapter actually instantiated, because a
                    // FragmentPagerAdapter can reuse a fragment already held by the
                    // FragmentManager instead of the one getItem returns. It falls back to the
                    // list's fragment when that slot is still null.
                    Fragment shown = ((FragAdapter) mViewpager.getAdapter()).items[i];
                    ((BaseFragment) (shown != null ? shown : list.get(i).getFragment())).onSelect();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        FragAdapter adapter = new FragAdapter();
        mViewpager.setAdapter(adapter);
        mViewpager.setCurrentItem(0);
        // Highlights the first button directly, because selecting page 0 on a new adapter may not
        // deliver onPageSelected.
        radioGroup.selectView(contentView.findViewById(R.id.btn_same_city));
    }

    /**
     * Records each fragment returned by instantiateItem in items, so the page listener can reach
     * the live instance for a position.
     */
    public class FragAdapter extends FragmentPagerAdapter {

        /**
         * Sized once from list at construction. Positions at or beyond that length would fall
         * outside the array in instantiateItem.
         */
        final Fragment[] items = new Fragment[list.size()];

        public FragAdapter() {
            // Uses the child fragment manager, so the pages are nested inside this fragment rather
            // than in the activity.
            super(getChildFragmentManager());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            items[position] = (Fragment) item;
            return item;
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
