/*
 * Hosts the class-detail screen: a title bar, QQ and phone entries, and a tab strip over a pager
 * of detail pages. initData hands the setup to ClassDetailPresenter. Its initShow fills the pager
 * from the launching intent, the title is set next, and its setOnListener then wires the clicks.
 * The activity also receives the result of the phone-permission request that the presenter's phone
 * click starts.
 */
package com.elranix.nursingstaffs.pays;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;

public class ClassDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_qq)
    TextView qq;
    @BindView(R.id.tv_phone)
    TextView phone;
    @BindView(R.id.vp_class_detail)
    ViewPager classDetail;
    @BindView(R.id.tab_label)
    TabLayout label;

    @Override
    public int getLayId() {
        return R.layout.activity_class_detail;
    }

    @Override
    public void initData() {
        ClassDetailPresenter mPresenter = new ClassDetailPresenter(mContext);
        mPresenter.initShow();
        title.setText(getString(R.string.class_detail));
        mPresenter.setOnListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 10010 is the request code the presenter passes when it asks for the phone permission
        // group, so only that request's result is handled here.
        if (requestCode == 10010) {
            boolean isAllGranted = true;
            for (int grant : grantResults) {
                // Any value other than PackageManager.PERMISSION_GRANTED (0) marks a denied
                // permission, which ends the loop and leads to the toast instead of the call
                // dialog.
                if (grant != 0) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                SlipDialog.getInstance().callPhoneHint(mContext, "提示",
                        "是否拨打客服电话:",
                        "0000-00000000");
            } else {
                ToastUtil.showToast(mContext, "请开启拨打电话权限！");
            }
        }
    }

}
