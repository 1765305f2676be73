/*
 * Tests the first-mock course. The test starts with no result, answers one question and submits.
 * It then checks that both a "yimoAnswer" and a "chapterHistory" record are stored, that the
 * review video plays from the video list, and that leaving shows the saved result.
 */
package com.elranix.nursingstaffs.main.course.point;

import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.playing;
import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.records;
import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.studyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstMockActivityTest {
    @Test
    public void firstMockIsScoredStoredAndLeadsToItsVideos() {
        AppDriver d = studyTab(true).tap("一模历年真题课");
        assertTrue(d.shows("尚未测评"));
        // One option is tapped, then the card is submitted and the dialog's confirm button is
        // pressed.
        d.tap("开始测评").tap("45~55cm").tap(R.id.ll_submit).tap(R.id.btn_right);
        assertTrue(d.screen(), d.shows("答对：1/5"));
        // Submitting stores exactly one record of each kind for the user.
        assertEquals(1, records("yimoAnswer").size());
        assertEquals(1, records("chapterHistory").size());
        d.tap(R.id.ll_video).top(FirstMockVideoListActivity.class);
        d.tap("一模讲评：实践能力").top(VideoPlayActivity.class);
        assertEquals("/media/V10002.wav", playing(d));
        d.back().top(FirstMockVideoListActivity.class);
        d.back().back().back().tap("退出").top(FirstMockActivity.class);
        // Once a result exists, the entry offers "查看测评" instead of "尚未测评".
        assertTrue(d.screen(), d.shows("查看测评"));
    }
}
