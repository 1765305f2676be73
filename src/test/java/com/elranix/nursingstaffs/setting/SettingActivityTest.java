/*
 * Tests the settings screens reached from 我的 as one user. Answers are sent through AnsApi as the
 * answer card sends them, and other records are added to the store directly. This lets the test
 * check that clearing answers and video progress touches only the current subject. Other tests
 * cover clearing the cache, feedback, the about screen with its copy and call actions, the account
 * screen, logout and the repair action; the last three are checked by the login screen and the
 * emptied "userInfo".
 */
package com.elranix.nursingstaffs.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.network.api.AnsApi;
import com.elranix.nursingstaffs.network.net.AnsReq;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Store store = AppDriver.server().store();
    private final Store.User user = store.user("13800000002");

    /** From the start: 我的 → 设置 (after closing the ads the main screen shows). */
    public static AppDriver my(String item) {
        AppDriver d = AppDriver.signIn("13800000002", "abc12345");
        try {
            // Closes ads until the tap fails, however many there are.
            for (;;) d.tap(R.id.img_btn_cancel);
        } catch (AssertionError closedAllAds) {
        }
        return d.tap(R.id.menu_my).tap(item);
    }

    private static LoginBean userInfo() {
        // Reads the login data the app saved; it is null once that data is cleared.
        return SPUtils.getInstance().getData(RuntimeEnvironment.getApplication(), "userInfo", LoginBean.class);
    }

    /** An answer sent the way the answer card sends it (AnsApi.updateUserReply). */
    private void answer(LoginBean u, int allTestID, String reply) {
        // The map holds the fields the answer card sends; childTableID 1 and examType 0 are fixed
        // here.
        Map<String, Object> map = new HashMap<>();
        map.put("guid", u.getGuid());
        map.put("appID", u.getAppID());
        map.put("allTestID", allTestID);
        map.put("childTableID", 1);
        map.put("lastUserReply", reply);
        map.put("examType", 0);
        AnsReq.getInstance().getService(AnsApi.class).updateUserReply(map)
                .compose(AnsReq.getInstance().applySchedulers(AppDriver.answersOk()));
        // Delivers the reply, so the store holds the answer before the test goes on.
        AppDriver.replies();
    }

    @Test
    public void clearAnswersEmptiesTheSubjectsChapterStatistics_clearVideoProgress() {
        AppDriver d = my("设置").tap("通用");
        // These two answers go under the user's own appID; the third reply, added by hand below,
        // is for 3102.
        answer(userInfo(), 310101, "A");
        answer(userInfo(), 310102, "E");
        JsonObject other = new JsonObject();
        other.addProperty("appID", 3102);
        store.records(user, "reply").add(other);
        // deepCopy keeps the two lists from sharing one object.
        store.records(user, "videoProgress").add(other.deepCopy());
        JsonObject progress = new JsonObject();
        progress.addProperty("appID", 3101);
        store.records(user, "videoProgress").add(progress);
        // Two sent answers plus the hand-added one make 3.
        assertEquals(3, store.records(user, "reply").size());

        // Cancel leaves the records untouched.
        d.tap(R.id.rl_clear_answer_record).tap("取消");
        assertEquals(3, store.records(user, "reply").size());
        d.tap(R.id.rl_clear_answer_record).tap("确定");
        assertEquals("已清空全部章节的答题记录，可以重新答题啦~", AppDriver.lastToast());
        List<JsonObject> left = store.records(user, "reply");
        // Only the 3102 reply survives, so clearing stays within the current subject.
        assertEquals(1, left.size());
        assertEquals(3102, left.get(0).get("appID").getAsInt());

        d.tap(R.id.rl_clear_video_play_record).tap("确定");
        assertEquals("已清空全部章节的播放记录，可以重新观看啦~", AppDriver.lastToast());
        // Video progress is cleared the same way: the 3101 entry goes and the 3102 copy stays.
        assertEquals(1, store.records(user, "videoProgress").size());
        assertEquals(3102, store.records(user, "videoProgress").get(0).get("appID").getAsInt());
    }

    @Test
    public void clearCacheReturnsToLogin() {
        AppDriver d = my("设置").tap("通用").tap(R.id.rl_clear_app_crash).tap("确定");
        // Clearing the cache signs the user out to the login screen.
        d.top(LoginActivity.class);
        assertEquals("清除成功", AppDriver.lastToast());
    }

    @Test
    public void feedbackIsSentAndEmptyTextOnlyHints() {
        AppDriver d = my("设置").tap("意见反馈").tap(R.id.btn_submit);
        assertTrue(d.screen(), d.shows("反馈内容不能为空！请填写"));
        d.back();
        // The empty submit stored nothing, which leaves only the seeded video feedback.
        assertEquals(1, store.records(user, "feedback").size()); // the seeded video feedback

        d.type(R.id.et_feedback, "视频偶尔卡顿").tap(R.id.btn_submit);
        assertEquals(View.VISIBLE, d.top().findViewById(R.id.cl_feedback_success).getVisibility());
        // The new feedback is stored second, with its text under "Content".
        assertEquals("视频偶尔卡顿", store.records(user, "feedback").get(1).get("Content").getAsString());
    }

    @Test
    public void aboutUsAndAccountScreens_logoutReturnsToLogin() {
        AppDriver d = my("设置").tap("关于我们").tap(R.id.tv_qq);
        assertEquals("复制QQ成功", AppDriver.lastToast());
        ClipboardManager cb = (ClipboardManager) d.top().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied QQ is the same text the screen shows.
        assertEquals(((android.widget.TextView) d.find(R.id.tv_qq)).getText().toString(), cb.getPrimaryClip().getItemAt(0).getText().toString());
        d.tap(R.id.tv_tel).tap("确定"); // the hotline: CALL_PHONE is asked for and allowed, then the call confirmed
        // notices records intents that leave the app; here the dial intent carries the hotline
        // number.
        assertTrue(d.notices().contains("outside app: android.intent.action.CALL tel:400-000-0000"));
        d.back().tap("账号与安全");
        assertTrue(d.screen(), d.shows("13800000002") && d.shows("小周"));
        d.back().tap(R.id.btn_logout).tap("确定");
        d.top(LoginActivity.class);
        // A normal logout does not show the other-device message.
        assertFalse(d.screen(), d.shows("当前账号在其他设备登录，请重新登录"));
        // Logout removes the saved login.
        assertNull(userInfo());
    }

    @Test
    public void fixExceptionClearsLocalDataAndReturnsToLogin() {
        AppDriver d = my("设置").tap("账号与安全").tap(R.id.rl_fix_exception).tap(R.id.btn_fix).tap("确定");
        d.top(LoginActivity.class);
        // The repair ends with a toast and with the saved login removed.
        assertEquals("修复完成，请重新登录", AppDriver.lastToast());
        assertNull(userInfo());
    }
}
