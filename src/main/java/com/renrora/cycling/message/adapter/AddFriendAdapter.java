/*
 * Shows friend search results as rows with an avatar and a nickname, and opens the friend detail
 * screen when a row is tapped. Each holder's views are looked up once in onCreateViewHolder.
 * onBindViewHolder then fills them from the FriendItem at that position and sets a new click
 * listener on every bind.
 */
package com.renrora.cycling.message.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrora.cycling.R;
import com.renrora.cycling.message.activity.FriendDetailActivity;
import com.renrora.cycling.message.model.FriendItem;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

public class AddFriendAdapter extends BaseListAdapter<FriendItem, AddFriendAdapter.ViewHolder> {
    /**
     * Host screen, used both to build the detail Intent and to start it.
     */
    BaseActivity activity;

    public AddFriendAdapter(BaseActivity nearRoadBookListActivity){
        activity = nearRoadBookListActivity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message_add_friends_item,
                parent, false);
        // The holder constructor ignores the item passed here; binding reads the item again by
        // position.
        final ViewHolder holder = new ViewHolder(root, getItem(viewType));
        holder.imgAvatar = (ImageView) root.findViewById(R.id.img_avatar);
        holder.tvNickName = (TextView) root.findViewById(R.id.tv_nickname);
        return holder;

    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final int position) {
        final FriendItem item = getItem(position);
        holder.tvNickName.setText(item.getNick_name());
        ImageLoaderManager.getInstance().displayImage(item.getImage(),holder.imgAvatar, R.drawable.default_avatar_male,180);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the item bound now, so the "friend_id" extra carries this
                // row's friend_id even after the view is recycled and given a new listener.
                Intent intent = activity.createIntent(FriendDetailActivity.class);
                intent.putExtra("friend_id", item.getFriend_id());
                activity.startActivity(intent);
            }
        });
    }

    class ViewHolder extends BaseListAdapter.ViewHolder {
        ImageView imgAvatar;
        TextView tvNickName;
        View itemView;


        public ViewHolder(View View, FriendItem item) {
            super(View);
            this.itemView = View;
            this.itemView.setBackgroundResource(R.drawable.listitem_view_bg);
        }

    }

}
