/*
 * Event payload pairing a User with a local avatar image path; both fields start null and are
 * filled only through the setters.
 */
package com.renrora.cycling.my.model;

import com.renrora.cycling.user.User;

/**
 * 资料保存后刷新用户 (EventBus 事件)，avatar_img 为本地头像路径
 */
public class UserRefresh {

    private User user;
    private String avatar_img;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getAvatar_img() {
        return avatar_img;
    }

    public void setAvatar_img(String avatar_img) {
        this.avatar_img = avatar_img;
    }
}
