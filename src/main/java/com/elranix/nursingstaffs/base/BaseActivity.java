/*
 * Base activity that fixes the startup order and wraps navigation. onCreate stores the activity in
 * mContext, runs initWindows before the layout is set, inflates getLayId, binds ButterKnife
 * fields, then calls initView and initData, so both hooks can use bound views. Every nextActivity
 * overload starts from mContext, and setActivityResult sets the result before finishing.
 */
package com.elranix.nursingstaffs.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.elranix.nursingstaffs.views.KeyBoardLayout;

/**
 * Activity 基类：initWindows 在 setContentView 之前，之后绑定 ButterKnife，再 initView、initData。
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    protected String TAG = getClass().getSimpleName();
    protected BaseActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set before initWindows and the init hooks run, because nextActivity
        // builds its intents from it.
        mContext = this;
        initWindows();
        setContentView(getLayId());
        // Binding has to follow setContentView; before it, the annotated views are not inflated
        // yet and would stay null.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 界面跳转
     *
     * @param toA      下个界面
     * @param isFinish 是否关闭当前界面
     */
    @Override
    public void nextActivity(Class<?> toA, boolean isFinish) {
        nextActivity(new Intent(mContext, toA), isFinish);
    }

    @Override
    public void nextActivity(Intent intent, boolean isFinish) {
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    /**
     * @param repCode 界面返回值
     */
    @Override
    public void nextActivity(Intent intent, int repCode) {
        startActivityForResult(intent, repCode);
    }

    @Override
    public void nextActivity(Class<?> toA, int intentFlag) {
        // setFlags replaces any existing flags instead of adding to them, and this overload never
        // finishes the current activity.
        Intent intent = new Intent(mContext, toA);
        intent.setFlags(intentFlag);
        startActivity(intent);
    }

    /**
     * 关闭并返回值
     */
    @Override
    public void setActivityResult(int repCode, Intent intent) {
        setResult(repCode, intent);
        finish();
    }

    /**
     * 软键盘弹出时把 ScrollView 滚到底部，使输入框下方的按钮可见
     */
    public void keyBordActive(KeyBoardLayout keyBoardLayout, ScrollView scrollView) {
        keyBoardLayout.setKeyBoardListener((isShow, keyBoardHeight) -> {
            if (isShow) {
                // Posting runs the scroll on a later turn of the UI thread. The target y is the
                // first child's full height, which smoothScrollTo limits to the furthest position
                // it can reach.
                scrollView.post(() -> scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight()));
            }
        });
    }
}
