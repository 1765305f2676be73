/*
 * Wraps a picker's view in a bottom-anchored dialog that has cancel and confirm buttons. onCreate
 * must run before showDialog or onCancel, because it builds the dialog those methods use. It
 * inflates the custom layout, inserts the picker view into it and routes both button clicks to
 * onClick. Confirm asks the optional listener first, and only dismisses and commits the picker
 * when there is no listener or the listener returns true. Cancel dismisses first and then notifies
 * the listener.
 */
package com.elranix.nursingstaffs.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elranix.nursingstaffs.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.dialog.OnPickerChooseListener;
import org.jaaksi.pickerview.picker.BasePicker;

/**
 * 自定义底部选择器弹出框
 */
public class PickerDialog implements IPickerDialog, View.OnClickListener {
    /**
     * 配置是否触摸外部消失
     */
    public static boolean sDefaultCanceledOnTouchOutside = true;

    /**
     * Built in onCreate and stays null until then, so showDialog or onCancel called earlier would
     * fail.
     */
    private Dialog dialog;
    private BasePicker picker;
    private TextView mBtnConfirm; // 确认按钮

    private TextView mBtnCancel; // 取消按钮

    protected OnPickerChooseListener mOnPickerChooseListener;

    public void setOnPickerChooseListener(
            OnPickerChooseListener onPickerChooseListener) {
        mOnPickerChooseListener = onPickerChooseListener;
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onCreate(BasePicker picker) {
        this.picker = picker;
        LinearLayout pickerContainer = picker.view();
        Context context = pickerContainer.getContext();
        // Inflated with no parent; the root's own layout params are ignored and the dialog window
        // sizes it later.
        LinearLayout rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_pickerview_custom, null);
        mBtnCancel = rootLayout.findViewById(R.id.btn_cancel);
        mBtnConfirm = rootLayout.findViewById(R.id.btn_confirm);
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        // Index 2 places the picker after the layout's first two children, so the inflated layout
        // must already hold at least two children or addView throws.
        rootLayout.addView(pickerContainer, 2);

        (dialog = new Dialog(context, R.style.dialog_pickerview) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Reads the outer field, which is already assigned because the dialog's onCreate
                // runs only when it is first shown.
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setWindowAnimations(R.style.picker_dialog_anim);
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.BOTTOM);
                }
            }
        }).setCanceledOnTouchOutside(sDefaultCanceledOnTouchOutside);
        dialog.setContentView(rootLayout);
    }

    @Override
    public void showDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // 选择器当前不可选时不处理按钮点击
        if (!picker.canSelected()) {
            // The click is still recorded for analytics even though it is ignored.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (v == getBtnConfirm()) {
            // A listener that returns false keeps the dialog open and leaves the picker
            // uncommitted.
            if (mOnPickerChooseListener == null || mOnPickerChooseListener.onConfirm()) {
                dialog.dismiss();
                picker.onConfirm();
            }

        } else if (v == getBtnCancel()) {
            onCancel();
            if (mOnPickerChooseListener != null) {
                mOnPickerChooseListener.onCancel();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public View getBtnCancel() {
        return mBtnCancel;
    }

    public View getBtnConfirm() {
        return mBtnConfirm;
    }

    /**
     * 取消方法
     */
    public void onCancel() {
        dialog.dismiss();
    }
}
