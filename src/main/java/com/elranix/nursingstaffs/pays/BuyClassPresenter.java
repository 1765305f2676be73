/*
 * Drives the buy-courses screen: it owns the model, the two list adapters and a loading dialog,
 * and reaches into the activity's view fields to render and wire them. The activity calls
 * initPager, priceList, setAdapter and setOnListener in that order, and priceList fetches the
 * price list and feeds the model and adapters on status 200. Clicks open payment, trial-video or
 * detail screens, and returning from a payment screen (request code 0) reloads entitlements and
 * prices. A code entered in the activation tab is redeemed through newVnCode, which also reloads
 * prices on success. Status 401 from any request sends the user to login with a cleared task.
 */
package com.elranix.nursingstaffs.pays;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseBean;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.ModuleInfoXBean;
import com.elranix.nursingstaffs.entity.PayListBean;
import com.elranix.nursingstaffs.login.LoginActivity;
import com.elranix.nursingstaffs.main.course.videoplay.VideoPlayActivity;
import com.elranix.nursingstaffs.network.api.ActApi;
import com.elranix.nursingstaffs.network.api.PayApi;
import com.elranix.nursingstaffs.network.net.ActReq;
import com.elranix.nursingstaffs.network.net.PayReq;
import com.elranix.nursingstaffs.pays.adapters.PriceListAdapter;
import com.elranix.nursingstaffs.pays.adapters.VipClassAdapter;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.PermissionUtils;
import com.elranix.nursingstaffs.utils.SPUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.qyq1103.network_library.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyClassPresenter extends BasePresenter {
    private BuyClassActivity mContext;
    private BuyClassModel mModel;
    private VipClassAdapter vipClassAdapter;
    private PriceListAdapter priceAdapter;
    /**
     * Replaced with a fresh loading dialog on each return from a payment screen; only priceList
     * dismisses it.
     */
    private AlertDialog dialog;
    private ClipboardManager myClipboard;
    private ClipData myClip;

    /**
     * Both the presenter and its model cast the activity to BuyClassActivity, so passing any other
     * Activity throws ClassCastException.
     */
    public BuyClassPresenter(Activity mContext) {
        super(mContext);
        this.mContext = (BuyClassActivity) mContext;
        mModel = new BuyClassModel(this.mContext);

        // Dismissed when the price list returns status 200 or fails. On any other status it stays
        // up.
        dialog = SlipDialog.getInstance().loadingDialog(mContext);
    }

    /**
     * Adapters receive the model's own list instances along with their size at construction time;
     * later data arrives through setNewData on those same lists.
     */
    @Override
    public void setAdapter() {
        vipClassAdapter = new VipClassAdapter(mModel.getVipClassData().size(), mModel.getVipClassData());
        mContext.vipClass.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.vipClass.setAdapter(vipClassAdapter);
        priceAdapter = new PriceListAdapter(mModel.getData().size(), mModel.getData());
        mContext.priceList.setLayoutManager(new LinearLayoutManager(mContext));
        mContext.priceList.setAdapter(priceAdapter);
    }

    /**
     * Must run after setAdapter, since it registers listeners on both adapters.
     */
    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(view -> {
            //神策埋点
            SensersAnalyticsUntil.addButton(view, "返回");

            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Tab switch: initPoint clears both tabs, then this tab's underline and the price list are
        // shown. The code tab below does the same for the recharge panel.
        mContext.online.setOnClickListener(view -> {
            mContext.initPoint();
            mContext.line.setBackgroundColor(mContext.getResources().getColor(R.color.color_55B));
            mContext.priceList.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mContext.codeAct.setOnClickListener(view -> {
            mContext.initPoint();
            mContext.codeLine.setBackgroundColor(mContext.getResources().getColor(R.color.color_55B));
            mContext.llRecharge.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // A blank or whitespace-only code only shows a hint; otherwise the trimmed code is
        // redeemed.
        mContext.activation.setOnClickListener(view -> {
            if (TextUtils.isEmpty(mContext.regCode())) {
                SlipDialog.getInstance().btn1Hint(mContext, "充值码不能为空");
            } else {
                newVnCode(mContext.regCode());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Request code 0 makes onResult reload entitlements and prices when PayInfoActivity
        // returns.
        vipClassAdapter.setListener(position -> {
            Intent intent = new Intent(mContext, PayInfoActivity.class);
            intent.putExtra("payData", (Parcelable) mModel.getVipClassData().get(position));
            intent.putExtra("payType", "续费");
            mContext.nextActivity(intent, 0);
        });
        // One listener serves the whole row: the buy button, the trial area, and any other view,
        // which opens the detail screen with the full list and the tapped index.
        priceAdapter.setListener((view, position) -> {
            if (view.getId() == R.id.btn_buy) {
                SensersAnalyticsUntil.addButtonLocation(view, "购买", mModel.getData().get(position).getVerName());
                // Types 3 and 5 first show an upgrade dialog with the current end time cut before
                // its first T. Only that dialog's callback opens the payment screen.
                if (mModel.getData().get(position).getBuydetailed().getType() == 3
                        || mModel.getData().get(position).getBuydetailed().getType() == 5) {
                    SlipDialog.getInstance().upgradeDialog(mContext, mModel.getData().get(position).getVerName(),
                            mModel.getData().get(position).getEndTime()
                                    .substring(0, mModel.getData().get(position).getEndTime().indexOf("T")), view1 -> {
                                Intent intent = new Intent(mContext, PayInfoActivity.class);
                                intent.putExtra("payData", (Parcelable) mModel.getData().get(position));
                                intent.putExtra("buydetailed", (Parcelable) mModel.getData().get(position).getBuydetailed());
                                mContext.nextActivity(intent, 0);
                            });
                } else {
                    Intent intent = new Intent(mContext, PayInfoActivity.class);
                    intent.putExtra("payData", (Parcelable) mModel.getData().get(position));
                    intent.putExtra("buydetailed", (Parcelable) mModel.getData().get(position).getBuydetailed());
                    mContext.nextActivity(intent, 0);
                }
            } else if (view.getId() == R.id.ll_shiting) {
                //试听
                Constants.LOCATION_TITLE="免费课程";
                Constants.LOCATION_TYPE = 6;

                SensersAnalyticsUntil.addButtonLocation(view,"试听","免费课程");

                // The video screen opens with type 6 after the trial title and location type have
                // been stored in the shared Constants.
                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("type", 6);
                mContext.nextActivity(intent, false);
            } else {
                Intent intent = new Intent(mContext, ClassDetailActivity.class);
                intent.putExtra("payDatas", (Serializable) mModel.getData());
                intent.putExtra("index", position);
                mContext.nextActivity(intent, false);
            }
        });

        mContext.qq.setOnClickListener(view -> {
            //神策埋点
            SensersAnalyticsUntil.addButton(view, "QQ咨询");

            // Copies the QQ number to the clipboard as plain text.
            myClipboard = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
            myClip = ClipData.newPlainText("text", "123456789");
            myClipboard.setPrimaryClip(myClip);
            ToastUtil.centerToast(mContext, "复制QQ成功");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mContext.phone.setOnClickListener(view -> {
            //神策埋点
            SensersAnalyticsUntil.addButton(view, "电话咨询");

            // 动态申请权限
            boolean checkResult = PermissionUtils.checkPermissionsGroup(mContext, Constants.permissionPhone);
            // Without the phone permission group, the request uses code 10010 and the hint dialog
            // is shown later from the activity's onRequestPermissionsResult; with the permissions
            // granted, the dialog appears at once.
            if (!checkResult) {
                PermissionUtils.requestPermissions(mContext, Constants.permissionPhone, 10010);
            } else {
                SlipDialog.getInstance().callPhoneHint(mContext, "提示", "是否拨打客服电话:", "000-00000000");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Redeems a recharge code. Status 200 reloads the price list, 401 sends the user to login, and
     * anything else shows the server's message; network failures are ignored.
     */
    private void newVnCode(String regCode) {
        PayReq.getInstance().getService(PayApi.class)
                .newvncode(loginBean.getUserID(), regCode, loginBean.getAppEName(), "300089-1")
                .compose(PayReq.getInstance().applySchedulers(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getStatus() == 200) {
                            priceList();
                        } else if (baseBean.getStatus() == 401) {
                            // Clearing the task removes this screen from the back stack before
                            // login opens.
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, baseBean.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }

    /**
     * Requests the price list, with groups sent as the literal string "[0,1,2,5]" rather than a
     * list. On 200 the model is refilled, the VIP list or its empty placeholder is shown, and the
     * price adapter gets the new items and open VN order.
     */
    protected void priceList() {
        Map<String, Object> map = new HashMap<>();
        map.put("appID", loginBean.getAppID());
        map.put("agentCode", "300089-1");
        map.put("withPoint", 1);
        map.put("guid", loginBean.getGuid());
        map.put("groups", "[0,1,2,5]");

        PayReq.getInstance().getService(PayApi.class)
                .priceList(map)
                .compose(PayReq.getInstance().applySchedulers(new BaseObserver<BaseBean<List<PayListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<PayListBean>> listBaseBean) {
                        if (listBaseBean.getStatus() == 200) {
                            mModel.setData(listBaseBean.getData());
                            if (mModel.getVipClassData() != null && mModel.getVipClassData().size() > 0) {
                                vipClassAdapter.setNewData(mModel.getVipClassData());
                                mContext.vipClass.setVisibility(View.VISIBLE);
                                mContext.noVipClass.setVisibility(View.GONE);
                            } else {
                                mContext.vipClass.setVisibility(View.GONE);
                                mContext.noVipClass.setVisibility(View.VISIBLE);
                            }
                            priceAdapter.setNewData(mModel.getData());
                            // getOpenVnOrder reads the model data refilled just above, as a
                            // running maximum kept across reloads.
                            priceAdapter.setOpenVnOrder(mModel.getOpenVnOrder());

                            dialog.dismiss();
                        } else if (listBaseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, listBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A network failure only logs and dismisses the dialog, leaving the lists
                        // as they were.
                        Log.e(TAG, "Get price list is error:\n" + e.toString());
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * Fetches the user's entitlements, stores them in the inherited moduleInfoX field and persists
     * them with SPUtils under the key moduleInfoX. It is only called from onResult and never
     * touches the loading dialog.
     */
    private void moduleInfoX() {
        ActReq.getInstance().getService(ActApi.class).moduleInfoX(loginBean.getAppID(), loginBean.getGuid()
                , "300089-1")
                .compose(ActReq.getInstance().applySchedulers(new BaseObserver<BaseBean<ModuleInfoXBean>>() {
                    @Override
                    public void onSuccess(BaseBean<ModuleInfoXBean> moduleInfoXBeanBaseBean) {
                        if (moduleInfoXBeanBaseBean.getStatus() == 200) {
                            moduleInfoX = moduleInfoXBeanBaseBean.getData();
                            // 保存权益
                            SPUtils.getInstance().savaData(mContext, "moduleInfoX", moduleInfoX);
                        } else if (moduleInfoXBeanBaseBean.getStatus() == 401) {
                            mContext.nextActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            ToastUtil.centerToast(mContext, moduleInfoXBeanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "Get moduleInfoX is error:\n" + e.toString());
                    }
                }));
    }

    /**
     * Sets the default tab (online purchase underlined, price list shown), fills the header from
     * the logged-in user and loads the banner; DiskCacheStrategy.DATA caches the downloaded image
     * before decoding.
     */
    protected void initPager() {
        mContext.line.setBackgroundColor(mContext.getResources().getColor(R.color.color_55B));
        mContext.priceList.setVisibility(View.VISIBLE);

        mContext.title.setText(mContext.getString(R.string.buy_class));
        mContext.userName.setText(loginBean.getUserName());
        mContext.className.setText(loginBean.getAppCName());
        Glide.with(mContext)
                .load("https://cdn.example/banner/pay_banner.jpg")
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(mContext.banner);

    }

    /**
     * resultCode is not checked, so any return from a launch with request code 0, including a
     * cancelled payment, shows a new loading dialog and reloads entitlements and prices.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            dialog = SlipDialog.getInstance().loadingDialog(mContext);
            moduleInfoX();
            priceList();
        }
    }
}
