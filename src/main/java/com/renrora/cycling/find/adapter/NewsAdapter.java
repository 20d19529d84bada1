/*
 * Shows news entries as rows with an image, title, content text and time, and opens
 * NewsDetailsActivity for the tapped entry. onCreateViewHolder inflates the row and caches its
 * views once; onBindViewHolder fills them and attaches an OnClickListener that holds the bound
 * NewsItem and passes its id as the news_id extra.
 */
package com.renrora.cycling.find.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrora.cycling.R;
import com.renrora.cycling.find.activity.NewsDetailsActivity;
import com.renrora.cycling.find.model.NewsItem;
import com.renrora.quick.zwyl.BaseActivity;
import com.renrora.quick.zwyl.BaseListAdapter;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

public class NewsAdapter extends BaseListAdapter<NewsItem, NewsAdapter.ViewHolder> {
    /**
     * Host activity, used to build and start the details intent.
     */
    BaseActivity mActivity;

    public NewsAdapter(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_find_news, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        viewHolder.imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
        viewHolder.tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        viewHolder.tvMessage = (TextView) itemView.findViewById(R.id.tv_message);
        viewHolder.tvTime = (TextView) itemView.findViewById(R.id.tv_time);

        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, int position) {
        NewsItem item = getItem(position);
        ImageLoaderManager.getInstance().displayImage(item.getImage(), viewHolder.imgIcon, R.drawable.default_avatar_male, 180);
        viewHolder.tvTitle.setText(item.getTitle());
        viewHolder.tvMessage.setText(item.getContent());
        viewHolder.tvTime.setText(item.getTime());
        // A new listener on each bind keeps a reused row pointing at the item now at this position
        // rather than the one it showed before.
        viewHolder.itemView.setOnClickListener(new OnClickListener(item));
    }

    class ViewHolder extends BaseListAdapter.ViewHolder {

        /**
         * Kept so onBindViewHolder can attach the row click listener.
         */
        View itemView;
        ImageView imgIcon;
        TextView tvTitle;
        TextView tvMessage;
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemView.setBackgroundResource(R.drawable.listitem_view_bg);
        }
    }

    /**
     * Inner class so it can reach mActivity; the item it opens is fixed when the listener is
     * created.
     */
    class OnClickListener implements View.OnClickListener {

        NewsItem item;

        public OnClickListener(NewsItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The intent is built by the host activity, and the item's id travels under the key
            // news_id.
            Intent intent = mActivity.createIntent(NewsDetailsActivity.class);
            intent.putExtra("news_id", item.getId());
            mActivity.startActivity(intent);
        }
    }
}
