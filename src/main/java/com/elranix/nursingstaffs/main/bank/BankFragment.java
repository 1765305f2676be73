/*
 * Builds the question-bank home screen. initData asks the server, via ActApi.sprintConfig keyed by
 * the login's app name, whether the free-question entry and the lnzt entry should be shown.
 * listener wires each entry tile to the screen it opens. The view fields are injected by
 * ButterKnife from fragment_bank through the paired _ViewBinding class, so they must be bound
 * before either method runs. Every click handler reports the tap to the Sensors analytics helper
 * after it starts navigation.
 */
package com.elranix.nursingstaffs.main.bank;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.answercard.AnswerCardActivity;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BaseFragment;
import com.elranix.nursingstaffs.entity.PointBean;
import com.elranix.nursingstaffs.guide.ExamGuideActivity;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.bank.chapter.ChapterActivity;
import com.elranix.nursingstaffs.main.bank.lnzt.LNZTActivity;
import com.elranix.nursingstaffs.main.bank.mock.MockExamActivity;
import com.elranix.nursingstaffs.main.bank.wgzx.WenGuZxActivity;
import com.elranix.nursingstaffs.network.api.ActApi;
import com.elranix.nursingstaffs.network.net.ActReq;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.web.WebShowActivity;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shehuan.niv.NiceImageView;

public class BankFragment extends BaseFragment {
    @BindView(R.id.niv_top)
    NiceImageView top;
    @BindView(R.id.niv_chapter)
    NiceImageView chapter;
    @BindView(R.id.niv_moni)
    NiceImageView moni;
    @BindView(R.id.ll_wgzx)
    LinearLayout wgzx;
    @BindView(R.id.ll_rjdh)
    LinearLayout manMachine;
    @BindView(R.id.ll_exam_guide)
    LinearLayout examGuide;
    /**
     * Shown or hidden by the sprintConfig response; its click handler is attached regardless of
     * visibility.
     */
    @BindView(R.id.ll_lnzt)
    LinearLayout lnzt;
    /**
     * Shown or hidden by the sprintConfig response like lnzt, so both keep their layout default
     * until the reply arrives.
     */
    @BindView(R.id.ll_free_bank)
    LinearLayout freeBank;

    @Override
    public int getLayId() {
        return R.layout.fragment_bank;
    }

    @Override
    public void initData() {
        // Only starts the asynchronous config request; the two conditional entries change later,
        // inside the observer callback.
        springConfig();
    }

    private void springConfig() {
        ActReq.getInstance().getService(ActApi.class)
                .sprintConfig(loginBean.getAppEName())
                .compose(ActReq.getInstance().applySchedulers(new BaseObserver<BaseBean<PointBean>>() {
                    @Override
                    public void onSuccess(BaseBean<PointBean> pointBean) {
                        // Status 200 applies the flags, 401 is treated as an expired login, and
                        // any other status shows the server message; a flag of exactly 1 shows an
                        // entry and any other value hides it.
                        if (pointBean.getStatus() == 200 ) {
                            if (pointBean.getData().getHasFree() == 1)
                                freeBank.setVisibility(View.VISIBLE);
                            else
                                freeBank.setVisibility(View.GONE);
                            if (pointBean.getData().getHasLNZT() == 1)
                                lnzt.setVisibility(View.VISIBLE);
                            else lnzt.setVisibility(View.GONE);
                        } else if (pointBean.getStatus() == 401) {
                            // NEW_TASK with CLEAR_TASK empties the existing task, so back
                            // navigation cannot return to this screen without logging in again.
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext,pointBean.getMsg());
                        }
                    }

                    // A transport failure leaves both entries at their current visibility and
                    // shows the user nothing.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    @Override
    protected void listener() {
        // This tile only records the tap for analytics and opens no screen.
        top.setOnClickListener((view)-> SensorsDataAutoTrackHelper.trackViewOnClick(view));
        chapter.setOnClickListener((view)-> {
            nextActivity(ChapterActivity.class,false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        moni.setOnClickListener((view)->{
            nextActivity(MockExamActivity.class,false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        wgzx.setOnClickListener((view)-> {
            nextActivity(WenGuZxActivity.class,false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        manMachine.setOnClickListener((view)->{
            // Opens the generic web screen with a fixed title and a static image address passed as
            // the url extra.
            Intent intent = new Intent(mContext, WebShowActivity.class);
            intent.putExtra("title","人机对话");
            intent.putExtra("url","http://static.example/hl/img/personM.0784ccc2.jpg");
            nextActivity(intent,false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        examGuide.setOnClickListener((view)-> {
            nextActivity(ExamGuideActivity.class,false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        lnzt.setOnClickListener((view)-> {
            // Besides the automatic click tracking, this entry also records a named button event
            // through SensersAnalyticsUntil.
            SensersAnalyticsUntil.addButton(view, "历年真题-题库页");
            nextActivity(LNZTActivity.class,false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        freeBank.setOnClickListener((view)->{
            // The examType extra "freeExam" selects the free question set in the answer-card
            // screen; the title and location extras carry the same label.
            Intent intent = new Intent(mContext, AnswerCardActivity.class);
            intent.putExtra("title","免费试题");
            intent.putExtra("examType","freeExam");
            intent.putExtra("location","免费试题");
            nextActivity(intent,false);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }
}
