package com.brasanix.forum.android.constant;

/**
 * Constants of the posts requests.
 */
public interface PostsApiConstant {
}
