package com.us.excellentsentence.entity;

import java.util.List;

/**
 * Paging state of a list: the page to ask for next, and the rows of the last answer.
 */
public class Page<T> {
    public static final int SIZE = 10;

    private int page = 1;
    private boolean hasMore;
    private boolean refresh = true;
    private List<T> list;

    /**
     * Back to the first page, for a refresh.
     */
    public void initPage() {
        page = 1;
    }

    /**
     * Takes over the server's answer: its rows, whether more follow, and the next page to ask for.
     */
    public void initPage(Page<T> result) {
        list = result.getList();
        hasMore = result.hasMore();
        refresh = result.getPage() <= 1;
        page = result.getPage() + 1;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
