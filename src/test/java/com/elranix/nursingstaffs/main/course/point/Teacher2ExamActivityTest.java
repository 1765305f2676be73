/*
 * Tests the double-teacher course. A menu leads to a video, and picking another title in the
 * player changes what plays. Back on Teacher2ExamActivity, the two levels of the menu show again
 * in turn.
 */
package com.elranix.nursingstaffs.main.course.point;

import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.playing;
import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.studyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Teacher2ExamActivityTest {
    @Test
    public void doubleTeacherMenuVideosAndSwitchingInThePlayer() {
        AppDriver d = studyTab(true).tap("双师助力服务").tap("护理学基础").tap("双师：护理程序");
        d.top(VideoPlayActivity.class);
        String first = playing(d);
        d.tap("双师：医院感染");
        // The test only requires the URL to change after the second tap. Both URLs go into the
        // failure message.
        assertTrue(first + " then " + playing(d), !first.equals(playing(d)));
        d.back().top(Teacher2ExamActivity.class);
        assertTrue(d.shows("双师：医院感染"));
        d.back().top(Teacher2ExamActivity.class);
        assertTrue(d.shows("内科护理"));
    }
}
