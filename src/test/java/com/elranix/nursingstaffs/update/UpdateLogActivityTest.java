/*
 * Tests that UpdateLogActivity, opened from the settings screen's entry, shows on each tab the
 * update-log entries the fake server holds: question updates on tab 0, dated video updates on tab
 * 1 and guide notices on tab 2. Each tab must also hide its empty-list text and entries expected
 * elsewhere.
 */
package com.elranix.nursingstaffs.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.setting.SettingActivityTest;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateLogActivityTest {
    /**
     * Clicks the tab's own view rather than selecting it through TabLayout, then settles so the
     * next checks see the new tab's list.
     */
    private static void tab(AppDriver d, int i) {
        ((TabLayout) d.find(R.id.tl_title)).getTabAt(i).view.performClick();
        d.settle();
    }

    @Test
    public void eachTabListsTheSubjectsServerEntries() {
        AppDriver d = SettingActivityTest.my("更新日志");
        d.top(UpdateLogActivity.class);
        assertTrue(d.screen(), d.shows("外科护理学新增易错题50道") && d.shows("修正基础护理学12道试题的选项"));
        // An entry that belongs elsewhere and the empty placeholder must both be absent.
        assertFalse(d.screen(), d.shows("暂无试题更新") || d.shows("修订儿科护理学答案解析"));

        tab(d, 1);
        assertTrue(d.screen(), d.shows("2024-03-10") && d.shows("2024-02-18"));
        assertFalse(d.screen(), d.shows("暂无视频更新") || d.shows("2024-03-05"));
        // Tapping a date expands that day's videos. The same tap must leave exactly one
        // videoRedDot record for user 13800000002 in the store.
        d.tap("2024-03-10");
        assertTrue(d.screen(), d.shows("内科护理学 第三章 循环系统疾病") && d.shows("内科护理学 第四章 消化系统疾病"));
        assertFalse(d.screen(), d.shows("外科护理学 第一章 水电解质平衡"));
        assertEquals(1, AppDriver.server().store().records(AppDriver.server().store().user("13800000002"), "videoRedDot").size());

        tab(d, 2);
        assertTrue(d.screen(), d.shows("考试科目与题型说明更新") && d.shows("2024年护士执业资格考试报名时间公布"));
        assertFalse(d.screen(), d.shows("暂无指南更新") || d.shows("报考条件说明更新"));
    }
}
