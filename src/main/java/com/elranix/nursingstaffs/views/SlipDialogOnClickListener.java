/*
 * A click listener that captures an alert dialog, a context, a list and a position when it is
 * built. On each click it passes these, together with the clicked view, to a SlipDialog method.
 */
package com.elranix.nursingstaffs.views;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * 将点击事件转交给 SlipDialog 的广告弹窗处理方法
 */
public final class  SlipDialogOnClickListener implements View.OnClickListener {
    /**
     * Every field is final, so one instance always forwards the same dialog, list and position.
     */
    public SlipDialogOnClickListener(SlipDialog slipDialog, AlertDialog alertDialog, Context context, List list, int position) {
        this.slipDialog = slipDialog;
        this.alertDialog = alertDialog;
        this.context = context;
        this.list = list;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.slipDialog._lambda$AdvDialog$49$SlipDialog(this.alertDialog, this.context, this.list, this.position, view);
    }

    public final SlipDialog slipDialog;
    public final AlertDialog alertDialog;
    public final Context context;
    public final List list;
    public final int position;


}
