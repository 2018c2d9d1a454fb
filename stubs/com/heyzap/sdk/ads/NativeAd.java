// Stand-in for the Heyzap ad SDK's native ad, which no registry serves. No ad server is reached:
// load() reports an error unless a test has handed in an ad with serve(), which it then delivers.
// Either answer comes later, on the main looper, as a network load's would.
package com.heyzap.sdk.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd {

    private static String[] served;

    private NativeListener listener;
    private String title, callToAction;
    private Image icon;

    /** For tests: the ad that every later load() delivers; null for none. */
    public static void serve(String title, String callToAction, String iconUrl) {
        served = title == null ? null : new String[] {title, callToAction, iconUrl};
    }

    public void setListener(NativeListener listener) {
        this.listener = listener;
    }

    public void load() {
        final String[] ad = served;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad == null) {
                    listener.onError(new HeyzapAds.NativeError());
                    return;
                }
                title = ad[0];
                callToAction = ad[1];
                icon = new Image(ad[2]);
                listener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public String getTitle() {
        return title;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    /**
     * doImpression and doClick do nothing here, while the SDK's versions report the ad's
     * impression and click to Heyzap.
     */
    public void doImpression() {
    }

    public void doClick(View view) {
    }

    public static class Image {

        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
