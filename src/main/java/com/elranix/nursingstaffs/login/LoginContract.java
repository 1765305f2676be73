/*
 * The two sides of the password login screen: actions the presenter performs, and the input and
 * click hooks the view provides.
 */
package com.elranix.nursingstaffs.login;

public interface LoginContract {
    interface Presenter {
        /**
         * 登录
         */
        void login();

        /**
         * 免登录
         */
        void freeLogin();
    }

    interface View {
        String account();

        String password();

        void onViewClick(android.view.View view);
    }
}
