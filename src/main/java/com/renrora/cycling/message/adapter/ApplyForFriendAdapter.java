/*
 * Lists incoming friend requests. Each row sits inside a SliderView whose hidden delete area
 * ignores the request, and a state button accepts it. Either action starts a MessageApi request.
 * On success the handler updates the list or the item, calls notifyDataSetChanged so rows rebind,
 * and posts MyFriendRefresh on the EventBus for any subscriber that reloads friends. A row's
 * button look depends only on is_agree, so rebinding after a change is what switches it to the
 * accepted state.
 */
package com.renrora.cycling.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.map3d.demo.util.ToastUtil;
import com.renrora.cycling.R;
import com.renrora.cycling.api.MessageApi;
import com.renrora.cycling.message.model.ApplyForFriendItem;
import com.renrora.cycling.model.MyFriendRefresh;
import com.renrora.cycling.view.SliderView;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ApplyForFriendAdapter extends BaseListAdapter<ApplyForFriendItem, ApplyForFriendAdapter.ViewHolder> {
    BaseActivity activity;
    float defaultTextSize;

    public ApplyForFriendAdapter(BaseActivity nearRoadBookListActivity){
        activity = nearRoadBookListActivity;
        defaultTextSize = activity.getResources().getDimensionPixelSize(R.dimen.base_text_size);
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The SliderView is the row's root and the inflated layout becomes its content. The delete
        // area and its label are looked up on the slider rather than on the content.
        SliderView slideView = new SliderView(parent.getContext());
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_activity_apply_for_friend_item,
                parent, false);
        slideView.setContentView(root);
        final ViewHolder holder = new ViewHolder(root,slideView);
        holder.imgAvatar = (ImageView) root.findViewById(R.id.img_avatar);
        holder.tvNickName = (TextView) root.findViewById(R.id.tv_nickname);
        holder.tvContent = (TextView) root.findViewById(R.id.tv_content);
        holder.btnState = (TextView) root.findViewById(R.id.btn_state);
        holder.deleteHolder = slideView.findViewById(R.id.holder);
        holder.mTvDelete = (TextView) slideView.findViewById(R.id.delete);
        return holder;

    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final int position) {
        final ApplyForFriendItem item = getItem(position);
        // Runs on every bind because the same SliderView is reused for different requests.
        holder.slideView.shrink();
        ImageLoaderManager.getInstance().displayImage(item.getImage(),holder.imgAvatar, R.drawable.default_avatar_male,180);
        holder.tvNickName.setText(item.getNick_name());
        holder.mTvDelete.setText(R.string.adapter_apply_for_friend_ignore);
        // A request without a message shows an empty text.
        holder.tvContent.setText(item.getContent() == null ? "" : item.getContent());
        holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new view control and handler pair, and setViewContorl links
                // them before the request starts.
                SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(activity);
                SimpleHttpResponHandler<Object> handler = new SimpleHttpResponHandler<Object>() {
                    @Override
                    public void onSucess(Map<String, String> headers, Object res) {
                        ToastUtil.show(activity, R.string.adapter_apply_for_friend_ignore_apply);
                        // Removes the request by object rather than by the bound position, so the
                        // right request goes even if the list shifted while the call was pending.
                        getList().remove(item);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new MyFriendRefresh());
                    }
                };
                handler.setViewContorl(viewContorl);
                MessageApi api = MessageApi.deleteFriendApply(activity,item.getApply_id(), handler);
                api.start();

            }
        });
        // Because the comparison is written as "1".equals, a null or any other is_agree value
        // counts as not yet accepted.
        if("1".equals(item.getIs_agree())) {
            holder.btnState.setText(R.string.adapter_team_message_tv_agree);
            holder.btnState.setTextColor(activity.getResources().getColor(R.color.tips));
            holder.btnState.setBackgroundResource(0);
            // The listener must be cleared because the view may come from a row that still had the
            // accept listener attached.
            holder.btnState.setOnClickListener(null);
        }else {
            holder.btnState.setText(R.string.adapter_team_message_btn_agree);
            holder.btnState.setTextColor(activity.getResources().getColor(R.color.public_submit_btn));
            holder.btnState.setBackgroundResource(R.drawable.public_btn_submit_selector);
            holder.btnState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(activity);
                    SimpleHttpResponHandler<Object> handler = new SimpleHttpResponHandler<Object>() {
                        @Override
                        public void onSucess(Map<String, String> headers, Object res) {
                            ToastUtil.show(activity, R.string.adapter_team_message_tv_agree);
                            // Only the local flag changes here. notifyDataSetChanged then rebinds
                            // this row into the accepted branch above, which drops the button
                            // background and the listener.
                            item.setIs_agree("1");
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new MyFriendRefresh());
                        }
                    };
                    handler.setViewContorl(viewContorl);
                    // Accepting is sent by the requester's user_id, while ignoring uses apply_id.
                    MessageApi api = MessageApi.agreeFriend(activity,item.getUser_id(), handler);
                    api.start();
                }
            });
        }
    }

    class ViewHolder extends BaseListAdapter.ViewHolder {
        ImageView imgAvatar;
        TextView tvNickName;
        TextView tvContent;
        TextView btnState;
        View deleteHolder;
        TextView mTvDelete;
        SliderView slideView;

        public ViewHolder(View View,SliderView slideView) {
            // The slider is passed to the base holder as the item view, while the background goes
            // on the inflated content.
            super(slideView);
            this.slideView = slideView;
            View.setBackgroundResource(R.drawable.listitem_view_bg_no_focused);
        }

    }

}
