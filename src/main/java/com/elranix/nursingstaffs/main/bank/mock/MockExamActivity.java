/*
 * Mock exam menu screen. Back finishes the screen and the random-test entry opens
 * RandomTestActivity. Each of the two subject entries opens AnswerCardActivity with a fixed set of
 * extras built by subjectTest.
 */
package com.elranix.nursingstaffs.main.bank.mock;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.main.bank.mock.point.RandomTestActivity;

/**
 * 模拟考场：随机模考，或按科目进入单项模考（答题卡 ccbk，subjectID 为第几个科目，pid 为第几套卷）。
 */
public class MockExamActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;

    @Override
    public int getLayId() {
        return R.layout.activity_mock_exam;
    }

    @Override
    public void initData() {
        title.setText("模拟考场");
    }

    @OnClick({R.id.iv_back, R.id.tv_random_test, R.id.tv_subject_one, R.id.tv_subject_two})
    public void onClick(View view) {
        // ButterKnife routes only the four ids listed in @OnClick here, so no default branch is
        // needed.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_random_test:
                nextActivity(RandomTestActivity.class, false);
                break;
            case R.id.tv_subject_one:
                subjectTest("专业实务", 1);
                break;
            case R.id.tv_subject_two:
                subjectTest("实践能力", 2);
                break;
        }
    }

    /**
     * Only the title and subjectID vary; pid is always 1, and location is always "模拟考场". Example:
     * tapping tv_subject_two sends title "实践能力", subjectID 2 and pid 1 with examType "ccbk".
     */
    private void subjectTest(String name, int subjectID) {
        Intent intent = new Intent(mContext, AnswerCardActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("examType", "ccbk");
        intent.putExtra("subjectID", subjectID);
        intent.putExtra("pid", 1);
        intent.putExtra("location", "模拟考场");
        nextActivity(intent, false);
    }
}
