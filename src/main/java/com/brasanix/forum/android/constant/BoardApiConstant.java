package com.brasanix.forum.android.constant;

/**
 * Constants of the board requests.
 */
public interface BoardApiConstant {
}
