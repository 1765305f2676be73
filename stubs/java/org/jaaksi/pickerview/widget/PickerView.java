// Stand-in for org.jaaksi:pickerview (not served): global defaults of the picker wheel.
package org.jaaksi.pickerview.widget;

public class PickerView {
    public static int sDefaultVisibleItemCount;
    public static int sDefaultItemSize;
    public static boolean sDefaultIsCirculation;
    public static int sOutTextSize;
    public static int sCenterTextSize;
    public static int sCenterColor;
    public static int sOutColor;
}
