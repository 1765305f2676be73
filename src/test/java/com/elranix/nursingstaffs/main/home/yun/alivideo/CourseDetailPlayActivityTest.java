/*
 * Opens the first course of the 护士资格 cloud class and checks which media file plays. It also checks
 * that switching chapters writes a watch log to the backend, that the history screen lists that
 * log, and that the collect button adds and removes a classroom favourite. playing and records are
 * shared helpers from VideoPlayActivityTest.
 */
package com.elranix.nursingstaffs.main.home.yun.alivideo;

import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.playing;
import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.records;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.main.home.yun.YunClassActivityTest;
import com.elranix.nursingstaffs.main.my.myhistory.MyHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailPlayActivityTest {
    @Test
    public void courseDetailPlaysItsChaptersAndTheWatchLogReachesHistory() {
        AppDriver d = YunClassActivityTest.yunClass().tap("基础护理学精讲");
        d.top(CourseDetailPlayActivity.class);
        assertEquals("/media/yun-1001.wav", playing(d));
        d.tap("第二章  无菌技术与隔离");
        // Switching chapters logs the chapter just left, so the newest watchLog entry is 1001
        // while 1002 starts playing.
        assertEquals("1001", records("watchLog").get(records("watchLog").size() - 1).get("live_id").getAsString());
        assertEquals("/media/yun-1002.wav", playing(d));
        d.back().back().tap(R.id.menu_my).tap("历史记录").top(MyHistoryActivity.class);
        assertTrue(d.screen(), d.shows("无菌技术与隔离"));
        // Leaving the screen logs the chapter that was playing, 1002.
        assertEquals("1002", records("watchLog").get(records("watchLog").size() - 1).get("live_id").getAsString());
    }

    @Test
    public void courseIsCollectedAndUncollected() {
        AppDriver d = YunClassActivityTest.yunClass().tap("基础护理学精讲").tap(R.id.iv_collected);
        assertEquals("收藏成功", AppDriver.lastToast());
        assertEquals("1001", records("fav:classroom").get(0).get("id").getAsString());
        d.tap(R.id.iv_collected);
        assertEquals("已取消", AppDriver.lastToast());
        // Uncollecting deletes the favourite record instead of keeping it with a flag.
        assertTrue(records("fav:classroom").isEmpty());
    }
}
