/*
 * Declares the ad screen's click callback and its presenter's countdown and image methods.
 */
package com.elranix.nursingstaffs.adv;

public interface AdvContract {
    interface View {
        void onViewClick(android.view.View v);
    }

    interface Presenter{
        void countNum();
        void setAdImg(String imgUrl);
    }
}
