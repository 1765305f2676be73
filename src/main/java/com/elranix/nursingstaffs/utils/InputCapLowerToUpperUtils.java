/*
 * Spells non-negative integers of up to four digits as Chinese numerals, digit by digit. Each
 * digit takes its place unit. A run of zeros becomes a single 零, but only when a nonzero digit
 * follows it.
 */
package com.elranix.nursingstaffs.utils;

/**
 * 阿拉伯数字转中文数字，如 12 -> 十二，105 -> 一百零五
 */
public class InputCapLowerToUpperUtils {
    private static final String[] NUM = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Four units only, so numbers above 9999, or negative numbers, index out of range.
     */
    private static final String[] UNIT = {"", "十", "百", "千"};

    public static String numberToChinese(int number) {
        if (number == 0) {
            return NUM[0];
        }
        String str = String.valueOf(number);
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < str.length(); i++) {
            int n = str.charAt(i) - '0';
            // Zeros add nothing by themselves; they only flag that 零 goes before the next nonzero
            // digit, so trailing zeros in 1000 give just 一千.
            if (n == 0) {
                zero = true;
                continue;
            }
            if (zero) {
                sb.append(NUM[0]);
                zero = false;
            }
            // Trace for 105: 一 plus 百, the zero sets the flag, then 零 and 五 plus an empty unit
            // give 一百零五.
            sb.append(NUM[n]).append(UNIT[str.length() - 1 - i]);
        }
        // 10-19 读作“十X”
        return sb.indexOf("一十") == 0 ? sb.substring(1) : sb.toString();
    }
}
