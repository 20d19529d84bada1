/* Stand-in for the AMap navigation SDK's AMapNaviLocation (not served by any registry): the listener signature needs the type; no guidance runs here. */
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
