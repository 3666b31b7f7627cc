package com.pelmevex.android.api.constant;

/**
 * Constants of the info requests.
 */
public interface InfoApiConstant {
}
