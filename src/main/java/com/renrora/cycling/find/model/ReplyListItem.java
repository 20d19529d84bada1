/*
 * Holds one first-level reply with its text, photos and author fields, a list of
 * Reply_secondEntity entries nested under it, and an isfold flag. The flag is the only non-text
 * state and the only field with a declared starting value. getReply_second never returns null:
 * when no list was set it hands back a new empty list. That list is not stored, so entries added
 * to it are lost.
 */
package com.renrora.cycling.find.model;

import java.util.ArrayList;
import java.util.List;

public class ReplyListItem {

    private String date_reply_first;
    private String photo1;
    private String content_first;
    private String user_icon_first;
    private String location_first;
    private String reply_id_first;
    private String photo2;
    private String photo3;
    private String nick_name_first;

    private List<Reply_secondEntity> reply_second;
    /**
     * Starts as true for every new item and changes only through setIsfold; nothing else in this
     * class reads or updates it.
     */
    private boolean isfold = true;

    /**
     * Named isfold rather than isIsfold, so the getter and setter names do not share the same
     * suffix; tools that pair accessors by name may not treat them as one property.
     */
    public boolean isfold() {
        return isfold;
    }

    public void setIsfold(boolean isfold) {
        this.isfold = isfold;
    }

    public void setDate_reply_first(String date_reply_first) {
        this.date_reply_first = date_reply_first;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    /**
     * Stores the given reference as is, null included; a null here is later masked by
     * getReply_second.
     */
    public void setReply_second(List<Reply_secondEntity> reply_second) {
        this.reply_second = reply_second;
    }

    public void setContent_first(String content_first) {
        this.content_first = content_first;
    }

    public void setUser_icon_first(String user_icon_first) {
        this.user_icon_first = user_icon_first;
    }

    public void setLocation_first(String location_first) {
        this.location_first = location_first;
    }

    public void setReply_id_first(String reply_id_first) {
        this.reply_id_first = reply_id_first;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public void setNick_name_first(String nick_name_first) {
        this.nick_name_first = nick_name_first;
    }

    public String getDate_reply_first() {
        return date_reply_first;
    }

    public String getPhoto1() {
        return photo1;
    }

    public List<Reply_secondEntity> getReply_second() {
        // A null field yields a fresh ArrayList on every call, so getReply_second().add(x) on an
        // item with no list changes nothing stored; call setReply_second first. A non-null field
        // is returned itself, so changes made through it stay.
        return reply_second == null ? new ArrayList<Reply_secondEntity>() : reply_second;
    }

    public String getContent_first() {
        return content_first;
    }

    public String getUser_icon_first() {
        return user_icon_first;
    }

    public String getLocation_first() {
        return location_first;
    }

    public String getReply_id_first() {
        return reply_id_first;
    }

    public String getPhoto2() {
        return photo2;
    }

    public String getPhoto3() {
        return photo3;
    }

    public String getNick_name_first() {
        return nick_name_first;
    }

    /**
     * A non-static inner class, so each entry needs an enclosing ReplyListItem to exist; it has
     * four text fields and keeps Object's identity equality.
     */
    public class Reply_secondEntity {
        private String reply_id_second;
        private String nick_name_second;
        private String content_second;
        private String user_icon_second;

        public void setNick_name_second(String nick_name_second) {
            this.nick_name_second = nick_name_second;
        }

        public void setReply_id_second(String reply_id_second) {
            this.reply_id_second = reply_id_second;
        }

        public void setContent_second(String content_second) {
            this.content_second = content_second;
        }

        public void setUser_icon_second(String user_icon_second) {
            this.user_icon_second = user_icon_second;
        }

        public String getNick_name_second() {
            return nick_name_second;
        }

        public String getReply_id_second() {
            return reply_id_second;
        }

        public String getContent_second() {
            return content_second;
        }

        public String getUser_icon_second() {
            return user_icon_second;
        }
    }
}
