/*
 * Tests video playback and holds the helpers that the course tests import. studyTab() can grant
 * VIP before signing in and opening the study tab, and playing() reads the URL handed to the
 * player of the top screen. records() reads the signed-in user's server records, so each test can
 * check both what plays and what was stored, such as progress and feedback.
 */
package com.elranix.nursingstaffs.main.course.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.main.course.point.VideoListShowActivity;
import com.elranix.nursingstaffs.pays.BuyClassActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    /** The study tab of 13800000002 (subject 3101), VIP or not, after closing the two start-up ads. */
    public static AppDriver studyTab(boolean vip) {
        Store st = AppDriver.server().store();
        // The grant is written only when vip is true, and it has to be in the store before
        // signIn() runs.
        if (vip) st.grantVip(st.user("13800000002").userID, 3101, "2099-01-01T00:00:00");
        return AppDriver.signIn("13800000002", "abc12345").tap(R.id.img_btn_cancel).tap(R.id.img_btn_cancel).tap(R.id.menu_bank);
    }

    /** The URL the player of the top screen was given (the server's media path). */
    public static String playing(AppDriver d) {
        // Reads the player's private mUrl field by reflection, because the check needs the URL it
        // was given.
        String url = ReflectionHelpers.getField(d.find(R.id.ev_play), "mUrl");
        // Keeps the path from "/media/" on. If the URL has no such part, indexOf returns -1 and
        // substring throws.
        return url.substring(url.indexOf("/media/"));
    }

    public static List<JsonObject> records(String kind) {
        Store st = AppDriver.server().store();
        return st.records(st.user("13800000002"), kind);
    }

    @Test
    public void freeCourseIsOpenToAllAndPlaysOnToTheNextVideo() {
        AppDriver d = studyTab(false).tap("免费课程");
        d.top(VideoPlayActivity.class);
        assertEquals("/media/V6001.wav", playing(d));
        // After six seconds of simulated time, the player must have moved on to the next video by
        // itself.
        d.pass(Duration.ofSeconds(6));
        assertEquals("/media/V6002.wav", playing(d));
        d.back().top(MainActivity.class);
        // The first stored progress record must name the second video.
        assertEquals(6002, records("videoProgress").get(0).get("videoID").getAsInt());
    }

    @Test
    public void catalogueVideoPlaysAndItsProgressComesBackInTheList() {
        AppDriver d = studyTab(true).tap("高频考点冲刺课").tap("高频考点冲刺（二）");
        assertEquals("/media/V9002.wav", playing(d));
        d.pass(Duration.ofSeconds(2)).back().top(VideoListShowActivity.class);
        JsonObject p = records("videoProgress").get(0);
        // Gson prints the JSON elements without quotes, which gives "9002 2/5": two of five
        // seconds played, shown on the list as 40%.
        assertEquals("9002 2/5", p.get("videoID") + " " + p.get("progress") + "/" + p.get("totalProgress"));
        assertTrue(d.screen(), d.shows("已学习40%"));
    }

    @Test
    public void feedbackOnAVideoIsStored() {
        AppDriver d = studyTab(true).tap("考点精讲课").tap("护理程序").tap(R.id.c_video_feedback);
        d.tap(R.id.tv_audio_problem);
        // The submit button stays disabled until some text has been typed.
        assertFalse(d.find(R.id.tv_submit).isEnabled());
        d.type(R.id.et_feedback, "声音太小").tap(R.id.tv_submit);
        assertTrue(d.shows("感谢您的反馈,\n我们会尽快核实并给您答复"));
        // The record at index 1 is checked, not the one at index 0. The test expects one feedback
        // record before this one.
        JsonObject f = records("feedback").get(1);
        // The error type prints as the JSON array [23], next to the typed text and the knowledge
        // ID 1011.
        assertEquals("声音太小 [23] 1011", f.get("feedbackContent").getAsString() + " " + f.get("errorType") + " " + f.get("knowledgeID"));
    }

    @Test
    public void paidCourseAsksANonVipUserToBuy() {
        AppDriver d = studyTab(false).tap("高频考点冲刺课");
        d.top(MainActivity.class);
        // Without VIP, tapping the paid course keeps MainActivity on top and shows the purchase
        // hint.
        assertTrue(d.shows("开通提示"));
        d.tap("去购买").top(BuyClassActivity.class);
    }
}
