/*
 * Tests the exam-tip paper list: ExamPagerActivity lists the papers of its node, and tapping one
 * opens its questions on the answer card.
 */
package com.elranix.nursingstaffs.main.course.point;

import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.studyTab;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamPagerActivityTest {
    @Test
    public void betExamListsThePapersOfItsNodeAndOpensOne() {
        AppDriver d = studyTab(true).tap("临考点题卷");
        d.top(ExamPagerActivity.class);
        assertTrue(d.shows("临考点题卷（一）"));
        d.tap("临考点题卷（二）").top(AnswerCardActivity.class);
        assertTrue(d.screen(), d.shows("给病人鼻饲时，每次鼻饲量不超过"));
    }
}
