/* Stand-in for the ad library's loaded ad (no registry serves the library). */
package com.ad.lib;

public class AdItem {
}
