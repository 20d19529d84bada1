/*
 * Lists forum replies, each showing a first-level reply with author, avatar, time, up to three
 * photos, location and floor number, plus a nested list of second-level replies. onBindViewHolder
 * rebuilds the nested list on every bind through addSecondReplay: all second-level replies when
 * there are at most two, otherwise two or all of them depending on the item's fold flag. Tapping
 * the more-replies text flips that flag and redraws the list, and the reply button hands the item
 * to the ForumDetailActivity passed in, which is why the constructor takes that type.
 */
package com.renrora.cycling.find.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrora.cycling.R;
import com.renrora.cycling.find.activity.ForumDetailActivity;
import com.renrora.cycling.find.model.ReplyListItem;
import com.renrora.cycling.utils.TimeUtils;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReplyAdapter extends BaseListAdapter<ReplyListItem, ReplyAdapter.ViewHolder> {

    /**
     * Host screen; its showReplayPeople handles the reply button.
     */
    ForumDetailActivity activity;

    public ReplyAdapter(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reply_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.tvLocation = (TextView) itemView.findViewById(R.id.tv_location);
        viewHolder.imgLocation = (ImageView) itemView.findViewById(R.id.img_location);
        viewHolder.llImgParent = (LinearLayout) itemView.findViewById(R.id.ll_img_parent);
        viewHolder.img3 = (ImageView) itemView.findViewById(R.id.img_3);
        viewHolder.img2 = (ImageView) itemView.findViewById(R.id.img_2);
        viewHolder.img1 = (ImageView) itemView.findViewById(R.id.img_1);
        viewHolder.tvMessage = (TextView) itemView.findViewById(R.id.tv_message);
        viewHolder.tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        viewHolder.tvNickname = (TextView) itemView.findViewById(R.id.tv_nickname);
        viewHolder.imgAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);
        viewHolder.tvMoreReply = (TextView) itemView.findViewById(R.id.tv_more_reply);
        viewHolder.llReplyContent = (LinearLayout) itemView.findViewById(R.id.ll_reply_content);
        viewHolder.tvPostion = (TextView) itemView.findViewById(R.id.tv_postion);
        viewHolder.btnReplay = (Button) itemView.findViewById(R.id.btn_replay);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        final ReplyListItem item = getItem(position);
        viewHolder.tvNickname.setText(item.getNick_name_first());
        viewHolder.tvMessage.setText(item.getContent_first());
        // The reply date is formatted by TimeUtils.getTimestampString before display.
        viewHolder.tvTime.setText(TimeUtils.getTimestampString(item.getDate_reply_first()));
        viewHolder.llImgParent.setVisibility(View.VISIBLE);

        ImageLoaderManager.getInstance().displayImage(item.getUser_icon_first(), viewHolder.imgAvatar, R.drawable.default_avatar_male, 180);
        //图片
        boolean isShowImg = false;
        // Each photo slot is loaded when its URL is non-empty and cleared otherwise, so a reused
        // row never keeps a photo from another reply; the photo strip is shown if at least one
        // slot was loaded.
        if (!TextUtils.isEmpty(item.getPhoto1())) {
            isShowImg = true;
            ImageLoaderManager.getInstance().displayImage(item.getPhoto1(), viewHolder.img1);
        } else {
            viewHolder.img1.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.getPhoto2())) {
            isShowImg = true;
            ImageLoaderManager.getInstance().displayImage(item.getPhoto2(), viewHolder.img2);
        } else {
            viewHolder.img2.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.getPhoto3())) {
            isShowImg = true;
            ImageLoaderManager.getInstance().displayImage(item.getPhoto3(), viewHolder.img3);
        } else {
            viewHolder.img3.setImageDrawable(null);
        }
        if (isShowImg) {
            viewHolder.llImgParent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llImgParent.setVisibility(View.GONE);
        }
        //地址
        if (TextUtils.isEmpty(item.getLocation_first())) {
            // INVISIBLE rather than GONE keeps the icon's space in the row when a reply has no
            // location.
            viewHolder.imgLocation.setVisibility(View.INVISIBLE);
            viewHolder.tvLocation.setText("");
        } else {
            viewHolder.imgLocation.setVisibility(View.VISIBLE);
            viewHolder.tvLocation.setText(item.getLocation_first());
        }
        //几楼
        viewHolder.tvPostion.setText(position + 1 + "楼");
        //显示回复内容
        viewHolder.llReplyContent.removeAllViews();

        // The nested container has just been emptied because the row is reused and addSecondReplay
        // only appends; a null or empty list hides both the container and the more-replies text.
        List<ReplyListItem.Reply_secondEntity> replySecondEntityList = item.getReply_second();
        if (replySecondEntityList != null && replySecondEntityList.size() > 0) {
            // 复制一份再倒序，避免每次绑定都翻转数据本身
            replySecondEntityList = new ArrayList<>(replySecondEntityList);
            // For replies A, B, C, D, E the reversed copy is E, D, C, B, A.
            Collections.reverse(replySecondEntityList);//倒序，展开后后面的回复在上面
            viewHolder.llReplyContent.setVisibility(View.VISIBLE);
            final int size = replySecondEntityList.size();
            // With more than two replies the toggle is shown: folded, only the first two of the
            // reversed copy are added (E and D above) and the text counts all of them, here 5;
            // unfolded, every reply is added and the text offers to collapse.
            if (size > 2) {
                viewHolder.tvMoreReply.setVisibility(View.VISIBLE);
                if (item.isfold()) {//折叠
                    viewHolder.tvMoreReply.setText("更多" + size + "条回复");
                    for (int i = 0; i < 2; i++) {
                        addSecondReplay(viewHolder.llReplyContent, replySecondEntityList.get(i));
                    }
                } else {//展开
                    viewHolder.tvMoreReply.setText("收起");
                    for (int i = 0; i < size; i++) {
                        addSecondReplay(viewHolder.llReplyContent, replySecondEntityList.get(i));
                    }
                }
            } else {
                // Two or fewer replies are always shown in full, with no toggle.
                viewHolder.tvMoreReply.setVisibility(View.GONE);
                for (int i = 0; i < size; i++) {
                    addSecondReplay(viewHolder.llReplyContent, replySecondEntityList.get(i));
                }
            }
        } else {
            viewHolder.llReplyContent.setVisibility(View.GONE);
            viewHolder.tvMoreReply.setVisibility(View.GONE);
        }
        // The fold flag lives on the item, so it outlives rebinding; notifyDataSetChanged makes
        // every row bind again and this row picks up the new state.
        viewHolder.tvMoreReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setIsfold(!item.isfold());
                notifyDataSetChanged();
            }
        });
        viewHolder.btnReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound reply to the host activity's showReplayPeople.
                activity.showReplayPeople(item);
            }
        });
    }

    //添加二级回复
    void addSecondReplay(ViewGroup viewGroup, ReplyListItem.Reply_secondEntity item) {
        // Inflating with the container as parent but without attaching gives the item the
        // container's layout params; addView below then attaches it.
        View secondReplayItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_second_reply_item, viewGroup, false);
        TextView tvName = (TextView) secondReplayItem.findViewById(R.id.tv_name);
        TextView tvMessage = (TextView) secondReplayItem.findViewById(R.id.tv_message);
        // The author name is followed by a colon, and the reply content goes into its own text
        // view.
        tvName.setText(item.getNick_name_second() + ":");
        tvMessage.setText(item.getContent_second());
        viewGroup.addView(secondReplayItem);

    }

    /**
     * Holds the row's views, found once in onCreateViewHolder so binding skips repeated lookups;
     * unlike the other adapters, this holder sets no background drawable.
     */
    class ViewHolder extends BaseListAdapter.ViewHolder {

        View itemView;
        public TextView tvNickname;
        public TextView tvMessage;
        public TextView tvTime;
        public ImageView imgAvatar;
        public ImageView img1;
        public ImageView img2;
        public ImageView img3;
        public LinearLayout llImgParent;
        public TextView tvLocation;
        public ImageView imgLocation;
        public TextView tvMoreReply;
        public LinearLayout llReplyContent;
        public TextView tvPostion;
        public Button btnReplay;


        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
