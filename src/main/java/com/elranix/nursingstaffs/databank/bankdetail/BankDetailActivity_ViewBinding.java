/*
 * Connects BankDetailActivity's annotated view fields to the views in its layout and releases them
 * again. Each constructor looks up every view by id inside a root view and stores it, cast to the
 * declared type, in the matching activity field; unbind sets those same fields to null and forgets
 * the activity. One binding object serves a single bind and unbind cycle, because a second unbind
 * throws.
 */
package com.elranix.nursingstaffs.databank.bankdetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;

public class BankDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between binding and unbind; null marks that the bindings were
     * already cleared.
     */
    private BankDetailActivity target;

    public BankDetailActivity_ViewBinding(BankDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BankDetailActivity_ViewBinding(BankDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under the source view or the view is
        // not of the given class; the quoted field text names the field in that error message.
        target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'share'", ImageView.class);
        target.detailIcon = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'detailIcon'", ImageView.class);
        target.detailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'detailTitle'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
        target.seeCount = Utils.findRequiredViewAsType(source, R.id.tv_data_bank_see, "field 'seeCount'", TextView.class);
        target.downCount = Utils.findRequiredViewAsType(source, R.id.tv_down_count, "field 'downCount'", TextView.class);
        target.getJF = Utils.findRequiredViewAsType(source, R.id.tv_sx_jf, "field 'getJF'", TextView.class);
        target.myJF = Utils.findRequiredViewAsType(source, R.id.tv_my_jf, "field 'myJF'", TextView.class);
        target.nrjj = Utils.findRequiredViewAsType(source, R.id.tv_nrjj, "field 'nrjj'", TextView.class);
        target.bqsm = Utils.findRequiredViewAsType(source, R.id.tv_bqsm, "field 'bqsm'", TextView.class);
        target.down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'down'", TextView.class);
        target.size = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'size'", TextView.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb_bank_check, "field 'cb'", CheckBox.class);
        target.tv_bank_pro=Utils.findRequiredViewAsType(source, R.id.tv_bank_pro, "field 'tv_bank_pro'", TextView.class);
        // The iv_dz and iv_collected views are bound as TextView, so the layout must declare them
        // as TextView or a subclass for the cast to succeed.
        target.tv_bank_dz=Utils.findRequiredViewAsType(source, R.id.iv_dz, "field 'tv_bank_dz'", TextView.class);
        target.tv_bank_sc=Utils.findRequiredViewAsType(source, R.id.iv_collected, "field 'tv_bank_sc'", TextView.class);
        target.tv_zxll=Utils.findRequiredViewAsType(source, R.id.tv_zxll, "field 'tv_zxll'", TextView.class);
    }

    @Override
    public void unbind() {
        BankDetailActivity target = this.target;
        // A second unbind finds target null and throws instead of touching an activity it no
        // longer refers to.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer holds the activity once unbind
        // returns.
        this.target = null;

        // Each view field of the activity is set to null, dropping its references to the views;
        // code reading these fields after unbind gets null.
        target.back = null;
        target.title = null;
        target.share = null;
        target.detailIcon = null;
        target.detailTitle = null;
        target.time = null;
        target.seeCount = null;
        target.downCount = null;
        target.getJF = null;
        target.myJF = null;
        target.nrjj = null;
        target.bqsm = null;
        target.down = null;
        target.size = null;
        target.cb = null;
        target.tv_bank_pro=null;
        target.tv_bank_dz=null;
        target.tv_bank_sc=null;
        target.tv_zxll=null;
    }
}
