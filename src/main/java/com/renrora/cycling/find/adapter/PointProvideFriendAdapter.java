/*
 * Lists team members as recipients for points and, after a confirmation dialog, sends the
 * distribution request. The constructor reads motorcade_id and use_points from the host activity's
 * launching intent, so that activity must be started with those extras. onBindViewHolder fills
 * each row and sets a click that builds a CustomDialog for the chosen member; its confirm button
 * calls FindApi.distributionPoints with the stored team id and points and the member's id. On
 * success the host activity is finished with RESULT_OK.
 */
package com.renrora.cycling.find.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.common.utils.NumberUtil;
import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.dialog.CustomDialog;
import com.renrora.cycling.find.model.TeamFriendItem;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

/**
 * 积分分发好友
 */
public class PointProvideFriendAdapter extends BaseListAdapter<TeamFriendItem, PointProvideFriendAdapter.ViewHolder> {
    BaseActivity activity;
    float defaultTextSize;
    String motorcade_id;
    String points;

    public PointProvideFriendAdapter(BaseActivity nearRoadBookListActivity) {
        this.activity = nearRoadBookListActivity;
        defaultTextSize = activity.getResources().getDimensionPixelSize(R.dimen.base_text_size);
        // Team id and point amount are read once here and reused for every request from this
        // adapter; getStringExtra gives null when an extra is absent.
        motorcade_id = activity.getIntent().getStringExtra("motorcade_id");
        points = activity.getIntent().getStringExtra("use_points");
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_point_provide_friend_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.tvNickName = (TextView) itemView.findViewById(R.id.tv_nickname);
        viewHolder.tvDistance = (TextView) itemView.findViewById(R.id.tv_distance);
        viewHolder.tvPoints = (TextView) itemView.findViewById(R.id.tv_points);
        viewHolder.imgAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        final TeamFriendItem item = getItem(position);
        viewHolder.tvNickName.setText(item.getNick_name());
        // The raw chainage with an m suffix is set first, as the text that stays if the conversion
        // below fails.
        viewHolder.tvDistance.setText("里程:" + item.getChainage() + "m");
        // A chainage that parses as a number is shown in km instead: 12345 becomes 12.345 before
        // being formatted to two decimals. A non-numeric or null value throws, the exception is
        // ignored and the metre text remains.
        try {
            Double value = Double.valueOf(item.getChainage());
            viewHolder.tvDistance.setText(NumberUtil.decimalFormat(value / 1000, 2) + "km");
        } catch (Exception e) {

        }
        ImageLoaderManager.getInstance().displayImage(item.getImage(), viewHolder.imgAvatar, R.drawable.default_avatar_male, 180);
        viewHolder.tvPoints.setText("积分:" + item.getSum_points());
        // The listener is built on each bind so it captures the item now shown in this reused row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
                customBuilder.setTitle("确定发放给");
                // Inflated with no parent because the view is handed to the dialog builder as its
                // content.
                View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_point_friend, null);
                TextView tvNickname = (TextView) contentView.findViewById(R.id.tv_nickname);
                ImageView imgAvatar = (ImageView) contentView.findViewById(R.id.img_avatar);
                ImageLoaderManager.getInstance().displayImage(item.getImage(), imgAvatar, R.drawable.default_avatar_male, 180);
                customBuilder.setContentView(contentView);
                tvNickname.setText(item.getNick_name());
                // The positive slot carries the cancel label and no listener, while the negative
                // slot carries the confirm label and is the one that sends the request.
                customBuilder.setPositiveButton("取消", null);
                customBuilder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SimpleToastViewContorl<Object> contloler = new SimpleToastViewContorl<>(activity);
                        contloler.setSucessMessage("发放积分成功！");
                        SimpleHttpResponHandler<Object> httpResponHandler = new SimpleHttpResponHandler<Object>() {
                            @Override
                            public void onlySucess() {
                                super.onlySucess();
                                // Setting RESULT_OK before finishing lets the screen that started
                                // this activity for a result know the points were given.
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        };
                        httpResponHandler.setViewContorl(contloler);
                        FindApi findApi = FindApi.distributionPoints(activity, motorcade_id, points, item.getMember_id(), httpResponHandler);
                        findApi.start();
                    }
                });
                customBuilder.create().show();
            }
        });

    }

    class ViewHolder extends BaseListAdapter.ViewHolder {
        /**
         * Stored so the bind can attach the row click listener.
         */
        View itemView;
        ImageView imgAvatar;
        TextView tvNickName;
        TextView tvDistance;
        TextView tvPoints;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemView.setBackgroundResource(R.drawable.listitem_view_bg);
        }
    }
}
