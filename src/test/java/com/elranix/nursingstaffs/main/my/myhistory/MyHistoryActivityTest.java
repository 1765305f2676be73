/*
 * Checks the viewing history. It is empty at first. Watch logs are then made by opening courses by
 * id and closing them. One log is aged by editing its backend record directly, and the test checks
 * the logs are grouped into a within-a-week section and an earlier section by watch date.
 */
package com.elranix.nursingstaffs.main.my.myhistory;

import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.main.MainActivityTest;
import com.elranix.nursingstaffs.main.my.myfavorite.MyFavoriteActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class MyHistoryActivityTest {
    @Test
    public void watchedChaptersAreGroupedByWeek() {
        AppDriver d = MainActivityTest.home().tap(R.id.menu_my).tap("历史记录");
        assertTrue(d.shows("暂无观看记录"));
        d.back().tap(R.id.menu_home);
        MyFavoriteActivityTest.openCourse(d, "1").back();
        MyFavoriteActivityTest.openCourse(d, "2").back();
        // course 1 was watched three weeks ago
        Store st = AppDriver.server().store();
        // Course 1 logs chapter 1001; its watchDate is moved three weeks back, written in the
        // store's yyyy-MM-dd HH:mm:ss text form.
        for (JsonObject log : st.records(st.user("13800000002"), "watchLog"))
            if (log.get("live_id").getAsString().equals("1001"))
                log.addProperty("watchDate", LocalDateTime.now().minusWeeks(3).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));

        String s = d.tap(R.id.menu_my).tap("历史记录").screen();
        // Positions in the screen dump must run in this order: 一周内 heading, course 2's chapter, 更早
        // heading, course 1's chapter.
        int week = s.indexOf("\"一周内\""), now = s.indexOf("呼吸系统疾病护理"), early = s.indexOf("\"更早\""), old = s.indexOf("生命体征的观察与护理");
        assertTrue(s, week >= 0 && week < now && now < early && early < old);
    }

    @Test
    public void chapterReopenedFromFavouritesKeepsItsName() {
        AppDriver d = MainActivityTest.home();
        MyFavoriteActivityTest.openCourse(d, "1").tap(R.id.iv_collected).back();
        // A chapter opened from favourites still shows its name in the history.
        d.tap(R.id.menu_my).tap("我的收藏").tap("生命体征的观察与护理").back().back().tap("历史记录");
        assertTrue(d.screen(), d.shows("生命体征的观察与护理"));
    }
}
