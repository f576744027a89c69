package com.us.excellentsentence.entity;

/**
 * Event: the sentence opened last was liked (true) or unliked (false).
 */
public class RefreshLikeStatus {
    private final boolean like;

    public RefreshLikeStatus(boolean like) {
        this.like = like;
    }

    public boolean isLike() {
        return like;
    }
}
