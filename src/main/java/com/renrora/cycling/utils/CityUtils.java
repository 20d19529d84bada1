/*
 * Caches the province and city tree in memory in a single enum instance, loaded from CityModel
 * rows stored through LiteSql. The constructor fills four collections from the local table. init
 * downloads the list from UserApi only when that table is empty, saves it, refills the collections
 * and runs the caller's callback, retrying a minute after each failure. Lookups read only the
 * in-memory collections, so they return empty results or null until a load has succeeded.
 */
package com.renrora.cycling.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.renrora.cycling.App;
import com.renrora.cycling.api.UserApi;
import com.renrora.cycling.model.CityModel;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.sql.LiteSql;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 城市信息
 */
public enum CityUtils {
    INSTACES;

    ArrayList<NameValuePair> mProvinceList;
    HashMap<String, String> mIdName;
    HashMap<String, String> mIdPid;
    HashMap<String, ArrayList<NameValuePair>> mCityTownMap;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of whichever
     * thread first touches INSTACES. Each message reruns init without a callback.
     */
    Handler mResetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            init(null);
        }
    };

    CityUtils() {
        mProvinceList = new ArrayList<>();
        mIdName = new HashMap<String, String>();
        mIdPid = new HashMap<String, String>();
        mCityTownMap = new HashMap<String, ArrayList<NameValuePair>>();
        // Fills the collections from whatever is already stored, which may be nothing on first
        // launch.
        initCity();
    }

    // Municipalities map to their parent id, other cities keep their own id
    public String getCityId(String id) {
        String newId = id;

        // Example: for an entry whose parent's name contains 北京, the parent id is returned. Ids
        // with no parent entry, or with any other parent, come back unchanged.
        if(mIdPid.containsKey(id)) {
            String pid = mIdPid.get(id);
            String province = mIdName.get(pid);
            if(!TextUtils.isEmpty(province) && (province.contains("北京") || province.contains("天津") ||
                    province.contains("上海") || province.contains("重庆"))){
                newId = pid;
            }
        }
        return newId;
    }

    public String getCityName(String id) {
        String name = mIdName.get(id);
        // Prefixes the parent's name when it is known, so parent 江苏 and name 南京 give 江苏南京. An
        // unknown id returns null.
        if (mIdPid.containsKey(id) && mIdName.get(mIdPid.get(id)) != null) {
            name = mIdName.get(mIdPid.get(id)) + name;
        }
        return name;
    }

    public void init(final Runnable runnable) {
        final Context context = App.getContext();
        final LiteSql liteSql = new LiteSql(context);
        ArrayList<CityModel> list = liteSql.query(CityModel.class);
        // An existing table is treated as complete: nothing is refreshed and the callback runs at
        // once on the calling thread.
        if (list.isEmpty()) {
            UserApi api = UserApi.getCityList(context, new SimpleHttpResponHandler<ArrayList<CityModel>>() {
                @Override
                public void handleTokenFaile() {
                }

                @Override
                public void onSucess(Map<String, String> headers, ArrayList<CityModel> returnData) {
                    super.onSucess(headers, returnData);
                    liteSql.update(returnData);
                    initCity();
                    if (runnable != null) {
                        runnable.run();
                    }
                }

                @Override
                public void onException(Throwable t) {
                    super.onException(t);
                    // The retry runs init(null) after 60 000 ms, so the original callback is not
                    // run when the retry succeeds.
                    mResetHandler.sendEmptyMessageDelayed(0, 60 * 1000);

                }

                @Override
                public void onFailure(String errorMsg) {
                    super.onFailure(errorMsg);
                    mResetHandler.sendEmptyMessageDelayed(0, 60 * 1000);
                }
            });
            api.run();
        } else if (runnable != null) {
            runnable.run();
        }
    }

    public ArrayList<NameValuePair> getProvinceList() {
        return mProvinceList;
    }

    public ArrayList<NameValuePair> getCityList(String provinceId) {
        // The fallback is the first key of a HashMap, whose order is unspecified. With an empty
        // map an empty list is returned.
        ArrayList<NameValuePair> top = mCityTownMap.isEmpty() ? new ArrayList<NameValuePair>()
                : mCityTownMap.get(mCityTownMap.keySet().toArray()[0]);
        if (mCityTownMap.containsKey(provinceId)) {
            top = mCityTownMap.get(provinceId);
        }
        return top;
    }

    public ArrayList<NameValuePair> getCityNameList(String provinceName) {
        String id = "1";
        for (NameValuePair model : mProvinceList) {
            // A province matches when the given name contains its name; for example, 广东省 contains
            // 广东. The last match in list order wins, and with no match the id "1" is used. A null
            // name throws NullPointerException.
            if (provinceName.contains(model.getName())) {
                id = model.getValue();
            }
        }
        return getCityList(id);
    }

    private void initCity() {
        LiteSql liteSql = new LiteSql(App.getContext());
        ArrayList<CityModel> list = liteSql.query(CityModel.class);
        Iterator<CityModel> iteratorCityModel = list.iterator();
        while (iteratorCityModel.hasNext()) {
            CityModel model = iteratorCityModel.next();
            // Level "1" rows become provinces, skipping pairs already listed. Level "2" rows are
            // appended to their parent's list with no duplicate check. Every row, whatever its
            // level, goes into the name and parent maps that getCityName and getCityId read.
            if ("1".equals(model.getLevel())) {
                BasicNameValuePair pair = new BasicNameValuePair(model.getName(), model.getId());
                if (!mProvinceList.contains(pair)) {
                    // 省
                    mProvinceList.add(pair);
                }
            } else if ("2".equals(model.getLevel())) {
                ArrayList<NameValuePair> townList = mCityTownMap.get(model.getPid());
                if (townList == null) {
                    townList = new ArrayList<>();
                    mCityTownMap.put(model.getPid(), townList);
                }
                townList.add(new BasicNameValuePair(model.getName(), model.getId()));
            }
            mIdName.put(model.getId(), model.getName());
            mIdPid.put(model.getId(), model.getPid());
        }
    }


}
