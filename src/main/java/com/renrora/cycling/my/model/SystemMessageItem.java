/*
 * Holds one system message as strings; SystemMessageAdapter reads message_type and is_agree, where
 * "0" selects the agree button and its active state, and sets is_agree to "1" after a successful
 * accept.
 */
package com.renrora.cycling.my.model;

public class SystemMessageItem {

    private String id;
    private String user_id;
    private String message_type;
    private String date_recorded;
    private String message_content;
    private String is_agree;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Compared with "0" by the adapter; null or any other value hides the action button.
     */
    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getDate_recorded() {
        return date_recorded;
    }

    public void setDate_recorded(String date_recorded) {
        this.date_recorded = date_recorded;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getIs_agree() {
        return is_agree;
    }

    /**
     * SystemMessageAdapter sets "1" here after an accept succeeds; the change stays local to this
     * object.
     */
    public void setIs_agree(String is_agree) {
        this.is_agree = is_agree;
    }

    @Override
    public String toString() {
        // Prints every field, with null fields shown as "null".
        return "SystemMessageItem{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", message_type='" + message_type + '\'' +
                ", date_recorded='" + date_recorded + '\'' +
                ", message_content='" + message_content + '\'' +
                ", is_agree='" + is_agree + '\'' +
                '}';
    }
}
