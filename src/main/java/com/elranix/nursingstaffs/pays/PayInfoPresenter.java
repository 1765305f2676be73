/*
 * Fills the PayInfoActivity pay screen from intent extras and places a WeChat payment order.
 * initViewPager must run first, because it stores the payData that setAdapter and the order
 * request read. setAdapter adds one view per class label, and setOnListener makes the pay button
 * request an order. A 200 reply is handed to PayInfoModel, whose WeChat fields drive wxPay, and
 * back returns RESULT_OK to the caller.
 */
package com.elranix.nursingstaffs.pays;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.PayListBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.network.api.PayApi;
import com.elranix.nursingstaffs.network.net.PayReq;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付信息：显示所选班次的订单信息，下单后调起微信支付
 */
public class PayInfoPresenter extends BasePresenter {
    private PayInfoActivity mContext;
    private PayInfoModel mModel;
    private PayListBean payData;

    public PayInfoPresenter(Activity mContext) {
        super(mContext);
        // The cast requires the presenter to be built with a PayInfoActivity, whose view fields
        // are written directly.
        this.mContext = (PayInfoActivity) mContext;
        mModel = new PayInfoModel(this.mContext);
    }

    /**
     * 班次名称、购买方式（续费/升级/购买）、到期时间、年限与价格
     */
    public void initViewPager() {
        Intent intent = mContext.getIntent();
        payData = intent.getParcelableExtra("payData");
        PayListBean.Buydetailed buydetailed = intent.getParcelableExtra("buydetailed");
        String payType = intent.getStringExtra("payType");
        // An explicit "payType" extra takes priority. Otherwise buydetailed types 3 and 5 give the
        // upgrade text, and anything else, including a missing buydetailed, gives the buy text.
        if (payType == null) {
            payType = buydetailed != null && (buydetailed.getType() == 3 || buydetailed.getType() == 5) ? "升级" : "购买";
        }
        mContext.className.setText(payData.getVerName());
        mContext.payType.setText(payType);
        // Keeps the text before the first "T", which is the date part of a date-time string.
        // endTime must contain a "T", because otherwise indexOf returns -1 and substring throws.
        mContext.endTime.setText(payData.getEndTime().substring(0, payData.getEndTime().indexOf("T")));
        mContext.tvYearLong.setText(payData.getYearLong() + "年");
        mContext.fullPrice.setText("¥" + payData.getFullPrice());
        mContext.fullPrice.getPaint().setStrikeThruText(true);
        mContext.price.setText("¥" + payData.getPrice());
        // A full price of 399.00 and a price of 299.00 give 100.00, which is shown as "-¥100".
        // Calling toPlainString after stripTrailingZeros keeps it from printing as 1E+2. A zero or
        // negative difference hides the reduction row.
        BigDecimal reduce = new BigDecimal(payData.getFullPrice()).subtract(new BigDecimal(payData.getPrice()));
        if (reduce.signum() > 0) {
            mContext.tvPriceReduce.setText("-¥" + reduce.stripTrailingZeros().toPlainString());
            mContext.layoutReduce.setVisibility(View.VISIBLE);
        } else {
            mContext.layoutReduce.setVisibility(View.GONE);
        }
    }

    /**
     * 班次标签
     */
    @Override
    public void setAdapter() {
        if (payData.getLabelList() == null) {
            return;
        }
        for (String s : payData.getLabelList()) {
            // Inflated with the label container as parent but not attached, so its layout params
            // suit that container. addView then attaches it.
            TextView label = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_pay_label, mContext.label, false);
            label.setText(s);
            mContext.label.addView(label);
        }
    }

    @Override
    public void setOnListener() {
        mContext.pay.setOnClickListener(view -> {
            orderNumber();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * 支付成功后返回购买页（购买页刷新权益与价格）
     */
    public void back() {
        mContext.setActivityResult(Activity.RESULT_OK, new Intent());
    }

    private void orderNumber() {
        // The order carries the user from the inherited loginBean, the chosen class's ID and
        // WeChat as the payment method.
        Map<String, Object> map = new HashMap<>();
        map.put("guid", loginBean.getGuid());
        map.put("appID", loginBean.getAppID());
        map.put("ID", payData.getID());
        map.put("payWay", "weixin");
        map.put("agentCode", "300089-1");
        PayReq.getInstance().getService(PayApi.class)
                .orderNumber(map)
                .compose(PayReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getStatus() == 200) {
                            // The model must hold the order data before getWXInfo reads the WeChat
                            // fields from it.
                            mModel.setData(baseBean.getData());
                            wxPay(mModel.getWXInfo());
                        } else if (baseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get order number is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * 微信支付；结果由微信回调（广播 "0" 表示成功）
     */
    private void wxPay(Map<String, String> info) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, info.get("appid"), false);
        // Without WeChat installed, payment stops here with a message, before the app is
        // registered.
        if (!api.isWXAppInstalled()) {
            ToastUtil.centerToast(mContext, "您还没有安装微信，请先安装微信客户端");
            return;
        }
        api.registerApp(info.get("appid"));
        // Fully qualified because the imported PayReq is the network singleton with the same
        // simple name.
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        // Each field is read from the getWXInfo map under WeChat's lowercase key names.
        req.appId = info.get("appid");
        req.partnerId = info.get("partnerid");
        req.prepayId = info.get("prepayid");
        req.packageValue = info.get("package");
        req.nonceStr = info.get("noncestr");
        req.timeStamp = info.get("timestamp");
        req.sign = info.get("sign");
        api.sendReq(req);
    }
}
