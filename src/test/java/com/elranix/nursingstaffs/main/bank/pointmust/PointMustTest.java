/*
 * Tests the key-paper entry on the study tab's first banner page. With VIP, the list opens a
 * paper's questions and counts the answered ones. Without VIP, an offer screen is shown, and its
 * buy button leads to BuyClassActivity. vip() must run before bank() signs in.
 */
package com.elranix.nursingstaffs.main.bank.pointmust;

import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.bank;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.point;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.text;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.vip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.pays.BuyClassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PointMustTest {
    @Test
    public void aKeyPaperOpensItsQuestions() {
        vip();
        AppDriver d = point(bank(), 0, "核心金题卷");
        // With VIP, the entry opens PointMustListActivity. Without VIP, it opens PointMustActivity
        // instead, as the next test shows.
        d.top(PointMustListActivity.class);
        d.tap("做题").top(AnswerCardActivity.class);
        assertEquals("核心金题卷（一）护理程序", text(d, R.id.tv_title));
        d.tap("护理评估");
        assertTrue(d.screen(), d.shows("正确答案：A"));
        d.back().top(PointMustListActivity.class);
        // Back on the list, the one answer is counted out of the paper's five questions.
        assertTrue(d.screen(), d.shows("已答题：1/5"));
    }

    @Test
    public void nonVipSeesTheOffer() {
        AppDriver d = point(bank(), 0, "核心金题卷");
        d.top(PointMustActivity.class);
        d.tap(R.id.btn_buy).top(BuyClassActivity.class);
    }
}
