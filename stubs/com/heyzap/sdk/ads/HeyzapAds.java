// Stand-in for the Heyzap ad SDK's HeyzapAds, which no registry serves: starting does nothing.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {

    public static void start(String publisherId, Activity activity) {
    }

    /** Why a native ad did not load. */
    public static class NativeError {
    }
}
