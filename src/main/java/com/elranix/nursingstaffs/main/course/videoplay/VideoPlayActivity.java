/*
 * Playback screen holding the player, the five-tab strip and each tab's panel, with all behaviour
 * in VideoPlayPresenter. initData creates the presenter and calls initPlay, initVideoPager,
 * setAdapter and setOnListener in that order, then opens every chapter group. The activity exposes
 * its bound views as package fields, plus initPoint and setDetailPoint, for the presenter to
 * switch tabs and fill content. The back key and the call-permission result are also routed
 * through here.
 */
package com.elranix.nursingstaffs.main.course.videoplay;

import android.content.pm.PackageManager;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.video.ExoVideoView;
import com.elranix.nursingstaffs.views.SlipDialog;

import butterknife.BindView;

/**
 * 课程视频播放页：播放器下方为 视频列表/考点/老师介绍/购买咨询/视频反馈 五个标签，显示哪些由 type 决定
 */
public class VideoPlayActivity extends BaseActivity {
    @BindView(R.id.ev_play)
    ExoVideoView playView;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv_video_list)
    RecyclerView rVideoList;
    @BindView(R.id.ev_video_list)
    ExpandableListView eVideoList;
    @BindView(R.id.rv_teacher)
    RecyclerView teacherList;
    @BindView(R.id.c_video_list)
    ConstraintLayout cVideoList;
    @BindView(R.id.c_exam_point)
    ConstraintLayout cEaxmPoint;
    @BindView(R.id.c_teacher_introduce)
    ConstraintLayout cTeacherIntroduce;
    @BindView(R.id.c_buy_advisory)
    ConstraintLayout cBuyAdvisory;
    @BindView(R.id.c_video_feedback)
    ConstraintLayout cVideoFeedback;
    @BindView(R.id.tv_video_list)
    TextView tvVideoList;
    @BindView(R.id.tv_exam_point)
    TextView examPoint;
    @BindView(R.id.tv_teacher_introduction)
    TextView teacherIntroduction;
    @BindView(R.id.tv_buy_advisory)
    TextView buyAdvisory;
    @BindView(R.id.tv_video_feedback)
    TextView videoFeedback;
    @BindView(R.id.v_video_list_line)
    View videoListLine;
    @BindView(R.id.v_point_line)
    View pointLine;
    @BindView(R.id.v_teacher_line)
    View teacherLine;
    @BindView(R.id.v_buy_line)
    View buyLine;
    @BindView(R.id.v_feedback_line)
    View feedbackLine;
    @BindView(R.id.sv_detail)
    ScrollView svDetail;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @BindView(R.id.ll_buy_detail)
    LinearLayout buyDetail;
    @BindView(R.id.sv_video_feedback)
    ScrollView sVideoFeedback;
    @BindView(R.id.ll_exam)
    LinearLayout llExam;
    @BindView(R.id.tv_exam)
    TextView tvExam;
    @BindView(R.id.tv_buy)
    TextView buy;
    @BindView(R.id.ll_qq)
    LinearLayout qq;
    @BindView(R.id.tv_qq)
    TextView tvQQ;
    @BindView(R.id.ll_online_phone)
    LinearLayout onlinePhone;
    @BindView(R.id.tv_tel)
    TextView tel;
    @BindView(R.id.tv_teacher_problem)
    TextView teacherProblem;
    @BindView(R.id.tv_video_problem)
    TextView videoProblem;
    @BindView(R.id.tv_audio_problem)
    TextView audioProblem;
    @BindView(R.id.tv_content_problem)
    TextView videoContentProblem;
    @BindView(R.id.tv_point_img_problem)
    TextView pointImgProblem;
    @BindView(R.id.tv_exam_test_problem)
    TextView examTestProblem;
    @BindView(R.id.tv_other_problem)
    TextView otherProblem;
    @BindView(R.id.et_feedback)
    EditText inputFeedback;
    @BindView(R.id.tv_submit)
    TextView submit;

    private VideoPlayPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initData() {
        mPresenter = new VideoPlayPresenter(mContext);
        mPresenter.initPlay();
        mPresenter.initVideoPager();
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        // 章节列表默认展开
        for (int i = 0; i < eVideoList.getExpandableListAdapter().getGroupCount(); i++) {
            eVideoList.expandGroup(i);
        }
    }

    /**
     * 切换标签前：标签恢复灰色，隐藏所有面板
     */
    public void initPoint() {
        // Resets all five tab labels to gray and all five underlines to white.
        int gray = getResources().getColor(R.color.color_999);
        int white = getResources().getColor(R.color.color_white);
        for (TextView tab : new TextView[]{tvVideoList, examPoint, teacherIntroduction, buyAdvisory, videoFeedback}) {
            tab.setTextColor(gray);
        }
        for (View line : new View[]{videoListLine, pointLine, teacherLine, buyLine, feedbackLine}) {
            line.setBackgroundColor(white);
        }
        // Both video lists are hidden along with the four detail panels, so the caller must show
        // whichever list matches the current video kind.
        for (View panel : new View[]{rVideoList, eVideoList, svDetail, rlTeacher, buyDetail, sVideoFeedback}) {
            panel.setVisibility(View.GONE);
        }
    }

    /**
     * 考点标签的内容（HTML 文本）
     */
    public void setDetailPoint(String knowledgeText, String appEName) {
        // Null or empty text shows the placeholder "暂无考点"; anything else is rendered as HTML.
        tvPoint.setText(knowledgeText == null || knowledgeText.isEmpty() ? "暂无考点" : Html.fromHtml(knowledgeText));
    }

    /**
     * 返回键与播放器标题栏的返回都先交给 presenter（全屏时退出全屏，否则上传进度后关闭）
     */
    @Override
    public void onBackPressed() {
        mPresenter.back();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code must match the one used when call permission was requested. The dialog
        // shows the number currently in tel only when the first result is granted. An empty
        // results array, as from a cancelled request, counts as denied.
        if (requestCode == 10010) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SlipDialog.getInstance().callPhoneHint(mContext, "提示", "是否拨打客服电话:", tel.getText().toString());
            } else {
                ToastUtil.centerToast(mContext, "未获得拨打电话权限");
            }
        }
    }
}
