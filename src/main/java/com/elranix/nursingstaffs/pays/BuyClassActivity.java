/*
 * Buy-courses screen that holds ButterKnife-bound views and leaves most behaviour to a
 * BuyClassPresenter created in initData, which reaches back into the package-visible fields and
 * calls initPoint and regCode. Activity results are forwarded to the presenter, and the
 * phone-permission result is answered here with the call-hint dialog or a toast.
 */
package com.elranix.nursingstaffs.pays;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;

/**
 * 购买课程页面
 */
public class BuyClassActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_user_name)
    TextView userName;
    @BindView(R.id.tv_class_name)
    TextView className;
    @BindView(R.id.rv_vip_class)
    RecyclerView vipClass;
    @BindView(R.id.iv_banner)
    ImageView banner;
    @BindView(R.id.cl_online)
    ConstraintLayout online;
    @BindView(R.id.cl_code_activation)
    ConstraintLayout codeAct;
    @BindView(R.id.ll_no_vip_class)
    LinearLayout noVipClass;
    @BindView(R.id.v_line)
    View line;
    @BindView(R.id.v_line_code)
    View codeLine;
    @BindView(R.id.rv_price_list)
    RecyclerView priceList;
    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    @BindView(R.id.et_recharge_code)
    EditText rechargeCode;
    @BindView(R.id.btn_activation)
    Button activation;
    @BindView(R.id.tv_qq)
    TextView qq;
    @BindView(R.id.tv_phone)
    TextView phone;

    private BuyClassPresenter mPresenter;

    @Override
    public int getLayId() {
        return R.layout.activity_buy_class;
    }

    /**
     * Order matters: setOnListener attaches listeners to the adapters that setAdapter creates, so
     * swapping them would fail on a null adapter. priceList only starts the request, and its
     * callback later fills those adapters.
     */
    @Override
    public void initData() {
        mPresenter = new BuyClassPresenter(mContext);
        mPresenter.initPager();
        mPresenter.priceList();
        mPresenter.setAdapter();
        mPresenter.setOnListener();
    }

    /**
     * Resets both tabs to unselected, with transparent underlines and both panels hidden; each
     * tab's click handler calls this first and then highlights its own underline and panel.
     */
    protected void initPoint() {
        line.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        codeLine.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        priceList.setVisibility(View.GONE);
        llRecharge.setVisibility(View.GONE);
    }

    /**
     * Trimmed, so a code of only spaces counts as empty in the presenter's activation check.
     */
    protected String regCode() {
        return rechargeCode.getText().toString().trim();
    }

    /**
     * Every result goes to the presenter, which reloads data only for request code 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mPresenter.onResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // 10010 is the request code the presenter passes when asking for the phone permissions.
        if (requestCode == 10010) {
            // An empty grantResults array leaves this true, so the hint dialog appears.
            boolean isAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                // 如果所有的权限都授予了, 弹出拨打客服电话提示
                SlipDialog.getInstance().callPhoneHint(mContext, "提示", "是否拨打客服电话:", "000-00000000");
            } else {
                ToastUtil.showToast(mContext, "请开启拨打电话权限！");
            }
        }
    }
}
