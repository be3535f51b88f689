/* Stand-in for the ad library's load callback (no registry serves the library). */
package com.ad.lib;

public interface AdLoadListener {
    void onAdFailed();

    void onAdLoaded(AdItem ad);

    void onAdShow();

    void onAdClick();
}
