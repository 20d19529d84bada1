/* Stand-in for the AMap search SDK's BusRouteResult (not served by any registry): the listener signature needs the type; no bus search is made here. */
package com.amap.api.services.route;

public class BusRouteResult {
}
