/* Stand-in for the AMap SDK's internal ConnectionManager (not served by any registry): only its public flag, which the app sets
 * before taking a map screenshot; this stand-in draws screenshots locally and needs no download. */
package com.autonavi.amap.mapcore;

public class ConnectionManager {
	public static boolean isDownloaded;
}
