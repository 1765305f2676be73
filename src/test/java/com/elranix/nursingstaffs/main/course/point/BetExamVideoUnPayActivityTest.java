/*
 * Tests the pre-exam tip course. A user without VIP sees the buyer count and can reach
 * BuyClassActivity, while a VIP user is taken straight to the course videos. Both tests use
 * VideoPlayActivityTest's studyTab() and playing() helpers.
 */
package com.elranix.nursingstaffs.main.course.point;

import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.playing;
import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.studyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.pays.BuyClassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class BetExamVideoUnPayActivityTest {
    @Test
    public void unpaidUserSeesTheBuyersAndCanBuy() {
        Store st = AppDriver.server().store();
        // This grant goes to the other seeded account, not the one that signs in. The test expects
        // a buyer count of 1 after it.
        st.grantVip(st.user("13800000001").userID, 3101, "2099-01-01T00:00:00");
        AppDriver d = studyTab(false).tap("临考点题课");
        d.top(BetExamVideoUnPayActivity.class);
        assertTrue(d.screen(), d.shows("已有1人购买"));
        d.tap(R.id.tv_buy).top(BuyClassActivity.class);
    }

    @Test
    public void paidUserGetsTheCourseVideos() {
        AppDriver d = studyTab(true).tap("临考点题课").tap("临考点题（三）");
        // The chosen lesson's media path is read from the player.
        assertEquals("/media/V3003.wav", playing(d));
    }
}
