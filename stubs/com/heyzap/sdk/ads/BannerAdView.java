// Stand-in for the Heyzap ad SDK's banner, which no registry serves: an empty plain view that shows no ad.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {

    public BannerAdView(Activity activity) {
        super(activity);
    }

    public void load() {
    }

    public void destroy() {
    }
}
