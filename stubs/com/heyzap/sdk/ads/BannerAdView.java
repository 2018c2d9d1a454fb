// Stand-in for the Heyzap ad SDK's banner, which no registry serves: a plain view that shows no ad.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.view.View;

public class BannerAdView extends View {

    public BannerAdView(Activity activity) {
        super(activity);
    }

    public void load() {
    }

    public void destroy() {
    }
}
