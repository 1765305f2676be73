/*
 * Declares the update log screen's roles; only Presenter declares a method, addTab.
 */
package com.elranix.nursingstaffs.update;

public interface UpdateLogContract {
    interface Presenter {
        void addTab();
    }

    interface Model {

    }

    interface View {
    }
}
