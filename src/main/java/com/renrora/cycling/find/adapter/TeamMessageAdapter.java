/*
 * Shows team messages in swipeable rows and lets the user accept or refuse join requests and
 * delete messages through server calls. Each bind first resets the time label, the status text and
 * both buttons. It then picks what to show from message_type and, for join requests, from pass. A
 * successful agree or reject sets pass to "1" or "2" and rebinds the list, which swaps the buttons
 * for the time label. A successful delete collapses the slider and removes the item. Each action
 * attaches a SimpleToastViewContorl carrying its success text to a SimpleHttpResponHandler before
 * starting the FindApi request.
 */
package com.renrora.cycling.find.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.find.model.TeamMessageItem;
import com.renrora.cycling.utils.StringUtil;
import com.renrora.cycling.utils.TimeUtils;
import com.renrora.cycling.view.SliderView;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

public class TeamMessageAdapter extends BaseListAdapter<TeamMessageItem, TeamMessageAdapter.ViewHolder> {
    BaseActivity mActivity;

    public TeamMessageAdapter(BaseActivity activity) {
        this.mActivity = activity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SliderView slideView = new SliderView(parent.getContext());
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_find_team_message, parent, false);
        slideView.setContentView(view);
        ViewHolder viewHolder = new ViewHolder(view, slideView);
        viewHolder.tvAgree = (TextView) view.findViewById(R.id.tv_agree);
        viewHolder.tvTime = (TextView) view.findViewById(R.id.tv_time);
        viewHolder.tvMessage = (TextView) view.findViewById(R.id.tv_message);
        viewHolder.tvNickname = (TextView) view.findViewById(R.id.tv_nickname);
        viewHolder.imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
        viewHolder.btnAgree = (Button) view.findViewById(R.id.btn_agree);
        viewHolder.btnReject = (Button) view.findViewById(R.id.btn_reject);
        viewHolder.deleteHolder = slideView.findViewById(R.id.holder);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        final TeamMessageItem item = getItem(position);

        // Holders are recycled, so every bind starts from hidden status text and hidden buttons
        // rather than a previous message's state.
        viewHolder.tvAgree.setVisibility(View.INVISIBLE);
        viewHolder.btnAgree.setVisibility(View.GONE);
        viewHolder.btnReject.setVisibility(View.GONE);

        viewHolder.tvNickname.setText(item.getUser_name());
        ImageLoaderManager.getInstance().displayImage(item.getUser_icon(), viewHolder.imgAvatar, R.drawable.default_avatar_male, 180);

        // Default for any message type not matched below: the time is shown from date_recorded.
        viewHolder.tvTime.setVisibility(View.VISIBLE);
        viewHolder.tvTime.setText(TimeUtils.getTimestampString(item.getDate_recorded()));
        // Type "1" is a join request. pass "0" (pending) shows Agree and Reject in place of the
        // time, "1" shows the time plus the agreed text, "2" shows the time only, and any other
        // pass keeps the defaults.
        if( "1".equals(item.getMessage_type())){
            if ("0".equals(item.getPass())) {
                viewHolder.tvTime.setVisibility(View.INVISIBLE);
                viewHolder.btnAgree.setVisibility(View.VISIBLE);
                viewHolder.btnReject.setVisibility(View.VISIBLE);
            } else if ("2".equals(item.getPass())) {
                viewHolder.tvTime.setVisibility(View.VISIBLE);
                viewHolder.tvTime.setText(TimeUtils.getTimestampString(item.getDate_recorded()));
            } else if ("1".equals(item.getPass())) {
                viewHolder.tvTime.setVisibility(View.VISIBLE);
                viewHolder.tvTime.setText(TimeUtils.getTimestampString(item.getDate_recorded()));
                viewHolder.tvAgree.setVisibility(View.VISIBLE);
            }
        }else if("2".equals(item.getMessage_type())){
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            viewHolder.tvTime.setText(TimeUtils.getTimestampString(item.getDate_recorded()));
            viewHolder.tvAgree.setVisibility(View.VISIBLE);
            viewHolder.tvNickname.setText(item.getMotorcade_lader_name());
            ImageLoaderManager.getInstance().displayImage(item.getMotorcade_lader_icon(), viewHolder.imgAvatar, R.drawable.default_avatar_male, 180);

        }else if("3".equals(item.getMessage_type())|| "5".equals(item.getMessage_type())){
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            viewHolder.tvTime.setText(TimeUtils.getTimestampString(item.getDate_recorded()));
            viewHolder.tvNickname.setText(item.getMotorcade_lader_name());
            ImageLoaderManager.getInstance().displayImage(item.getMotorcade_lader_icon(), viewHolder.imgAvatar, R.drawable.default_avatar_male, 180);
        }


        String message = item.getMessage_content();
        // TextUtils.isEmpty treats both null and "" as empty. For example, content "X" with reason
        // "Y" displays "X", then the apply label, then "Y".
        if(!TextUtils.isEmpty(item.getReason())){
            message = message + StringUtil.getString(R.string.adapter_team_message_apply)+item.getReason();
        }
        viewHolder.tvMessage.setText(message);

        // Attached on every bind, even while the button is hidden, so the handler always acts on
        // the item captured for this position.
        viewHolder.btnAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<>(mActivity);
                viewContorl.setSucessMessage(StringUtil.getString(R.string.adapter_team_message_agree));
                SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                    @Override
                    public void onlySucess() {
                        super.onlySucess();
                        // With pass set to "1", the rebind takes the accepted branch: the buttons
                        // hide and the time and agreed text appear.
                        item.setPass("1");
                        notifyDataSetChanged();
                    }
                };
                simpleHttpResponHandler.setViewContorl(viewContorl);
                FindApi api = FindApi.agreeJoinMotorcade(mActivity, item.getId(), simpleHttpResponHandler);
                api.start();
            }
        });

        viewHolder.btnReject.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<>(mActivity);
                viewContorl.setSucessMessage(StringUtil.getString(R.string.adapter_team_message_refuse));
                SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                    @Override
                    public void onlySucess() {
                        super.onlySucess();
                        // With pass set to "2", the rebind takes the refused branch, which shows
                        // only the time.
                        item.setPass("2");
                        notifyDataSetChanged();
                    }
                };
                simpleHttpResponHandler.setViewContorl(viewContorl);
                FindApi api = FindApi.rejectJoinMotorcade(mActivity, item.getId(), simpleHttpResponHandler);
                api.start();

            }
        });

        // Deletes the message on the server; the row is collapsed and the item removed by object
        // only after success.
        viewHolder.deleteHolder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<>(mActivity);
                viewContorl.setSucessMessage(StringUtil.getString(R.string.delete));
                SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                    @Override
                    public void onlySucess() {
                        super.onlySucess();

                        // Collapses the slider first so the holder is not reused while still open.
                        viewHolder.slideView.shrink();
                        getList().remove(item);
                        notifyDataSetChanged();
                    }
                };
                simpleHttpResponHandler.setViewContorl(viewContorl);
                FindApi api = FindApi.deleteMotorcadeMessage(mActivity, item.getId(), simpleHttpResponHandler);
                api.start();
            }
        });

    }

    class ViewHolder extends BaseListAdapter.ViewHolder {

        TextView tvAgree;
        TextView tvTime;
        TextView tvMessage, tvNickname;
        ImageView imgAvatar;
        Button btnAgree, btnReject;
        View itemView;
        SliderView slideView;
        View deleteHolder;

        /**
         * The slider is handed to the base holder as the row view, and the inflated layout only
         * receives the list background.
         */
        public ViewHolder(View itemView, SliderView slideView) {
            super(slideView);
            this.slideView = slideView;
            itemView.setBackgroundResource(R.drawable.listitem_view_bg);
        }
    }
}
