/*
 * Lists footprint records inside SliderViews whose hidden delete area removes the record. Each row
 * shows the sender's avatar, nickname, message, a trimmed time and up to three photos. Deleting
 * calls MessageApi.deleteFootPrint with the record's foot_print_id; after a successful response it
 * drops the item from the list and refreshes. Holders are reused across positions, so binding
 * resets the slider and the photo views before filling them.
 */
package com.renrora.cycling.message.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.map3d.demo.util.ToastUtil;
import com.renrora.cycling.R;
import com.renrora.cycling.api.MessageApi;
import com.renrora.cycling.message.model.LoveHistoryItem;
import com.renrora.cycling.view.SliderView;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoveHistoryAdapter extends BaseListAdapter<LoveHistoryItem, LoveHistoryAdapter.ViewHolder> {
    BaseActivity activity;

    public LoveHistoryAdapter(BaseActivity nearRoadBookListActivity) {
        activity = nearRoadBookListActivity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The SliderView wraps the inflated row and becomes the holder's root. The delete area is
        // looked up on the slider, and all other views on the inflated content.
        SliderView view = new SliderView(parent.getContext());
        View root = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_message_love_history_list_item, parent, false);
        view.setContentView(root);

        final ViewHolder holder = new ViewHolder(root, view);
        holder.imgAvatar = (ImageView) root.findViewById(R.id.img_avatar);
        holder.tvNickName = (TextView) root.findViewById(R.id.tv_nickname);
        holder.tvMessage = (TextView) root.findViewById(R.id.tv_message);
        holder.tvTime = (TextView) root.findViewById(R.id.tv_time);
        holder.llImgParent = root.findViewById(R.id.ll_img_parent);
        holder.img1 = (ImageView) root.findViewById(R.id.img_1);
        holder.img2 = (ImageView) root.findViewById(R.id.img_2);
        holder.img3 = (ImageView) root.findViewById(R.id.img_3);
        holder.deleteHolder = view.findViewById(R.id.holder);
        holder.mTvDelete = (TextView) view.findViewById(R.id.delete);
        return holder;

    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final int position) {
        // Runs on every bind because the slider view is reused for other records.
        holder.slideView.shrink();
        final LoveHistoryItem item = getItem(position);
        holder.tvNickName.setText(item.getNick_name());
        holder.tvMessage.setText(item.getContent());
        // Keeps the first 16 characters of date_recorded. A shorter value makes substring throw,
        // and the catch then shows the full value.
        try {
            holder.tvTime.setText(item.getDate_recorded().substring(0,16));
        }catch (Exception e){
            holder.tvTime.setText(item.getDate_recorded());
        }

        // Cleared first so a recycled row does not keep photos from its previous item when this
        // one has fewer.
        holder.img1.setImageResource(0);
        holder.img2.setImageResource(0);
        holder.img3.setImageResource(0);

        // Non-empty photos are packed in order into the first image views. With photo1 empty and
        // photo2 and photo3 set, they load into img1 and img2, and img3 stays cleared.
        List<String> imgs = new ArrayList<String>();
        List<ImageView> imgUrls = new ArrayList<ImageView>();
        imgUrls.add(holder.img1);
        imgUrls.add(holder.img2);
        imgUrls.add(holder.img3);
        if (!TextUtils.isEmpty(item.getPhoto1())) {
            imgs.add(item.getPhoto1());
        }
        if (!TextUtils.isEmpty(item.getPhoto2())) {
            imgs.add(item.getPhoto2());
        }
        if (!TextUtils.isEmpty(item.getPhoto3())) {
            imgs.add(item.getPhoto3());
        }
        // At most three photos reach the loop, one for each of the three image views, so the index
        // never passes the end of that list.
        if (imgs.size() > 0) {
            holder.llImgParent.setVisibility(View.VISIBLE);
            for (int i = 0; i < imgs.size(); i++) {
                ImageLoaderManager.getInstance().displayImage(imgs.get(i), imgUrls.get(i));
            }
        } else {
            holder.llImgParent.setVisibility(View.GONE);
        }
        
        ImageLoaderManager.getInstance().displayImage(item.getImage(),holder.imgAvatar, R.drawable.default_avatar_male,180);

        holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(activity);
                SimpleHttpResponHandler<Object> handler = new SimpleHttpResponHandler<Object>() {
                    @Override
                    public void onSucess(Map<String, String> headers, Object res) {
                        ToastUtil.show(activity, R.string.adapter_team_friend_delete_success);
                        // Removes the captured item by object rather than by position, so the
                        // right record goes even if the list changed while the request ran.
                        getList().remove(item);
                        notifyDataSetChanged();
                    }
                };
                handler.setViewContorl(viewContorl);
                MessageApi api = MessageApi.deleteFootPrint(activity,item.getFoot_print_id(), handler);
                api.start();

            }
        });
    }

    class ViewHolder extends BaseListAdapter.ViewHolder {
        ImageView imgAvatar;
        TextView tvNickName;
        TextView tvMessage;
        TextView tvTime;
        View llImgParent;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        View deleteHolder;
        TextView mTvDelete;
        SliderView slideView;

        /**
         * itemView is the inflated content, which gets the background, while the slider is what
         * the base holder receives.
         */
        public ViewHolder(View itemView, SliderView view) {
            super(view);
            slideView = view;
            itemView.setBackgroundResource(R.drawable.listitem_view_bg);
        }

    }

}
