/*
 * The two loading steps of the chapter page: statistics and the chapter directory.
 */
package com.elranix.nursingstaffs.main.bank.chapter;

/**
 * 章节练习：先取答题统计，再取章节目录
 */
public interface ChapterContract {
    interface Presenter {
        void chapterData();

        void userStatistics();
    }
}
