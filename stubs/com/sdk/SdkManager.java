/*
 * Stand-in for the app's SDK manager (ads switch, analytics, app Context), which no registry serves:
 * analytics events go to the log under the tag "Analytics".
 */
package com.sdk;

import android.content.Context;
import android.util.Log;

public class SdkManager {
    public static boolean adDisabled;

    private static Context context;
    private static final Analytics ANALYTICS = new Analytics();

    /** The app hands its Context over when it starts. */
    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static Analytics getAnalytics() {
        return ANALYTICS;
    }

    public static class Analytics {
        public void onEvent(Context context, String event) {
            Log.i("Analytics", event);
        }
    }
}
