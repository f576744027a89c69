/*
 * FrameLayout whose offsetTopAndBottom always passes 0 to the base class, so callers asking to
 * shift it vertically leave it in place.
 */
package com.us.excellentsentence.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FixFrameLayout extends FrameLayout {
    public FixFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Ignores any requested vertical offset
    @Override
    public void offsetTopAndBottom(int offset) {
        super.offsetTopAndBottom(0);
    }
}
