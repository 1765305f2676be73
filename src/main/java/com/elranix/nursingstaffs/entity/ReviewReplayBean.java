package com.elranix.nursingstaffs.entity;

import java.util.List;

/**
 * video_catalogue reply read as a two-level list.
 */
public class ReviewReplayBean {
    private List<FreeVideoDoubleBean> data;

    public List<FreeVideoDoubleBean> getData() { return data; }
}
