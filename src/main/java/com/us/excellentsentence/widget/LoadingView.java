/*
 * Container that inflates ll_loading into itself. setLoadingTip writes the given text into the
 * tv_loading_tip view, which is looked up once in the constructor.
 */
package com.us.excellentsentence.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.us.excellentsentence.R;

public class LoadingView extends FrameLayout {
    TextView tvLoadingTip;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ll_loading, this);
        tvLoadingTip = (TextView) view.findViewById(R.id.tv_loading_tip);
    }

    public void setLoadingTip(String message) {
        tvLoadingTip.setText(message);
    }
}
