package com.renrora.cycling.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renrora.cycling.requestcheck.RequestCheckable;
import com.renrora.cycling.user.User;
import com.renrora.cycling.user.UserManager;
import com.renrora.cycling.viewcontrol.SimpleHttpResponHandler;
import com.renrora.quick.zwyl.App;
import com.renrora.quick.zwyl.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 各接口类的基类：post 只准备请求（参数加上登录用户的 token 等），start 时先做输入检查再发送。
 * 接口地址的两个主机换成 manifest 中 meta-data "com.renrora.cycling.SERVER" 配置的服务器。
 */
public class BaseApi extends HttpClient {

    public static final String SERVER_META = "com.renrora.cycling.SERVER";
    private static final String[] HOSTS = {"http://203.0.113.40", "http://203.0.113.10"};

    private RequestCheckable checkable;
    private SimpleHttpResponHandler<?> responHandler;

    protected BaseApi() {
    }

    protected <T> void post(Context context, String url, HashMap<String, String> params,
                            SimpleHttpResponHandler<T> handler, TypeReference<T> type) {
        post(context, url, createBaseRequestParams(params), handler, type);
    }

    protected <T> void post(Context context, String url, RequestParams params,
                            SimpleHttpResponHandler<T> handler, TypeReference<T> type) {
        if (handler != null) {
            handler.setTypeReference(type);
        }
        responHandler = handler;
        super.post(context, serverUrl(context, url), params, handler);
    }

    /**
     * 公共参数（token、uid、lat、lng）在前，接口自己的参数在后并覆盖同名的公共参数
     */
    protected RequestParams createBaseRequestParams(HashMap<String, String> params) {
        RequestParams requestParams = new RequestParams();
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            requestParams.put("token", user.getToken());
            requestParams.put("uid", user.getId());
        }
        UserManager manager = UserManager.getInstance();
        if (manager.hasLocation()) {
            requestParams.put("lat", String.valueOf(manager.getLatitude()));
            requestParams.put("lng", String.valueOf(manager.getLongitude()));
        }
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                requestParams.put(e.getKey(), e.getValue());
            }
        }
        return requestParams;
    }

    public void setCheckable(RequestCheckable checkable) {
        this.checkable = checkable;
    }

    /**
     * 输入检查不通过时提示检查信息，不发送
     */
    @Override
    public void start() {
        if (checkable != null) {
            String info = checkable.getCheckInfo();
            if (info != null) {
                if (responHandler != null) {
                    responHandler.onFailure(info);
                }
                return;
            }
        }
        super.start();
    }

    /**
     * 把接口地址的主机换成配置的服务器地址（路径不变）；没有配置时原样返回
     */
    static String serverUrl(Context context, String url) {
        String server = server(context);
        if (server == null || url == null) {
            return url;
        }
        for (String host : HOSTS) {
            if (url.startsWith(host) && (url.length() == host.length() || url.charAt(host.length()) == '/'
                    || url.charAt(host.length()) == ':')) {
                String rest = url.substring(host.length());
                if (rest.startsWith(":")) {
                    int slash = rest.indexOf('/');
                    rest = slash < 0 ? "" : rest.substring(slash);
                }
                return server + rest;
            }
        }
        return url;
    }

    private static String server(Context context) {
        Context c = context != null ? context : App.getContext();
        if (c == null) {
            return null;
        }
        try {
            ApplicationInfo info = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            String server = meta == null ? null : meta.getString(SERVER_META);
            if (server == null || server.length() == 0) {
                return null;
            }
            return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
