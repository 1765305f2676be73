// Stand-in for org.jaaksi:pickerview (not served): global picker defaults and the members a
// picker dialog calls on its picker.
package org.jaaksi.pickerview.picker;

import android.graphics.Rect;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.dialog.IGlobalDialogCreator;

public abstract class BasePicker {
    public static Rect sDefaultPaddingRect;
    public static int sDefaultPickerBackgroundColor;
    public static boolean sDefaultCanceledOnTouchOutside;
    public static IGlobalDialogCreator sDefaultDialogCreator;

    /** The container holding the picker views. */
    public abstract LinearLayout view();

    /** False while a wheel is still scrolling. */
    public abstract boolean canSelected();

    public abstract void onConfirm();
}
