/*
 * Carries one string through EventBus, set by the constructor and read back through getToken.
 */
package com.renrora.cycling.wxapi;

/**
 * EventBus 事件：微信授权登录返回的 code
 */
public class WechatToken {
    String token;

    public WechatToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
