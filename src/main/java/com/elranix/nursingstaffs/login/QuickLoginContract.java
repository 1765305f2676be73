/*
 * The presenter and view sides of the verification-code login screen. The view exposes its input
 * text and two TextViews so the presenter can change them directly, and the presenter keeps a
 * register status that the view can set and read back.
 */
package com.elranix.nursingstaffs.login;

import android.widget.TextView;

public interface QuickLoginContract {
    interface Presenter {

        /**
         * 初始化验证码
         */
        void initCaptcha();

        /**
         * 发送验证码
         */
        void sendCode();

        /**
         * 快捷登录
         */
        void login();

        /**
         * Called when the auth text is tapped.
         */
        void checkAuth();

        /**
         * 设置注册状态
         * @param registerStatus
         */
        void setRegisterStatus(int registerStatus);

        /**
         * 获得注册状态
         */
        int getRegisterStatus();

        /**
         * The activity calls this from its own onDestroy, so it is the presenter's point for
         * releasing anything it holds.
         */
        void onDestroy();
    }

    interface View {
        String account();

        String code();

        /**
         * Both return the views themselves, not text, so the presenter can change their text,
         * state or listeners.
         */
        TextView sendCode();
        TextView auth();

        void onViewClick(android.view.View view);
    }
}
