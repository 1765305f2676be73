/*
 * Tests two courses. Special practice lists its chapter videos in ReviewReplySecondActivity and
 * opens its questions from the exam button. The tips course plays a lesson directly from the list.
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
public class ReviewReplyActivityTest {
    @Test
    public void specialPracticeListsChaptersVideosAndItsQuestions() {
        AppDriver d = studyTab(true).tap("专项专练").tap("护理程序专项");
        d.top(ReviewReplySecondActivity.class);
        d.tap("护理诊断专项讲解").top(VideoPlayActivity.class);
        assertEquals("/media/V2012.wav", playing(d));
        d.back().top(ReviewReplySecondActivity.class);
        // After the video, back returns to the chapter screen, and the exam button opens the card
        // with its questions.
        d.tap(R.id.ll_exam).top(AnswerCardActivity.class);
        assertTrue(d.screen(), d.shows("高压蒸汽灭菌效果监测最可靠的方法是"));
    }

    @Test
    public void tipsCoursePlaysItsVideoStraightFromTheList() {
        AppDriver d = studyTab(true).tap("考前点睛课").tap("考前点睛（二）");
        d.top(VideoPlayActivity.class);
        // There is no in-between chapter screen here: the list tap leads straight to
        // VideoPlayActivity.
        assertEquals("/media/V802.wav", playing(d));
    }
}
