/*
 * Renders a list of help entries. Each row shows the poster's nickname, avatar and straight-line
 * distance from the device's last known map position, plus a button that opens PublishHelpActivity
 * for that poster. onCreateViewHolder looks the row's views up once per holder, and
 * onBindViewHolder refills them every time a holder is reused for another position. The activity
 * passed to the constructor is kept for the adapter's lifetime and both builds and starts the
 * Intent when the button is clicked.
 */
package com.renrora.cycling.cycle.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.litesuits.common.utils.NumberUtil;
import com.renrora.cycling.R;
import com.renrora.cycling.base.BaseLocation;
import com.renrora.cycling.cycle.activity.PublishHelpActivity;
import com.renrora.cycling.cycle.model.MyHelpItem;
import com.renrora.cycling.utils.StringUtil;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

public class MyHelpListAdapter extends BaseListAdapter<MyHelpItem,MyHelpListAdapter.ViewHolder>{

    /**
     * Used only by the button listener to create and launch the Intent, so it must be non-null
     * before any row is clicked.
     */
    BaseActivity activity;

    public MyHelpListAdapter(BaseActivity activity){
        this.activity=activity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list itself attaches the returned row to the parent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cycle_my_need_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.imgAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);
        viewHolder.tvNickName = (TextView) itemView.findViewById(R.id.tv_nickname);
        viewHolder.tvDistance =(TextView) itemView.findViewById(R.id.tv_distance);
        viewHolder.btnSubmit = (Button) itemView.findViewById(R.id.btn_submit);
        return  viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position) {
        MyHelpItem item = getItem(position);
        holder.tvNickName.setText(item.getNick_name());
        // An unparsable lat or lng, or no last map location, throws inside this block and clears
        // the distance text.
        try {
            Double lat = Double.valueOf(item.getLat());
            Double lng = Double.valueOf(item.getLng());
            // Distance in meters from the last map location to the item's point. For example,
            // 2345.6 takes the first branch as 2.3456 km with one decimal, while 850.0 stays in
            // meters.
            double dis = AMapUtils.calculateLineDistance(new LatLng(BaseLocation.getInstance().getLastMapLocation().getLatitude(), BaseLocation.getInstance().getLastMapLocation().getLongitude()), new LatLng(lat, lng));
            if (dis >= 1000) {
                holder.tvDistance.setText(StringUtil.getString(R.string.adapter_my_help_distance) + NumberUtil.decimalFormat(dis / 1000, 1) + StringUtil.getString(R.string.adapter_my_help_km));
            } else {
                holder.tvDistance.setText(StringUtil.getString(R.string.adapter_my_help_distance) + NumberUtil.decimalFormat(dis, 1) + StringUtil.getString(R.string.adapter_my_help_m));
            }
        }catch (Exception e){
            holder.tvDistance.setText("");
        }

        // A new listener per bind captures this row's item, so a recycled view does not open the
        // poster of the item it showed before.
        holder.btnSubmit.setOnClickListener(new OnClickListener(item));

        // Loads the item's image into the avatar view, with the default male avatar drawable as
        // its fallback resource.
        ImageLoaderManager.getInstance().displayImage(item.getImage(),holder.imgAvatar, R.drawable.default_avatar_male, 180);

    }

    class ViewHolder extends BaseListAdapter.ViewHolder{
        ImageView imgAvatar;
        TextView tvNickName;
        TextView tvDistance;
        Button btnSubmit;
        public ViewHolder(View itemView) {
            super(itemView);
            // The list-item background is set once, when the holder is created, not on every bind.
            itemView.setBackgroundResource(R.drawable.listitem_view_bg);
        }
    }

    class OnClickListener implements View.OnClickListener{

        MyHelpItem item;

        public OnClickListener(MyHelpItem item){
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = activity.createIntent(PublishHelpActivity.class);
            // The poster's uid is passed under the "user_id" key, which the receiving activity has
            // to read with the same name.
            intent.putExtra("user_id",item.getUid());
            activity.startActivity(intent);
        }

    }

}
