/*
 * Lists team history entries by name and hands each row tap to a caller-supplied listener instead
 * of navigating by itself. onCreateViewHolder inflates a row and finds its name view once per
 * holder. onBindViewHolder sets the name and attaches a click handler that captures that
 * position's item. With no listener set, taps do nothing.
 */
package com.renrora.cycling.find.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrora.cycling.R;
import com.renrora.cycling.find.model.TeamHistoryItem;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;

public class TeamHistoryAdapter extends BaseListAdapter<TeamHistoryItem, TeamHistoryAdapter.ViewHolder> {
    /**
     * Callback that receives the tapped history item.
     */
    public interface OnClickListener{

        void onClick(TeamHistoryItem item);
    }
    BaseActivity mActivity;
    OnClickListener listener;
    public TeamHistoryAdapter(BaseActivity activity) {
        this.mActivity = activity;
    }
    /**
     * The click handler reads this field when the click happens, so the most recently set listener
     * is the one used, even for rows bound earlier.
     */
    public void setOnItemClickListener(OnClickListener listener){
        this.listener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_team_history, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        final TeamHistoryItem item = getItem(position);
        viewHolder.tvName.setText(item.getName());
        // Set again on each bind so recycled rows report the item they currently show.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClick(item);
                }
            }
        });
    }

    class ViewHolder  extends BaseListAdapter.ViewHolder{

        TextView tvName;
        View itemView;
        public ViewHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemView.setBackgroundResource(R.drawable.listitem_view_bg);
        }

    }
}
