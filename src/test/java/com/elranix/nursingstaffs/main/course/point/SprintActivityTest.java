/*
 * Tests the sprint pack. A pack lists its videos and plays the chosen one, and tapping another
 * title in the player switches the media path. Back on SprintActivity, the material pack's
 * download dialog shows its copy hint.
 */
package com.elranix.nursingstaffs.main.course.point;

import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.playing;
import static com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivityTest.studyTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SprintActivityTest {
    @Test
    public void sprintPackListsItsVideosAndPlaysThem() {
        AppDriver d = studyTab(true).tap("冲刺加血包").tap("内科护理冲刺");
        assertTrue(d.screen(), d.shows("冲刺：慢阻肺"));
        d.tap("冲刺：心力衰竭").top(VideoPlayActivity.class);
        assertEquals("/media/V4011.wav", playing(d));
        // Tapping another title inside the player changes the URL handed to the player.
        d.tap("冲刺：慢阻肺");
        assertEquals("/media/V4012.wav", playing(d));
        d.back().tap(R.id.iv_back).top(SprintActivity.class);
        assertTrue(d.shows("基础护理冲刺"));
        d.tap("查看“就考这些”资料包").tap("下载");
        // The hint text is checked, not a download.
        assertTrue(d.shows("复制下载链接，在电脑浏览器中打开即可下载"));
    }
}
