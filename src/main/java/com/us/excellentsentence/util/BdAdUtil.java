package com.us.excellentsentence.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

/**
 * Ads through Baidu's ad SDK, with the key and place ids of AllConfig.
 */
public class BdAdUtil {

    public static void init(Activity activity) {
        AdView.setAppSid(activity, AllConfig.baiduSid);
    }

    /**
     * Puts a banner into the given place.
     */
    public static void setAdView(Activity activity, View view) {
        ((ViewGroup) view).addView(new AdView(activity, AllConfig.bannerPlaceId));
    }

    /**
     * Loads an interstitial and shows it once it is ready.
     */
    public static void showInsertAd(final Activity activity) {
        final InterstitialAd ad = new InterstitialAd(activity, AllConfig.shotPlaceId);
        ad.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                ad.showAd(activity);
            }

            @Override
            public void onAdFailed(String reason) {
                LogUtil.log("insert ad failed: " + reason);
            }
        });
        ad.loadAd();
    }
}
