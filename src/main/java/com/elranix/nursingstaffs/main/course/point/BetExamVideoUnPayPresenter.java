/*
 * Drives the page for the unbought course. It sets a fixed title, wires the back and buy buttons,
 * and fetches the buyer total along with a list of buyers. The network result updates the
 * activity's count and users text views directly. Status 401 logs the user out, and any other
 * status that isn't 200 shows the server message as a toast.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.HasBetExamVideoBean;
import com.elranix.nursingstaffs.network.api.PayApi;
import com.elranix.nursingstaffs.network.net.PayReq;
import com.elranix.nursingstaffs.pays.BuyClassActivity;
import com.elranix.nursingstaffs.utils.LogoutUtil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

public class BetExamVideoUnPayPresenter extends BasePresenter {
    private BetExamVideoUnPayActivity mContext;

    public BetExamVideoUnPayPresenter(Activity mContext) {
        super(mContext);
        // The cast requires a BetExamVideoUnPayActivity; passing any other Activity throws
        // ClassCastException here.
        this.mContext = (BetExamVideoUnPayActivity) mContext;
    }

    @Override
    public void setAdapter() {
        mContext.title.setText("临考点题课");
    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(v -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mContext.buy.setOnClickListener(v -> {
            mContext.nextActivity(BuyClassActivity.class, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    protected void hasBetExamVideoUser() {
        Map<String, Object> map = new HashMap<>();
        // The request is keyed by the logged-in user's appID and guid, taken from the base
        // presenter's loginBean.
        map.put("appID", loginBean.getAppID());
        map.put("guid", loginBean.getGuid());
        PayReq.getInstance().getService(PayApi.class).getHasBetExamVideoUser(map)
                .compose(PayReq.getInstance().applySchedulers(new BaseObserver<BaseBean<HasBetExamVideoBean>>() {
                    @Override
                    public void onSuccess(BaseBean<HasBetExamVideoBean> response) {
                        if (response.getStatus() == 200) {
                            mContext.count.setText("已有" + response.getData().getTotal() + "人购买");
                            if (response.getData().getUserList() != null && !response.getData().getUserList().isEmpty()) {
                                // Joins the names so each one ends with " 已购买" on its own line.
                                // For example, ["A","B"] becomes "A 已购买\nB 已购买"; join doesn't add
                                // the separator after the last name, so the suffix is appended
                                // once more. A null or empty list leaves the users text as it was.
                                mContext.users.setText(TextUtils.join(" 已购买\n", response.getData().getUserList()) + " 已购买");
                            }
                        } else if (response.getStatus() == 401) {
                            LogoutUtil.getInstant().logout(mContext);
                        } else {
                            ToastUtil.centerToast(mContext, response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure is only logged, so the count and users views keep whatever
                        // text they already had.
                        Log.e(TAG, "Get bet exam video users is error:\n" + e.toString());
                    }
                }));
    }
}
