/*
 * Holds the summary of one forum post as thirteen text fields with plain getters and setters and
 * no other logic. It has the same fields as ForumDetail minus valid and the praise list, and,
 * unlike ForumDetail's entries, keeps Object's identity equality. Values are stored as given and
 * never checked.
 */
package com.renrora.cycling.find.model;

public class ForumItem {

    /**
     * The avatar-like image field and photo1 to photo3 are independent strings; any of them may be
     * null, and nothing here requires the photos to be filled in order.
     */
    private String image;
    private String photo1;
    private String nick_name;
    private String photo3;
    /**
     * Counts are text, so "10" sorts before "9" unless they are parsed; null is returned for any
     * count never set.
     */
    private String reply_count;
    private String location;
    private String user_id;
    private String photo2;
    private String praise_count;
    private String date_recorded;
    /**
     * No equals override uses post_id, so two items for the same post are different objects to any
     * collection.
     */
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
}
