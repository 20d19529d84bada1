/* Stand-in for the AMap SDK's MapsInitializer (not served by any registry): keeps the folder offline map data would go to. */
package com.amap.api.maps;

public final class MapsInitializer {
	/** 离线地图目录 */
	public static String sdcardDir = "";

	private MapsInitializer() {
	}
}
