package com.pelmevex.android.ebusiness.db.constant;

/**
 * Constants of the e-business list tables.
 */
public interface AutogenEBusinessListTableConstant {
}
