/*
 * Binds Comment rows from BaseAdapter's shared list to item_comment views. refresh and loadMore
 * come from the base, and addComment puts one new comment at the top.
 */
package com.us.excellentsentence.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.us.excellentsentence.R;
import com.us.excellentsentence.adapter.base.BaseAdapter;
import com.us.excellentsentence.entity.Comment;

/**
 * Comment rows: author, time and text.
 */
public class CommentAdapter extends BaseAdapter<Comment> {

    public CommentAdapter(Context context) {
        super(context);
    }

    /**
     * A new comment goes first.
     */
    public void addComment(Comment comment) {
        // Index 0 puts the comment above every loaded row; the notify call redraws the list so it
        // appears at once.
        list.add(0, comment);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row view is inflated only when the list has none to reuse; recycled views are refilled
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        }
        Comment comment = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_user_name)).setText(comment.getUserName());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(comment.getTime());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(comment.getContent());
        return convertView;
    }
}
