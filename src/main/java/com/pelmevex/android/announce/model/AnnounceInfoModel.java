package com.pelmevex.android.announce.model;

import com.brasanix.forum.android.model.TopicContentModel;

/**
 * One block of an announcement: type 1 is an image url, others text.
 */
public class AnnounceInfoModel extends TopicContentModel {
}
