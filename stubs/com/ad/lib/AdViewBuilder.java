/* Stand-in for the ad library's view builder (no registry serves the library): a placeholder box with the word AD. */
package com.ad.lib;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdViewBuilder {
    public static View build(Activity activity, AdItem ad) {
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setMinHeight(150);
        return view;
    }
}
