/*
 * Tests the knowledge-shorthand list for a non-VIP user. A row beyond the first five shows the
 * purchase hint and stays on the list. Closing the hint and tapping the first row opens its
 * questions on the answer card.
 */
package com.elranix.nursingstaffs.main.bank.zsmlsj;

import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.bank;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.point;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class KnowledgeShorthandTest {
    @Test
    public void nonVipOpensTheFirstFiveRowsOnly() {
        AppDriver d = point(bank(), 1, "知识脉络速记");
        d.top(KnowledgeShorthandActivity.class);
        // Row 6 is past the open rows, so KnowledgeShorthandActivity stays on top with the hint
        // shown.
        d.tap("6、支气管哮喘病人的护理速记").top(KnowledgeShorthandActivity.class);
        assertTrue(d.screen(), d.shows("开通提示"));
        d.tap("关闭").tap("1、护理程序速记").top(AnswerCardActivity.class);
        assertEquals("护理程序速记", text(d, R.id.tv_title));
        assertTrue(d.screen(), d.shows("护理程序的第一步是"));
    }
}
