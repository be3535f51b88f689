/* Stand-in for the ad SDK's load error (no registry serves the native express ad SDK). */
package com.qq.e.comm.util;

public class AdError {
}
