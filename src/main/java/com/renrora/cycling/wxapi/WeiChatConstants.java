/*
 * Holds the WeChat application id as a shared string constant.
 */
package com.renrora.cycling.wxapi;

public class WeiChatConstants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
