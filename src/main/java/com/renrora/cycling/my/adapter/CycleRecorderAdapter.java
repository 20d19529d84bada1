/*
 * Binds MyRiding records into list rows showing end time, distance, duration and score. Tapping a
 * row opens CycleRecorderDetailActivity for that record through the activity given to the
 * constructor.
 */
package com.renrora.cycling.my.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.litesuits.common.utils.NumberUtil;
import com.renrora.cycling.R;
import com.renrora.cycling.my.CycleRecorderDetailActivity;
import com.renrora.cycling.my.model.MyRiding;
import com.renrora.cycling.utils.TimeUtils;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;

public class CycleRecorderAdapter extends BaseListAdapter<MyRiding, CycleRecorderAdapter.ViewHolder> {

    BaseActivity activity;

    public CycleRecorderAdapter(BaseActivity nearRoadBookListActivity) {
        activity = nearRoadBookListActivity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cycle_recorder_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.txtRecorderTime = (TextView) itemView.findViewById(R.id.txt_recorder_time);
        viewHolder.txtMileage = (TextView) itemView.findViewById(R.id.txt_mileage);
        viewHolder.txtTime = (TextView) itemView.findViewById(R.id.txt_time);
        viewHolder.txtScore = (TextView) itemView.findViewById(R.id.txt_score);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        MyRiding item = getItem(position);
        viewHolder.txtRecorderTime.setText(item.getEnd_time());
        // The derived fields are cleared before parsing, so a reused row never keeps the previous
        // record's values when parsing fails.
        viewHolder.txtMileage.setText("");
        viewHolder.txtTime.setText("");

        // Mileage and duration share one try, so if mileage is not a number the duration stays
        // empty too. Mileage is divided by 1000 and shown to two decimals; 12345 becomes 12.345
        // before formatting.
        try {
            Double mileages = Double.valueOf(item.getMileage());
            viewHolder.txtMileage.setText(NumberUtil.decimalFormat(Double.valueOf(mileages / 1000), 2) + "");

            viewHolder.txtTime.setText(TimeUtils.secToTime(Integer.valueOf(item.getTime()))+ "");
        } catch (Exception e) {
        }
        viewHolder.txtScore.setText("");
        // The score is parsed on its own and divided by 5 to one decimal, so 45 gives 9.0. A
        // non-numeric score leaves the field empty.
        try {
            double score = Double.parseDouble(item.getScore());
            viewHolder.txtScore.setText(NumberUtil.decimalFormat(Double.valueOf(score/5),1) + "");
        } catch (Exception e) {
        }
        // A new listener is set on every bind and holds the record for this position, so a
        // recycled row opens the record it now shows.
        viewHolder.itemView.setOnClickListener(new OnClickLisnter(item));
    }

    class ViewHolder extends BaseListAdapter.ViewHolder {
        TextView txtRecorderTime;
        TextView txtMileage;
        TextView txtTime;
        TextView txtScore;

        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    class OnClickLisnter implements View.OnClickListener {
        MyRiding item;

        public OnClickLisnter(MyRiding item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = activity.createIntent(CycleRecorderDetailActivity.class);
            // The detail screen receives the record id under the key rid.
            intent.putExtra("rid", item.getId());
            activity.startActivity(intent);
        }
    }
}
