/*
 * Tests chapter practice on the study tab and holds the static helpers that the other
 * question-bank tests import. bank() signs in and reaches the study tab, point() opens an entry on
 * the practice banner, and vip() writes a grant into the server store. page() and text() drive and
 * read the answer card, and stored() reads back the signed-in user's server records. Together
 * these let each test check both the screen and what the server stored. The h1600dp qualifier
 * gives every test in the class a 1600dp-tall screen.
 */
package com.elranix.nursingstaffs.main.bank.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ChapterTest {
    /** From the start to the study tab (the two adverts closed). */
    public static AppDriver bank() {
        // This is the same sign-in and advert dismissal as MainActivityTest.home(), without its
        // top-screen check, followed by selecting the study tab.
        return AppDriver.signIn("13800000002", "abc12345").tap(R.id.img_btn_cancel).tap(R.id.img_btn_cancel).tap(R.id.menu_bank);
    }

    /** Swipes the study tab's practice banner to a page and taps an entry. */
    public static AppDriver point(AppDriver d, int page, String name) {
        // The page is a zero-based index into the vp2 pager. The entry is then found by its
        // visible text on that page.
        return d.swipe(R.id.vp2, page).tap(name);
    }

    public static AppDriver chapter() {
        return point(bank(), 0, "章节练习");
    }

    /** The seeded user gets VIP on the subject (before signing in). */
    public static void vip() {
        Store st = AppDriver.server().store();
        // The user ID is looked up from the store by the sign-in number. The grant must be in the
        // store before the test signs in.
        st.grantVip(st.user("13800000002").userID, 3101, "2099-01-01T00:00:00");
    }

    /** Swipes the answer card to question i (from 0). */
    public static AppDriver page(AppDriver d, int i) {
        return d.swipe(R.id.vp_answer, i);
    }

    public static String text(AppDriver d, int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) d.find(id)).getText().toString();
    }

    public static List<JsonObject> stored(String kind) {
        Store st = AppDriver.server().store();
        // Returns the records of one kind that the store holds for the seeded user. The kinds used
        // here are "reply", "questionFav", "note", "mockConfig" and "testPre".
        return st.records(st.user("13800000002"), kind);
    }

    private static String isRight(List<JsonObject> replies) {
        // Reads each record's isRight field as a string and prints the list. For example, four
        // replies with values 1, 0, 1 and 1 give "[1, 0, 1, 1]".
        return replies.stream().map(r -> r.get("isRight").getAsString()).collect(java.util.stream.Collectors.toList()).toString();
    }

    @Test
    public void practiseChapterSubmitAndSeeStatistics() {
        AppDriver d = chapter();
        // Before anything is answered, the chapter list counts 0 of 18 questions done.
        assertTrue(d.screen(), d.shows("已答题：0/18"));
        d.tap("专业实务").tap("第一章 基础护理知识和技能").tap("第一节 护理程序");
        d.top(AnswerCardActivity.class);
        d.tap("护理评估");
        page(d, 1).tap("病人自述头痛");
        // The four options of a multiple-choice question are tapped one by one, and then "查看答案"
        // commits them. The card then echoes ABCD as the given answer.
        page(d, 2).tap("名称").tap("定义").tap("诊断依据").tap("相关因素").tap("查看答案");
        assertTrue(d.screen(), d.shows("你的答案：ABCD"));
        page(d, 3).tap("错");
        // The last question takes typed text rather than a tapped option.
        page(d, 4).type(R.id.et_answer, "评估、诊断、计划、实施、评价").tap("提交答案");
        d.tap(R.id.ll_submit);
        // Three right out of five gives "3/5" and a rate of 3/5 = 60%.
        assertEquals("答对：3/5", text(d, R.id.tv_right_num));
        assertEquals("60%", text(d, R.id.tv_right_rate));
        d.back().tap(R.id.ll_mark).tap("下一章节").tap("下一章节");
        // After the two taps on "下一章节", the card must show the second section's title and one of
        // its questions.
        assertEquals("第二节 医院感染的预防和控制", text(d, R.id.tv_title));
        assertTrue(d.screen(), d.shows("卫生手消毒后，监测的手表面细菌菌落总数应"));
        d.back().top(ChapterActivity.class);
        assertEquals("3/", text(d, R.id.tv_right));
        // Five questions were answered, but four reply records are expected, in the order right,
        // wrong, right, right.
        assertEquals("[1, 0, 1, 1]", isRight(stored("reply")));
        d.tap(R.id.iv_back);
        assertTrue(d.screen(), d.shows("第二章 循环系统疾病病人的护理"));
    }

    @Test
    public void reviewPopupCountsFavouriteAndNoteAndRestartClearsReplies() {
        AppDriver d = chapter().tap("专业实务").tap("第一章 基础护理知识和技能").tap("第一节 护理程序");
        // The first question gets a favourite and a saved note. The second question below is then
        // answered wrongly, so each review count becomes 1.
        d.tap("护理评估").tap(R.id.ll_collection).tap(R.id.ll_note).type(R.id.et_note, "评估在先").tap(R.id.btn_save);
        page(d, 1).tap("病人自述头痛").back().tap("复习");
        assertEquals("错题(1)道", text(d, R.id.tv_wrong));
        assertEquals("收藏(1)道", text(d, R.id.tv_collected));
        assertEquals("笔记(1)道", text(d, R.id.tv_note));
        d.tap(R.id.c_layout_note);
        assertEquals("笔记", text(d, R.id.tv_title));
        assertTrue(d.screen(), d.tap("护理评估").shows("评估在先"));
        d.back().tap("退出").tap("复习").tap(R.id.c_layout_wrong);
        assertEquals("错题重做", text(d, R.id.tv_title));
        // The wrong-redo list holds only the wrongly answered question, not the first one, which
        // was answered right.
        assertTrue(d.screen(), d.shows("收集资料时，属于客观资料的是") && !d.shows("护理程序的第一步是"));
        d.back().tap("退出").tap("复习").tap(R.id.c_layout_restart).tap("确定");
        d.top(AnswerCardActivity.class);
        // Restarting clears the replies but leaves the favourite and the note in the store.
        assertTrue(stored("reply").isEmpty());
        assertEquals(1, stored("questionFav").size());
        assertEquals(1, stored("note").size());
    }

    @Test
    public void chapterMockTestKeepsItsScore() {
        AppDriver d = chapter().tap("专业实务").tap("第一章 基础护理知识和技能").tap("复习").tap(R.id.c_layout_test);
        d.top(ChapterMockActivity.class);
        assertTrue(d.screen(), d.shows("暂无测评记录"));
        // Passing one second gives the card time to move on by itself after a single-choice
        // answer, as the next assertion checks.
        d.tap(R.id.tv_start).tap("护理评估").pass(Duration.ofSeconds(1));
        assertEquals("单选题答后自动下一题", 1, ((ViewPager) d.find(R.id.vp_answer)).getCurrentItem());
        d.tap("病人自述头痛").tap(R.id.ll_submit).tap("交卷");
        assertEquals("答对：1/5", text(d, R.id.tv_right_num));
        d.back().back().tap("退出").top(ChapterMockActivity.class);
        // The history text is passed as the assertion message, so a failure prints the actual
        // entry.
        assertTrue(text(d, R.id.tv_history), text(d, R.id.tv_history).contains("得分1  答对1  答错1"));
    }

    @Test
    public void leavingTheChapterMockKeepsThePracticeAnswers() {
        AppDriver d = chapter().tap("专业实务").tap("第一章 基础护理知识和技能").tap("第一节 护理程序").tap("护理评估");
        page(d, 1).tap("病人自述头痛").back().tap("复习").tap(R.id.c_layout_test).tap(R.id.tv_start);
        d.tap("护理诊断").pass(Duration.ofSeconds(1)).tap("体温39℃").back().tap("退出").back().top(ChapterActivity.class);
        // Only the two practice answers count toward "已答题"; the answer given in the chapter mock
        // test does not. The wrong count stays at 1.
        assertTrue(d.screen(), d.shows("已答题：2/5"));
        assertEquals("错题(1)道", text(d.tap("复习"), R.id.tv_wrong));
    }

    @Test
    public void freeQuestionsAnsweredAndRestarted() {
        AppDriver d = chapter().tap(R.id.tv_free_learn);
        assertEquals("免费试题", text(d, R.id.tv_title));
        d.tap(R.id.ll_model).tap("背题模式");
        assertTrue(d.screen(), d.shows("正确答案：A"));
        d.tap("36.0~37.0℃");
        // In recite mode, tapping an option only shows a toast, and no reply is stored.
        assertEquals("背题模式不能答题", AppDriver.lastToast());
        assertTrue(stored("reply").isEmpty());
        d.tap(R.id.ll_model).tap("练习模式").tap("36.0~37.0℃");
        // Back in practice mode, the same tap stores one reply, marked right.
        assertEquals("[1]", isRight(stored("reply")));
        d.tap(R.id.ll_mark).tap(R.id.tv_restart).tap("确定");
        assertTrue(stored("reply").isEmpty());
    }

    @Test
    public void lockedChapterShowsTheBuyHintToNonVip() {
        AppDriver d = chapter().tap("专业实务").tap("第二章 循环系统疾病病人的护理").tap("第一节 心力衰竭病人的护理");
        // A non-VIP user opening a section of chapter two gets the purchase hint, and
        // ChapterActivity stays on top.
        assertTrue(d.screen(), d.shows("开通提示") && d.shows("去购买"));
        d.top(ChapterActivity.class);
    }
}
