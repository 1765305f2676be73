/*
 * Opens the system messages from the unread badge on the home screen. It checks that the list
 * shows the titles, while a message body appears only after its title is tapped.
 */
package com.elranix.nursingstaffs.main.my.msg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.main.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemTalkActivityTest {
    @Test
    public void unreadBadgeOpensTheSystemMessages() {
        AppDriver d = MainActivityTest.home().tap(R.id.img_msg_not_read);
        d.top(SystemTalkActivity.class);
        assertTrue(d.shows("系统消息") && d.shows("题库更新通知") && d.shows("系统维护公告"));
        assertFalse(d.shows("2024年全真模拟考场已开放，可在题库页进入。"));
        d.tap("模拟考场开放");
        assertTrue(d.shows("2024年全真模拟考场已开放，可在题库页进入。"));
    }
}
