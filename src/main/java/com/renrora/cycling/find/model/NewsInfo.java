/*
 * Holds one news article's detail as plain strings: id, title, time, image and the article body.
 */
package com.renrora.cycling.find.model;

/**
 * 新闻详情 (news/newsInfo)
 */
public class NewsInfo {

    private String id;
    private String title;
    /**
     * Time is kept as text exactly as supplied, and nothing here parses it.
     */
    private String time;
    private String image;
    /**
     * The getter and setter keep the underscore, so the bean property name is news_content.
     */
    private String news_content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNews_content() {
        return news_content;
    }

    public void setNews_content(String news_content) {
        this.news_content = news_content;
    }
}
