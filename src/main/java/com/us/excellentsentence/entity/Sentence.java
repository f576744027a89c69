package com.us.excellentsentence.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A bean for one sentence: its English and Chinese text, editor, image url, audio url, like state
 * and tags. It is Serializable, so a whole sentence can travel as an Intent extra and be read back
 * with getSerializableExtra.
 */
public class Sentence implements Serializable {
    private int id;
    private String english;
    private String chinese;
    private String editor;
    private String imageUrl;
    /**
     * The audio's url.
     */
    private String url;
    /**
     * like and likeCnt change together through SentenceAdapter.setLike.
     */
    private boolean like;
    private int likeCnt;
    /**
     * Serializing a sentence also serializes its tags, which is why Tag must be Serializable too.
     */
    private List<Tag> tags;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(int likeCnt) {
        this.likeCnt = likeCnt;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
