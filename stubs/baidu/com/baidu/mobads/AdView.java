// Stand-in for Baidu's ad SDK banner (an ad service, not served here): a plain empty banner.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    private static String appSid;

    public AdView(Context context, String placeId) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }
}
