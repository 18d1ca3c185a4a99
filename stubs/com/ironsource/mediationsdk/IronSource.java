// Stand-in for the IronSource ad SDK (not served; an ad service is not rebuilt). No ad network can
// be reached here, so every load is answered as a failure, posted on the main thread; only a test's
// own call can make an interstitial ready.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL }

    private static final int NO_NETWORK = 520;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static LevelPlayInterstitialListener interstitialListener;
    private static boolean interstitialReady;

    /**
     * init does nothing in this stub, so the app key and ad units are ignored, where the SDK sets
     * them up.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {}

    public static void setMetaData(String key, String value) {}

    public static void onPause(Activity activity) {}

    public static void onResume(Activity activity) {}

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        main.post(() -> {
            if (banner.listener != null) banner.listener.onAdLoadFailed(noNetwork());
        });
    }

    /** A destroyed banner gets no more callbacks. */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.listener = null;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        LevelPlayInterstitialListener listener = interstitialListener;
        if (listener != null) main.post(() -> listener.onAdLoadFailed(noNetwork()));
    }

    /** For a test's own call only: stands for an interstitial that a network delivered. */
    public static void setInterstitialReadyForTest(boolean ready) {
        interstitialReady = ready;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /** A ready interstitial is shown once and stays open; else the show fails. */
    public static void showInterstitial(String placementName) {
        LevelPlayInterstitialListener listener = interstitialListener;
        boolean ready = interstitialReady;
        interstitialReady = false;
        if (listener != null) main.post(() -> {
            if (ready) listener.onAdShowSucceeded(new AdInfo());
            else listener.onAdShowFailed(noNetwork(), new AdInfo());
        });
    }

    private static IronSourceError noNetwork() {
        return new IronSourceError(NO_NETWORK, "No internet connection");
    }
}
