/*
 * Enters the computer mock exam from the study tab, submits it, and checks the per-question-type
 * score lines and the submitted notice. The analysis video for a missed question must play the
 * expected media path.
 */
package com.elranix.nursingstaffs.answercardcomputer.computertest;

import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.playing;
import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.studyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComputerTestActivityTest {
    @Test
    public void computerMockIsTakenSubmittedAndItsMissedQuestionsHaveVideos() {
        AppDriver d = studyTab(true).tap("机考攻略解析课").tap("开始机考模拟").tap("护理评估").back();
        d.top(ComputerTestActivity.class);
        d.tap("提交模拟结果");
        // One of two A1 questions and none of one X question count as correct.
        assertTrue(d.screen(), d.shows("A1型题：答对 1/2\nX型题：答对 0/1"));
        assertTrue(d.shows("机考模拟已交卷"));
        d.tap(R.id.c_layout_video).tap("失分题解析：医院感染");
        assertEquals("/media/M7102.wav", playing(d));
    }
}
