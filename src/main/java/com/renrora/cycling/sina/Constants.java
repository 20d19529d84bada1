/*
 * Fixed settings for Sina OAuth 2.0 sign-in: the app key, the callback page the authorization
 * returns to, and the permission scope.
 */
package com.renrora.cycling.sina;

/**
 * Interface fields are implicitly public static final, so any class can read them as Constants.X.
 */
public interface Constants {

    /**
     * 应用的 APP_KEY
     */
    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * 应用的授权回调页
     */
    public static final String REDIRECT_URL = "http://www.sina.com.cn";

    /**
     * OAuth2.0 授权时请求的权限范围，多个权限用逗号分隔。
     */
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog,"
                    + "invitation_write";
}
