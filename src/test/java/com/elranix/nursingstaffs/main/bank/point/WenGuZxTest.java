/*
 * Tests the review entries on the study tab's third banner page. A wrong chapter-practice answer
 * must show up in the W_DetailActivity wrong-question list. It can be filtered out by part, and it
 * disappears once it is reopened and answered right. Search must find questions by a word and open
 * the card at the chosen result.
 */
package com.elranix.nursingstaffs.main.bank.point;

import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.bank;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.point;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class WenGuZxTest {
    @Test
    public void wrongAnswersFromChapterPracticeAreListedAndReopen() {
        AppDriver d = point(bank(), 0, "章节练习").tap("专业实务").tap("第一章 基础护理知识和技能").tap("第一节 护理程序");
        // The wrong answer is stored, and four presses of back return to the study tab so the
        // banner can be swiped.
        d.tap("护理诊断").back().back().back().back();
        point(d, 2, "温故知新").tap("我的错题").top(W_DetailActivity.class);
        assertTrue(d.screen(), d.shows("1、护理程序的第一步是"));
        // Filtering by the other part hides the question, which belongs to a different part.
        d.tap(R.id.tv_buy).tap("实践能力（9）");
        assertFalse(d.screen(), d.shows("1、护理程序的第一步是"));
        d.tap(R.id.tv_buy).tap("全部").tap("1、护理程序的第一步是").top(AnswerCardActivity.class);
        assertEquals("我的错题", text(d, R.id.tv_title));
        d.tap("护理评估");
        // Reopened from the list, "护理评估" is answered right, so the card shows answer A.
        assertTrue(d.screen(), d.shows("你的答案：A"));
        d.back().tap("退出").top(W_DetailActivity.class);
        // On return, the question must be gone from the list because it was answered right.
        assertFalse("答对后移出错题", d.shows("1、护理程序的第一步是"));
    }

    @Test
    public void searchFindsQuestionsByAWord() {
        AppDriver d = point(bank(), 2, "温故知新").tap(R.id.tv_search_test);
        d.type(R.id.et_search, "哮喘").tap(R.id.iv_search);
        // The title carries the hit count: six questions match this word.
        assertEquals("共搜到相关试题6个", text(d, R.id.tv_title));
        d.tap("2、支气管哮喘病人的病室内不宜").top(AnswerCardActivity.class);
        assertEquals("查找试题", text(d, R.id.tv_title));
        // Tapping the second result opens the card at index 1, not at the first question.
        assertEquals(1, ((ViewPager) d.find(R.id.vp_answer)).getCurrentItem());
        d.back().type(R.id.et_search, "骨折").tap(R.id.iv_search);
        // A word with no hits still updates the title, to a count of 0.
        assertEquals("共搜到相关试题0个", text(d, R.id.tv_title));
    }
}
