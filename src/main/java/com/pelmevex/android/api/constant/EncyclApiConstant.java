package com.pelmevex.android.api.constant;

/**
 * Constants of the encyclopedia requests.
 */
public interface EncyclApiConstant {
}
