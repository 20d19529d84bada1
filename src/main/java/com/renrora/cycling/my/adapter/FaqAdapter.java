/*
 * Fills FAQ rows from FaqItem records. onCreateViewHolder inflates the row and caches its two text
 * views, and onBindViewHolder writes a numbered question and the answer into them.
 */
package com.renrora.cycling.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrora.cycling.R;
import com.renrora.cycling.my.model.FaqItem;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;

public class FaqAdapter extends BaseListAdapter<FaqItem,FaqAdapter.ViewHolder>{
    BaseActivity activity;

    public FaqAdapter(BaseActivity faqActivity) {
        activity=faqActivity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_faq_list_item, parent, false);

        FaqAdapter.ViewHolder viewHolder = new FaqAdapter.ViewHolder(itemView);
        viewHolder.tvQuestion= (TextView) itemView.findViewById(R.id.tv_question);
        viewHolder.tvAnswer= (TextView) itemView.findViewById(R.id.tv_answer);

        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        FaqItem item = getItem(position);
        // position+1 is added as integers before the string join, which gives 1-based numbering:
        // position 2 yields "3." followed by the question.
        viewHolder.tvQuestion.setText(position+1+"."+item.getQuestion());
        viewHolder.tvAnswer.setText(item.getAnswer());
    }

    class ViewHolder extends BaseListAdapter.ViewHolder{

        TextView tvQuestion;
        TextView tvAnswer;

        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }
}
