/*
 * Shows nearby road books in a list. Each row has the author's avatar, title, description, length
 * in kilometres, a five-star difficulty rating, and a praise toggle with its count. Binding fills
 * the row from a NearRoadBookItem and wires three clicks: the row opens RoadBookDetailActivity,
 * the avatar opens FriendDetailActivity, and the praise icon sends a request through MyApi. When
 * that request succeeds, the item itself is flipped and its count moved by one, then
 * notifyDataSetChanged rebinds the rows so the icon and count redraw from the changed item.
 */
package com.renrora.cycling.cycle.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.common.utils.NumberUtil;
import com.renrora.cycling.R;
import com.renrora.cycling.api.MyApi;
import com.renrora.cycling.cycle.activity.RoadBookDetailActivity;
import com.renrora.cycling.cycle.model.NearRoadBookItem;
import com.renrora.cycling.message.activity.FriendDetailActivity;
import com.renrora.cycling.utils.StringUtil;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import java.util.ArrayList;

public class NearRoadBookListAdapter extends BaseListAdapter<NearRoadBookItem,NearRoadBookListAdapter.ViewHolder>{

    /**
     * Values of can_praise: "0" draws the selected praise icon and "1" the unselected one; any
     * other value draws no icon.
     */
    String favour = "0";
    String favour_no = "1";
    /**
     * Builds the praise request and its toast control, and launches the detail and friend screens.
     */
    BaseActivity activity;

    public NearRoadBookListAdapter(BaseActivity activity){
        this.activity=activity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_near_road_book_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.imgAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);
        viewHolder.tvTitle=(TextView) itemView.findViewById(R.id.tv_title);
        viewHolder.tvMessage=(TextView) itemView.findViewById(R.id.tv_message);
        viewHolder.tvDistance=(TextView) itemView.findViewById(R.id.tv_distances);
        viewHolder.imgFavour=(ImageView)itemView.findViewById(R.id.img_favour);
        viewHolder.tvFavoutNumber=(TextView)itemView.findViewById(R.id.tv_favour_number);
        viewHolder.imglevel1 = (ImageView)itemView.findViewById(R.id.img_level_1);
        viewHolder.imglevel2 = (ImageView)itemView.findViewById(R.id.img_level_2);
        viewHolder.imglevel3 = (ImageView)itemView.findViewById(R.id.img_level_3);
        viewHolder.imglevel4 = (ImageView)itemView.findViewById(R.id.img_level_4);
        viewHolder.imglevel5 = (ImageView)itemView.findViewById(R.id.img_level_5);
        // imgLevels holds the stars in order from one to five, which initLevel relies on when it
        // fills from the left.
        viewHolder.imgLevels.add(viewHolder.imglevel1);
        viewHolder.imgLevels.add(viewHolder.imglevel2);
        viewHolder.imgLevels.add(viewHolder.imglevel3);
        viewHolder.imgLevels.add(viewHolder.imglevel4);
        viewHolder.imgLevels.add(viewHolder.imglevel5);

        return  viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position) {
        final NearRoadBookItem item = getItem(position);
        // Icon state is redrawn on every bind because the holder may have shown a different item
        // before.
        initFavoutState(item, holder.imgFavour);
        // A non-numeric difficulty_level shows no stars selected.
        try{
            holder.initLevel(Integer.parseInt(item.getDifficulty_level()));
        }catch (Exception e){
            holder.initLevel(0);
        }
        holder.tvTitle.setText(item.getTitle());
        holder.tvMessage.setText(item.getDesc());

        try {
            Double d = Double.valueOf(item.getLength());
            // length is read as meters, so "12500" becomes 12.5 before it is formatted to two
            // decimals with the km suffix; null or non-numeric input falls to the catch.
            holder.tvDistance.setText(NumberUtil.decimalFormat(d / 1000, 2) + StringUtil.getString(R.string.adapter_my_help_km));
        }catch (Exception e){
            holder.tvDistance.setText("0公里");
        }
        // The praise count is shown as the raw string; a null count leaves the view empty.
        holder.tvFavoutNumber.setText(item.getPraise());
        holder.itemView.setOnClickListener(new OnClickListener(item));
        ImageLoaderManager.getInstance().displayImage(item.getUser_image(),holder.imgAvatar, R.drawable.default_avatar_male, 180);
        holder.imgFavour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleToastViewContorl<Object> viewContorl = new SimpleToastViewContorl<Object>(activity, false);
                SimpleHttpResponHandler<Object> onHttpJumpAndroidHandler = new SimpleHttpResponHandler<Object>() {
                    @Override
                    public void onlySucess() {
                        super.onlySucess();
                        // Flips from the state the item had when the request was sent: "0" with
                        // praise "5" becomes "1" with "4", and any other value with "5" becomes
                        // "0" with "6".
                        if(favour.equals(item.getCan_praise())){
                            item.setCan_praise(favour_no);
                            try {
                                // A missing or non-numeric count is left unchanged while the flag
                                // still flips.
                                item.setPraise(""+(Integer.valueOf(item.getPraise())-1));
                            }catch (Exception e){

                            }

                        }else {
                            item.setCan_praise(favour);
                            try {
                                item.setPraise(""+(Integer.valueOf(item.getPraise())+1));
                            }catch (Exception e){

                            }
                        }

                        // Rebinding the rows redraws this row's icon and count from the mutated
                        // item.
                        notifyDataSetChanged();
                    }
                };
                onHttpJumpAndroidHandler.setViewContorl(viewContorl);
                // The request carries can_praise as it was before this click; the flip happens
                // only in onlySucess.
                MyApi httpApi = MyApi.roadBookPraise(activity, item.getId(), item.getCan_praise(), onHttpJumpAndroidHandler);
                httpApi.start();
            }
        });
        holder.imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = activity.createIntent(FriendDetailActivity.class);
                // The author's uid is passed under the "friend_id" key.
                intent.putExtra("friend_id",item.getUid());
                activity.startActivity(intent);
            }
        });


    }

    void initFavoutState(NearRoadBookItem item,ImageView imgFavour){
        // Clearing first means a value other than "0" or "1" shows no icon, rather than the icon
        // left over from a recycled row.
        imgFavour.setBackgroundResource(0);
        if(favour.equals(item.getCan_praise())){
            imgFavour.setBackgroundResource(R.drawable.favour_select);
        }else if(favour_no.equals(item.getCan_praise())){
            imgFavour.setBackgroundResource(R.drawable.favour_no_select);
        }

    }

    class ViewHolder extends BaseListAdapter.ViewHolder{
        /**
         * Kept because the bind code sets the row click listener on holder.itemView.
         */
        View itemView;
        ImageView imgAvatar;
        TextView tvTitle;
        TextView tvMessage;
        TextView tvDistance;
        ImageView imgFavour;
        TextView tvFavoutNumber;
        ImageView imglevel1;
        ImageView imglevel2;
        ImageView imglevel3;
        ImageView imglevel4;
        ImageView imglevel5;
        ArrayList<ImageView> imgLevels = new ArrayList<>();
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemView.setBackgroundResource(R.drawable.listitem_view_bg);
        }

        /**
         * Resets all five stars to empty, then fills the first min(level, 5). Level 3 fills stars
         * one to three, 7 fills all five, and 0 or a negative level fills none.
         */
        void initLevel(int level){
            for (ImageView imageView:imgLevels){
                imageView.setBackgroundResource(R.drawable.star_level_no);
            }
            int max = level;
            if(max>imgLevels.size()){
                max=imgLevels.size();
            }
            for (int i=0;i<max; i++){
                imgLevels.get(i).setBackgroundResource(R.drawable.star_level_select);
            }
        }

    }

    class OnClickListener implements View.OnClickListener{

        NearRoadBookItem item;

        public OnClickListener (NearRoadBookItem item){
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = activity.createIntent(RoadBookDetailActivity.class);
            // The road book id is passed under the "id" key.
            intent.putExtra("id",item.getId());
            activity.startActivity(intent);
        }

    }

}
