// Stand-in for Baidu's ad SDK interstitial (an ad service, not served here): it never has an ad to show.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placeId) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdFailed("no ad in the stand-in");
    }

    public void showAd(Activity activity) {
    }
}
