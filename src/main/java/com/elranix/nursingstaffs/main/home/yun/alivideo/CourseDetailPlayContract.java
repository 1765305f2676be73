/*
 * Declares the play presenter's calls: adding or removing a collection, and UpWatchLog, the watch
 * time report the play screen sends every five minutes.
 */
package com.elranix.nursingstaffs.main.home.yun.alivideo;

public interface CourseDetailPlayContract {
    interface Presenter {
        /**
         * 增加收藏
         * @param live_id
         */
        void addCollection(String live_id,String type);

        /**
         * 取消收藏
         */
        void deleteCollection(String s,String live_id);

        /**
         * 上报播放时长
         */
        void UpWatchLog();
    }
}
