/*
 * Robolectric tests of choosing a subject after sign-in. The signed-in user starts on
 * SubjectActivity, where back keeps the screen and shows a toast, and a tapped subject leads to
 * MainActivity. The second test reaches the subject through a second-level SubjectItemActivity.
 * assertChosen checks the choice in both shared-preference entries and in the fake server's user
 * record, then returns the stored vip flag so each caller asserts it on its own.
 */
package com.elranix.nursingstaffs.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.LastAppBean;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.main.MainActivity;
import com.elranix.nursingstaffs.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {
    /** Asserts the subject stored in "userInfo" and "lastApp" and on the server; returns lastApp's vip flag. */
    public static boolean assertChosen(int appID, String name) {
        LoginBean user = SPUtils.getInstance().getData(RuntimeEnvironment.getApplication(), "userInfo", LoginBean.class);
        LastAppBean last = SPUtils.getInstance().getData(RuntimeEnvironment.getApplication(), "lastApp", LastAppBean.class);
        assertEquals(appID, user.getAppID());
        assertEquals(name, user.getAppCName());
        assertEquals(appID, last.getAppID());
        // LastAppBean's name and vip are read by reflection, not through the bean's methods.
        assertEquals(name, ReflectionHelpers.getField(last, "name"));
        // This checks the backend's user record, so a choice kept only on the device fails here.
        assertEquals(appID, AppDriver.server().store().user(user.getUserID()).appID);
        return ReflectionHelpers.getField(last, "vip");
    }

    @Test
    public void choosingASubjectStoresItAndOpensMain() {
        AppDriver d = AppDriver.signIn("13800000001", "abc12345");
        d.top(SubjectActivity.class);
        // Back does not leave the subject screen until a subject is chosen; the toast asks for
        // one.
        d.tap(R.id.iv_back).top(SubjectActivity.class);
        assertEquals("请选择一个科目！", AppDriver.lastToast());
        d.tap("护理学(师)［初级护师］").top(MainActivity.class);
        assertTrue(d.screen(), d.shows("护理学(师)"));
        // No VIP was granted in this test, so the stored vip flag is expected to be false.
        assertFalse(assertChosen(3102, "护理学(师)［初级护师］"));
    }

    @Test
    public void secondLevelListsTheCategoryAndTakesVipFromTheTappedSubject() {
        // The grant is made before sign-in, for user 10001 and app 3102; the last assertion
        // expects the stored vip flag to be true for that subject.
        AppDriver.server().store().grantVip(10001, 3102, "2099-01-01T00:00:00");
        AppDriver d = AppDriver.signIn("13800000001", "abc12345");
        // Two taps on the same category text are needed to reach SubjectItemActivity.
        d.tap("护士/护师").tap("护士/护师").top(SubjectItemActivity.class);
        assertTrue(d.shows("护士资格［执业护士］"));
        // The second level lists only the tapped category's subjects, so this one must be absent.
        assertFalse(d.shows("主管护师［护理学中级］"));
        d.tap("护理学(师)［初级护师］").top(MainActivity.class);
        assertTrue(assertChosen(3102, "护理学(师)［初级护师］"));
    }
}
