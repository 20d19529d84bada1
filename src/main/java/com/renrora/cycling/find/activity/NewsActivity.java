/*
 * Lists news items in a refreshable list, above which it shows the logo and name of the trademark
 * that matches the current user. onCreate hides the trademark header, requests the trademark list,
 * then builds a SimpleListViewControl. That control's overrides take the page_news part of the
 * response and treat result_code "400" as an empty list. Both the first load and every refresh go
 * through getData.
 */
package com.renrora.cycling.find.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.FindApi;
import com.renrora.cycling.api.UserApi;
import com.renrora.cycling.find.adapter.NewsAdapter;
import com.renrora.cycling.find.model.NewsItem;
import com.renrora.cycling.model.Trademark;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;
import com.renrora.quick.zwyl.img.ImageLoaderManager;
import com.renrora.quick.zwyl.sql.LiteSql;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class NewsActivity extends SimpleTitleActivity {
    @InjectView(R.id.listview)
    SimpleXListView listview;
    SimpleListViewControl<NewsItem> simpleListViewControl;
    @InjectView(R.id.img_icon)
    ImageView imgIcon;
    @InjectView(R.id.ll_icon)
    LinearLayout llIcon;
    @InjectView(R.id.txt_name)
    TextView txtName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_news);
        getHeadBar().setCenterTitle(R.string.activity_find_news_title);
        // The header stays hidden unless showTrademark finds a trademark that matches the user.
        llIcon.setVisibility(View.GONE);
        LiteSql liteSql=new LiteSql(getActivity());
        liteSql.query(Trademark.class);
        initTrademark();
        NewsAdapter adapter = new NewsAdapter(this);
        // The list's parent is cast to FrameLayout, so the layout must place listview directly
        // inside a FrameLayout.
        simpleListViewControl = new SimpleListViewControl<NewsItem>((FrameLayout) listview.getParent(), listview, adapter) {
            String result_code;
            @Override
            public String handDate(String s) {
                String json;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String info = jsonObject.getString("page_news");
                    json = info;
                } catch (Exception e) {
                    e.printStackTrace();
                    json = super.handDate(s);
                }

                return json;
            }


            @Override
            public void onSucessBody(String s) {
                super.onSucessBody(s);
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    // Stored for onFinish. If the body has no result_code, the exception is
                    // swallowed and the previous value stays in place.
                    result_code=jsonObject.getString("result_code");
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // For result_code "400", the list is replaced with an empty one, with "0" passed
                // as the second argument, and the empty state is shown.
                if("400".equals(result_code)){
                    dataHandler(new ArrayList<NewsItem>(), "0");
                    simpleListViewControl.getSimpleViewControl().onSucessEmpty(null);
                }

            }
        };
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
    }

    void getData() {
        FindApi api = FindApi.findNewsList(getActivity(), simpleListViewControl);
        api.start();
    }

    void initTrademark(){
        UserApi api=UserApi.trademarkList(this, new SimpleHttpResponHandler<ArrayList<Trademark>>() {
            @Override
            public void onSucess(Map<String, String> map, ArrayList<Trademark> list) {
                showTrademark(list);
            }
        });
        api.start();
    }
    void showTrademark(ArrayList<Trademark> list){
        // Checks every trademark against the user's trademark id. Each match shows the header and
        // overwrites the logo and name, so with duplicate ids the last match wins.
        for(Trademark trademark:list){
            if(trademark.getId().equals(UserManager.getInstance().getUser().getTrademark())){
                llIcon.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().displayImage(trademark.getTrademark_logo(),imgIcon,0,180);
                txtName.setText(trademark.getTrademark_name());
            }
        }
    }
}
