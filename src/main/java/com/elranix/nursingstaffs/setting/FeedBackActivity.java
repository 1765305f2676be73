/*
 * Collects free-text feedback and posts it to the common API, replacing the form with a success
 * panel when the server accepts it. The submit button checks the trimmed text first and shows a
 * one-button dialog when it is empty; otherwise feedback builds the request map from the stored
 * user and the text. The back arrow is bound through the generated ViewBinding, while submit gets
 * its listener in initData.
 */
package com.elranix.nursingstaffs.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.entity.LoginBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.network.api.ComApi;
import com.elranix.nursingstaffs.network.net.ComReq;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.rg_feedback)
    RadioGroup feedbackType;

    @BindView(R.id.et_feedback)
    EditText feedback;

    @BindView(R.id.btn_submit)
    Button submit;

    @BindView(R.id.cl_feedback)
    ConstraintLayout clFeedback;

    @BindView(R.id.cl_feedback_success)
    ConstraintLayout clFeedbackSuccess;

    private LoginBean loginBean;

    @Override
    public int getLayId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData() {
        loginBean = SPUtils.getInstance().getData(mContext, "userInfo", LoginBean.class);
        title.setText(getString(R.string.feed_back));

        // Preselects the rbtn_pay option each time the screen opens.
        feedbackType.check(R.id.rbtn_pay);

        submit.setOnClickListener(view -> {
            // Whitespace-only input counts as empty because the text is trimmed before the check,
            // and the same trimmed text is what gets sent.
            if (TextUtils.isEmpty(feedback.getText().toString().trim()))
                SlipDialog.getInstance().btn1Hint(mContext, "反馈内容不能为空！请填写");
            else {
                feedback();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void feedback() {
        // The keys guid, AppEName, softwareVer and Content are sent with exactly this
        // capitalisation; softwareVer is always the fixed value phone_app.
        Map<String, Object> map = new HashMap<>();
        map.put("guid", loginBean.getGuid());
        map.put("AppEName", loginBean.getAppEName());
        map.put("softwareVer", "phone_app");
        map.put("Content", feedback.getText().toString().trim());
        ComReq.getInstance().getService(ComApi.class)
                .feedBack(map)
                .compose(ComReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getStatus() == 200) {
                            // On success the form is hidden and the success panel is shown.
                            // Nothing switches it back, so the screen stays on the success panel.
                            clFeedback.setVisibility(View.GONE);
                            clFeedbackSuccess.setVisibility(View.VISIBLE);
                        } else if (baseBean.getStatus() == 401) {
                            //401 请重新登录
                            mContext.nextActivity(LoginActivity.class,
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            // Any other status shows the server's msg text and leaves the form
                            // visible, so the same text can be submitted again.
                            ToastUtil.centerToast(mContext, baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are only logged; the form stays as it was and no message is
                        // shown.
                        Log.e(TAG, "Feedback upload is error：\n" + e.toString());
                    }
                }));
    }

    /**
     * @param view "意见反馈"
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
