/*
 * Drives the app's main screen through the shared AppDriver against the test server's store.
 * home() signs in, checks that MainActivity is on top and closes both start-up adverts, and each
 * test continues from there. One test reads what the home tab shows and then switches between the
 * bottom tabs. The other changes subject through the title popup. Any store state a test needs,
 * such as VIP grants, is written before home() signs in.
 */
package com.elranix.nursingstaffs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.subject.SubjectActivityTest;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Signs in user 2 (subject 3101) and closes the two popup adverts, shown one after the other. */
    public static AppDriver home() {
        AppDriver d = AppDriver.signIn("13800000002", "abc12345");
        d.top(MainActivity.class);
        // The same close button id is tapped twice because the second advert only appears after
        // the first is closed. Each tap returns the driver, so the calls chain.
        d.tap(R.id.img_btn_cancel).tap(R.id.img_btn_cancel);
        // The screen dump must no longer name the close button, so callers start from an uncovered
        // home tab.
        assertFalse(d.screen().contains("img_btn_cancel"));
        return d;
    }

    @Test
    public void homeTabIsFilledFromTheServerAndTabsSwitch() {
        AppDriver d = home();
        assertTrue(d.shows("护士资格") && d.shows("小周") && d.shows("每日一练"));
        Banner banner = d.find(R.id.banner);
        // The banner's first child is cast to its ViewPager, and the adapter is expected to hold
        // three pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertTrue(d.screen(), d.shows("护士资格考试准考证打印入口开通"));

        d.tap(R.id.menu_bank);
        assertTrue(d.shows("章节练习"));
        // The screen dump is passed as the assertion message, so a failure prints what was visible
        // when the check ran.
        assertTrue(d.swipe(R.id.vp2, 1).screen(), d.shows("人机对话")); // the free list's second page
        d.tap("人机对话");
        assertEquals("WebShowActivity", d.top().getClass().getSimpleName());
        d.tap(R.id.iv_back).tap(R.id.menu_my);
        // After the web page is closed and the "my" tab is selected, the study tab's entry must no
        // longer be visible.
        assertFalse(d.shows("人机对话"));
        d.tap(R.id.menu_home);
        assertTrue(d.shows("每日一练"));
    }

    @Test
    public void subjectSwitchesThroughTheTitlePopup() {
        // These grants are written before home() signs in. One grant ends far in the future and
        // the other has already passed, which gives the two subjects opposite VIP states.
        AppDriver.server().store().grantVip(10002, 3101, "2099-01-01T00:00:00");
        AppDriver.server().store().grantVip(10002, 3102, "2020-01-01T00:00:00");
        AppDriver d = home().tap(R.id.rl_title);
        assertTrue(d.screen(), d.shows("护士资格［执业护士］"));
        // Choosing a row in the popup must leave MainActivity on top, with the new subject's name
        // in the title.
        d.tap("护理学(师)［初级护师］").top(MainActivity.class);
        assertTrue(d.screen(), d.shows("护理学(师)"));
        // VIP on the old subject; the chosen one's VIP has ended
        assertFalse(SubjectActivityTest.assertChosen(3102, "护理学(师)［初级护师］"));
    }
}
