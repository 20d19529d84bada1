/*
 * Shows a paged list of road books, either those near the device's last network location or those
 * matching a keyword typed into the search box. onCreate builds a list control, and three triggers
 * all lead to getData: a pull-to-refresh, the location callback, and each real change of the
 * search text. getData chooses between the nearby request and the search request from txtKeyword,
 * and both requests report back into the same list control. The anonymous control subclass reads
 * result_code from each body and turns "400" into an emptied list with a no-results message. The
 * header's right button opens CreateRoadBookActivity.
 */
package com.renrora.cycling.cycle.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.renrora.cycling.R;
import com.renrora.cycling.api.CycleApi;
import com.renrora.cycling.base.BaseLocation;
import com.renrora.cycling.cycle.adapter.NearRoadBookListAdapter;
import com.renrora.cycling.cycle.model.NearRoadBookItem;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.cycling.viewcontrol.IRefresh;
import com.renrora.cycling.viewcontrol.SimpleListViewControl;

import java.util.ArrayList;

import org.json.JSONObject;

public class NearRoadBookListActivity extends SimpleTitleActivity {

    @InjectView(R.id.edit_search)
    EditText editSearch;
    @InjectView(R.id.listview)
    SimpleXListView listview;
    SimpleListViewControl<NearRoadBookItem> simpleListViewControl;
    /**
     * Trimmed search text. An empty value selects the nearby list in getData, and it starts as ""
     * so the first location callback loads nearby books.
     */
    String txtKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_road_book_list);
        ButterKnife.inject(this);
        setCenterTitle(R.string.activity_near_road_book_list_title);
        getHeadBar().setRightTitle(R.string.activity_near_road_book_list_right_title);
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(createIntent(CreateRoadBookActivity.class));
            }
        });
        NearRoadBookListAdapter adapter = new NearRoadBookListAdapter(this);
        // The list's direct parent is cast to FrameLayout, so the layout must keep listview
        // directly inside a FrameLayout or this cast throws.
        simpleListViewControl = new SimpleListViewControl<NearRoadBookItem>((FrameLayout) listview.getParent(), listview, adapter) {
            // Set from the last body that parsed. onFinish reads it and then clears it, so a
            // body without result_code leaves it unset.
            String result_code;

            @Override
            public void onSucessBody(String body) {
                // The base handling runs first, and only then is result_code read from the same
                // body. A body that is not JSON, or has no result_code, is ignored here.
                super.onSucessBody(body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    result_code = jsonObject.getString("result_code");
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // "400" means the search found nothing: clear the list and show the empty text
                if ("400".equals(result_code)) {
                    // Replaces the rows with an empty list, so results from an earlier keyword do
                    // not stay visible under the no-results text.
                    dataHandler(new ArrayList<NearRoadBookItem>(), "0");
                    simpleListViewControl.getSimpleViewControl().setEmptyText(getString(R.string.dialog_near_road_book_search_no_result));
                    simpleListViewControl.getSimpleViewControl().hideEmptyRefresh();
                    simpleListViewControl.getSimpleViewControl().onSucessEmpty(null);
                }
                result_code = null;
            }
        };
        simpleListViewControl.setRefresh(new IRefresh() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // The first load waits for a location fix, because the nearby request reads the last
        // location. The -1 is passed through as given.
        BaseLocation.getInstance().startNetworkLocation(new BaseLocation.Callback() {
            @Override
            public void call(AMapLocation aMapLocation) {
                getData();
            }
        }, -1);
        editSearch.addTextChangedListener(new TextWatcher() {
            // Keeps watcher calls that leave the text unchanged from resetting paging and sending
            // a duplicate request.
            String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String tmp = s.toString();
                if (!lastText.equals(tmp)) {
                    lastText = tmp;
                    txtKeyword = tmp.trim();
                    // Reset comes before getData, so a new keyword always requests from the
                    // control's starting page rather than continuing the old keyword's paging.
                    simpleListViewControl.reset();
                    getData();
                }
            }
        });
        // Asks the keyboard for capital letters and no suggestions, which keeps suggestion edits
        // from firing extra text changes.
        editSearch.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

    }

    /**
     * txtKeyword is stored trimmed, so len is 0 exactly when s is empty. For example, "  ride "
     * becomes "ride" and runs a search, while "   " becomes "" and reloads the nearby list.
     */
    void getData() {
        int len = txtKeyword.length();
        String s = txtKeyword.trim();
        if (TextUtils.isEmpty(s) && len == 0) {
            // Latitude, longitude and page number are sent as decimal strings built by
            // concatenating with "".
            CycleApi api = CycleApi.cycleRoadBookList(getActivity(),
                    BaseLocation.getInstance().getLastMapLocation().getLatitude() + "",
                    BaseLocation.getInstance().getLastMapLocation().getLongitude() + "",
                    simpleListViewControl.getPage() + "", simpleListViewControl);
            api.start();
        } else if (!TextUtils.isEmpty(s)) {
            CycleApi api = CycleApi.findRoadBook(getActivity(), s, simpleListViewControl.getPage() + "", simpleListViewControl);
            api.start();
        }

    }
}
