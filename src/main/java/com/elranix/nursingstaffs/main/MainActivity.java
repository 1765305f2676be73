/*
 * Shows the main screen: binds its bottom navigation and title views, then on initData creates a
 * MainPresenter and runs its setup and loading calls in a fixed order. The nav and title views are
 * exposed through MainContract.View. The back key is handled here with a press-twice-to-exit rule
 * on a two-second window.
 */
package com.elranix.nursingstaffs.main;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.base.BaseActivity;
import com.elranix.nursingstaffs.utils.ActivityStackManager;

/**
 * Describe: MainActivity
 */
public class MainActivity extends BaseActivity implements MainContract.View {
    @BindView(R.id.btn_nav)
    BottomNavigationView btnNav;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private MainPresenter mPersenter;

    @Override
    public int getLayId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // The presenter is created before any of its calls, and getmPersenter returns null until
        // initData has run.
        mPersenter = new MainPresenter(mContext);
        mPersenter.setAdapter();
        mPersenter.setOnListener();
        mPersenter.getNoReadMsg();
        mPersenter.userVipApp();
        mPersenter.getBanner();
        mPersenter.findUserImg();
        mPersenter.springConfigBetExamVideo();
        mPersenter.moduleInfoX();
        mPersenter.GndList();
        mPersenter.getKQMYTFJ();
    }

    public MainPresenter getmPersenter() {
        return mPersenter;
    }

    @Override
    public BottomNavigationView nav() {
        return btnNav;
    }

    @Override
    public TextView title() {
        return title;
    }

    /**
     * Starting at 0 means the first back press always shows the prompt, because the current time
     * minus 0 is far above 2000.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A press at time t shows the toast and stores t. A second press at t+1500 gives 1500,
        // which is not over 2000, so every activity on the stack is finished. A press at t+2500
        // shows the toast again and restarts the window.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActivityStackManager.getInstance().finishAllActivities();
            }
            // Returning true consumes the back press, so the activity does not get the default
            // back handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
