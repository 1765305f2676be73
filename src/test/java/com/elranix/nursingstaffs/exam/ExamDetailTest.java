/*
 * Opens an event mock paper from the exam detail screen twice and checks that My Papers lists it
 * once. Long-pressing it and confirming deletes it, leaving the empty message, which is still
 * shown after reopening the list.
 */
package com.elranix.nursingstaffs.exam;

import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.exam.enter_exam.ExamDetailActivity;
import com.elranix.nursingstaffs.exam.mytestpaper.MyTestPaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ExamDetailTest {
    @Test
    public void anEventPaperIsKeptOnceInMyPapersAndDeleted() {
        AppDriver d = AppDriver.signIn("13800000002", "abc12345").tap(R.id.img_btn_cancel).tap(R.id.img_btn_cancel).tap(R.id.c_layout);
        d.top(MockExamActivity.class);
        // as the signed-up card does (sign-up is open 4-12 to 8-16 only)
        d.top().startActivity(new Intent(d.top(), ExamDetailActivity.class));
        d.settle().tap("模拟试卷（一）").top(AnswerCardActivity.class);
        assertEquals("模拟试卷（一）", text(d, R.id.tv_title));
        assertTrue(d.screen(), d.shows("成人鼻饲时胃管插入的长度一般为"));
        // Opening the same paper a second time is what tests that My Papers keeps one row; two
        // backs then return to the mock exam screen.
        d.back().tap("模拟试卷（一）").back().back();
        d.tap(R.id.tv_my_exam).top(MyTestPaperActivity.class);
        // Exactly one row despite two openings.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) d.find(R.id.rv_mock)).getAdapter().getItemCount());
        View row = d.findText("模拟试卷（一）");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        d.settle().tap("确定");
        assertEquals("你还没有参加过考试哦", text(d, R.id.tv_no_data));
        d.back().tap(R.id.tv_my_exam);
        assertTrue(d.screen(), d.shows("你还没有参加过考试哦"));
    }
}
