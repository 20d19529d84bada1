/*
 * Lists the members of one team in swipeable rows, showing each member's nickname, avatar, ride
 * distance and points. Swiping a row reveals a delete control that removes that member from the
 * team on the server. Each row is a SliderView that wraps the inflated layout, and the holder
 * keeps the slider so binding can turn swiping on or off per member and collapse it after a
 * delete. Whether a row may swipe depends on the member's leader flag and on user_status, which
 * callers change through setUser_status. A successful delete removes the item locally, rebinds the
 * list and posts TeamDetailRefresh and MyTeamRefresh on the default EventBus.
 */
package com.renrora.cycling.find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.common.utils.NumberUtil;
import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.find.model.MyTeamRefresh;
import com.renrora.cycling.find.model.TeamDetailRefresh;
import com.renrora.cycling.find.model.TeamFriendItem;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.utils.StringUtil;
import com.renrora.cycling.view.SliderView;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import de.greenrobot.event.EventBus;

public class TeamFriendAdapter extends BaseListAdapter<TeamFriendItem, TeamFriendAdapter.ViewHolder> {
    BaseActivity activity;
    float defaultTextSize;
    /**
     * Team id sent with every delete request from this list.
     */
    String motorcadeId;

    public TeamFriendAdapter(BaseActivity nearRoadBookListActivity, String id) {
        activity = nearRoadBookListActivity;
        motorcadeId = id;
        defaultTextSize = activity.getResources().getDimensionPixelSize(R.dimen.base_text_size);
    }

  /**
   * Decides swiping for non-leader rows. "1" enables it on each such row, "2" (the default)
   * disables it, and "0" enables it only on the signed-in user's own row. Any other value makes no
   * setScrool call at all.
   */
  String user_status = "2";
    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The SliderView becomes the row's root view, because the holder passes it to super, and
        // the inflated layout becomes its content.
        SliderView slideView = new SliderView(parent.getContext());
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_team_friend_item, parent, false);
        slideView.setContentView(view);
        ViewHolder viewHolder = new ViewHolder(view, slideView);
        viewHolder.tvNickName = (TextView) view.findViewById(R.id.tv_nickname);
        viewHolder.imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
        viewHolder.tvDistance = (TextView) view.findViewById(R.id.tv_distance);
        viewHolder.tvPoints = (TextView) view.findViewById(R.id.tv_points);
        viewHolder.imgCreate = (ImageView) view.findViewById(R.id.img_create);
        // Searched from the slider rather than the inflated layout, so a view that belongs to the
        // slider's own hierarchy is found as well.
        viewHolder.deleteHolder = slideView.findViewById(R.id.holder);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        final TeamFriendItem item = getItem(position);

        viewHolder.tvNickName.setText(item.getNick_name());
        // Metre text with the recent-ride label is set first; the try block below replaces it with
        // kilometres whenever the chainage parses.
        viewHolder.tvDistance.setText(StringUtil.getString(R.string.tiemline_recent_ride) + item.getChainage() + "m");

        try {
            Double cDouble = Double.valueOf(item.getChainage());
            // For example, "12345" parses to 12345.0, divides to 12.345, and is then formatted to
            // two decimals with a km suffix. A null or non-numeric value throws and is caught,
            // which leaves the metre text in place.
            viewHolder.tvDistance.setText(NumberUtil.decimalFormat(cDouble / 1000.0, 2) + "km");
        } catch (Exception e) {
            // not a number: keep the distance in metres
        }
        viewHolder.tvPoints.setText(StringUtil.getString(R.string.tiemline_recent_points) + item.getSum_points());

        // Leader rows never swipe, so the leader cannot be deleted from this list, and they are
        // the only rows that show the create badge.
        if ("1".equals(item.getIs_lader())) {
            viewHolder.slideView.setScrool(false);
            viewHolder.imgCreate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgCreate.setVisibility(View.INVISIBLE);
            if( user_status.equals("1")){
                viewHolder.slideView.setScrool(true);
            }else  if( user_status.equals("2")){
                viewHolder.slideView.setScrool(false);
            }else  if( user_status.equals("0")){
                // Compares the signed-in user's id with this member's id, so in status "0" only
                // your own row can be swiped.
                if(UserManager.getInstance().getUser().getId().equals(item.getMember_id() ) ){
                    viewHolder.slideView.setScrool(true);
                }else{
                    viewHolder.slideView.setScrool(false);
                }
            }

        }

        ImageLoaderManager.getInstance().displayImage(item.getImage(), viewHolder.imgAvatar, R.drawable.default_avatar_male, 180);

        // Attached on every bind so the click captures this position's item and holder.
        viewHolder.deleteHolder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<>(activity);
                viewContorl.setSucessMessage(StringUtil.getString(R.string.adapter_team_friend_delete_success));
                SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                    @Override
                    public void onlySucess() {
                        super.onlySucess();

                        // Collapses the slider before the row goes away, so the holder is not
                        // reused while still open.
                        viewHolder.slideView.shrink();
                        // Removes by object rather than index, so the right member goes even if
                        // positions shifted while the request was in flight.
                        getList().remove(item);
                        notifyDataSetChanged();
                        // Lets any subscribers for these two event types reload after the team's
                        // membership changes.
                        EventBus.getDefault().post(new TeamDetailRefresh());
                        EventBus.getDefault().post(new MyTeamRefresh());

                    }
                };
                simpleHttpResponHandler.setViewContorl(viewContorl);
                // Local removal happens only inside the handler's onlySucess override, so the list
                // changes after the server request succeeds, not when it is sent.
                FindApi api = FindApi.deleteMember(activity, motorcadeId, item.getMember_id(), simpleHttpResponHandler);
                api.start();

            }
        });


    }

    class ViewHolder extends BaseListAdapter.ViewHolder {
        ImageView imgAvatar;
        TextView tvNickName;
        TextView tvDistance;
        TextView tvPoints;
        ImageView imgCreate;
        SliderView slideView;
        View deleteHolder;

        public ViewHolder(View itemView, SliderView slideView) {
            // The slider, not the inflated layout, is handed to the base holder as the row view;
            // the layout only gets the list background.
            super(slideView);
            this.slideView = slideView;
            itemView.setBackgroundResource(R.drawable.listitem_view_bg);
        }
    }
}
