/*
 * Tests the past-paper list (LNZTActivity) with ChapterTest's helpers. A VIP user opens a paper,
 * answers one question, sees the count on the list and clears it with restart. A non-VIP user is
 * stopped at the purchase hint. vip() has to run before bank() signs in.
 */
package com.elranix.nursingstaffs.main.bank.lnzt;

import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.bank;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.point;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.stored;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.text;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.vip;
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
public class LNZTTest {
    @Test
    public void vipAnswersAPastPaper() {
        vip();
        AppDriver d = point(bank(), 1, "历年真题");
        d.top(LNZTActivity.class);
        d.tap("2023年真题").top(AnswerCardActivity.class);
        assertEquals("2023年真题", text(d, R.id.tv_title));
        d.tap("36.0~37.0℃");
        assertTrue(d.screen(), d.shows("正确答案：A"));
        // One tap on the answer stores exactly one reply record on the server.
        assertEquals(1, stored("reply").size());
        d.back().top(LNZTActivity.class);
        assertTrue(d.screen(), d.shows("已答题：1/5"));
        d.tap("复习");
        // The single answer was right, so the review popup reports no wrong questions.
        assertEquals("错题(0)道", text(d, R.id.tv_wrong));
        d.tap(R.id.c_layout_restart).tap("确定").top(AnswerCardActivity.class);
        // Confirming restart opens the card again and clears every stored reply.
        assertTrue(stored("reply").isEmpty());
    }

    @Test
    public void nonVipGetsTheBuyHint() {
        AppDriver d = point(bank(), 1, "历年真题").tap("2023年真题");
        d.top(LNZTActivity.class);
        // Without VIP, tapping the paper leaves LNZTActivity on top and shows the purchase hint.
        assertTrue(d.screen(), d.shows("开通提示"));
    }
}
