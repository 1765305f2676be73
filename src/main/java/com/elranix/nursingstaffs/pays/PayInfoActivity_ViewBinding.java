/*
 * Attaches PayInfoActivity's thirteen view fields to its layout and detaches them again. Each
 * lookup goes through findRequiredViewAsType, which throws if the id is absent or the view has
 * another type, and puts the quoted field name in the message. unbind nulls the same thirteen
 * fields and marks the binding cleared, so a second call throws IllegalStateException.
 */
package com.elranix.nursingstaffs.pays;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.views.AutoLinearLayout;

public class PayInfoActivity_ViewBinding implements Unbinder {
    private PayInfoActivity target;

    /**
     * This form uses the window's decor view as the search root, so every id is looked up across
     * the activity's whole content. The activity's content view therefore has to be set before
     * this runs.
     */
    public PayInfoActivity_ViewBinding(PayInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayInfoActivity_ViewBinding(PayInfoActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.className = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'className'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'payType'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'endTime'", TextView.class);
        target.payWay = Utils.findRequiredViewAsType(source, R.id.rg_pay_way, "field 'payWay'", RadioGroup.class);
        target.fullPrice = Utils.findRequiredViewAsType(source, R.id.tv_full_price, "field 'fullPrice'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
        // label is declared as the app's AutoLinearLayout, so the view with id all_label must be
        // of that class or a subclass.
        target.label = Utils.findRequiredViewAsType(source, R.id.all_label, "field 'label'", AutoLinearLayout.class);
        target.pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'pay'", Button.class);
        target.tvYearLong = Utils.findRequiredViewAsType(source, R.id.tv_year_long, "field 'tvYearLong'", TextView.class);
        target.layoutReduce = Utils.findRequiredViewAsType(source, R.id.layout_reduce, "field 'layoutReduce'", RelativeLayout.class);
        target.tvPriceReduce = Utils.findRequiredViewAsType(source, R.id.tv_price_reduce, "field 'tvPriceReduce'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a second unbind hits
        // the check above and the binding no longer refers to the activity.
        PayInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.className = null;
        target.payType = null;
        target.endTime = null;
        target.payWay = null;
        target.fullPrice = null;
        target.price = null;
        target.label = null;
        target.pay = null;
        target.tvYearLong = null;
        target.layoutReduce = null;
        target.tvPriceReduce = null;
    }
}
