/*
 * Lists provinces and their cities from the local city table and drives AMap offline map downloads
 * for them. initCity groups the rows once, and the expandable adapter reads those lists and shows
 * each city's text from states. A child tap calls download, which starts a download, or pauses
 * when the tapped city is loadingCity. The manager's onDownload callback then rewrites the state
 * text and loadingCity and refreshes the list.
 */
package com.renrora.cycling.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapStatus;
import com.renrora.cycling.R;
import com.renrora.cycling.model.CityModel;
import com.renrora.cycling.title.SimpleTitleActivity;
import com.renrora.cycling.utils.OffLineMapUtils;
import com.renrora.quick.zwyl.sql.LiteSql;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 离线地图：按省/市列出城市 (本地城市表)，点击城市下载或暂停离线地图
 */
public class OffLineMapActivity extends SimpleTitleActivity implements OfflineMapManager.OfflineMapDownloadListener {

    /** 直辖市只提供整市的离线包 */
    private static final String[] MUNICIPALITIES = {"北京", "天津", "上海", "重庆"};

    ExpandableListView listView;
    /**
     * Created with this activity as its download listener, so every progress report arrives in
     * onDownload.
     */
    OfflineMapManager mOfflineMapManager;

    /**
     * Level "1" rows in query order, one per group of the list.
     */
    final ArrayList<CityModel> provinces = new ArrayList<>();
    /**
     * Maps a province id to its child cities. initCity adds an entry for every province, even an
     * empty one, and getChildrenCount relies on that.
     */
    final HashMap<String, ArrayList<CityModel>> cities = new HashMap<>();
    /** 城市名 → 当前状态文字 */
    final HashMap<String, String> states = new HashMap<>();
    /** 正在下载的城市 */
    String loadingCity;
    Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_line_map);
        getHeadBar().setCenterTitle(R.string.activity_off_line_map_title);
        // The storage directory is a static SDK setting and is assigned before the manager is
        // created.
        MapsInitializer.sdcardDir = OffLineMapUtils.getSdCacheDir(this);
        mOfflineMapManager = new OfflineMapManager(this, this);
        // The lists are filled before the adapter is attached, and no later code changes them.
        initCity();
        listView = (ExpandableListView) findViewById(R.id.listView);
        adapter = new Adapter();
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Downloads are keyed by the city's display name; returning true marks the click
                // as handled.
                download(adapter.getChild(groupPosition, childPosition).getName());
                return true;
            }
        });
    }

    void initCity() {
        ArrayList<CityModel> list = new LiteSql(this).query(CityModel.class);
        if (list == null) {
            return;
        }
        for (CityModel model : list) {
            if ("1".equals(model.getLevel())) {
                provinces.add(model);
            }
        }
        // Each province scans every row: a province with id "7" collects the level "2" rows whose
        // pid is "7".
        for (CityModel province : provinces) {
            ArrayList<CityModel> children = new ArrayList<>();
            // A municipality lists itself as its only child, so tapping it downloads by the
            // municipality's own name.
            if (isMunicipality(province.getName())) {
                children.add(province);
            } else {
                for (CityModel model : list) {
                    if ("2".equals(model.getLevel()) && province.getId().equals(model.getPid())) {
                        children.add(model);
                    }
                }
            }
            cities.put(province.getId(), children);
        }
    }

    boolean isMunicipality(String name) {
        // This is a prefix match, so a name such as "上海市" counts; a null name never matches.
        for (String m : MUNICIPALITIES) {
            if (name != null && name.startsWith(m)) {
                return true;
            }
        }
        return false;
    }

    void download(String city) {
        // Only the city last reported as LOADING toggles to pause, and pause() takes no city name.
        // Tapping a city that is only waiting calls downloadByCityName again.
        if (city.equals(loadingCity)) {
            mOfflineMapManager.pause();
            loadingCity = null;
            states.put(city, getString(R.string.activity_offline_map_outline_pausing));
        } else {
            try {
                // loadingCity is not set here; it is set only when onDownload reports LOADING for
                // this name.
                mOfflineMapManager.downloadByCityName(city);
                states.put(city, getString(R.string.activity_offline_map_outline_wait));
            } catch (Exception e) {
                states.put(city, getString(R.string.activity_offline_map_abnormal));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDownload(int status, int completeCode, String downName) {
        if (downName == null) {
            return;
        }
        String text;
        switch (status) {
            case OfflineMapStatus.LOADING:
                loadingCity = downName;
                // The label is followed by the percent, so completeCode 42 shows the downloading
                // label and then "42%".
                text = getString(R.string.activity_offline_map_outline_downloading) + completeCode + "%";
                break;
            case OfflineMapStatus.UNZIP:
                text = getString(R.string.activity_offline_map_outline_decompression);
                break;
            case OfflineMapStatus.WAITING:
                text = getString(R.string.activity_offline_map_outline_wait);
                break;
            case OfflineMapStatus.PAUSE:
                text = getString(R.string.activity_offline_map_outline_pausing);
                break;
            case OfflineMapStatus.SUCCESS:
                text = getString(R.string.activity_offline_map_outline_install);
                break;
            // Every other status code shows the network-anomaly text.
            default:
                text = getString(R.string.activity_offline_map_outline_network_anomaly);
                break;
        }
        // Any non-LOADING status for the current city clears loadingCity, so the next tap on it
        // starts a download instead of pausing.
        if (status != OfflineMapStatus.LOADING && downName.equals(loadingCity)) {
            loadingCity = null;
        }
        // The state is keyed by the name the SDK reports, and a row shows it only when that name
        // equals its CityModel name exactly.
        states.put(downName, text);
        adapter.notifyDataSetChanged();
    }

    /**
     * Update checks and removals are not reflected in the list.
     */
    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
    }

    @Override
    public void onRemove(boolean success, String name, String describe) {
    }

    @Override
    protected void onDestroy() {
        // Releases the SDK manager before the activity itself is torn down.
        if (mOfflineMapManager != null) {
            mOfflineMapManager.destroy();
        }
        super.onDestroy();
    }

    class Adapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return provinces.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Needs an entry for every province id, which initCity guarantees.
            return cities.get(provinces.get(groupPosition).getId()).size();
        }

        @Override
        public CityModel getGroup(int groupPosition) {
            return provinces.get(groupPosition);
        }

        @Override
        public CityModel getChild(int groupPosition, int childPosition) {
            return cities.get(provinces.get(groupPosition).getId()).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions serve as ids, and hasStableIds can return true because the lists never
            // change after initCity.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_off_line_map_group, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.group_text)).setText(getGroup(groupPosition).getName());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_off_line_map_child, parent, false);
            }
            String name = getChild(groupPosition, childPosition).getName();
            ((TextView) convertView.findViewById(R.id.name)).setText(name);
            // When no state has been recorded yet, the row shows the plain download label.
            String state = states.get(name);
            ((TextView) convertView.findViewById(R.id.download_progress_status)).setText(
                    state != null ? state : getString(R.string.activity_offline_map_outline_download));
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the child click listener set in onCreate to fire.
            return true;
        }
    }
}
