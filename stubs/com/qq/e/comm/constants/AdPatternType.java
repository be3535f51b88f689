/* Stand-in for the ad SDK's ad pattern constants (no registry serves the native express ad SDK). */
package com.qq.e.comm.constants;

public class AdPatternType {
    public static final int NATIVE_VIDEO = 2;
}
