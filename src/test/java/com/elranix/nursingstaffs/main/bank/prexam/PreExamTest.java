/*
 * Tests the pre-exam papers. Answering one question must store a reply with its exam type, and
 * leaving the card must store a "testPre" record. The answered count must then appear on the paper
 * list and on the study tab. A second test walks to the end of a paper and checks that the next
 * paper stays locked without VIP.
 */
package com.elranix.nursingstaffs.main.bank.prexam;

import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.bank;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.page;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.point;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.stored;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class PreExamTest {
    @Test
    public void answerAPaperAndLeave() {
        AppDriver d = point(bank(), 0, "考前密押提分卷").tap("专业实务").tap("密押卷（一）");
        d.top(AnswerCardActivity.class);
        d.tap("硝普钠");
        // The reply record carries the exam type as a string.
        assertEquals("31", stored("reply").get(0).get("examType").getAsString());
        d.back().top(PreExamActivity.class);
        // The "testPre" record is written when the card is left. These checks read its ID and
        // SiginType fields.
        assertEquals(1511, stored("testPre").get(0).get("ID").getAsInt());
        assertEquals(2, stored("testPre").get(0).get("SiginType").getAsInt());
        assertTrue(d.screen(), d.shows("已答题：1/4"));
        d.tap(R.id.iv_back);
        // The study tab shows one answered question against the eight that are counted in all.
        assertEquals("1", text(d, R.id.tv_answer_count));
        assertEquals("8", text(d, R.id.tv_all_count));
    }

    @Test
    public void theNextPaperKeepsItsVipLock() {
        AppDriver d = point(bank(), 0, "考前密押提分卷").tap("专业实务").tap("密押卷（一）");
        d.tap("硝普钠");
        page(d, 1).tap("限制钠盐").tap("查看答案");
        page(d, 2).tap("沙丁胺醇吸入");
        page(d, 3).tap("错");
        // Each of the four questions is answered, and then "下一章节" is tapped twice from the answer
        // card.
        d.tap(R.id.ll_mark).tap("下一章节").tap("下一章节");
        assertEquals("开通VIP后才能练习本试卷", AppDriver.lastToast());
        // The toast explains the lock, and the next paper's question must not appear.
        assertFalse(d.screen(), d.shows("卫生手消毒后，监测的手表面细菌菌落总数应"));
    }
}
