package com.pelmevex.android.constant;

/**
 * Constants shared by the modules.
 */
public interface CommonFinalConstant {
}
