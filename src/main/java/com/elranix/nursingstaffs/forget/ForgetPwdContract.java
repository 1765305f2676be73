/*
 * Splits the password page into a view that only supplies trimmed inputs and the send-code button,
 * and a presenter that chooses change or reset by login state.
 */
package com.elranix.nursingstaffs.forget;

import android.widget.TextView;

public interface ForgetPwdContract {
    interface Presenter {
        /**
         * 已登录时修改密码，未登录时用短信验证码重置密码
         */
        boolean isLogin();

        void sendCode();

        void submit();

        void onDestroy();
    }

    interface View {
        String account();

        String code();

        String oldPwd();

        String pwd();

        String pwdAgain();

        TextView sendCode();

        void onViewClick(android.view.View view);
    }
}
