// Stand-in for org.jaaksi:pickerview (not served): global defaults of the lines around the selected row.
package org.jaaksi.pickerview.widget;

import android.graphics.Rect;

public class DefaultCenterDecoration {
    public static float sDefaultLineWidth;
    public static int sDefaultLineColor;
    public static Rect sDefaultMarginRect;
}
