/*
 * Drives the signed-in app from the home tab into the live-room screen under Robolectric and
 * checks the rooms each tab lists. The replay tab first shows one page only. A pull-up on the
 * refresh layout fetches the next page, which the test detects by a title that was missing before
 * the pull and by the adapter reaching 12 items.
 */
package com.elranix.nursingstaffs.main.home.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.main.home.yun.YunClassActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivePlayActivityTest {
    /** The user scrolls the room list back up and picks a tab. */
    private static AppDriver tab(AppDriver d, String name) {
        d.<RecyclerView>find(R.id.rv_live).scrollToPosition(0);
        return d.tap(name);
    }

    @Test
    public void eachTabListsItsRoomsAndReplaysLoadPageByPage() {
        AppDriver d = YunClassActivityTest.home().tap("直播间");
        d.top(LivePlayActivity.class);
        assertTrue(d.shows("护考冲刺直播答疑"));
        assertTrue(d.shows("内科护理病例分析"));
        tab(d, "即将开始");
        assertTrue(d.shows("外科护理技能讲解"));
        assertTrue(d.shows("儿科护理重点"));
        tab(d, "回放");
        assertTrue(d.shows("精神科护理速览"));
        assertFalse(d.shows("心电图判读入门"));
        // 心电图判读入门 is absent until this pull-up, so it belongs to the second replay page.
        d.pullUp(R.id.refreshLayout);
        assertTrue(d.screen(), d.shows("心电图判读入门"));
        assertEquals(12, d.<RecyclerView>find(R.id.rv_live).getAdapter().getItemCount());
    }
}
