/* Stand-in for the AMap location SDK's AMapLocation (not served by any registry): an android.location.Location plus the
 * address parts AMap adds. A platform fix has no address, so they are empty unless the fix's extras carry
 * "province", "city", "district", "address". */
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
	private String province;
	private String city;
	private String district;
	private String address;

	public AMapLocation(String provider) {
		super(provider);
		province = city = district = address = "";
	}

	public AMapLocation(Location location) {
		super(location);
		Bundle extras = location.getExtras();
		province = text(extras, "province");
		city = text(extras, "city");
		district = text(extras, "district");
		address = text(extras, "address");
	}

	private static String text(Bundle extras, String key) {
		String value = extras == null ? null : extras.getString(key);
		return value == null ? "" : value;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/** 平台定位没有错误 (错误码 0) */
	public AMapLocException getAMapException() {
		return new AMapLocException();
	}
}
