/*
 * Drives ClassDetailActivity. initShow turns the serialized pay list in the launching intent into
 * one ClassDetailFragment per entry, fills the activity's pager and tab strip with them, and
 * reports page views to analytics as tabs change. setOnListener wires the back, QQ-copy and phone
 * controls. Both methods write straight to the activity's bound view fields, so they must run
 * after binding. The pay list and fragment list are fields shared with the inner adapter, which
 * serves pages and titles by the same index.
 */
package com.elranix.nursingstaffs.pays;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BasePresenter;
import com.elranix.nursingstaffs.entity.PayListBean;
import com.elranix.nursingstaffs.utils.Constants;
import com.elranix.nursingstaffs.utils.PermissionUtils;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassDetailPresenter extends BasePresenter {

    private ClassDetailActivity mContext;
    /**
     * initShow fills this list once, in payLists order, so pager position i shows entry i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Gson gson;
    private List<PayListBean> payLists;
    private ClipboardManager myClipboard;
    private ClipData myClip;

    public ClassDetailPresenter(Activity mContext) {
        super(mContext);
        // Because of this cast, the presenter can only be built with a ClassDetailActivity.
        this.mContext = (ClassDetailActivity) mContext;
    }

    @Override
    public void setAdapter() {

    }

    protected void initShow() {
        gson = new Gson();
        Intent intent = mContext.getIntent();
        // The intent must carry a non-null payDatas list. An empty list yields no pages and then
        // throws at payLists.get(0) below.
        payLists = (List<PayListBean>) intent.getSerializableExtra("payDatas");
        int index = intent.getIntExtra("index", 0);
        for (int i = 0; i < payLists.size(); i++) {
            // Only the imgurl value of the parsed map is used as the page URL. Gson returns a null
            // map for null or empty JSON text, which gives an empty URL and so the fragment's
            // fallback panel.
            Map<String, Object> map = gson.fromJson(payLists.get(i).getExtJson(), Map.class);
            if (null != map) {
                fragments.add(new ClassDetailFragment(mContext, String.valueOf(map.get("imgurl"))));
            } else {
                fragments.add(new ClassDetailFragment(mContext, ""));
            }

        }
        mContext.classDetail.setAdapter(new MyAdapter(mContext.getSupportFragmentManager()));
        mContext.label.setupWithViewPager(mContext.classDetail);
        // The first entry's name is reported at once, because the tab listener below only reports
        // later tab selections.
        SensersAnalyticsUntil.addPageViewLocation(mContext, mContext.getString(R.string.class_buy_detail), payLists.get(0).getVerName());
        mContext.label.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text comes from MyAdapter.getPageTitle, so it is the selected entry's
                // verName.
                SensersAnalyticsUntil.addPageViewLocation(mContext, mContext.getString(R.string.class_buy_detail), tab.getText().toString());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This runs last, after the adapter and the tab listener are in place. index is 0 when the
        // intent carries none.
        mContext.classDetail.setCurrentItem(index);
    }

    @Override
    public void setOnListener() {
        mContext.back.setOnClickListener(view -> {
            mContext.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mContext.qq.setOnClickListener(view -> {
            //获取剪贴板管理器：
            myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            myClip = ClipData.newPlainText("text", "100000000");
            // 将ClipData内容放到系统剪贴板里。
            myClipboard.setPrimaryClip(myClip);
            ToastUtil.centerToast(mContext, "复制QQ成功");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mContext.phone.setOnClickListener(view -> {
            // If the permission group is already granted, the call dialog opens at once. Otherwise
            // the request goes out with code 10010, and
            // ClassDetailActivity.onRequestPermissionsResult shows the same dialog once every
            // permission is granted.
            boolean checkResult = PermissionUtils.checkPermissionsGroup(mContext, Constants.permissionPhone);
            if (!checkResult) {
                //若未授权，请求权限
                PermissionUtils.requestPermissions(mContext, Constants.permissionPhone, 10010);
            } else {
                SlipDialog.getInstance().callPhoneHint(mContext, "提示",
                        "是否拨打客服电话:",
                        "0000-00000000");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * This is an inner class so it can read the presenter's fragments and payLists directly. The
     * page count is the size of the fragment list, and each title comes from the pay entry at the
     * same position.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount()

        {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return payLists.get(position).getVerName();
        }

    }
}
