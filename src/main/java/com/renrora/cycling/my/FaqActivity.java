/*
 * Shows the FAQ list. `onCreate` wraps the list view and a `FaqAdapter` in a list control, then
 * requests the FAQ items through `MyApi.faqList`, with the control as the response target. Both
 * the initial load and the control's refresh callback go through `getData`.
 */
package com.renrora.cycling.my;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.renrora.cycling.R;
import com.renrora.cycling.api.MyApi;
import com.renrora.cycling.my.adapter.FaqAdapter;
import com.renrora.cycling.my.model.FaqItem;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;

/**
 * 常见问题
 */
public class FaqActivity extends SimpleTitleActivity {

    @InjectView(R.id.listview)
    SimpleXListView listview;


    SimpleListViewControl<FaqItem> simpleListViewControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        getHeadBar().setCenterTitle(R.string.activity_faq_title);
        FaqAdapter faqAdapter = new FaqAdapter(this);
        // Pull-to-refresh is turned off; reloads come only through the control's refresh callback.
        listview.setPullRefreshEnable(false);
        // The list view's parent is cast to `FrameLayout`, so the layout must nest the list
        // directly in one, or this line throws.
        simpleListViewControl = new SimpleListViewControl<>((FrameLayout) listview.getParent(), listview, faqAdapter);
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();
    }


    //*******************请求数据start*******************
    void getData() {
        // The control is reset before every request, so a reload starts from a fresh state, and
        // the control receives the response.
        simpleListViewControl.reset();
        MyApi api = MyApi.faqList(getActivity(), simpleListViewControl);
        api.start();
    }
    //*******************请求数据end*******************
}
