/*
 * Checks the splash flow against the server AppDriver runs: the first-launch agreement, the ad
 * countdown that leads to login or main, how an ad tap is routed, the impression and click counts
 * kept in the Store, and usage events reaching analytics. Each test launches SplashActivity
 * through AppDriver and moves the app's clock forward with pass.
 */
package com.elranix.nursingstaffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elranix.nursingstaffs.adv.AdvActivity;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.web.WebShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Element 0 of bannerShows is read as impressions for a banner id; the ad-tap test reads
     * element 1 after a tap.
     */
    private static int impressions(Store st, int id) {
        return st.bannerShows(id)[0];
    }

    @Test
    public void firstLaunchAgreesThenAdCountsDownToLogin() {
        AppDriver d = AppDriver.launch(SplashActivity.class);
        assertTrue(d.screen(), d.shows("协议与政策"));
        d.tap(R.id.btn_right).top(AdvActivity.class);
        assertTrue(SPUtils.getInstance().getBoolean(RuntimeEnvironment.getApplication(), "FIRST", false));
        Store st = AppDriver.server().store();
        // One launch shows exactly one of the two banners, so their impressions sum to 1.
        assertEquals(1, impressions(st, 1) + impressions(st, 2));
        d.pass(Duration.ofSeconds(2));
        int left = Integer.parseInt(((TextView) d.find(R.id.tv_second)).getText().toString());
        // Two seconds into the countdown the label reads 3 or 4, leaving room for where the tick
        // lands; four more seconds end it and open login.
        assertTrue("seconds left: " + left, left >= 3 && left <= 4);
        d.pass(Duration.ofSeconds(4)).top(LoginActivity.class);

        // a later launch skips the agreement; skip leaves the ad at once
        AppDriver again = AppDriver.launch(SplashActivity.class);
        assertFalse(again.shows("协议与政策"));
        again.pass(Duration.ofSeconds(1)).tap(R.id.layout_skip).top(LoginActivity.class);
    }

    @Test
    public void signedInUserGoesToMainAndAdTapFollowsItsTarget() {
        AppDriver.signIn("13800000002", "abc12345").top(MainActivity.class);
        AppDriver.launch(SplashActivity.class).pass(Duration.ofSeconds(6)).top(MainActivity.class);
        Store st = AppDriver.server().store();
        int before = impressions(st, 1);
        AppDriver d = AppDriver.launch(SplashActivity.class).tap(R.id.iv_advertising);
        // Banner 1's impressions rose only if banner 1 was the one picked; otherwise banner 2 was
        // shown.
        int shown = impressions(st, 1) > before ? 1 : 2; // the ad is picked at random
        assertEquals(1, st.bannerShows(shown)[1]);
        // banner 1 is a web page (tz_type 1), banner 2 an internal course (nbtz_type 1, "1-1-1")
        assertEquals(shown == 1 ? "WebShowActivity" : "CourseDetailPlayActivity", d.top().getClass().getSimpleName());
    }

    @Test
    public void usageReachesTheAnalyticsServerAfterTheSdkInterval() {
        AppDriver d = AppDriver.launch(SplashActivity.class).tap("《隐私政策》");
        d.top(WebShowActivity.class);
        // Twenty seconds on the app's clock lets the analytics upload interval elapse, so the
        // server has counted events by the check.
        d.back().pass(Duration.ofSeconds(20));
        assertTrue(AppDriver.server().store().analyticsEvents() > 0);
    }
}
