// Stand-in for the Heyzap ad SDK's native ad, which no registry serves. No ad server is reached:
// load() reports an error unless a test has handed in an ad with serve(), which it then delivers.
package com.heyzap.sdk.ads;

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
        if (served == null) {
            listener.onError(new HeyzapAds.NativeError());
            return;
        }
        title = served[0];
        callToAction = served[1];
        icon = new Image(served[2]);
        listener.onAdLoaded(this);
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
