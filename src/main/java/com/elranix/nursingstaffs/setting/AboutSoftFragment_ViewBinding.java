/*
 * Wires AboutSoftFragment's four TextView fields to views found in the inflated layout, and clears
 * them again on unbind.
 */
package com.elranix.nursingstaffs.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;

public class AboutSoftFragment_ViewBinding implements Unbinder {
    private AboutSoftFragment target;

    public AboutSoftFragment_ViewBinding(AboutSoftFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from the layout or the view is not a
        // TextView, and names the field in the message.
        target.qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'qq'", TextView.class);
        target.tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tel'", TextView.class);
        target.useProtocol = Utils.findRequiredViewAsType(source, R.id.tv_use_protocol, "field 'useProtocol'", TextView.class);
        target.privatePolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'privatePolicy'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutSoftFragment target = this.target;
        // A second unbind throws because target has already been nulled; the fragment's fields are
        // released so the views can be collected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qq = null;
        target.tel = null;
        target.useProtocol = null;
        target.privatePolicy = null;
    }
}
