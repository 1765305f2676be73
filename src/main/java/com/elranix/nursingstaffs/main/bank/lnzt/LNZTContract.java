/*
 * Declares the presenter calls for loading the chapter tree and user statistics.
 */
package com.elranix.nursingstaffs.main.bank.lnzt;

public interface LNZTContract {
    interface Presenter {
        void chapterData();

        void userStatistics();
    }
}
