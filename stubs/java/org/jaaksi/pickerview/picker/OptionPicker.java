// Stand-in for org.jaaksi:pickerview (not served): a one-column OptionPicker on an android
// NumberPicker wheel, shown in the dialog made by BasePicker.sDefaultDialogCreator.
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.graphics.Rect;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.jaaksi.pickerview.dataset.OptionDataSet;
import org.jaaksi.pickerview.dialog.IPickerDialog;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker extends BasePicker {
    public interface OnOptionSelectListener {
        void onOptionSelect(OptionPicker picker, int[] selectedPosition, OptionDataSet[] selectedOptions);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionSelectListener listener;

        /**
         * The hierarchy argument is ignored, whereas the library builds that many linked columns.
         */
        public Builder(Context context, int hierarchy, OnOptionSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionPicker create() {
            return new OptionPicker(context, listener);
        }
    }

    private final Context context;
    private final OnOptionSelectListener listener;
    private final LinearLayout container;
    private final NumberPicker wheel;
    private List<? extends OptionDataSet> options = new ArrayList<>();
    private IPickerDialog dialog;

    private OptionPicker(Context context, OnOptionSelectListener listener) {
        this.context = context;
        this.listener = listener;
        container = new LinearLayout(context);
        container.setBackgroundColor(sDefaultPickerBackgroundColor);
        Rect p = sDefaultPaddingRect;
        if (p != null) container.setPadding(p.left, p.top, p.right, p.bottom);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        container.addView(wheel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @SafeVarargs
    public final void setData(List<? extends OptionDataSet>... data) {
        // Only the first list is used; any further column lists are dropped.
        options = data[0];
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) names[i] = options.get(i).getCharSequence().toString();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, names.length - 1));
        if (names.length > 0) wheel.setDisplayedValues(names);
    }

    public void setSelectedWithValues(String... values) {
        for (int i = 0; i < options.size(); i++)
            if (options.get(i).getValue().equals(values[0])) wheel.setValue(i);
    }

    public void show() {
        if (dialog == null) {
            dialog = sDefaultDialogCreator.create(context);
            dialog.onCreate(this);
        }
        dialog.showDialog();
    }

    @Override
    public LinearLayout view() {
        return container;
    }

    @Override
    public boolean canSelected() {
        // This is always true here, while the library returns false while a wheel is still
        // scrolling.
        return true;
    }

    @Override
    public void onConfirm() {
        int p = wheel.getValue();
        if (listener != null && p < options.size())
            listener.onOptionSelect(this, new int[]{p}, new OptionDataSet[]{options.get(p)});
    }
}
