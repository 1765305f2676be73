/*
 * Tests the 我的消息 feedback screens. One test sends a video feedback straight through the ActApi
 * service, then reads and answers it in the app. The others use feedback seeded in the backend
 * store. Replies are checked on screen and in the user's "feedback" records, and each feedback tab
 * lists only its own kind.
 */
package com.elranix.nursingstaffs.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elranix.nursingstaffs.AppDriver;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.main.MainActivityTest;
import com.elranix.nursingstaffs.network.api.ActApi;
import com.elranix.nursingstaffs.network.net.ActReq;
import com.elranix.nursingstaffs.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class MyMsgActivityTest {
    @Test
    public void videoFeedbackListsMyFeedbackAndTakesAFollowUp() {
        AppDriver d = MainActivityTest.home();
        // the feedback a user sends from the video player (VideoPlayPresenter.feedbackUpload)
        LoginBean me = SPUtils.getInstance().getData(d.top(), "userInfo", LoginBean.class);
        Map<String, Object> map = new HashMap<>();
        map.put("appID", me.getAppID());
        map.put("guid", me.getGuid());
        map.put("feedbackContent", "滴速公式讲错了");
        map.put("feedbackType", 1);
        // errorType is sent as an array of type codes, here a single one.
        map.put("errorType", new Object[]{21});
        map.put("feedbacks", "");
        map.put("deviceType", "1");
        map.put("videoUrl", "输液滴速计算");
        // d.settle() on the next step lets this request complete before the message list is
        // opened.
        ActReq.getInstance().getService(ActApi.class).videoFeedback(map).compose(ActReq.getInstance().applySchedulers(AppDriver.answersOk()));
        d.settle().tap(R.id.menu_my).tap("我的消息").tap("视频反馈");
        assertTrue(d.shows("输液滴速计算"));
        d.tap(R.id.tv_video_src); // 查看详情
        assertTrue(d.screen(), d.shows("我的反馈：滴速公式讲错了"));
        d.tap("立即回复").type("field", "第12分钟处").tap("发送");
        assertEquals("回复成功", AppDriver.lastToast());
        Store.User u = AppDriver.server().store().user("13800000002");
        // Index 1 is used because the seeded video feedback is record 0; the follow-up lands in
        // the new record's userReplyList.
        assertEquals("第12分钟处", AppDriver.server().store().records(u, "feedback").get(1)
                .getAsJsonArray("userReplyList").get(0).getAsJsonObject().get("replyContent").getAsString());
    }

    @Test
    public void seededVideoFeedbackShowsTheTeachersReplyAndTakesMine() {
        AppDriver d = MainActivityTest.home().tap(R.id.menu_my).tap("我的消息").tap("视频反馈");
        assertTrue(d.screen(), d.shows("医院感染的预防和控制"));
        d.tap(R.id.tv_video_src);
        assertTrue(d.screen(), d.shows("专家回复：音频已重新上传，请刷新后观看"));
        // Sending with no text is refused with a toast, and the dialog is then opened again for
        // the real reply.
        d.tap("立即回复").tap("发送");
        assertEquals("回复内容不能为空", AppDriver.lastToast());
        d.tap("立即回复").type("field", "已经正常了，谢谢老师").tap("发送").tap(R.id.tv_video_src);
        // The detail joins the original feedback and the user's reply with a newline.
        assertTrue(d.screen(), d.shows("我的反馈：无菌技术操作原则一段声音断断续续\n我的回复：已经正常了，谢谢老师"));
    }

    @Test
    public void questionAndKnowledgeFeedbackListTheTeachersReplies() {
        AppDriver d = MainActivityTest.home().tap(R.id.menu_my).tap("我的消息").tap("试题反馈");
        assertTrue(d.shows("我的反馈：第3章第12题答案与解析不一致"));
        assertTrue(d.shows("老师回复：已核实，答案应为C，解析已更正，感谢反馈"));
        // Feedback without a teacher answer shows 暂未回复.
        assertTrue(d.shows("老师回复：暂未回复"));
        // Knowledge-point feedback does not appear on the question tab, and the knowledge tab
        // likewise leaves out question feedback.
        assertFalse(d.shows("我的反馈：“静脉输液”知识点中滴速的计算公式有误"));
        assertFalse(d.shows("我的反馈：模拟卷一第20题题干缺少数值"));
        d.back().tap("知识点反馈");
        assertTrue(d.shows("老师回复：公式已更正为：滴速=液体总量×点滴系数/输液时间(分钟)"));
        assertFalse(d.shows("我的反馈：第3章第12题答案与解析不一致"));
    }
}
