/*
 * Renders rows of a team ranking list using the same row layout as the user ranking. Each
 * RankTeamItem shows the team name, mileage, score, a 1-based rank and an image, and tapping a row
 * opens TeamDetailActivity for that team. Rows whose relat_of_user is anything other than "0" get
 * a marker image and a distinct rank colour, and the first row gets a badge background with larger
 * rank text. onCreateViewHolder looks up the child views once; onBindViewHolder fills them,
 * setting every visual property in both branches so a holder bound again keeps nothing from its
 * previous row.
 */
package com.renrora.cycling.rank.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.common.utils.ScreenUtils;
import com.renrora.cycling.R;
import com.renrora.cycling.find.activity.TeamDetailActivity;
import com.renrora.cycling.rank.model.RankTeamItem;
import com.renrora.cycling.utils.StringUtil;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

public class RankTeamSubAdapter extends BaseListAdapter<RankTeamItem, RankTeamSubAdapter.ViewHolder> {
    BaseActivity activity;
    float defaultTextSize;

    public RankTeamSubAdapter(BaseActivity nearRoadBookListActivity) {
        activity = nearRoadBookListActivity;
        // Base text size in pixels. It is converted to dp when applied, because the one-argument
        // setTextSize takes scaled units rather than pixels.
        defaultTextSize = activity.getResources().getDimensionPixelSize(R.dimen.base_text_size);
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fragment_rank_sub_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, getItem(viewType));
        viewHolder.imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
        viewHolder.imgIsMyself = (ImageView) view.findViewById(R.id.img_is_myself);
        viewHolder.tvNickName = (TextView) view.findViewById(R.id.tv_nickname);
        viewHolder.tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        viewHolder.tvPoints = (TextView) view.findViewById(R.id.tv_points);
        viewHolder.tvRank = (TextView) view.findViewById(R.id.tv_rank);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        final RankTeamItem item = getItem(position);
        viewHolder.tvNickName.setText(item.getMotorcade_name());
        viewHolder.tvDistance.setText(StringUtil.getString(R.string.adapter_point_provider_mileage) + item.getKm());
        viewHolder.tvPoints.setText(StringUtil.getString(R.string.adapter_rank_team_score) + item.getScore());
        // The rank shown is position + 1, so the items must already be in rank order; position 0
        // displays "1".
        viewHolder.tvRank.setText(position + 1 + "");
        ImageLoaderManager.getInstance().displayImage(item.getImage(), viewHolder.imgAvatar, R.drawable.default_avatar_male, 180);

        // Only the exact string "0" hides the marker. Because "0".equals(null) is false, a null
        // relat_of_user shows it.
        if (!"0".equals(item.getRelat_of_user())) {
            viewHolder.imgIsMyself.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgIsMyself.setVisibility(View.INVISIBLE);
        }
        // Row 0 gets white text on the first-place background, with the base size raised by 2 px.
        // For example, a 28 px base becomes 30 px before the conversion to dp.
        if (position == 0) {
            viewHolder.tvRank.setTextColor(activity.getResources().getColor(R.color.white));
            viewHolder.tvRank.setBackgroundResource(R.drawable.rank_first_background);
            viewHolder.tvRank.setTextSize(ScreenUtils.pxToDp(activity, defaultTextSize + 2));
        } else {
            // Uses the same relat_of_user test as the marker, so marked rows also get the
            // highlight rank colour.
            if (!"0".equals( item.getRelat_of_user())) {
                viewHolder.tvRank.setTextColor(activity.getResources().getColor(R.color.rank_list_item_textcolor));
            } else {
                viewHolder.tvRank.setTextColor(activity.getResources().getColor(R.color.black));
            }
            // Resource 0 removes any background, which clears the badge if this holder last showed
            // row 0.
            viewHolder.tvRank.setBackgroundResource(0);
            viewHolder.tvRank.setTextSize(ScreenUtils.pxToDp(activity, defaultTextSize));
        }
        // A new listener is attached on each bind and captures this bind's item, so a reused row
        // opens the team it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = activity.createIntent(TeamDetailActivity.class);
                // Passes the team's id under the extra key "motorcade_id".
                intent.putExtra("motorcade_id", item.getId());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Caches the row's child views. The constructor sets the row background once, when the holder
     * is created.
     */
    class ViewHolder extends BaseListAdapter.ViewHolder {
        ImageView imgAvatar;
        ImageView imgIsMyself;
        TextView tvNickName;
        TextView tvDistance;
        TextView tvPoints;
        TextView tvRank;
        /**
         * Kept so onBindViewHolder can attach the row's click listener.
         */
        View itemView;

        public ViewHolder(View itemView, RankTeamItem item) {
            super(itemView);
            this.itemView = itemView;
            itemView.setBackgroundResource(R.drawable.listitem_view_bg);
        }
    }


}
