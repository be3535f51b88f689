/* Stand-in for the ad library's rewarded video (no registry serves the library): the video plays out at once. */
package com.ad.lib;

import android.app.Activity;

public class RewardAdHelper {
    public interface Callback {
        void onReward();

        void onClose();
    }

    public static void show(Activity activity, Callback callback) {
        callback.onReward();
        callback.onClose();
    }
}
