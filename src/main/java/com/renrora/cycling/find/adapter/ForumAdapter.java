/*
 * Backs a list of forum posts. Each row shows the author's nickname and avatar, the title, the
 * content, a formatted post time, up to three photos, an optional location and reply and like
 * counts. Views are looked up once in onCreateViewHolder and all set again in onBindViewHolder, so
 * reused rows do not keep another post's pictures or text. A tap on a row opens the post detail
 * screen with the post id.
 */
package com.renrora.cycling.find.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrora.cycling.R;
import com.renrora.cycling.find.activity.ForumDetailActivity;
import com.renrora.cycling.find.model.ForumItem;
import com.renrora.cycling.utils.TimeUtils;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

public class ForumAdapter extends BaseListAdapter<ForumItem, ForumAdapter.ViewHolder> {

    /**
     * Used only to build and start the intent for the detail screen.
     */
    BaseActivity activity;

    public ForumAdapter(BaseActivity nearRoadBookListActivity) {
        super();
        this.activity = nearRoadBookListActivity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_forum_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        viewHolder.tvLikeNumber = (TextView) itemView.findViewById(R.id.tv_like_number);
        viewHolder.tvPeopleNumber = (TextView) itemView.findViewById(R.id.tv_people_number);
        viewHolder.tvLocation = (TextView) itemView.findViewById(R.id.tv_location);
        viewHolder.imgLocation = (ImageView) itemView.findViewById(R.id.img_location);
        viewHolder.llImgParent = (LinearLayout) itemView.findViewById(R.id.ll_img_parent);
        viewHolder.img3 = (ImageView) itemView.findViewById(R.id.img_3);
        viewHolder.img2 = (ImageView) itemView.findViewById(R.id.img_2);
        viewHolder.img1 = (ImageView) itemView.findViewById(R.id.img_1);
        viewHolder.tvMessage = (TextView) itemView.findViewById(R.id.tv_message);
        viewHolder.tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        viewHolder.tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        viewHolder.tvNickname = (TextView) itemView.findViewById(R.id.tv_nickname);
        viewHolder.imgAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);

        return viewHolder;
    }


    class ViewHolder extends BaseListAdapter.ViewHolder {
        public TextView tvLikeNumber;

        public TextView tvPeopleNumber;
        public TextView tvLocation;
        public ImageView imgLocation;
        public LinearLayout llImgParent;
        public ImageView img1;
        public ImageView img2;
        public ImageView img3;
        public TextView tvMessage;
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvNickname;
        public ImageView imgAvatar;

        /**
         * Kept so that each bind can attach the row-wide click listener to it.
         */
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        ForumItem item = getItem(position);
        //用户nickname
        viewHolder.tvNickname.setText(item.getNick_name());
        viewHolder.tvMessage.setText(item.getContent());
        // The recorded date is formatted through TimeUtils.getTimestampString before display.
        viewHolder.tvTime.setText(TimeUtils.getTimestampString(item.getDate_recorded()));
        viewHolder.tvTitle.setText(item.getTitle());

        viewHolder.llImgParent.setVisibility(View.VISIBLE);
        //用户头像
        ImageLoaderManager
                .getInstance()
                .displayImage(item.getImage(),
                        viewHolder.imgAvatar,
                        R.drawable.default_avatar_male,
                        180);

        // Set by any non-empty photo. For example, photo1 empty and photo2 set clears img1, loads
        // img2 and keeps the photo strip shown. If all three are empty, the strip is hidden with
        // GONE so it takes no space.
        boolean isShowImg = false;
        if (!TextUtils.isEmpty(item.getPhoto1())) {
            ImageLoaderManager
                    .getInstance()
                    .displayImage(item.getPhoto1(), viewHolder.img1);
            isShowImg = true;
        } else {
            // Cleared so a reused row does not keep an earlier post's picture in an empty slot.
            viewHolder.img1.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.getPhoto2())) {
            ImageLoaderManager
                    .getInstance()
                    .displayImage(item.getPhoto2(), viewHolder.img2);
            isShowImg = true;
        } else {
            viewHolder.img2.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.getPhoto3())) {
            ImageLoaderManager
                    .getInstance()
                    .displayImage(item.getPhoto3(), viewHolder.img3);
            isShowImg = true;
        } else {
            viewHolder.img3.setImageDrawable(null);
        }

        if (isShowImg) {
            viewHolder.llImgParent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llImgParent.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(item.getLocation())) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout. The text is also
            // emptied so a reused row drops the old location.
            viewHolder.imgLocation.setVisibility(View.INVISIBLE);
            viewHolder.tvLocation.setText("");
        } else {
            viewHolder.imgLocation.setVisibility(View.VISIBLE);
            viewHolder.tvLocation.setText(item.getLocation());
        }

        // Prefixing an empty string passes the counts to setText as text.
        viewHolder.tvPeopleNumber.setText("" + item.getReply_count());
        viewHolder.tvLikeNumber.setText("" + item.getPraise_count());

        // A new listener is made on each bind and captures this item, so a tap opens the post
        // currently shown.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = activity.createIntent(ForumDetailActivity.class);
                intent.putExtra("post_id", item.getPost_id());
                activity.startActivity(intent);
            }
        });
    }

}
