/*
 * One tag of a Sentence, with an id and a title; it is Serializable because it travels inside a
 * serialized Sentence.
 */
package com.us.excellentsentence.entity;

import java.io.Serializable;

public class Tag implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
