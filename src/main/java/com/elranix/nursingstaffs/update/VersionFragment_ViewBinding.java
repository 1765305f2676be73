/*
 * Binds VersionFragment's hint and updateList fields to views found by id under the given root
 * view, and nulls them again on unbind. A second unbind throws IllegalStateException, because the
 * first call clears target before resetting the fields.
 */
package com.elranix.nursingstaffs.update;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;

public class VersionFragment_ViewBinding implements Unbinder {
  private VersionFragment target;

  public VersionFragment_ViewBinding(VersionFragment target, View source) {
    this.target = target;

    target.hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'hint'", TextView.class);
    target.updateList = Utils.findRequiredViewAsType(source, R.id.rv_update_log_list, "field 'updateList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VersionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hint = null;
    target.updateList = null;
  }
}
