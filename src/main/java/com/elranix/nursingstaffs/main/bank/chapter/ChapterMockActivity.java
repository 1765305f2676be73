/*
 * Chapter mock-test page: it lists past results for one chapter and launches AnswerCardActivity to
 * take a new test. The user comes from the userInfo entry saved at login and the chapter id from
 * the intent. Both are read in initData and used for every results request. Results reload in
 * onResume, so returning from a test shows the new record.
 */
package com.elranix.nursingstaffs.main.bank.chapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.entity.ChapterTestBean;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.network.api.ExaApi;
import com.elranix.nursingstaffs.network.net.ExaReq;
import com.elranix.nursingstaffs.utils.LogoutUtil;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.qyq1103.network_library.observer.BaseObserver;

import java.util.List;

import butterknife.BindView;

/**
 * 章节模考：显示本章以往的测评成绩，“开始测试”以随机模考（sjmk, chapterType 1）作答本章试题。
 */
public class ChapterMockActivity extends BaseActivity {
    @BindView(R.id.tv_history)
    TextView history;
    @BindView(R.id.tv_start)
    TextView start;

    private LoginBean loginBean;
    private int cptID;

    @Override
    public int getLayId() {
        return R.layout.activity_chapter_mock;
    }

    @Override
    public void initData() {
        loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
        // Defaults to 0 when the caller passed no cptID.
        cptID = getIntent().getIntExtra("cptID", 0);
        start.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AnswerCardActivity.class);
            intent.putExtra("title", "章节模考");
            intent.putExtra("location", "章节模考");
            // examType is passed through unchanged from the intent that opened this page.
            intent.putExtra("examType", getIntent().getStringExtra("examType"));
            intent.putExtra("chapterType", 1);
            intent.putExtra("cptID", cptID);
            nextActivity(intent, false);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        chapterTestResult();
    }

    private void chapterTestResult() {
        ExaReq.getInstance().getService(ExaApi.class).getChapterTestResult(loginBean.getGuid(), loginBean.getAppID(), cptID, 1)
                .compose(ExaReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<ChapterTestBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ChapterTestBean>> result) {
                        if (result.getStatus() == 200) {
                            StringBuilder text = new StringBuilder();
                            if (result.getData() != null) {
                                for (ChapterTestBean bean : result.getData()) {
                                    // One line per record: time, score, right count, wrong count
                                    // and duration in seconds.
                                    text.append(String.format("%s  得分%s  答对%d  答错%d  用时%s秒\n", bean.getTime(),
                                            bean.getScore(), bean.getRightReplyCount(), bean.getErrorReplyCount(), bean.getDuration()));
                                }
                            }
                            // trim drops the last newline; with no records or null data, a
                            // placeholder text is shown.
                            history.setText(text.length() == 0 ? "暂无测评记录" : text.toString().trim());
                        } else if (result.getStatus() == 401) {
                            // 401 logs the user out through LogoutUtil; any other status leaves
                            // the text as it was.
                            LogoutUtil.getInstant().logout(mContext);
                        }
                    }

                    // Errors are ignored, so the previous text stays.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    public void backOnClick(View v) {
        finish();
    }
}
