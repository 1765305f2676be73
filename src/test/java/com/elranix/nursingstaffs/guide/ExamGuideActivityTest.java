package com.elranix.nursingstaffs.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.viewpager2.widget.ViewPager2;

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
    public void drillsDownGoesBackAndShowsALeafPage() {
        AppDriver d = MainActivityTest.home().tap(R.id.menu_bank);
        ViewPager2 pages = d.find(R.id.vp2);
        pages.setCurrentItem(pages.getAdapter().getItemCount() - 1, false); // swipes to the last page of exercises
        d.settle().tap("考试指南");
        d.top(ExamGuideActivity.class);
        d.tap("报名指南").tap("报名流程");
        assertTrue(d.shows("现场确认"));
        d.back();
        assertTrue(d.shows("报名条件"));
        assertFalse(d.shows("现场确认"));
        d.back().tap("考试介绍").tap("考试简介");
        d.top(WebShowActivity.class);
        assertTrue(d.shows("考试简介"));
        WebView web = d.find(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("统一考试制度"));
        shadowOf(web).getWebViewClient().onPageFinished(web, null); // the engine reports the page loaded
        d.back();
        d.top(ExamGuideActivity.class);
    }
}
