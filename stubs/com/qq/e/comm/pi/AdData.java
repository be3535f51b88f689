/* Stand-in for the ad SDK's ad data (no registry serves the native express ad SDK): the placeholder ad has no video player to hand out. */
package com.qq.e.comm.pi;

public class AdData {
    private final String title;
    private final String desc;
    private final int adPatternType;

    public AdData(String title, String desc, int adPatternType) {
        this.title = title;
        this.desc = desc;
        this.adPatternType = adPatternType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public <T> T getProperty(Class<T> type) {
        return null;
    }

    public interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
