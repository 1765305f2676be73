/*
 * Shows a popup menu for one chapter entry with its wrong, favorite and note counts, and dims the
 * host activity while the popup is open. The singleton holds no state, and each showPopWindow call
 * inflates a new popup. A count row whose count is zero is greyed out and gets no click listener.
 * Rows with a nonzero count and the test row forward their clicks to the supplied listener and
 * close the popup. The restart row first asks for confirmation through SlipDialog. The dismiss
 * listener restores full window alpha, which undoes the dimming applied at show time.
 */
package com.elranix.nursingstaffs.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.entity.ChapterMenuBean;
import com.elranix.nursingstaffs.interfaces.ViewClickListener;
import com.elranix.nursingstaffs.utils.SensersAnalyticsUntil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ReviewPopWindow {
    private static ReviewPopWindow instance = null;

    /**
     * Creates the single instance lazily on the first call and returns that same object
     * afterwards.
     */
    public static ReviewPopWindow getInstance() {
        if (instance == null) {
            instance = new ReviewPopWindow();
        }
        return instance;
    }

    public void showPopWindow(ChapterMenuBean.ChildsBean data, View v, Context mContext, ViewClickListener clickListener) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_review, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // 设置允许触摸
        popupWindow.setTouchable(true);
        int wrongNum = data.getTestErrorNum();
        int favNum = data.getFavNum();
        int noteNum = data.getNoteNum();
        ConstraintLayout c_1 = contentView.findViewById(R.id.c_layout_wrong);
        TextView tv_wrong = contentView.findViewById(R.id.tv_wrong);
        ConstraintLayout c_2 = contentView.findViewById(R.id.c_layout_collected);
        TextView tv_collected = contentView.findViewById(R.id.tv_collected);
        ConstraintLayout c_3 = contentView.findViewById(R.id.c_layout_note);
        TextView tv_note = contentView.findViewById(R.id.tv_note);
        ConstraintLayout c_4 = contentView.findViewById(R.id.c_layout_test);
        ConstraintLayout c_5 = contentView.findViewById(R.id.c_layout_restart);
        // A zero count gets grey text and no listener, so tapping that row does nothing; for
        // example, wrongNum 3 gives "错题(3)道" in the darker color and a working row.
        if (wrongNum == 0) {
            tv_wrong.setText("错题(0)道");
            tv_wrong.setTextColor(mContext.getResources().getColor(R.color.color_999));
        } else {
            tv_wrong.setText("错题(" + wrongNum + ")道");
            tv_wrong.setTextColor(mContext.getResources().getColor(R.color.color_333));
            c_1.setOnClickListener(view -> {
                // The popup is dismissed only when a listener exists; with a null listener the tap
                // is tracked but the popup stays open.
                if (clickListener != null) {
                    clickListener.viewClickListener(view);
                    popupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (favNum == 0) {
            tv_collected.setText("收藏(0)道");
            tv_collected.setTextColor(mContext.getResources().getColor(R.color.color_999));
        } else {
            tv_collected.setText("收藏(" + favNum + ")道");
            tv_collected.setTextColor(mContext.getResources().getColor(R.color.color_333));
            c_2.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.viewClickListener(view);
                    popupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (noteNum == 0) {
            tv_note.setText("笔记(0)道");
            tv_note.setTextColor(mContext.getResources().getColor(R.color.color_999));
        } else {
            tv_note.setText("笔记(" + noteNum + ")道");
            tv_note.setTextColor(mContext.getResources().getColor(R.color.color_333));
            c_3.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.viewClickListener(view);
                    popupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        c_4.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.viewClickListener(view);
                popupWindow.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        c_5.setOnClickListener(view -> {
            //重新答题
            SlipDialog.getInstance().btn2Hint(mContext, "重新答题将会清除您的答题记录", "本章错题也将被清除", view1 -> {
                SensersAnalyticsUntil.addButton(view, mContext.getString(R.string.restart_chapter));
                if (clickListener != null) {
                    clickListener.viewClickListener(view);
                    popupWindow.dismiss();
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // 监听菜单关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dim set after showing, whatever way the popup was closed.
                setBackgroundAlpha(mContext,1f);
            }
        });
        //获取屏幕尺寸
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        //设置popwindow宽度
        popupWindow.setWidth(dm.widthPixels / 3 + 20);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Measuring with the exact popup width and an unspecified height yields the content height
        // before display, which the y offset needs. For example, on a 1080 px wide screen the
        // width is 380. An anchor at x 900 that is 100 px wide gives x = 950 - 380 - 80 = 490. The
        // y offset puts the popup's bottom on the anchor's top edge.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(popupWindow.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //获取需要在其上方显示的控件的位置信息
        //在控件上方显示
        popupWindow.showAtLocation(v,
                Gravity.NO_GRAVITY,
                (location[0] + v.getWidth() / 2) - popupWindow.getWidth() - 80,
                location[1] - contentView.getMeasuredHeight());
        //设置背景遮罩透明
        setBackgroundAlpha(mContext, 0.5f);
    }

    /**
     * 设置背景遮罩
     */
    protected void setBackgroundAlpha(Context mContext, float bgAlpha) {
        //屏幕背景变暗
        Window window = ((Activity) mContext).getWindow();
        // The cast above requires mContext to be an Activity. Alpha 0.5 dims the whole window
        // behind the popup, and 1 restores it.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

}
