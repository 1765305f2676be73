/*
 * Tests subject search as user 13800000001. Typing part of a name filters the results, and picking
 * one chooses that subject and returns to the main screen. Empty or unmatched text lists nothing.
 */
package com.elranix.nursingstaffs.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.subject.SubjectActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * The result count is the adapter's item count.
     */
    private static int results(AppDriver d) {
        return ((RecyclerView) d.find(R.id.rv_result)).getAdapter().getItemCount();
    }

    @Test
    public void searchFindsSubjectsByPartOfTheirName() {
        AppDriver d = AppDriver.signIn("13800000001", "abc12345").tap(R.id.tv_search);
        d.top(SearchActivity.class);
        d.type(R.id.et_search, "护师");
        // 护师 matches two subjects, and 护士资格 is not one of them.
        assertEquals(2, results(d));
        assertFalse(d.shows("护士资格［执业护士］"));
        d.tap("主管护师［护理学中级］").top(MainActivity.class);
        // assertChosen checks the saved choice, subject 3103.
        SubjectActivityTest.assertChosen(3103, "主管护师［护理学中级］");
    }

    @Test
    public void emptyOrUnmatchedSearchListsNothing() {
        AppDriver d = AppDriver.signIn("13800000001", "abc12345").tap(R.id.tv_search);
        d.type(R.id.et_search, "药学");
        assertEquals(0, results(d));
        // Clearing the text after a match empties the list and hides the clear icon.
        d.type(R.id.et_search, "ZC_ZGHS").type(R.id.et_search, "");
        assertEquals(0, results(d));
        assertFalse(d.find(R.id.et_search).getRootView().findViewById(R.id.iv_clear).isShown());
        // Back leads to the subject picker with its hot subjects.
        d.back().top(com.elranix.nursingstaffs.subject.SubjectActivity.class);
        assertTrue(d.shows("热门科目"));
    }
}
