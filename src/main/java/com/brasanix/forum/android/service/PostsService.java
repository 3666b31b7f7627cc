package com.brasanix.forum.android.service;

/**
 * The posts service.
 */
public interface PostsService {

	/**
	 * Whether a new message plays a sound.
	 */
	boolean getMessageVoiceFlag();
}
