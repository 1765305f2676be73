/*
 * Tests two course screens that share ReviewReplySecondActivity and the answer card. A one-level
 * catalogue opens the chosen video. The case course gives the same questions from its course-level
 * and chapter-level exam buttons and plays a case video.
 */
package com.elranix.nursingstaffs.main.course.point;

import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.playing;
import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.studyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListShowActivityTest {
    @Test
    public void oneLevelCatalogueOpensTheChosenVideo() {
        AppDriver d = studyTab(true).tap("模考解析课").tap("二模终极圈题（二）");
        d.top(VideoPlayActivity.class);
        assertEquals("/media/V31002.wav", playing(d));
    }

    @Test
    public void caseCourseChaptersAndPracticeBothGiveTheCaseQuestions() {
        AppDriver d = studyTab(true).tap("案例精讲课").tap(R.id.ll_exam);
        d.top(AnswerCardActivity.class);
        // The course-level exam button and the chapter's own exam button must both open a card
        // with this question.
        assertTrue(d.screen(), d.shows("卫生手消毒后，监测的手表面细菌菌落总数应"));
        d.back().tap("内科护理案例").top(ReviewReplySecondActivity.class);
        d.tap(R.id.ll_exam).top(AnswerCardActivity.class);
        assertTrue(d.screen(), d.shows("卫生手消毒后，监测的手表面细菌菌落总数应"));
        d.back().tap("心衰病人护理案例");
        // Tapping a case in the chapter list plays its video.
        assertEquals("/media/V7012.wav", playing(d));
    }
}
