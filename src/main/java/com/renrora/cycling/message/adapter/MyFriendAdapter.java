/*
 * Shows the friend list as an expandable list with one group per initial letter, holding the
 * friends with that initial as children. The constructor adds every friend to the
 * AssortPinyinList's HashList. It then orders the letter keys with LanguageComparator_CN and each
 * group's friends with MyFriendComparator_CN. All group and child getters index straight into that
 * HashList. Grouping runs only once, so later changes to the list passed in are not shown.
 */
package com.renrora.cycling.message.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.common.utils.NumberUtil;
import com.renrora.cycling.R;
import com.renrora.cycling.message.activity.FriendDetailActivity;
import com.renrora.cycling.message.model.MyFriendItem;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyFriendAdapter extends BaseExpandableListAdapter {
    /**
     * Holds the grouped friends, and getAssort exposes it to callers.
     */
    private AssortPinyinList assort = new AssortPinyinList();

    private List<MyFriendItem> strList;
    private LayoutInflater inflater;

    private BaseActivity activity;

    public MyFriendAdapter(BaseActivity activity, List<MyFriendItem> sList) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        strList = sList;
        // A null list becomes an empty one, which gives zero groups.
        if (sList == null) {
            strList = new ArrayList<MyFriendItem>();
        }
        // Field initializers for the two comparators declared below run before this constructor
        // body, so they are ready when sort runs.
        sort();
    }

    private MyFriendComparator_CN myFriendSort = new MyFriendComparator_CN();
    private LanguageComparator_CN cnSort = new LanguageComparator_CN();

    /**
     * 根据首字母排序
     */
    private void sort() {
        for (MyFriendItem myFriendItem : strList) {
            // The HashList keys each friend by what getFirstChar returns for its nickname.
            assort.getHashList().add(myFriendItem);
        }
        assort.getHashList().sortKeyComparator(cnSort);
        int size = assort.getHashList().size();

        for (int i = 0; i < size; i++) {
            // Sorts the value list at each group index with MyFriendComparator_CN, so child
            // positions follow that order.
            Collections.sort(assort.getHashList().getValueListIndex(i), myFriendSort);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return assort.getHashList().getValueIndex(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        final MyFriendItem item = assort.getHashList().getValueIndex(groupPosition, childPosition);
        // A recycled row is reused as it is; every text, the image and the listener are set again
        // below, so nothing from its previous friend remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_my_friend, parent, false);
        }
        TextView tvNickname = (TextView) convertView.findViewById(R.id.tv_nickname);
        TextView tvDistance = (TextView) convertView.findViewById(R.id.tv_distance);
        TextView tvPoints = (TextView) convertView.findViewById(R.id.tv_points);
        ImageView imgAvater = (ImageView) convertView.findViewById(R.id.img_avatar);
        ImageLoaderManager.getInstance().displayImage(item.getImage(),imgAvater, R.drawable.default_avatar_male,180);
        tvNickname.setText(item.getNick_name());
        // The meter text is a fallback. If chainage parses as a number it is replaced by
        // kilometres, for example "12345" gives 12.345, passed to decimalFormat with 2. A
        // non-numeric value leaves the meter text.
        tvDistance.setText("里程:"+item.getChainage()+"m");
        try {
            Double chainage =  Double.valueOf(item.getChainage());
            tvDistance.setText(NumberUtil.decimalFormat(chainage/1000,2)+"km");
        }catch (Exception e){

        }
        tvPoints.setText("积分:"+item.getSum_points());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = activity.createIntent(FriendDetailActivity.class);
                // Sends user_id as "friend_id" to the detail screen.
                intent.putExtra("friend_id", item.getUser_id());
                activity.startActivity(intent);
            }
        });
        convertView.setBackgroundResource(R.drawable.listitem_view_bg);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return assort.getHashList().getValueListIndex(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return assort.getHashList().getValueListIndex(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return assort.getHashList().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_group_item, parent, false);
            convertView.setClickable(true);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        // The header letter is recomputed from the first child's nickname, which yields the
        // group's key because every member shares it.
        tvTitle.setText(assort.getFirstChar(assort.getHashList().getValueIndex(groupPosition, 0).getNick_name()));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public AssortPinyinList getAssort() {
        return assort;
    }

}
