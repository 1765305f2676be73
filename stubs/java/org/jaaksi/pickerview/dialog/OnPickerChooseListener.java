// Stand-in for org.jaaksi:pickerview (not served): confirm/cancel callbacks of a picker dialog.
package org.jaaksi.pickerview.dialog;

public interface OnPickerChooseListener {
    /** @return true to close the dialog and confirm the picker */
    boolean onConfirm();

    void onCancel();
}
