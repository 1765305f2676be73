/*
 * Connects SprintActivity's view fields to the views in its layout, and later disconnects them.
 * The constructor looks up each view by id under a root view and assigns it, type-checked, to the
 * matching field. unbind clears the same fields and may run only once per binding, because the
 * first call drops the target reference.
 */
package com.elranix.nursingstaffs.main.course.point;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;

public class SprintActivity_ViewBinding implements Unbinder {
  private SprintActivity target;

  /**
   * With no root view given, the lookup runs under the window's decor view, so the activity's
   * content must already be set.
   */
  public SprintActivity_ViewBinding(SprintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SprintActivity_ViewBinding(SprintActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted name only
    // labels that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'itemName'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'next'", ImageView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.include_item, "field 'item'", ConstraintLayout.class);
    target.sprintList = Utils.findRequiredViewAsType(source, R.id.rv_sprint_list, "field 'sprintList'", RecyclerView.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.cl_show, "field 'show'", ConstraintLayout.class);
    target.downLoad = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'downLoad'", TextView.class);
  }

  @Override
  public void unbind() {
    SprintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.itemName = null;
    target.next = null;
    target.item = null;
    target.sprintList = null;
    target.show = null;
    target.downLoad = null;
  }
}
