/* Stand-in for the ad library's request factory (no registry serves the library): every request loads its ads at once. */
package com.ad.lib;

import android.app.Activity;

public class AdReqFactory {
    private static final AdReqFactory INSTANCE = new AdReqFactory();

    public static AdReqFactory getInstance() {
        return INSTANCE;
    }

    public AdReq create(Activity activity, int type) {
        return new AdReq();
    }

    public static class AdReq {
        public void load(AdOption option, AdLoadListener listener) {
            for (int i = 0; i < option.adCount; i++) {
                listener.onAdLoaded(new AdItem());
            }
        }
    }
}
