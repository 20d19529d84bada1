package com.renrora.cycling.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.renrora.cycling.R;
import com.renrora.cycling.find.activity.NewsActivity;
import com.renrora.cycling.find.activity.NewsDetailsActivity;

import org.junit.Test;

public class NewsActivitiesTest extends FindTestCase {

    @Test
    public void newsListOpensAnItem() throws Exception {
        signUp("13800000001", "小明");
        NewsActivity news = open(NewsActivity.class);
        ListView lv = (ListView) news.findViewById(R.id.listview);
        waitRows(lv, 4);
        row(lv, 0).performClick();
        NewsDetailsActivity detail = waitForStarted(NewsDetailsActivity.class);
        String title = ((android.widget.TextView) row(lv, 0).findViewById(R.id.tv_title)).getText().toString();
        waitFor(() -> texts(detail.findViewById(R.id.tv_title)).contains(title));
        assertTrue(texts(detail.findViewById(R.id.tv_message)).length() > 10);
    }
}
