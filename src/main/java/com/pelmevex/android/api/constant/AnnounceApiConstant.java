package com.pelmevex.android.api.constant;

/**
 * Constants of the announcement requests.
 */
public interface AnnounceApiConstant {
}
