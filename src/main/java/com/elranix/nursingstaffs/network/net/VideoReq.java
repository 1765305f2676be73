package com.elranix.nursingstaffs.network.net;

/**
 * VideoApi requests (catalogues, play URLs) and ExaApi.getKnowledgeTest.
 */
public class VideoReq extends BaseReq {
    private static VideoReq instance;

    public static VideoReq getInstance() {
        if (instance == null) {
            instance = new VideoReq();
        }
        return instance;
    }
}
