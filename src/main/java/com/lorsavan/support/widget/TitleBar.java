/*
 * A compound view that inflates title_bar into itself, keeps the title TextView for setTitle, and
 * wires the left button to finish the screen that hosts it.
 */
package com.lorsavan.support.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavan.support.R;

/**
 * A screen's title bar: a back button that closes the screen, and the title.
 */
public class TitleBar extends LinearLayout {
    TextView tvTitle;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The two-argument inflate attaches the layout's views to this bar.
        LayoutInflater.from(context).inflate(R.layout.title_bar, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // The cast in the handler requires the bar to sit in an Activity's layout; with any other
        // context the click fails.
        findViewById(R.id.btn_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
