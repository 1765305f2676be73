/*
 * Binds and clears BankFragment's eight view fields. The constructor looks up each id in the
 * inflated source view and casts it to the field's type, with the quoted field name used in the
 * library's error message if the view is missing. unbind nulls every field so the fragment stops
 * referencing the views.
 */
package com.elranix.nursingstaffs.main.bank;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;
import com.shehuan.niv.NiceImageView;

public class BankFragment_ViewBinding implements Unbinder {
  private BankFragment target;

  public BankFragment_ViewBinding(BankFragment target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.niv_top, "field 'top'", NiceImageView.class);
    target.chapter = Utils.findRequiredViewAsType(source, R.id.niv_chapter, "field 'chapter'", NiceImageView.class);
    target.moni = Utils.findRequiredViewAsType(source, R.id.niv_moni, "field 'moni'", NiceImageView.class);
    target.wgzx = Utils.findRequiredViewAsType(source, R.id.ll_wgzx, "field 'wgzx'", LinearLayout.class);
    target.manMachine = Utils.findRequiredViewAsType(source, R.id.ll_rjdh, "field 'manMachine'", LinearLayout.class);
    target.examGuide = Utils.findRequiredViewAsType(source, R.id.ll_exam_guide, "field 'examGuide'", LinearLayout.class);
    target.lnzt = Utils.findRequiredViewAsType(source, R.id.ll_lnzt, "field 'lnzt'", LinearLayout.class);
    target.freeBank = Utils.findRequiredViewAsType(source, R.id.ll_free_bank, "field 'freeBank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BankFragment target = this.target;
    // unbind works once; the target is nulled next, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.chapter = null;
    target.moni = null;
    target.wgzx = null;
    target.manMachine = null;
    target.examGuide = null;
    target.lnzt = null;
    target.freeBank = null;
  }
}
