/*
 * Shows the payment-information screen, with views for class name, pay type, end time, pay-way
 * choice, prices, labels, a reduction row and the pay button. initData sets the title and back
 * button, then builds a PayInfoPresenter and calls initViewPager, setAdapter and setOnListener in
 * that order. It also registers a broadcast receiver for the action "0" that calls the presenter's
 * back method. The receiver is registered in initData and unregistered in onDestroy.
 */
package com.elranix.nursingstaffs.pays;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.views.AutoLinearLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PayInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_class_name)
    TextView className;
    @BindView(R.id.tv_pay_type)
    TextView payType;
    @BindView(R.id.tv_end_time)
    TextView endTime;
    @BindView(R.id.rg_pay_way)
    RadioGroup payWay;
    @BindView(R.id.tv_full_price)
    TextView fullPrice;
    @BindView(R.id.tv_price)
    TextView price;
    @BindView(R.id.all_label)
    AutoLinearLayout label;
    @BindView(R.id.btn_pay)
    Button pay;
    @BindView(R.id.tv_year_long)
    TextView tvYearLong; // 支持年限
    @BindView(R.id.tv_price_reduce)
    TextView tvPriceReduce;
    @BindView(R.id.layout_reduce)
    RelativeLayout layoutReduce;
    private BroadcastReceiver receiver;


    @Override
    public int getLayId() {
        return R.layout.activity_pay_info;
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.pay_info));
        back.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        PayInfoPresenter mPresenter = new PayInfoPresenter(mContext);
        mPresenter.initViewPager();
        mPresenter.setAdapter();
        mPresenter.setOnListener();
        // The receiver captures the local mPresenter, so a matching broadcast reaches the
        // presenter created in this same initData call.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                // The filter and this check both use String.valueOf(0), which is the action string
                // "0". TextUtils.equals also accepts a null action without throwing.
                if (TextUtils.equals(action, String.valueOf(0))) {
                    mPresenter.back();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(String.valueOf(0));

        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with registerReceiver in initData. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, so initData must have
        // run before onDestroy.
        unregisterReceiver(receiver);
    }


}
