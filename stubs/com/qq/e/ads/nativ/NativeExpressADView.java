/* Stand-in for the ad SDK's native express ad view (no registry serves the native express ad SDK): a placeholder box with the word AD. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends TextView {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final AdData adData = new AdData("AD", "", AdPatternType.NATIVE_VIDEO);
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setText("AD");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setMinHeight(150);
    }

    public AdData getBoundData() {
        return adData;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Always reports success at once, then video init, and never failure, unlike the real SDK,
     * which can call onRenderFail instead.
     */
    public void render() {
        listener.onRenderSuccess(this);
        if (mediaListener != null) {
            mediaListener.onVideoInit(this);
        }
    }

    public void destroy() {
        mediaListener = null;
    }
}
