/*
 * Validates passwords: 6 to 16 characters, at least one digit and one letter.
 */
package com.elranix.nursingstaffs.utils;

public class FormatUtils {

    /**
     * 密码规则：6-16 位，同时包含字母和数字；不符合时提示用户修改密码
     */
    public static boolean checkPassword(String password) {
        return password.matches("^(?=.*\\d)(?=.*[A-Za-z]).{6,16}$");
    }
}
