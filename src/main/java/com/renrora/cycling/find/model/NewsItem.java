/*
 * One row of the news list: id, title, a short text, image and time, all stored as strings with no
 * conversion.
 */
package com.renrora.cycling.find.model;

/**
 * 新闻列表项 (news/newsList)
 */
public class NewsItem {

    private String id;
    private String title;
    /**
     * Unlike NewsInfo, the text field here is named content, not news_content.
     */
    private String content;
    private String image;
    private String time;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
