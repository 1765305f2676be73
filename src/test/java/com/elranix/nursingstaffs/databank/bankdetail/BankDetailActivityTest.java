/*
 * Tests the material detail screen against the server's Store. Like and collect toggle their
 * labels and counts and add or remove records under the user's like and fav keys. Download is
 * refused until the agreement box is checked, and afterwards the download count rises. The online
 * preview opens the PDF through a bundled HTML viewer.
 */
package com.elranix.nursingstaffs.databank.bankdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.main.MainActivityTest;
import com.elranix.nursingstaffs.web.WebShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class BankDetailActivityTest {
    private static String text(AppDriver d, int id) {
        return d.<TextView>find(id).getText().toString();
    }

    /**
     * Matches on each record's "id" string; a record without "id" would throw.
     */
    private static boolean has(List<com.google.gson.JsonObject> records, String id) {
        return records.stream().anyMatch(o -> o.get("id").getAsString().equals(id));
    }

    @Test
    public void likeAndCollectToggleAndPersistOnTheServer() {
        AppDriver d = MainActivityTest.home().tap("资料库").tap("2023年护士资格考试真题精选");
        d.top(BankDetailActivity.class);
        Store st = AppDriver.server().store();
        Store.User u = st.user("13800000002");
        d.tap(R.id.iv_dz);
        assertEquals("点赞成功", AppDriver.lastToast());
        // The first like tap raises the count from 42 to 43, and the second drops it back to 42.
        assertEquals("43", text(d, R.id.iv_dz));
        assertTrue(has(st.records(u, "like:databank"), "101"));
        d.tap(R.id.iv_collected);
        assertEquals("收藏成功", AppDriver.lastToast());
        assertEquals("已收藏", text(d, R.id.iv_collected));
        assertTrue(has(st.records(u, "fav:databank"), "101"));

        // Reopening reloads the detail from the server, so an unchanged label and count show that
        // the server kept the state.
        d.back().tap("2023年护士资格考试真题精选");
        assertEquals("43", text(d, R.id.iv_dz));
        assertEquals("已收藏", text(d, R.id.iv_collected));
        d.tap(R.id.iv_dz).tap(R.id.iv_collected);
        assertEquals("42", text(d, R.id.iv_dz));
        assertEquals("收藏", text(d, R.id.iv_collected));
        assertFalse(has(st.records(u, "like:databank"), "101"));
        // After uncollecting, no fav records are left for this user.
        assertTrue(st.records(u, "fav:databank").isEmpty());
    }

    @Test
    public void downloadNeedsTheAgreementAndIsCountedAndPdfPreviews() {
        AppDriver d = MainActivityTest.home().tap("资料库").tap("2023年护士资格考试真题精选");
        d.tap(R.id.tv_down);
        assertEquals("请阅读并同意《护理人文库协议》", AppDriver.lastToast());
        // The box is checked directly rather than tapped, so only the download tap goes through
        // the click handler.
        d.<CheckBox>find(R.id.cb_bank_check).setChecked(true);
        d.tap(R.id.tv_down).back().tap("2023年护士资格考试真题精选");
        // The raised count appears only after reopening, which reloads it from the server.
        assertEquals("129", text(d, R.id.tv_down_count));
        d.tap(R.id.tv_zxll);
        d.top(WebShowActivity.class);
        String url = shadowOf(d.<WebView>find(R.id.web_view)).getLastLoadedUrl();
        // The PDF's http URL is passed as the query of the local show_pdf.html viewer.
        assertTrue(url, url.startsWith("file:///android_asset/show_pdf.html?http") && url.endsWith(".pdf"));
    }

    @Test
    public void detailOpenedFromSearchLoadsItsMaterial() {
        AppDriver d = MainActivityTest.home().tap("资料库").tap(R.id.et_search).type(R.id.et_search, "面试").tap("护士面试常见问题");
        d.top(BankDetailActivity.class);
        assertEquals("护士面试常见问题", text(d, R.id.tv_detail_title));
        assertEquals("医院护士招聘面试高频问题与回答思路。", text(d, R.id.tv_nrjj));
    }
}
