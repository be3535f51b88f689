/* Stand-in for the ad library's request options (no registry serves the library). */
package com.ad.lib;

public class AdOption {
    String codeId;
    int width;
    int height;
    int adCount;

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }
}
