/*
 * Tests the favourites screen with its course, data bank and news tabs. In the empty case each tab
 * shows a placeholder. In the full case the test collects a news item, a data bank entry and a
 * course on their detail screens, then checks that each tab opens the right detail. openCourse is
 * shared with the history tests to open a course by id.
 */
package com.elranix.nursingstaffs.main.my.myfavorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.databank.bankdetail.BankDetailActivity;
import com.elranix.nursingstaffs.main.MainActivityTest;
import com.elranix.nursingstaffs.main.home.yun.alivideo.CourseDetailPlayActivity;
import com.elranix.nursingstaffs.web.InfoShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFavoriteActivityTest {
    /** The screen of this course, started as a course banner starts it. */
    public static AppDriver openCourse(AppDriver d, String id) {
        Activity a = d.top();
        // The course id goes as a String extra named "id"; id "1" is the course titled 生命体征的观察与护理.
        a.startActivity(new Intent(a, CourseDetailPlayActivity.class).putExtra("id", id));
        // settle lets the new activity start and load before the caller taps in it.
        return d.settle();
    }

    private static String text(AppDriver d, int id) {
        return d.<TextView>find(id).getText().toString();
    }

    @Test
    public void emptyTabsSayNothingIsCollected() {
        AppDriver d = MainActivityTest.home().tap(R.id.menu_my).tap("我的收藏");
        d.top(MyFavoriteActivity.class);
        assertTrue(d.shows("暂无收藏的课程"));
        d.tap("资料库");
        assertTrue(d.shows("暂无收藏"));
        d.tap("资讯");
        assertTrue(d.shows("暂无收藏"));
    }

    @Test
    public void eachTabListsWhatWasCollectedAndOpensIt() {
        // Each back().back() returns to the main screen after collecting on a detail screen.
        AppDriver d = MainActivityTest.home().tap("更多").tap("护考冲刺阶段如何高效复习").tap(R.id.niv_collected).back().back();
        d.tap("资料库").tap("职业发展").tap("护士面试常见问题").tap(R.id.iv_collected).back().back();
        openCourse(d, "1").tap(R.id.iv_collected).back();

        d.tap(R.id.menu_my).tap("我的收藏").tap("生命体征的观察与护理");
        d.top(CourseDetailPlayActivity.class);
        assertEquals("生命体征的观察与护理", text(d, R.id.tv_video_name));
        d.back().tap("资料库").tap("护士面试常见问题");
        d.top(BankDetailActivity.class);
        assertEquals("医院护士招聘面试高频问题与回答思路。", text(d, R.id.tv_nrjj));
        d.back().tap("资讯").tap("护考冲刺阶段如何高效复习");
        d.top(InfoShowActivity.class);
        assertEquals("护考冲刺阶段如何高效复习", text(d, R.id.tv_info_title));
    }
}
