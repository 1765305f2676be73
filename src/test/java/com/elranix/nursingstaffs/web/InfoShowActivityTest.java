/*
 * Tests the article screen reached from the home page's more list: its title and web body,
 * toggling the collect state against the fake store, and the share sheet's copy-link action.
 * MainActivityTest.home() gives the signed-in start point, and the store user looked up by
 * 13800000002 is the one whose records are checked.
 */
package com.elranix.nursingstaffs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.main.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class InfoShowActivityTest {
    @Test
    public void readsCollectsAndUncollectsAnArticle() {
        AppDriver d = MainActivityTest.home().tap("更多").tap("护考冲刺阶段如何高效复习");
        d.top(InfoShowActivity.class);
        assertEquals("护考冲刺阶段如何高效复习", d.<android.widget.TextView>find(R.id.tv_info_title).getText().toString());
        // The body goes in through loadDataWithBaseURL, so the shadow's last such call holds the
        // article HTML.
        assertTrue(shadowOf(d.<WebView>find(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("冲刺阶段"));
        Store st = AppDriver.server().store();
        Store.User u = st.user("13800000002");
        // The first tap collects the article; the record kept under fav:information carries
        // article id 3.
        d.tap(R.id.niv_collected);
        assertEquals("收藏成功", AppDriver.lastToast());
        assertEquals("3", st.records(u, "fav:information").get(0).get("id").getAsString());
        // A second tap on the same view removes the collect and empties the list, so the control
        // toggles.
        d.tap(R.id.niv_collected);
        assertEquals("取消收藏", AppDriver.lastToast());
        assertTrue(st.records(u, "fav:information").isEmpty());
    }

    @Test
    public void copyLinkPutsTheArticleLinkOnTheClipboard() {
        AppDriver d = MainActivityTest.home().tap("更多").tap("护考冲刺阶段如何高效复习").tap(R.id.iv_share).tap("复制链接");
        assertEquals("复制成功", AppDriver.lastToast());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the end of the link is checked: the article id and this user's id as query
        // parameters.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith("informationId=3&userId=" + AppDriver.server().store().user("13800000002").userID));
    }
}
