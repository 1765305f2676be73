/*
 * Tests the material library. Label tabs change the list's contents and size. The search screen
 * filters by keyword, colours the match in each title and shows the empty-result message. rows()
 * reads the adapter's item count, so assertions count bound items, not just those on screen.
 */
package com.elranix.nursingstaffs.databank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.databank.banksearch.DataBankSearchActivity;
import com.elranix.nursingstaffs.main.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBankActivityTest {
    private static int rows(AppDriver d) {
        return d.<RecyclerView>find(R.id.rv_data_bank).getAdapter().getItemCount();
    }

    @Test
    public void browsesMaterialsByLabel() {
        AppDriver d = MainActivityTest.home().tap("资料库");
        d.top(DataBankActivity.class);
        // The unfiltered list holds four items, and the notes label narrows it to two.
        assertEquals(4, rows(d));
        d.tap("考点笔记");
        assertEquals(2, rows(d));
        assertTrue(d.shows("内科护理重点笔记"));
        assertFalse(d.shows("2022年护士资格考试真题解析"));
        d.tap("临床护理");
        assertTrue(d.shows("护理文书"));
        assertTrue(d.shows("静脉输液操作流程图"));
        assertTrue(d.shows("护理病历书写规范"));
        assertFalse(d.shows("内科护理重点笔记"));
    }

    @Test
    public void searchHighlightsTheMatchOrSaysNothingFound() {
        AppDriver d = MainActivityTest.home().tap("资料库").tap(R.id.et_search);
        d.top(DataBankSearchActivity.class);
        d.type(R.id.et_search, "真题");
        assertEquals(2, rows(d));
        assertFalse(d.shows("搜索不到您要查找的内容"));
        Spanned title = (Spanned) ((TextView) d.findText("2023年护士资格考试真题精选")).getText();
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        // Exactly one colour span sits on the matching title and covers the keyword; trim drops
        // any spaces inside the span.
        assertEquals(1, spans.length);
        assertEquals("真题", title.subSequence(title.getSpanStart(spans[0]), title.getSpanEnd(spans[0])).toString().trim());
        d.type(R.id.et_search, "心电图");
        assertTrue(d.shows("搜索不到您要查找的内容"));
    }

    @Test
    public void searchCategoryShowsOnlyItsMaterials() {
        // Category tabs on the search screen narrow the results of the typed keyword further.
        AppDriver d = MainActivityTest.home().tap("资料库").tap(R.id.et_search).type(R.id.et_search, "护理");
        assertTrue(d.shows("内科护理重点笔记"));
        d.tap("临床护理");
        assertEquals(2, rows(d));
        assertFalse(d.shows("内科护理重点笔记"));
    }
}
