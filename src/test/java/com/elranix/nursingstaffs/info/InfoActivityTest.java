/*
 * Tests the news list. The first page holds 10 articles, and a pull-up loads the rest to reach 12.
 * A label tab filters to its articles, and the all tab returns to 10. An id extra, as a banner
 * passes, preselects that label.
 */
package com.elranix.nursingstaffs.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.main.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    private static int rows(AppDriver d) {
        return d.<RecyclerView>find(R.id.rv_info_list).getAdapter().getItemCount();
    }

    @Test
    public void listsArticlesByTabAndLoadsMorePages() {
        AppDriver d = MainActivityTest.home().tap("更多");
        d.top(InfoActivity.class);
        assertEquals(10, rows(d));
        d.pullUp(R.id.refreshLayout);
        // The second page adds 2 because the whole list holds 12.
        assertEquals(12, rows(d));
        d.tap("备考指导");
        assertEquals(3, rows(d));
        assertTrue(d.shows("护考冲刺阶段如何高效复习"));
        assertFalse(d.screen(), d.shows("2024年护士执业资格考试报名时间公布"));
        d.tap("全部");
        assertEquals(10, rows(d));
    }

    @Test
    public void labelIdFromABannerPicksThatTab() {
        // The id extra "3" selects label 3, which lists three articles.
        AppDriver d = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class).putExtra("id", "3"));
        assertEquals(3, rows(d));
        assertTrue(d.shows("护士执业注册管理办法解读"));
    }
}
