/*
 * Message hub screen in which one handler routes taps on the back button and five rows. Back
 * closes the screen and video feedback opens its own screen. The two feedback rows share
 * ReplyFeedbackActivity and the two talk rows share SystemTalkActivity, each pair told apart only
 * by its "title" extra. Every tap handled here is then reported to analytics.
 */
package com.elranix.nursingstaffs.main.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.main.my.msg.ReplyFeedbackActivity;
import com.elranix.nursingstaffs.main.my.msg.SystemTalkActivity;
import com.elranix.nursingstaffs.main.my.msg.VideoFeedbackActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MyMsgActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;

    @Override
    public int getLayId() {
        return R.layout.activity_my_msg;
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.my_message));
    }

    @OnClick({R.id.iv_back, R.id.rl_video_feedback, R.id.rl_exam_test_feedback, R.id.rl_knowledge_feedback, R.id.rl_talk_reply, R.id.rl_system_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_video_feedback:
                nextActivity(VideoFeedbackActivity.class, false);
                break;
            case R.id.rl_exam_test_feedback:
            case R.id.rl_knowledge_feedback:
                // Both feedback rows fall through to here; the id check picks which title the
                // shared screen receives.
                Intent intent = new Intent(mContext, ReplyFeedbackActivity.class);
                if (view.getId() == R.id.rl_exam_test_feedback)
                    intent.putExtra("title", "试题反馈");
                else
                    intent.putExtra("title", "知识点反馈");
                nextActivity(intent, false);
                break;
            case R.id.rl_talk_reply:
            case R.id.rl_system_info:
                // Both talk rows fall through to here, and the same id check supplies the title
                // for SystemTalkActivity.
                Intent talk = new Intent(mContext, SystemTalkActivity.class);
                if (view.getId() == R.id.rl_talk_reply)
                    talk.putExtra("title", "讨论回复");
                else
                    talk.putExtra("title", "系统消息");
                nextActivity(talk, false);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
