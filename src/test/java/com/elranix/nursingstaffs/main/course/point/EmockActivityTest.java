/*
 * Tests the pre-exam guide course and the past-paper analysis entry. The course entry must play
 * its chapter video, and the banner item must open EmockActivity with its sections.
 */
package com.elranix.nursingstaffs.main.course.point;

import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.playing;
import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.studyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmockActivityTest {
    @Test
    public void courseEntryAndPastPaperItemOpenTheChapterVideos() {
        AppDriver d = studyTab(true).tap("考前导学课").tap("实践能力精讲");
        assertEquals("/media/V3021.wav", playing(d));
        d.back().back();
        ((RecyclerView) d.find(R.id.rv_course_out).getParent()).scrollToPosition(0);
        d.settle();
        d.swipe(R.id.vp2, 1).tap("历年真题剖析").top(EmockActivity.class);
        assertTrue(d.shows("历年真题剖析"));
        assertTrue(d.shows("高频考点回顾"));
    }
}
