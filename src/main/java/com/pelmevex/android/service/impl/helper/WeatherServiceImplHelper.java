/*
 * Converts weather and city-list responses into model lists. Both return null when "rs" is 0, but
 * they differ on failure. getWeatherInfo prints the error and returns null, while parseCityList
 * prints it and returns whatever cities were added before the failure.
 */
package com.pelmevex.android.service.impl.helper;

import com.pelmevex.android.api.constant.WeatherApiConstant;
import com.pelmevex.android.weather.model.CityModel;
import com.pelmevex.android.weather.model.WeatherModel;
import com.brasanix.forum.android.constant.PostsApiConstant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherServiceImplHelper implements PostsApiConstant,WeatherApiConstant{
    
    /**
     * Each element of "list" becomes one WeatherModel. The numeric pictureInfo is read with
     * optInt, so a missing value gives 0, while the text fields give empty strings.
     */
    public static List<WeatherModel> getWeatherInfo(String jsonStr){
        List<WeatherModel> weatherList = new ArrayList<WeatherModel>();
        WeatherModel weatherModel = null;
        int rs = 0;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            rs = jsonObject.optInt("rs");
            if (rs == 0) {
                return null;
            }
            JSONArray jsonArrayTopic = jsonObject.optJSONArray("list");
            JSONObject obj = null; 
            int j = jsonArrayTopic.length();
            for (int i = 0; i < j; i++) {
                obj = jsonArrayTopic.optJSONObject(i);
                weatherModel = new WeatherModel();
                weatherModel.setCity(obj.optString("city"));
                weatherModel.setDate(obj.optString("date"));
                weatherModel.setWeek(obj.optString("week"));
                weatherModel.setTemperature(obj.optString("temperature"));
                weatherModel.setWeather(obj.optString("weather"));
                weatherModel.setPicInfo(obj.optInt("pictureInfo"));
                weatherModel.setWind(obj.optString("wind"));
                weatherModel.setDressIndex(obj.optString("dressIndex"));
                weatherModel.setDressSuggest(obj.optString("dressSuggest"));
                weatherModel.setuVIndex(obj.optString("uVIndex"));
                weatherModel.setWashCarIndex(obj.optString("washCarIndex"));
                weatherList.add(weatherModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            weatherList = null;
        }
        return weatherList;
    }
    
    /**
     * Reads cities from "data", mapping "place" to the city id and "city" to its name.
     */
    public static List<CityModel> parseCityList(String jsonStr){
        List<CityModel> cityList = new ArrayList<CityModel>();
        int rs = 0;
        CityModel cityModel = null;
        try {
            JSONObject jsonRoot = new JSONObject(jsonStr);
            rs = jsonRoot.optInt("rs");
            if (rs == 0) {
                return null;
            }
            // A missing "data" array makes jsonArray null. length() then throws, and the catch
            // returns the still-empty list instead of null.
            JSONArray jsonArray = jsonRoot.optJSONArray("data");
            JSONObject obj = null;
            for (int i=0;i<jsonArray.length();i++) {
                cityModel = new CityModel();
                // getJSONObject throws on a non-object element, which stops the loop and returns
                // the cities parsed so far. For example, if element 2 is bad, elements 0 and 1 are
                // returned.
                obj = jsonArray.getJSONObject(i);
                cityModel.setCityId(obj.optInt("place"));
                cityModel.setCityName(obj.optString("city"));
                cityList.add(cityModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityList;
    }

}
