/*
 * Lets the rider search places by keyword, pick one from a list, and see it marked on the map with
 * a drive route from the current position. It can also list eating places nearby and hand off to
 * navigation. Location fixes from locationCallback set mLocation, and picking an item sets
 * mSearchLocation through addMark; routing and the header navigate button need both. Keyword and
 * nearby-food searches run asynchronously through PoiSearch and fill two adapters whose panels are
 * shown and hidden in turn. A successful navigation route calculation opens SimpleNaviActivity and
 * finishes this screen.
 */
package com.renrora.cycling.cycle.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.map3d.demo.SimpleNaviActivity;
import com.amap.map3d.demo.util.ToastUtil;
import com.renrora.cycling.R;
import com.renrora.cycling.base.BaseLocation;
import com.renrora.cycling.base.BaseMapActivity;
import com.renrora.cycling.map.DrivingRouteOverlay;
import com.renrora.cycling.map.MapUtils;
import com.renrora.cycling.view.SimpleXListView;
import com.renrora.quick.zwyl.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询目的地界面
 * <p/>
 * 1. 获取当前位置放大到15, 并当前位置画上大头针
 * 2. 点位搜索的时候计算路线, 画上路线 单击点位上面的大头针可以看到具体信息
 * <p/>
 * listview 显示更新 搜索listview 更新
 */
public class QueryDestinationActivity extends BaseMapActivity implements PoiSearch.OnPoiSearchListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, LocationSource, AMapNaviListener {
    @InjectView(R.id.edit_search)
    EditText editSearch;
    @InjectView(R.id.mapview)
    MapView mapview;
    @InjectView(R.id.listview)
    SimpleXListView listview;
    @InjectView(R.id.fl_listview_parent)
    FrameLayout flListviewParent;
    @InjectView(R.id.btn_delete)
    ImageView btnDelete;
    @InjectView(R.id.btn_near_food)
    Button btnNearFood;
    @InjectView(R.id.listview_near_food)
    ListView listviewNearFood;// 附近美食
    @InjectView(R.id.fl_near_food)
    FrameLayout flNearFood;// 附近美食界面
    /**
     * Last position reported by locationCallback; it stays null until the first fix, and until
     * then the nearby-food search, route drawing and navigation all refuse to run.
     */
    LatLng mLocation;
    /**
     * Destination picked from the keyword list, set only by addMark; the navigate button and route
     * drawing both need it.
     */
    LatLng mSearchLocation;
    MarkerOptions mSearchMarkerOptions;
    Marker mSearchMarker;
    DriveRouteResult walkRouteResult;
    Adapter mAdapter;
    /**
     * Progress dialog shown while AMapNavi calculates a route; onCalculateRouteSuccess and
     * onCalculateRouteFailure both dismiss it.
     */
    Dialog waiteDialog;
    NearFoodAdapter mNearFoodAdapter;
    /**
     * Replaced on every search call, so onPoiSearched can tell a response to the newest keyword
     * from responses to older ones.
     */
    private PoiSearch.Query query; // Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * Route currently drawn on the map; it is kept so the next route can remove it first.
     */
    DrivingRouteOverlay drivingRouteOverlay;

    @OnClick(R.id.btn_delete)
    void deleteEditText() {
        editSearch.setText("");
    }

    // 点击列表项后会把编辑框内容改成该项标题, 这会触发内容监听
    // 此标志为 true 时内容监听不再搜索, 监听结束后复位为 false
    boolean isClickListItem = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycle_query_destination);
        getHeadBar().setCenterTitle(R.string.activity_cycle_query_destination_title);
        setUpMap();

        listview.setPullRefreshEnable(false);
        mAdapter = new Adapter();
        listview.setAdapter(mAdapter);

        waiteDialog = new Dialog(getActivity(), R.style.selectorDialog);
        waiteDialog.setContentView(R.layout.my_progress_view);
        waiteDialog.setCanceledOnTouchOutside(false);
        // Registers this activity for the navigation callbacks at the end of the class; onDestroy
        // removes it again.
        AMapNavi.getInstance(this).setAMapNaviListener(this);


        // 添加右上角的导航按钮
        getHeadBar().setRightTitle(R.string.dialog_destination_title);
        getHeadBar().setRightOnClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs a current position first and then a chosen destination; each
                // missing piece gets its own toast.
                if (mLocation != null) {
                    if (mSearchLocation != null) {
                        NaviLatLng start = new NaviLatLng(mLocation.latitude, mLocation.longitude);
                        NaviLatLng end = new NaviLatLng(mSearchLocation.latitude, mSearchLocation.longitude);
                        ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
                        ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
                        mStartPoints.add(start);
                        mEndPoints.add(end);
                        // Only one start and one end point are passed, with the no-expressway
                        // driving strategy. The dialog is shown only when calculateDriveRoute
                        // returns true, so a rejected request never leaves a dialog that no
                        // callback would close.
                        if (AMapNavi.getInstance(getActivity()).calculateDriveRoute(mStartPoints, mEndPoints, null, AMapNavi.DrivingNoExpressways)) {
                            waiteDialog.show();
                        }
                    } else {
                        showToast(R.string.dialog_destination_select_goal);
                    }
                } else {
                    showToast(R.string.dialog_destination_get_goal);
                }
            }
        });

        mNearFoodAdapter = new NearFoodAdapter();
        listviewNearFood.setAdapter(mNearFoodAdapter);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: the user taps the result "Central Park", and onItemClick sets the flag
                // and then calls setText. This callback sees the flag and skips both search and
                // hideListView, so the list is not reopened for the text it just set.
                if (!isClickListItem) {
                    if (!TextUtils.isEmpty(s)) {
                        search(s.toString());
                    } else {
                        // Clearing the box closes the result list at once and brings back the
                        // near-food button.
                        hideListView();
                    }
                }
                // The flag is reset on every change, so it suppresses exactly one change: the
                // setText made by onItemClick.
                isClickListItem = false;
            }
        });
        // listview 没更新出来数据的时候, 进行强制更新
        editSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On touch-down the search is run again if the list is empty but text remains, for
                // example after a request that returned a network error.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    String info = editSearch.getText().toString();
                if (mAdapter.getCount() == 0 && !TextUtils.isEmpty(info)) {
                   search(info);
                }
                }
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places its cursor.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the navigation instance obtained through getInstance
        // no longer calls back into a destroyed activity.
        AMapNavi.getInstance(this).removeAMapNaviListener(this);
        super.onDestroy();
    }

    /////////////////////////////////////搜索周边美食
    @OnClick(R.id.btn_near_food)
    void showNearFood() {
        // Without a first location fix there is no centre for the bounded search, so only a toast
        // is shown.
        if (mLocation == null) {
            showToast(R.string.dialog_destination_get_goal_fail);
        } else {
            // keyWord表示搜索字符串，
            // 第二个参数表示POI搜索类型，二者选填其一，选用POI搜索类型时建议填写类型代码，码表可以参考下方（而非文字）
            // cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
            final PoiSearch.Query query = new PoiSearch.Query("", getString(R.string.dialog_destination_eat), "");
            query.setPageSize(20);// 设置每页最多返回多少条poiitem
            query.setPageNum(0);// 设置查第一页

            PoiSearch poiSearch = new PoiSearch(this, query);
            // Limits results to a circle of radius 5000 around the last known position.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mLocation.latitude, mLocation.longitude), 5000));
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int resultCode) {
                    if (resultCode == 0) {
                        if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                            // Compares with this call's own query, so a response to an earlier tap
                            // of the button is dropped without a message.
                            if (poiResult.getQuery().equals(query)) {// 是否是同一条
                                List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                                if (poiItems != null && poiItems.size() > 0) {
                                    // The panel is only shown when at least one item came back; an
                                    // empty page shows the no-result toast instead.
                                    flNearFood.setVisibility(View.VISIBLE);
                                    mNearFoodAdapter.clear();
                                    mNearFoodAdapter.addList(poiItems);
                                    mNearFoodAdapter.notifyDataSetChanged();
                                    listviewNearFood.setSelection(0);
                                } else {
                                    showToast(R.string.no_result);
                                }
                            }
                        } else {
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
            });
            // Each tap builds a new PoiSearch with its own listener, so no state from earlier taps
            // is reused.
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @OnClick(R.id.btn_near_food_close)
    void nearFoodClose() {
        // Clearing the adapter as well as hiding the panel means a later showNearFood starts from
        // an empty list.
        mNearFoodAdapter.clear();
        mNearFoodAdapter.notifyDataSetChanged();
        flNearFood.setVisibility(View.GONE);
    }

    /**
     * Reverses updateList: the list is emptied and hidden, and the near-food button that
     * updateList hid becomes visible again.
     */
    void hideListView() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        flListviewParent.setVisibility(View.GONE);
        btnNearFood.setVisibility(View.VISIBLE);
    }


    private void setUpMap() {
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        // Starts network location with locationCallback as the receiver of each fix; activate
        // starts it again once the map's location layer is turned on.
        BaseLocation.getInstance().startNetworkLocation(locationCallback, -1);

        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationRotateAngle(180);
        // With this activity as the LocationSource, enabling the location layer two lines below
        // makes the map call activate and hand over the listener that locationCallback forwards
        // fixes to.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.getUiSettings().setZoomPosition(0);
    }


    @Override
    public MapView getMapView() {
        // Looks the map up by id rather than returning the injected field.
        return (MapView) findViewById(R.id.mapview);
    }

    void search(String keyWord) {
        // Whitespace-only input such as "   " is ignored, so the list keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(keyWord.trim())) {
            // keyWord表示搜索字符串，
            // 第二个参数表示POI搜索类型，二者选填其一，选用POI搜索类型时建议填写类型代码，码表可以参考下方（而非文字）
            // cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
            query = new PoiSearch.Query(keyWord, "", "010");
            query.setPageSize(10);// 设置每页最多返回多少条poiitem
            query.setPageNum(0);// 设置查第一页

            // A new PoiSearch is built for each keyword, all reporting to this activity's
            // onPoiSearched.
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // 编辑框已被清空时, 忽略迟到的搜索结果
        if (TextUtils.isEmpty(editSearch.getText())) {
            return;
        }
        // Same result-code handling as the near-food search: 0 is success, 27 and 32 have their
        // own messages, and other codes are appended to a generic error text.
        if (resultCode == 0) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Only a response whose query equals the latest query field is used. If the user
                // types "ca" and then "caf", a late reply for "ca" is dropped.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        // A non-empty page replaces the list; an empty one leaves the old list on
                        // screen and shows a toast.
                        updateList(poiItems);
                    } else {
                        showToast(R.string.no_result);
                    }
                }
            } else {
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

    void addMark(PoiItem poiItem) {
        // The destination is taken from the item's own coordinates, so a new pick always replaces
        // the previous one.
        mSearchLocation = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
        if (mSearchMarkerOptions == null) {
            // The marker is added only once; later picks move it and update its title and snippet.
            mSearchMarkerOptions = new MarkerOptions().title(poiItem.getTitle()).snippet(poiItem.getSnippet()).icon(BitmapDescriptorFactory.defaultMarker(240.0F)).position(mSearchLocation).draggable(true).period(50);
            mSearchMarker = aMap.addMarker(mSearchMarkerOptions);
        } else {
            // The stored options are kept in step with the marker position, even though only the
            // marker is drawn.
            mSearchMarkerOptions.position(mSearchLocation);
            mSearchMarker.setPosition(mSearchLocation);
            mSearchMarker.setTitle(poiItem.getTitle());
            mSearchMarker.setSnippet(poiItem.getSnippet());
        }

        // A new route is requested on every pick; it is skipped if no location fix has arrived
        // yet.
        searchWalkRoute();
    }

    void searchWalkRoute() {
        if (mLocation != null && mSearchLocation != null) {
            // Both points are converted to LatLonPoint for the route request.
            searchDriveRouteResult(new LatLonPoint(mLocation.latitude, mLocation.longitude), new LatLonPoint(mSearchLocation.latitude, mSearchLocation.longitude));
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == 0) {
            // Only the first path of a successful result is drawn; a result with no paths is
            // treated like no result.
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                walkRouteResult = result;
                DrivePath mDriveRouteResult = result.getPaths().get(0);

                // The previous overlay is removed first so picking a second destination does not
                // leave the old route on the map.
                if (drivingRouteOverlay != null) {
                    drivingRouteOverlay.removeFromMap();
                }
                drivingRouteOverlay = new DrivingRouteOverlay(
                        this, aMap, mDriveRouteResult, result.getStartPos(),
                        result.getTargetPos());
                // Start and end icons are decoded from bundled asset images and set before
                // addToMap, so they apply to the markers it draws.
                Bitmap endBitmap = MapUtils.decodeResource("/assets/amap_end.png");
                drivingRouteOverlay.setEndBitmapResouse(endBitmap);
                Bitmap startBitmap = MapUtils.decodeResource("/assets/amap_start.png");
                drivingRouteOverlay.setStartBitmapResouse(startBitmap);
                drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                drivingRouteOverlay.addToMap();
                // Moves the camera so that both the route's start and target fit on screen.
                MapUtils.zoomToSpan(aMap, new LatLng(result.getStartPos().getLatitude(), result.getStartPos().getLongitude()), new LatLng(result.getTargetPos().getLatitude(), result.getTargetPos().getLongitude()));
            } else {
                ToastUtil.show(getActivity(), R.string.no_result);
            }
        } else if (errorCode == 27) {
            ToastUtil.show(getActivity(),
                    R.string.error_network);
        } else if (errorCode == 32) {
            ToastUtil.show(getActivity(),
                    R.string.error_key);
        } else {
            ToastUtil.show(getActivity(),
                    getString(R.string.error_other) + errorCode);
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    /**
     * Fills the tv_title and tv_message views of an info layout from the marker's title and
     * snippet.
     */
    private void render(Marker marker, View infoContent) {
        TextView tvTitle = (TextView) infoContent.findViewById(R.id.tv_title);
        TextView tvMessage = (TextView) infoContent.findViewById(R.id.tv_message);
        tvTitle.setText(marker.getTitle());
        tvMessage.setText(marker.getSnippet());

    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false does not consume the click, so the map keeps its default marker-click
        // behaviour.
        return false;
    }

    /**
     * Shows a new keyword result page. It hides the near-food button and closes the near-food
     * panel so the two lists are not shown together, then scrolls back to the first row.
     */
    void updateList(List<PoiItem> poiItems) {
        mAdapter.clear();
        mAdapter.addList(poiItems);
        mAdapter.notifyDataSetChanged();
        flListviewParent.setVisibility(View.VISIBLE);
        btnNearFood.setVisibility(View.GONE);
        nearFoodClose();// 隐藏 附近美食
        listview.setSelection(0);
    }

    /**
     * List adapter for keyword results. Each row shows a place's title and snippet, and a tap runs
     * onItemClick, which NearFoodAdapter overrides.
     */
    class Adapter extends BaseListAdapter<PoiItem, Adapter.ViewHolder> {

        @Override
        protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_query_destination_item, parent, false);
            // The background selector is set in code on every newly inflated row.
            view.setBackgroundResource(R.drawable.btn_item_grey_selector);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.txtTitle = (TextView) view.findViewById(R.id.txt_title);
            viewHolder.txtContent = (TextView) view.findViewById(R.id.txt_content);
            return viewHolder;
        }

        @Override
        protected void onBindViewHolder(Adapter.ViewHolder holder, int position) {
            final PoiItem poiItem = getItem(position);
            holder.txtTitle.setText(poiItem.getTitle());
            holder.txtContent.setText(poiItem.getSnippet());
            // The listener is set again on every bind and captures the item at this position, so a
            // recycled row always opens its current place.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(poiItem);
                }
            });
        }

        /**
         * The order matters: the flag must be set before setText, or the text change would start a
         * new search and reopen the list. hideListView runs before addMark, so the list is already
         * gone while the route request is made.
         */
        protected void onItemClick(PoiItem poiItem) {
            isClickListItem = true;// 让内容监听跳过下面 setText 触发的搜索
            hideListView();
            addMark(poiItem);
            editSearch.setText(poiItem.getTitle());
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

    // 附近美食列表, 点击时在地图上标出该点
    class NearFoodAdapter extends Adapter {
        /**
         * The single near-food marker currently on the map; each pick replaces it.
         */
        Marker marker;

        @Override
        protected void onItemClick(PoiItem poiItem) {
            // Removing the previous marker keeps at most one near-food pick marked at a time.
            if (marker != null) {
                marker.remove();
            }
            LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            // The marker is shown with its info window open, and the camera jumps to it at zoom
            // 15. The destination, route and navigation state are left unchanged.
            marker = aMap.addMarker(new MarkerOptions().position(latLng).title(poiItem.getTitle()).snippet(poiItem.getSnippet()).icon(BitmapDescriptorFactory.defaultMarker(210.0F)).draggable(true));
            marker.showInfoWindow();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }
    }
    /////////////////////////////////////////位置变化的监听

    BaseLocation.Callback locationCallback = new BaseLocation.Callback() {

        // These two fields live only inside this callback object and hold the own-position marker
        // across fixes.
        MarkerOptions markerOption;
        Marker marker;

        @Override
        public void call(AMapLocation aMapLocation) {
            // Every fix recentres the map at zoom 15 on the new position, even if the user has
            // panned away.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 15));
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            mLocation = latLng;
            // The map's listener exists only between activate and deactivate, so fixes outside
            // that window update only mLocation and the marker.
            if (mLocationListener != null) {
                mLocationListener.onLocationChanged(aMapLocation);
            }
            // The location marker is added once; later fixes move it.
            if (markerOption == null) {
                // The marker's title is empty and its snippet is the address from the first fix;
                // later fixes move the marker but keep that snippet.
                markerOption = new MarkerOptions().title("").snippet(aMapLocation.getAddress()).position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker)).draggable(true).period(50);
                marker = aMap.addMarker(markerOption);
            } else {
                markerOption.position(latLng);
                marker.setPosition(latLng);
            }
        }
    };

    ///////////////////////////////////////////////位置变化监听
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map calls this once its location layer is enabled. Storing the listener lets
        // locationCallback feed fixes into the map's blue dot, and location is requested again
        // with the same callback.
        mLocationListener = onLocationChangedListener;
        BaseLocation.getInstance().startNetworkLocation(locationCallback, -1);
    }

    /**
     * Set by activate and cleared by deactivate; locationCallback checks it for null before use.
     */
    OnLocationChangedListener mLocationListener;

    @Override
    public void deactivate() {
        // Only the listener is dropped; fixes still update mLocation and the marker.
        mLocationListener = null;
    }
//////////////////////////////////导航相关

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteSuccess() {
        // The dialog is closed before leaving, and the navigation screen takes over.
        waiteDialog.dismiss();
        Intent intent = new Intent(getActivity(), SimpleNaviActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle bundle = new Bundle();
        // The values 2 and false are passed through to SimpleNaviActivity as the "activityindex"
        // and "isemulator" extras.
        bundle.putInt("activityindex", 2);
        bundle.putBoolean("isemulator", false);
        intent.putExtras(bundle);
        startActivity(intent);
        // This screen finishes right after starting navigation, so going back does not return to
        // it.
        finish();
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        // On failure only the dialog is closed; no message is shown, and the user stays on this
        // screen.
        waiteDialog.dismiss();
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onInitNaviFailure() {

    }
}
