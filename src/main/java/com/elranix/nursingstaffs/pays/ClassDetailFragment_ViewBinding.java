/*
 * Connects ClassDetailFragment's three view fields to the inflated layout by id and clears them
 * again. The constructor throws through findRequiredViewAsType if a view is missing or of another
 * type. unbind nulls the fields and may run only once; a second call throws IllegalStateException.
 */
package com.elranix.nursingstaffs.pays;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;

public class ClassDetailFragment_ViewBinding implements Unbinder {
  private ClassDetailFragment target;

  public ClassDetailFragment_ViewBinding(ClassDetailFragment target, View source) {
    this.target = target;

    target.detail = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'detail'", WebView.class);
    target.noDetail = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'noDetail'", ImageView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail = null;
    target.noDetail = null;
    target.noData = null;
  }
}
