/*
 * Shows a list of teams: each row gets the team's name, detail, member count, city name, points
 * and icon, and tapping a row opens the team detail screen for that team. BaseListAdapter drives
 * the cycle. onCreateViewHolder inflates a row and looks up its child views once per holder, and
 * onBindViewHolder refills those cached views from the item at each position. Clicks go through
 * the inner OnClickListener, which keeps the bound item and uses the activity given to the
 * constructor to build and start the Intent.
 */
package com.renrora.cycling.find.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrora.cycling.R;
import com.renrora.cycling.find.activity.TeamDetailActivity;
import com.renrora.cycling.find.model.TeamItem;
import com.renrora.cycling.utils.CityUtils;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

public class TeamAdapter extends BaseListAdapter<TeamItem, TeamAdapter.ViewHolder> {
    /**
     * Set once in the constructor; row clicks use it to create and start the detail Intent.
     */
    BaseActivity mActivity;
    public TeamAdapter(BaseActivity activity) {
        this.mActivity = activity;
    }
    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the list adds the row itself; the findViewById lookups below
        // run once per holder, not on every bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_find_team, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.imgIcon = (ImageView) view.findViewById(R.id.img_icon);
        viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.tvMessage = (TextView) view.findViewById(R.id.tv_message);
        viewHolder.tvPoints = (TextView) view.findViewById(R.id.tv_points);
        viewHolder.tvLocation = (TextView) view.findViewById(R.id.tv_location);
        viewHolder.tvPeopleNumber = (TextView) view.findViewById(R.id.tv_people_number);
        return viewHolder;
    }
    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        TeamItem item = getItem(position);
        viewHolder.tvTitle.setText(item.getName());
        viewHolder.tvMessage.setText(item.getDetail());
        // Appending an empty string hands setText a String whatever the getter returns; an int
        // passed straight to setText would be read as a string resource id.
        viewHolder.tvPeopleNumber.setText(item.getTeam_count() + "");
        // The stored city id is turned into a readable city name through CityUtils before display.
        viewHolder.tvLocation.setText(CityUtils.INSTACES.getCityName(item.getCity_id()));
        viewHolder.tvPoints.setText(item.getPoints() + "");
        ImageLoaderManager.getInstance().displayImage(item.getIcon(), viewHolder.imgIcon, R.drawable.default_avatar_male, 180);
        // A fresh listener is set on every bind so a recycled row opens the team it shows now, not
        // the one it was first bound to.
        viewHolder.itemView.setOnClickListener(new OnClickListener(item));
    }
    /**
     * Caches a row's child views; onCreateViewHolder fills the fields after construction.
     */
    class ViewHolder extends BaseListAdapter.ViewHolder {

        ImageView imgIcon;
        TextView tvTitle;
        TextView tvMessage;
        TextView tvLocation;
        TextView tvPeopleNumber;
        TextView tvPoints;
        View itemView;
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Every row gets the list-item background once, when its holder is created.
            itemView.setBackgroundResource(R.drawable.listitem_view_bg);
        }
    }


    /**
     * Holds the item captured at bind time, so a click reads that item's id rather than looking up
     * a position.
     */
    class OnClickListener implements  View.OnClickListener{

        TeamItem item;

        public OnClickListener(TeamItem item){
            this.item  = item ;
        }

        @Override
        public void onClick(View v) {
            Intent i = mActivity.createIntent(TeamDetailActivity.class);
            // The id goes under the key "motorcade_id", which is the key the receiving activity
            // has to read.
            i.putExtra("motorcade_id",item.getId());
            mActivity.startActivity(i);
        }
    }
}
