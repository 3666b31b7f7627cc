package com.pelmevex.android.api.constant;

/**
 * Constants of the music requests.
 */
public interface MusicApiConstant {
}
