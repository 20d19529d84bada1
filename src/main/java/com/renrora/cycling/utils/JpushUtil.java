/*
 * Singleton that sets the JPush alias and retries on timeout through a main-looper Handler.
 * setAlias records the newest target, cancels every pending retry and calls JPushInterface; the
 * callback schedules one retry after a timeout only when no newer alias has been requested since.
 */
package com.renrora.cycling.utils;

import android.os.Handler;
import android.os.Looper;

import com.renrora.cycling.App;
import com.renrora.quick.zwyl.Logger;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 极光推送别名：登录后设为用户 id，退出时设为 ""，超时后一分钟重试
 */
public class JpushUtil {
    /** JPush 返回码：设置超时 */
    private static final int CODE_TIMEOUT = 6002;
    /**
     * 60 * 1000 ms, one minute.
     */
    private static final long RETRY_DELAY = 60 * 1000;

    private static JpushUtil instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** 最近一次请求设置的别名，重试只针对它 */
    private volatile String latestAlias;

    private JpushUtil() {
    }

    public static synchronized JpushUtil getInstances() {
        if (instance == null) {
            instance = new JpushUtil();
        }
        return instance;
    }

    public void setAlias(final String alias) {
        // A null alias is sent as the empty string.
        final String target = alias == null ? "" : alias;
        latestAlias = target;
        // Drops every pending retry on this handler, so an older alias does not retry after a
        // newer request.
        handler.removeCallbacksAndMessages(null);
        JPushInterface.setAlias(App.getContext(), target, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String resultAlias, Set<String> tags) {
                Logger.i("jpush alias %s code %s", resultAlias, code);
                if (code == CODE_TIMEOUT && target.equals(latestAlias)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again when the delay ends because another setAlias may have
                            // arrived meanwhile; the retry passes the original alias, which maps
                            // to the same target.
                            if (target.equals(latestAlias)) {
                                setAlias(alias);
                            }
                        }
                    }, RETRY_DELAY);
                }
            }
        });
    }
}
