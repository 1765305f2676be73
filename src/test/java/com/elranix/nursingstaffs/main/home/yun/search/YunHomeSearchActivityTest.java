/*
 * Searches the courses of the chosen cloud-class label by part of a name, opens a hit and checks
 * its media, then widens the query. The list follows the typed text without a submit step.
 */
package com.elranix.nursingstaffs.main.home.yun.search;

import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.main.home.yun.YunClassActivityTest;
import com.elranix.nursingstaffs.main.home.yun.alivideo.CourseDetailPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YunHomeSearchActivityTest {
    @Test
    public void coursesOfTheLabelAreFoundByNameAndOpen() {
        AppDriver d = YunClassActivityTest.yunClass().tap(R.id.et_search).type(R.id.et_search, "外科");
        d.top(YunHomeSearchActivity.class);
        // 外科 matches only the surgical course, so the basic nursing course is hidden.
        assertFalse(d.shows("基础护理学精讲"));
        d.tap("外科护理高频考点").top(CourseDetailPlayActivity.class);
        assertEquals("/media/yun-3001.wav", playing(d));
        // Back from the course keeps the search screen, and the broader word 护理 brings the other
        // course back.
        d.back().type(R.id.et_search, "护理");
        assertTrue(d.shows("基础护理学精讲"));
    }
}
