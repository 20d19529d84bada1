/*
 * Binds system messages to list rows, each row an inflated item layout wrapped in a SliderView
 * whose revealed delete area removes the message on the server. onCreateViewHolder builds the
 * slider and caches the row's views; onBindViewHolder fills the text and installs click listeners
 * that capture the bound item. Each request's SimpleHttpResponHandler reacts only to success: it
 * changes the list or the item, calls notifyDataSetChanged and posts a SystemMessageRefresh on the
 * default EventBus. The constructor's activity serves every request, toast and color lookup.
 */
package com.renrora.cycling.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.map3d.demo.util.ToastUtil;
import com.renrora.cycling.R;
import com.renrora.cycling.api.MessageApi;
import com.renrora.cycling.api.MyApi;
import com.renrora.cycling.message.model.FriendItem;
import com.renrora.cycling.my.model.SystemMessageItem;
import com.renrora.cycling.my.model.SystemMessageRefresh;
import com.renrora.cycling.view.SliderView;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.http.SimpleToastViewContorl;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class SystemMessageAdapter extends BaseListAdapter<SystemMessageItem, SystemMessageAdapter.ViewHolder> {
    String message_type;
    /**
     * Context for request view controls, API calls, toasts and color lookups; the constructor sets
     * it before any row is bound.
     */
    BaseActivity activity;

    public SystemMessageAdapter(BaseActivity systemMessageActivity) {
        super();
        this.activity = systemMessageActivity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SliderView slideView = new SliderView(parent.getContext());
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_system_message_list_item, parent, false);
        slideView.setContentView(itemView);
        ViewHolder holder = new ViewHolder(itemView, slideView);
        holder.txtMessageContent = (TextView) itemView.findViewById(R.id.txt_messege_content);
        holder.txtDateRecorded = (TextView) itemView.findViewById(R.id.txt_data_recorded);
        holder.btnState = (TextView) itemView.findViewById(R.id.btn_state);
        holder.deleteHolder = slideView.findViewById(R.id.holder);
        holder.mTvDelete = (TextView) slideView.findViewById(R.id.delete);
        return holder;
    }

    @Override
    protected void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final SystemMessageItem systemMessageItem = getItem(position);
        viewHolder.txtMessageContent.setText(systemMessageItem.getMessage_content());
        viewHolder.txtDateRecorded.setText(systemMessageItem.getDate_recorded());
        // Replaced on every bind, so a recycled row always deletes the item it currently shows. On
        // success the slider shrinks before the item leaves the list; SystemMessageItem does not
        // override equals, so remove matches this exact object.
        viewHolder.deleteHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleToastViewContorl<Object> simpleToastViewContorl = new SimpleToastViewContorl<>(activity);
                SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {

                    @Override
                    public void onSucess(Map<String, String> headers, Object response) {
                        viewHolder.slideView.shrink();
                        getList().remove(systemMessageItem);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new SystemMessageRefresh());
                    }
                };
                // Only onSucess is overridden; any other outcome is left to the handler and this
                // toast view control.
                simpleHttpResponHandler.setViewContorl(simpleToastViewContorl);
                MyApi api = MyApi.deleteSystemMessage(activity, systemMessageItem.getId(), simpleHttpResponHandler);
                api.start();
            }
        });

        // Only message type "0" shows btnState. Other types hide it and drop any listener that a
        // previous bind set.
        if ("0".equals(systemMessageItem.getMessage_type())) {
            viewHolder.btnState.setVisibility(View.VISIBLE);
            // is_agree "0" makes the button an active agree control calling MessageApi.acceptLove.
            // On success the item becomes "1" locally and the list redraws, so the next bind takes
            // the else branch. Example: type "0", is_agree "0" shows the agree text in submit
            // style; afterwards it shows the tips-colored label with no background or click.
            if ("0".equals(systemMessageItem.getIs_agree())) {
                viewHolder.btnState.setText(R.string.activity_system_message_agree);
                viewHolder.btnState.setTextColor(activity.getResources().getColor(R.color.public_submit_btn));
                viewHolder.btnState.setBackgroundResource(R.drawable.public_btn_submit_selector);
                viewHolder.btnState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SimpleToastViewContorl<Object> simpleToastViewContorl = new SimpleToastViewContorl<>(activity);
                        SimpleHttpResponHandler<Object> simpleHttpResponHandler = new SimpleHttpResponHandler<Object>() {
                            @Override
                            public void onSucess(Map<String, String> headers, Object response) {
                                ToastUtil.show(activity, R.string.adapter_team_message_tv_agree);
                                systemMessageItem.setIs_agree("1");
                                notifyDataSetChanged();
                                EventBus.getDefault().post(new SystemMessageRefresh());
                            }
                        };
                        simpleHttpResponHandler.setViewContorl(simpleToastViewContorl);
                        MessageApi teamAgreeApi = MessageApi.acceptLove(activity, systemMessageItem.getId(), simpleHttpResponHandler);
                        teamAgreeApi.start();
                    }
                });
            } else {
                // Any other is_agree, null included, shows the passive label; background 0 clears
                // the submit drawable, and the null listener stops a recycled row from sending the
                // accept again.
                viewHolder.btnState.setText(R.string.adapter_team_message_tv_agree);
                viewHolder.btnState.setTextColor(activity.getResources().getColor(R.color.tips));
                viewHolder.btnState.setBackgroundResource(0);
                viewHolder.btnState.setOnClickListener(null);
            }
        } else {
            viewHolder.btnState.setOnClickListener(null);
            viewHolder.btnState.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends BaseListAdapter.ViewHolder {
        FriendItem item;
        TextView txtMessageContent;
        TextView txtDateRecorded;
        TextView btnState;
        View deleteHolder;
        TextView mTvDelete;
        /**
         * Kept so the delete success handler can collapse this row's slider.
         */
        SliderView slideView;

        /**
         * The SliderView goes to the base holder as the row's root; the inner item view gets the
         * list background.
         */
        public ViewHolder(View view, SliderView slideView) {
            super(slideView);
            this.slideView = slideView;
            view.setBackgroundResource(R.drawable.listitem_view_bg);
        }
    }

}
