/*
 * Logs the user out when the account was signed in elsewhere. It passes the userInfo key to
 * SPUtils.clearData, then opens LoginActivity in a fresh task.
 */
package com.elranix.nursingstaffs.utils;

import android.content.Context;
import android.content.Intent;

import com.elranix.nursingstaffs.login.LoginActivity;

/**
 * 账号在其他设备登录（401）时退出登录
 */
public class LogoutUtil {
    private static final LogoutUtil INSTANCE = new LogoutUtil();

    public static LogoutUtil getInstant() {
        return INSTANCE;
    }

    public void logout(Context context) {
        SPUtils.getInstance().clearData(context, "userInfo");
        Intent intent = new Intent(context, LoginActivity.class);
        // LoginActivity 根据 401 提示“当前账号在其他设备登录”
        intent.putExtra("status", 401);
        // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK removes the old
        // back stack so Back cannot return to logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
