/*
 * Lets the user pick a place from AMap POI search results and hands its title and coordinates back
 * to the calling activity. Pressing the title-bar button or the search button runs search, which
 * starts an asynchronous query and keeps it in query. onPoiSearched fills the adapter only when a
 * reply belongs to that stored query. Tapping a row calls select, which sets RESULT_OK with the
 * address, latitude and longitude extras and finishes.
 */
package com.renrora.cycling.cycle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.renrora.cycling.R;
import com.renrora.cycling.base.BaseLocation;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.quick.zwyl.BaseListAdapter;

import java.util.List;

/**
 * 选择地址：列出当前位置附近的地点或按关键字搜索，点选后返回 address、latitude、longitude
 */
public class SelectAddressActivity extends SimpleTitleActivity implements PoiSearch.OnPoiSearchListener {

    /** 附近搜索半径 (米) */
    private static final int NEAR_RADIUS = 2000;

    EditText editSearch;
    TextView tvTips;
    ListView listview;
    Adapter mAdapter;

    /**
     * The latest query sent; the equality check in onPoiSearched ignores replies to any earlier
     * query.
     */
    PoiSearch.Query query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        getHeadBar().setCenterTitle(R.string.activity_select_address_title);
        getHeadBar().setRightTitle(R.string.activity_select_address_right_title);
        editSearch = (EditText) findViewById(R.id.edit_search);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        listview = (ListView) findViewById(R.id.listview);
        mAdapter = new Adapter();
        listview.setAdapter(mAdapter);

        View.OnClickListener searchListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(editSearch.getText().toString().trim());
            }
        };
        // The title-bar right button and the search button share one listener, and both search
        // with the trimmed text.
        getHeadBar().setRightOnClickListner(searchListener);
        findViewById(R.id.btn_search).setOnClickListener(searchListener);
        // An empty keyword at start lists nearby places at once.
        search("");
    }

    /**
     * 关键字为空时搜索当前位置附近的地点
     */
    void search(String keyWord) {
        tvTips.setText(TextUtils.isEmpty(keyWord) ? getString(R.string.activity_select_address_near) : keyWord);
        // Only the first page of 20 results is requested, and nothing here asks for later pages.
        query = new PoiSearch.Query(keyWord, "", "");
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // If the last location is null or exactly 0,0, the 2000 m bound is skipped, so even an
        // empty-keyword search then runs without a radius.
        AMapLocation location = BaseLocation.getInstance().getLastMapLocation();
        // 只有附近搜索限在当前位置周围; 关键字在全国范围搜索 (路书的点可以很远)
        if (TextUtils.isEmpty(keyWord) && location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), NEAR_RADIUS));
        }
        // The reply comes back to this activity in onPoiSearched.
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Result code 0 is success. Codes 27 and 32 get their own messages, and any other code,
        // such as 5, is shown appended to the generic error text.
        if (resultCode == 0) {
            // 只显示最后一次搜索的结果
            if (poiResult != null && poiResult.getQuery() != null && poiResult.getQuery().equals(query)) {
                List<PoiItem> poiItems = poiResult.getPois();
                // Old rows are cleared before new ones are added, so an empty reply leaves an
                // empty list plus the no-result toast.
                mAdapter.clear();
                if (poiItems != null && poiItems.size() > 0) {
                    mAdapter.addList(poiItems);
                } else {
                    showToast(R.string.no_result);
                }
                mAdapter.notifyDataSetChanged();
            } else if (poiResult == null) {
                showToast(R.string.no_result);
            }
        } else if (resultCode == 27) {
            showToast(R.string.error_network);
        } else if (resultCode == 32) {
            showToast(R.string.error_key);
        } else {
            showToast(getString(R.string.error_other) + resultCode);
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {
    }

    /**
     * The place title becomes the address extra and the coordinates go back as doubles, which the
     * caller reads in onActivityResult.
     */
    void select(PoiItem poiItem) {
        Intent data = new Intent();
        data.putExtra("address", poiItem.getTitle());
        data.putExtra("latitude", poiItem.getLatLonPoint().getLatitude());
        data.putExtra("longitude", poiItem.getLatLonPoint().getLongitude());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Each row shows the POI title and snippet. The click listener is reset on every bind because
     * a recycled row view would otherwise still point at its previous item.
     */
    class Adapter extends BaseListAdapter<PoiItem, Adapter.ViewHolder> {

        @Override
        protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_query_destination_item, parent, false);
            view.setBackgroundResource(R.drawable.btn_item_grey_selector);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.txtTitle = (TextView) view.findViewById(R.id.txt_title);
            viewHolder.txtContent = (TextView) view.findViewById(R.id.txt_content);
            return viewHolder;
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, int position) {
            final PoiItem poiItem = getItem(position);
            holder.txtTitle.setText(poiItem.getTitle());
            holder.txtContent.setText(poiItem.getSnippet());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(poiItem);
                }
            });
        }

        class ViewHolder extends BaseListAdapter.ViewHolder {
            View itemView;
            TextView txtTitle;
            TextView txtContent;

            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
            }
        }
    }
}
