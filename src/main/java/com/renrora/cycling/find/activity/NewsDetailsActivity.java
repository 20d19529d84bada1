/*
 * Loads one news article by the news_id intent extra and fills in the title, time, optional image
 * and body. onCreate links a SimpleViewControl over the frame and scroll view to a single response
 * handler. The first load and each refresh reuse that handler through getData, and a successful
 * response is passed on to initView.
 */
package com.renrora.cycling.find.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.find.model.NewsInfo;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.cycling.viewcontrol.SimpleViewControl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;

import java.util.Map;

public class NewsDetailsActivity extends SimpleTitleActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.img)
    ImageView img;
    @InjectView(R.id.tv_message)
    TextView tvMessage;
    @InjectView(R.id.scroll_content)
    ScrollView scrollContent;
    @InjectView(R.id.frame_container)
    FrameLayout frameContainer;
    String news_id;
    /**
     * Kept as a field because the refresh callback calls getData again, and each call must reuse
     * the handler with its view control attached.
     */
    SimpleHttpResponHandler<NewsInfo> simpleHttpResponHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_news_details);
        setCenterTitle(R.string.activity_find_news_details_title);
        news_id = getStringExtra("news_id");
        SimpleViewControl<NewsInfo> simpleViewControl = new SimpleViewControl<NewsInfo>(frameContainer, scrollContent);
        simpleHttpResponHandler = new SimpleHttpResponHandler<NewsInfo>() {
            @Override
            public void onSucess(Map<String, String> map, NewsInfo newsInfo) {
                super.onSucess(map, newsInfo);
                initView(newsInfo);
            }
        };
        simpleViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // The view control is attached before the first getData call, so the initial request
        // already drives it.
        simpleHttpResponHandler.setViewContorl(simpleViewControl);

        getData();
    }

    void getData() {

        FindApi api = FindApi.newsInfo(this, news_id, simpleHttpResponHandler);
        api.start();
    }

    void initView(NewsInfo newsInfo) {
        tvTitle.setText(newsInfo.getTitle());
        tvTime.setText(newsInfo.getTime());
        // The image keeps its layout visibility unless a non-empty URL is present, and no later
        // refresh hides it again.
        if (!TextUtils.isEmpty(newsInfo.getImage())) {
            ImageLoaderManager.getInstance().displayImage(newsInfo.getImage(), img);
            img.setVisibility(View.VISIBLE);
        }
        tvMessage.setText(newsInfo.getNews_content());
    }

}
