/*
 * Plain Serializable bean for one city: an integer id, a name, and a longitude and latitude held
 * as doubles. The accessors store and return each value as given, with no range or null checks.
 */
package com.pelmevex.android.weather.model;

import java.io.Serializable;

/**
 * A city of the weather service.
 */
public class CityModel implements Serializable {

	private int cityId;
	private String cityName;
	private double longitude;
	private double latitude;

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
}
