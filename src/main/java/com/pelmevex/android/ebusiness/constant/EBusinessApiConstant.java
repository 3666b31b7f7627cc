package com.pelmevex.android.ebusiness.constant;

/**
 * Constants of the e-business requests.
 */
public interface EBusinessApiConstant {
}
