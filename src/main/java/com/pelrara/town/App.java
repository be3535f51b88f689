/*
 * Hands the Application to SdkManager.init when the process starts, before any activity is
 * created.
 */
package com.pelrara.town;

import android.app.Application;

import com.sdk.SdkManager;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.init(this);
    }
}
