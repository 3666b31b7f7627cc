package com.pelmevex.android.api.constant;

/**
 * Constants of the weather requests.
 */
public interface WeatherApiConstant {
}
