/*
 * Carries one day's forecast as a Serializable bean. The city, date, weekday, temperature, weather
 * and wind are strings, picInfo is an int, and there are dress, UV and car washing index strings
 * plus a dress suggestion. Every accessor stores or returns its value unchanged, with nothing
 * parsed or checked. Temperature and date therefore keep whatever text the caller set, and unset
 * strings stay null while picInfo stays 0.
 */
package com.pelmevex.android.weather.model;

import java.io.Serializable;

/**
 * The forecast of one day.
 */
public class WeatherModel implements Serializable {

	private String city;
	private String date;
	private String week;
	private String temperature;
	private String weather;
	private int picInfo;
	private String wind;
	private String dressIndex;
	private String dressSuggest;
	private String uVIndex;
	private String washCarIndex;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public int getPicInfo() {
		return picInfo;
	}

	public void setPicInfo(int picInfo) {
		this.picInfo = picInfo;
	}

	public String getWind() {
		return wind;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}

	public String getDressIndex() {
		return dressIndex;
	}

	public void setDressIndex(String dressIndex) {
		this.dressIndex = dressIndex;
	}

	public String getDressSuggest() {
		return dressSuggest;
	}

	public void setDressSuggest(String dressSuggest) {
		this.dressSuggest = dressSuggest;
	}

	/**
	 * The accessors keep the field's lowercase first letter, so callers must spell them getuVIndex
	 * and setuVIndex.
	 */
	public String getuVIndex() {
		return uVIndex;
	}

	public void setuVIndex(String uVIndex) {
		this.uVIndex = uVIndex;
	}

	public String getWashCarIndex() {
		return washCarIndex;
	}

	public void setWashCarIndex(String washCarIndex) {
		this.washCarIndex = washCarIndex;
	}
}
