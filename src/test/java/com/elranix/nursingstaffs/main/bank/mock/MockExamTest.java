/*
 * Tests the random mock exam. A score per question typed into MockConfigActivity must be saved on
 * the server and then used to score the paper. The correct answer is found by reading the bundled
 * seed questions and matching the first card's title, so the test does not depend on which
 * question the server draws first.
 */
package com.elranix.nursingstaffs.main.bank.mock;

import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.bank;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.point;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.stored;
import static com.elranix.nursingstaffs.main.bank.chapter.ChapterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.main.bank.mock.config.MockConfigActivity;
import com.elranix.nursingstaffs.main.bank.mock.point.RandomTestActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MockExamTest {
    /** The seed's answer of an A1 question (the random paper starts with them). */
    private static String answerOf(String title) {
        // Parses the bundled seed file as UTF-8 and searches only the first subject's question
        // list.
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(MockExamTest.class.getResourceAsStream("/seed/questions.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement q : seed.getAsJsonArray("subjects").get(0).getAsJsonObject().getAsJsonArray("questions")) {
            if (title.equals(q.getAsJsonObject().get("title").getAsString())) return q.getAsJsonObject().get("answer").getAsString();
        }
        // No question with that title was found, so the test fails with the title as its message.
        throw new AssertionError(title);
    }

    @Test
    public void randomMockUsesTheSavedScores() {
        AppDriver d = point(bank(), 0, "模拟考场").tap(R.id.tv_random_test).tap(R.id.btn_start_exam);
        d.top(MockConfigActivity.class);
        // The typed "3.0" is saved as the score for each question, and the screen returns to
        // RandomTestActivity.
        d.type(R.id.et_answerNum, "3.0").tap(R.id.btn_save).top(RandomTestActivity.class);
        // The saved config is stored as a JSON string, so the check looks for the score as text
        // inside it.
        assertTrue(stored("mockConfig").get(0).get("configJson").getAsString().contains("\"score\":3.0"));
        d.tap(R.id.btn_start_exam).top(AnswerCardActivity.class);
        // The first child of the answer pager is taken as the current question's page, and its
        // title is read from there.
        View first = ((ViewPager) d.find(R.id.vp_answer)).getChildAt(0);
        String answer = answerOf(((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // Passing one second lets the single-choice answer settle before the card is submitted and
        // "交卷" confirms it.
        d.tap(answer).pass(Duration.ofSeconds(1)).tap(R.id.ll_submit).tap("交卷");
        assertEquals("答对：1/22", text(d, R.id.tv_right_num));
        // One right answer at 3.0 points each gives a total of 3 points.
        assertEquals("共得3分", text(d, R.id.tv_score));
    }
}
