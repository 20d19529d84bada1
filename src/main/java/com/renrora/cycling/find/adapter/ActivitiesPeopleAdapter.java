/*
 * Lists the users of an activity with avatar, nickname and phone number. The status string passed
 * to the constructor stays fixed for the adapter's lifetime and decides on every bind whether
 * phone numbers are shown.
 */
package com.renrora.cycling.find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrora.cycling.R;
import com.renrora.cycling.find.model.ActivityUserItem;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

public class ActivitiesPeopleAdapter extends BaseListAdapter<ActivityUserItem, ActivitiesPeopleAdapter.ViewHolder> {

    /**
     * Compared only with "2", which blanks the phone column. Any other value, null included, shows
     * the numbers.
     */
    String activit_user_status;

    public ActivitiesPeopleAdapter(String activit_user_status) {
        super();
        this.activit_user_status = activit_user_status;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_activities_people_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.imgAvatar = (ImageView)itemView.findViewById(R.id.img_avatar);
        viewHolder.tvNickName = (TextView)itemView.findViewById(R.id.tv_nickname);
        viewHolder.tvPhone = (TextView)itemView.findViewById(R.id.tv_phone);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        ActivityUserItem item = getItem(position);
        viewHolder.tvNickName.setText(item.getNick_name());
        // Text is set in both branches, so a recycled row never keeps the previous user's number.
        if("2".equals(activit_user_status)){
            viewHolder.tvPhone.setText("");
        }else{
            viewHolder.tvPhone.setText(item.getPhone_number());
        }

        ImageLoaderManager.getInstance().displayImage(item.getImage(),
                viewHolder.imgAvatar,
                R.drawable.default_avatar_male,
                180);
    }


    class ViewHolder extends BaseListAdapter.ViewHolder {
        ImageView imgAvatar;
        TextView tvNickName;
        TextView tvPhone;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
