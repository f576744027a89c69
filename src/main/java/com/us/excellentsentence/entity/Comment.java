/*
 * A plain bean for one comment as CommentAdapter shows it: author name, time and content text,
 * plus an id that is carried but not displayed.
 */
package com.us.excellentsentence.entity;

public class Comment {
    private int id;
    private String userName;
    private String content;
    /**
     * Text, shown as it stands in the row's time view.
     */
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
