// Stand-in for the Heyzap ad SDK's native ad callbacks, which no registry serves.
package com.heyzap.sdk.ads;

public interface NativeListener {

    void onAdLoaded(NativeAd nativeAd);

    void onError(HeyzapAds.NativeError error);

    void onAdShown(NativeAd nativeAd);

    void onAdClicked(NativeAd nativeAd);
}
