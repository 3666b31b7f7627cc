package com.brasanix.forum.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.service.PostsService;

/**
 * The posts service, on the app's settings file "mc_info.prefs".
 */
public class PostsServiceImpl implements PostsService {
    private Context context;

    public PostsServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * The user's setting for a sound on new messages; true when never set.
     */
    @Override
    public boolean getMessageVoiceFlag() {
        // Read from the file on each call, so a changed setting counts at the next call; an absent
        // key gives true.
        return context.getSharedPreferences("mc_info.prefs", Context.MODE_PRIVATE)
                .getBoolean("message_voice_flag", true);
    }
}
