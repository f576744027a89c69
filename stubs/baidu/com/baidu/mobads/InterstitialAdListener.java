// Stand-in for Baidu's ad SDK interstitial listener (an ad service, not served here).
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdFailed(String reason);
}
