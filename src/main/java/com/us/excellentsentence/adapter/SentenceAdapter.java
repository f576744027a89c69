/*
 * Binds Sentence rows to item_sentence views and lets a screen change one row's like state
 * locally, updating the shown count without reloading.
 */
package com.us.excellentsentence.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.us.excellentsentence.R;
import com.us.excellentsentence.adapter.base.BaseAdapter;
import com.us.excellentsentence.entity.Sentence;

/**
 * Sentence rows: English, Chinese and like count.
 */
public class SentenceAdapter extends BaseAdapter<Sentence> {

    public SentenceAdapter(Context context) {
        super(context);
    }

    /**
     * Moves that row's like flag and count.
     */
    public void setLike(int position, boolean like) {
        Sentence sentence = list.get(position);
        sentence.setLike(like);
        // The count moves by one on each call: likeCnt 5 becomes 6 with like true and 4 with
        // false.
        sentence.setLikeCnt(sentence.getLikeCnt() + (like ? 1 : -1));
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row view is inflated only when the list has none to reuse; recycled views are refilled
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sentence, parent, false);
        }
        // The count is turned into text before setText, because setText with an int would be read
        // as a string resource id.
        Sentence sentence = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_english)).setText(sentence.getEnglish());
        ((TextView) convertView.findViewById(R.id.tv_chinese)).setText(sentence.getChinese());
        ((TextView) convertView.findViewById(R.id.tv_like_cnt)).setText("" + sentence.getLikeCnt());
        return convertView;
    }
}
