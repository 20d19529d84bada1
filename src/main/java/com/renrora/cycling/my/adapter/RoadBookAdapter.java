/*
 * Binds RoadBookItem records into list rows, wrapping each row's content in a SliderView that also
 * holds a delete target. Binding sets the favour icon, difficulty stars, title, description,
 * praise count, distance and avatar. It also installs two listeners that call MyApi: one toggles
 * the praise state and adjusts the count on success, and the other deletes the road book, removes
 * it from the list and posts RoadBookRefresh on the default EventBus. Both success paths call
 * notifyDataSetChanged, so the new state is drawn by binding again.
 */
package com.renrora.cycling.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.common.utils.NumberUtil;
import com.renrora.cycling.R;
import com.renrora.cycling.api.MyApi;
import com.renrora.cycling.my.model.RoadBookItem;
import com.renrora.cycling.my.model.RoadBookRefresh;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.utils.StringUtil;
import com.renrora.cycling.view.SliderView;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RoadBookAdapter extends BaseListAdapter<RoadBookItem, RoadBookAdapter.ViewHolder> {

    BaseActivity mActivity;
    /**
     * In can_praise, "0" draws the selected favour icon and "1" the unselected one; the praise
     * toggle swaps between these two values.
     */
    String favour = "0";
    String favour_no = "1";

    public RoadBookAdapter(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The slider becomes the row root handed to the base holder, and the inflated layout is
        // set as its content.
        SliderView slideView = new SliderView(parent.getContext());
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_my_road_book_list_item, parent, false);
        slideView.setContentView(itemView);
        ViewHolder viewHolder = new ViewHolder(itemView, slideView);
        viewHolder.imgAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);
        viewHolder.tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        viewHolder.tvMessage = (TextView) itemView.findViewById(R.id.tv_message);
        viewHolder.tvDistance = (TextView) itemView.findViewById(R.id.tv_distances);
        viewHolder.imgFavour = (ImageView) itemView.findViewById(R.id.img_favour);
        viewHolder.tvFavoutNumber = (TextView) itemView.findViewById(R.id.tv_favour_number);
        viewHolder.imglevel1 = (ImageView) itemView.findViewById(R.id.img_level_1);
        viewHolder.imglevel2 = (ImageView) itemView.findViewById(R.id.img_level_2);
        viewHolder.imglevel3 = (ImageView) itemView.findViewById(R.id.img_level_3);
        viewHolder.imglevel4 = (ImageView) itemView.findViewById(R.id.img_level_4);
        viewHolder.imglevel5 = (ImageView) itemView.findViewById(R.id.img_level_5);
        // Stars are added in order from one to five, and initLevel relies on that order to fill
        // from the first star.
        viewHolder.imgLevels.add(viewHolder.imglevel1);
        viewHolder.imgLevels.add(viewHolder.imglevel2);
        viewHolder.imgLevels.add(viewHolder.imglevel3);
        viewHolder.imgLevels.add(viewHolder.imglevel4);
        viewHolder.imgLevels.add(viewHolder.imglevel5);
        // The delete target is looked up from the slider, not from the inflated content.
        viewHolder.deleteHolder = slideView.findViewById(R.id.holder);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final RoadBookItem item = getItem(position);
        initFavoutState(item, viewHolder.imgFavour);
        try {
            // A missing or non-numeric difficulty shows all stars unfilled.
            int diff = Integer.parseInt(item.getDifficulty_level());
            viewHolder.initLevel(diff);
        } catch (Exception e) {
            viewHolder.initLevel(0);
        }
        viewHolder.tvTitle.setText(item.getTitle());
        viewHolder.tvMessage.setText(item.getDesc());
        viewHolder.tvFavoutNumber.setText(item.getPraise());
        // Length is divided by 1000 and shown to two decimals with the km string appended, so 2500
        // becomes 2.5 before formatting. A non-numeric length shows a fixed zero-kilometre label
        // instead.
        try {
            Double length = Double.valueOf(item.getLength());
            viewHolder.tvDistance.setText(NumberUtil.decimalFormat(Double.valueOf(length / 1000), 2) + StringUtil.getString(R.string.adapter_my_help_km));
        } catch (Exception e) {
            viewHolder.tvDistance.setText("0公里");
        }
        // Every row shows the image of the user held by UserManager, not an image from the item,
        // so getUser must return a user here.
        User user = UserManager.getInstance().getUser();
        ImageLoaderManager.getInstance().displayImage(user.getImage(), viewHolder.imgAvatar, R.drawable.default_avatar_male, 180);

        // Both listeners are replaced on each bind and capture this position's item, so a reused
        // row acts on the record it now shows.
        viewHolder.imgFavour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SimpleToastViewContorl<Object> simpleToastViewContorl = new SimpleToastViewContorl<Object>(mActivity, false);
                final SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                    @Override
                    public void onlySucess() {
                        super.onlySucess();
                        // The item's state is read after the response and flipped. "0" becomes "1"
                        // and the count drops by one; any other value becomes "0" and the count
                        // rises by one. A non-numeric count is left unchanged.
                        if(favour.equals(item.getCan_praise())){
                            item.setCan_praise(favour_no);
                            try {
                                item.setPraise(""+(Integer.valueOf(item.getPraise())-1));
                            }catch (Exception e){}
                        }else{
                            item.setCan_praise(favour);
                            try {
                                item.setPraise(""+(Integer.valueOf(item.getPraise())+1));
                            }catch (Exception e){}
                        }
                        notifyDataSetChanged();
                    }
                };
                simpleHttpResponHandler.setViewContorl(simpleToastViewContorl);
                // The request carries the state from before the toggle, and the local item changes
                // only after the call succeeds.
                MyApi api = MyApi.roadBookPraise(mActivity, item.getId(), item.getCan_praise(), simpleHttpResponHandler);
                api.start();
            }
        });
        viewHolder.deleteHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleToastViewContorl<Object> simpleToastViewContorl = new SimpleToastViewContorl<>(mActivity);
                simpleToastViewContorl.setSucessMessage("成功删除路书!");
                SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                    @Override
                    public void onlySucess() {
                        super.onlySucess();
                        // The slider is shrunk and the item removed from the adapter's list before
                        // redrawing, and then RoadBookRefresh is posted for any subscriber.
                        viewHolder.slideView.shrink();
                        getList().remove(item);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new RoadBookRefresh());
                    }
                };
                simpleHttpResponHandler.setViewContorl(simpleToastViewContorl);
                MyApi api = MyApi.removeRoadBook(mActivity, item.getId(), simpleHttpResponHandler);
                api.start();
            }
        });
    }

    void initFavoutState(RoadBookItem item, ImageView imgFavour) {
        // The background is cleared first, so a can_praise value other than "0" or "1" shows no
        // icon rather than the previous row's icon.
        imgFavour.setBackgroundResource(0);
        if (favour.equals(item.getCan_praise())) {
            imgFavour.setBackgroundResource(R.drawable.favour_select);
        } else if (favour_no.equals(item.getCan_praise())) {
            imgFavour.setBackgroundResource(R.drawable.favour_no_select);
        }
    }

    class ViewHolder extends BaseListAdapter.ViewHolder {
        ImageView imgAvatar;
        TextView tvTitle;
        TextView tvMessage;
        TextView tvDistance;
        ArrayList<ImageView> imgLevels = new ArrayList<ImageView>();
        ImageView imgFavour;
        TextView tvFavoutNumber;
        ImageView imglevel1;
        ImageView imglevel2;
        ImageView imglevel3;
        ImageView imglevel4;
        ImageView imglevel5;

        View itemView;
        View deleteHolder;

        SliderView slideView;

        public ViewHolder(View itemView, SliderView slideView) {
            // The holder's root is the slider, while itemView keeps the inner content, which gets
            // the list-item background.
            super(slideView);
            this.itemView = itemView;
            this.slideView = slideView;
            itemView.setBackgroundResource(R.drawable.listitem_view_bg);
        }

        void initLevel(int level) {
            // All stars are reset before filling, and level is capped at the star count. A level
            // of 3 fills stars one to three, 8 fills all five, and zero or a negative value fills
            // none.
            for (ImageView imageView : imgLevels) {
                imageView.setBackgroundResource(R.drawable.star_level_no);
            }
            if (level > imgLevels.size()) {
                level = imgLevels.size();
            }
            for (int i = 0; i < level; i++) {
                imgLevels.get(i).setBackgroundResource(R.drawable.star_level_select);
            }
        }
    }
}
