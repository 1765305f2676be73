/*
 * Hosts a two-tab pager, holding the software-info fragment and the company-profile fragment,
 * under a title bar whose back arrow finishes the activity. initData fills listFragment and hands
 * it to MyAdapter, which takes its page count from listFragment and its titles from tabTitle.
 * setupWithViewPager then builds the tabs from those titles. The activity also receives the
 * phone-permission result that AboutSoftFragment requests with code 10010, and opens the call
 * dialog when it is granted.
 */
package com.elranix.nursingstaffs.setting;

import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.utils.ToastUtil;
import com.elranix.nursingstaffs.views.NoScrollViewPager;
import com.elranix.nursingstaffs.views.SlipDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tab_about_us)
    TabLayout aboutUsTab;

    @BindView(R.id.vp_about_us)
    NoScrollViewPager aboutUs;

    /**
     * Index-aligned with listFragment: entry 0 titles AboutSoftFragment and entry 1 titles
     * CompanyProfileFragment. Adding a third fragment without a third title would make
     * getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    private String[] tabTitle = {"关于软件", "公司简介"};

    private List<Fragment> listFragment = new ArrayList<>();

    @Override
    public int getLayId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.about_us));
        back.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        listFragment.add(new AboutSoftFragment());
        listFragment.add(new CompanyProfileFragment());

        // The adapter is set before setupWithViewPager so the tabs are created from its two page
        // titles.
        aboutUs.setScroll(false);
        aboutUs.setAdapter(new MyAdapter(getSupportFragmentManager()));
        aboutUsTab.setupWithViewPager(aboutUs);
    }


    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(@NonNull FragmentManager fm) {
            // The one-argument FragmentPagerAdapter constructor keeps the older behaviour, where
            // off-screen fragments are still resumed and visibility is signalled through
            // setUserVisibleHint.
            super(fm);
        }

        public MyAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return listFragment.get(position);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle[position];
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10010) {
            // Starts true, so an empty grantResults array, as delivered when the request is
            // interrupted, counts as granted. A single denied entry is enough to fall through to
            // the toast.
            boolean isAllGranted = true;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }

            if (isAllGranted) {
                // The number offered here comes from the free_advisory_tel string resource, not
                // from the fragment's tel view.
                SlipDialog.getInstance().callPhoneHint(mContext, "提示", "是否拨打客服电话:"
                        , getString(R.string.free_advisory_tel));
            } else {
                ToastUtil.showToast(mContext, "请开启拨打电话权限！");
            }
        }
    }
}
