/*
 * Holds one forum post with its text, up to three photo fields and counts, plus a list of
 * Praise_usersEntity entries. It has the same thirteen text fields as ForumItem, plus valid and
 * the praise list. Setters store values as given and getters return them unchanged, so the praise
 * list is shared by reference with whoever set it. The nested entry type is the only class in this
 * package that defines equality, using praise_user_id alone, so lookups such as contains or remove
 * on the praise list match by that id.
 */
package com.renrora.cycling.find.model;

import java.util.List;

public class ForumDetail {

    private String image;
    private String photo1;
    private String nick_name;
    private String photo3;
    private String reply_count;
    /**
     * Present only here and not in ForumItem, so a post built from a ForumItem has no value for it
     * until set.
     */
    private String valid;
    private String location;
    private String user_id;
    private String photo2;
    /**
     * The count is plain text and is never recomputed from praise_users, so the two can disagree
     * unless the caller keeps them in step.
     */
    private String praise_count;
    private String date_recorded;
    private String post_id;
    private String title;
    private String content;

    public void setImage(String image) {
        this.image = image;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public void setPraise_users(List<Praise_usersEntity> praise_users) {
        this.praise_users = praise_users;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDate_recorded(String date_recorded) {
        this.date_recorded = date_recorded;
    }

    public String getImage() {
        return image;
    }

    public String getPhoto2() {
        return photo2;
    }

    public String getReply_count() {
        return reply_count;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto3() {
        return photo3;
    }

    public String getContent() {
        return content;
    }

    public String getValid() {
        return valid;
    }

    public List<Praise_usersEntity> getPraise_users() {
        return praise_users;
    }

    public String getPhoto1() {
        return photo1;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public String getLocation() {
        return location;
    }

    public String getDate_recorded() {
        return date_recorded;
    }

    /**
     * Null until setPraise_users is called; unlike ReplyListItem.getReply_second, getPraise_users
     * does not replace null with an empty list, so callers must check before iterating.
     */
    private List<Praise_usersEntity> praise_users;

    /**
     * A non-static inner class, so each entry needs an enclosing ForumDetail to exist; it is not
     * Serializable. Its equality ignores the enclosing post, so entries from two different posts
     * with the same praise_user_id are equal.
     */
    public class Praise_usersEntity {
        private String praise_user_id;
        private String praise_nick_name;
        private String praise_user_icon;

        // Two entries are equal when they refer to the same praising user
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The getClass check means only another Praise_usersEntity can be equal, never a
            // subclass or any other type.
            if (o == null || getClass() != o.getClass()) return false;

            Praise_usersEntity that = (Praise_usersEntity) o;

            // Compares only praise_user_id and ignores name and icon; with "7" and "7" the inner
            // test gives false and the result is true, with null and null it gives true, and with
            // null and "7" it gives false.
            return !(praise_user_id != null ? !praise_user_id.equals(that.praise_user_id) : that.praise_user_id != null);

        }

        @Override
        public int hashCode() {
            // Matches equals: equal ids give equal hashes, and a null id hashes to 0, so every
            // entry with a null id lands in the same hash bucket.
            return praise_user_id != null ? praise_user_id.hashCode() : 0;
        }

        public void setPraise_nick_name(String praise_nick_name) {
            this.praise_nick_name = praise_nick_name;
        }

        public void setPraise_user_icon(String praise_user_icon) {
            this.praise_user_icon = praise_user_icon;
        }

        /**
         * Changing the id changes equals and hashCode, so an entry must not be updated this way
         * while it sits in a HashSet or is a HashMap key, or lookups will miss it.
         */
        public void setPraise_user_id(String praise_user_id) {
            this.praise_user_id = praise_user_id;
        }

        public String getPraise_nick_name() {
            return praise_nick_name;
        }

        public String getPraise_user_icon() {
            return praise_user_icon;
        }

        public String getPraise_user_id() {
            return praise_user_id;
        }
    }
}
