package com.renrora.cycling;

import com.renrora.quick.zwyl.img.ImageLoaderManager;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

/**
 * 应用入口：zwyl App 保存 Context 和保存目录（App.getContext() / App.getSavePath()），
 * 这里再初始化图片加载、极光推送和融云聊天
 */
public class App extends com.renrora.quick.zwyl.App {

    @Override
    public void onCreate() {
        super.onCreate();
        // 图片加载器
        ImageLoaderManager.getInstance();
        // 极光推送
        JPushInterface.init(this);
        // 融云（RongIMUtil.connect / startPrivateChat 需要先 init）
        RongIM.init(this);
    }
}
