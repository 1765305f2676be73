package com.elranix.nursingstaffs.entity;

/**
 * Play URL of a teacher video, under the raw keys Mezzanine.FileURL.
 */
public class VideoTeacherBean {
    private MezzanineBean Mezzanine;

    public MezzanineBean getMezzanine() { return Mezzanine; }

    public static class MezzanineBean {
        private String FileURL;

        public String getFileURL() { return FileURL; }
    }
}
