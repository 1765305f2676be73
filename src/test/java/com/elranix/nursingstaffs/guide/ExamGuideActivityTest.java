/*
 * Walks the exam guide's nested menus: back restores the parent level inside the same activity. A
 * leaf opens a web page whose script call closes it and returns to the guide.
 */
package com.elranix.nursingstaffs.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.main.MainActivityTest;
import com.elranix.nursingstaffs.web.WebShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExamGuideActivityTest {
    @Test
    public void drillsDownGoesBackAndShowsALeafPage() throws Exception {
        // Page index 2 of the bank tab's pager holds the guide entry.
        AppDriver d = MainActivityTest.home().tap(R.id.menu_bank).swipe(R.id.vp2, 2).tap("考试指南"); // the last page of exercises
        d.top(ExamGuideActivity.class);
        d.tap("报名指南").tap("报名流程");
        assertTrue(d.shows("现场确认"));
        d.back();
        assertTrue(d.shows("报名条件"));
        assertFalse(d.shows("现场确认"));
        d.back().tap("考试介绍").tap("考试简介");
        d.top(WebShowActivity.class);
        // The page text must be present and the loading placeholder gone.
        assertTrue(d.screen(), d.screen().contains("统一考试制度") && !d.shows("加载中…"));
        d.js("android", "callAndroidMethod", "", "考试简介"); // the page's script closes it
        d.top(ExamGuideActivity.class);
    }
}
