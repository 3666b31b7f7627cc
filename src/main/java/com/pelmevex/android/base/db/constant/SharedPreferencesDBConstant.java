package com.pelmevex.android.base.db.constant;

/**
 * Constants of the shared preferences store.
 */
public interface SharedPreferencesDBConstant {
}
