/*
 * Plain holder for one FAQ entry with an id, a question and an answer, each a String with a getter
 * and setter that store and return it unchanged.
 */
package com.renrora.cycling.my.model;

/**
 * 常见问题
 */
public class FaqItem {

    private String id;
    private String question;
    private String answer;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
