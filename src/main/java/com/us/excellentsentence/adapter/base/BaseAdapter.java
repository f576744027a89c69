/*
 * A generic list adapter: subclasses supply getView, while refresh and loadMore change the one
 * list and redraw.
 */
package com.us.excellentsentence.adapter.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of rows that a refresh replaces and a load more extends.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected Context context;
    protected List<T> list = new ArrayList<>();

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public void refresh(List<T> rows) {
        list.clear();
        // Clearing first and then reusing loadMore means null rows still leave an empty list and
        // one redraw.
        loadMore(rows);
    }

    public void loadMore(List<T> rows) {
        if (rows != null) {
            list.addAll(rows);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's position is also its id.
        return position;
    }
}
