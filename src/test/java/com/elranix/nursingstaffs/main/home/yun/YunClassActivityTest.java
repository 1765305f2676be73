/*
 * Robolectric tests of the cloud-class screen and the label choice it needs. home() and yunClass()
 * are shared entry paths that other test classes call to start from the signed-in home tab or from
 * an opened cloud class. serverLabel() reads back from the backend store which label the app saved
 * for the user. A first visit opens the label picker, and a later visit goes straight to the
 * class.
 */
package com.elranix.nursingstaffs.main.home.yun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.main.home.yun.alivideo.CourseColumnDetailPlayActivity;
import com.elranix.nursingstaffs.main.home.yun.alivideo.CourseDetailPlayActivity;
import com.elranix.nursingstaffs.main.home.yun.classchange.YunClassCourseActivity;
import com.elranix.nursingstaffs.main.home.yun.more.MoreRecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class YunClassActivityTest {
    /** 13800000002 on the home tab, after closing the two start-up ads. */
    public static AppDriver home() {
        return AppDriver.signIn("13800000002", "abc12345").tap(R.id.img_btn_cancel).tap(R.id.img_btn_cancel);
    }

    /** The cloud class of label 护士资格, picked on the first visit. */
    public static AppDriver yunClass() {
        return home().tap("云课堂").tap("护士资格");
    }

    /**
     * Takes the first "yunLabel" record the store holds for the user; the tests expect labelid 1
     * after picking 护士资格 and 3 after picking 主管护师.
     */
    private static int serverLabel() {
        Store st = AppDriver.server().store();
        return st.records(st.user("13800000002"), "yunLabel").get(0).get("labelid").getAsInt();
    }

    @Test
    public void firstVisitAsksForALabelThenShowsItsCoursesAndRemembersIt() {
        AppDriver d = home().tap("云课堂");
        d.top(YunClassCourseActivity.class);
        // Backing out of the picker without a choice leaves the picker on top and only raises a
        // toast.
        d.back().top(YunClassCourseActivity.class);
        assertEquals("请选择一个课程！", AppDriver.lastToast());
        d.tap("护士资格").top(YunClassActivity.class);
        assertTrue(d.shows("护士资格"));
        assertTrue(d.shows("基础护理学精讲"));
        assertEquals(1, serverLabel());
        d.back().top(MainActivity.class);
        // The second tap opens the class directly, which shows the label was remembered.
        d.tap("云课堂").top(YunClassActivity.class);
    }

    @Test
    public void searchedLabelIsSavedAndItsCoursesShown() {
        AppDriver d = home().tap("云课堂").tap(R.id.tv_search).type(R.id.et_search, "主管").tap("主管护师");
        d.top(YunClassActivity.class);
        assertEquals("主管护师", ((android.widget.TextView) d.find(R.id.tv_class_title)).getText().toString());
        assertTrue(d.shows("外科护理高频考点"));
        assertEquals(3, serverLabel());
    }

    @Test
    public void moreListsAndColumnsLeadToTheCourses() {
        AppDriver d = yunClass();
        ((View) d.findText("推荐课程").getParent()).findViewById(R.id.tv_more).performClick();
        d.settle().top(MoreRecommendActivity.class);
        assertTrue(d.shows("护考答题技巧"));
        // The recommend list holds courses other than the label's own 外科护理高频考点.
        assertFalse(d.shows("外科护理高频考点"));
        d.back().tap("冲刺专栏：护士资格30天").top(CourseColumnDetailPlayActivity.class);
        d.tap("目录").tap("内科护理重点串讲").top(CourseDetailPlayActivity.class);
        assertTrue(d.screen(), d.shows("第三章  消化系统疾病护理"));
    }
}
