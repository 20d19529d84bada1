/*
 * Singleton enum holding the logged-in user and the last valid location. The user is read lazily
 * from the first row of LiteSql's User table and cached; add replaces the stored rows and remove
 * deletes them. Each synchronized method calls checkOwner first, which drops the cached user and
 * the location flag when App.getContext() returns a different object than before.
 */
package com.renrora.cycling.user;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.renrora.quick.zwyl.App;
import com.renrora.quick.zwyl.sql.LiteSql;

import java.util.ArrayList;

/**
 * 当前登录用户（保存在 LiteSql 中并缓存在内存）和最近一次定位
 */
public enum UserManager {
    INSTANCE;

    private User user;
    private boolean hasLocation;
    private double latitude;
    private double longitude;

    /** 缓存所属的应用，应用换了（重新启动）就丢掉缓存 */
    private Context owner;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private synchronized void checkOwner() {
        // Compared by identity, so only a different context object triggers the reset.
        if (owner != App.getContext()) {
            owner = App.getContext();
            user = null;
            hasLocation = false;
        }
    }

    private LiteSql sql() {
        // Builds a new LiteSql on every call instead of keeping one.
        return new LiteSql(App.getContext());
    }

    /**
     * 当前用户，没有登录时为 null。返回的始终是同一个对象，修改后可用 LiteSql.update 保存
     */
    public synchronized User getUser() {
        checkOwner();
        if (user == null) {
            ArrayList<User> list = sql().query(User.class);
            // An empty table leaves user null, so the next call queries the table again.
            if (!list.isEmpty()) {
                user = list.get(0);
            }
        }
        return user;
    }

    /**
     * 登录成功后保存用户（替换之前的用户）
     */
    public synchronized void add(User user) {
        checkOwner();
        LiteSql sql = sql();
        // Existing rows are deleted before the update, so the stored table holds only the new
        // user's row afterwards.
        sql.deleteAll(User.class);
        user.setmId(0);
        sql.update(user);
        this.user = user;
    }

    /**
     * 退出登录
     */
    public synchronized void remove() {
        checkOwner();
        sql().deleteAll(User.class);
        user = null;
    }

    /**
     * Not synchronized itself, but getUser is; a stored user with an empty token counts as logged
     * out.
     */
    public boolean isLogin() {
        User u = getUser();
        return u != null && !TextUtils.isEmpty(u.getToken());
    }

    /**
     * 记录最近一次定位，(0,0) 不算
     */
    public synchronized void setLocation(AMapLocation location) {
        checkOwner();
        // A null location, or one at exactly 0,0, leaves the previous coordinates and flag
        // untouched.
        if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0)) {
            return;
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        hasLocation = true;
    }

    public synchronized boolean hasLocation() {
        checkOwner();
        return hasLocation;
    }

    /**
     * These getters neither lock nor call checkOwner and return 0.0 before any location is set, so
     * check hasLocation first.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
