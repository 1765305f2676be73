/*
 * Connects W_DetailActivity's view fields to the views in its layout and clears them again. The
 * constructors look up each field's view by id and type. unbind nulls every field and detaches the
 * target, after which the binding is used up.
 */
package com.elranix.nursingstaffs.main.bank.point;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;

public class W_DetailActivity_ViewBinding implements Unbinder {
  private W_DetailActivity target;

  public W_DetailActivity_ViewBinding(W_DetailActivity target) {
    // The one-argument form searches the window's decor view, so it only works once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public W_DetailActivity_ViewBinding(W_DetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'detail'", RecyclerView.class);
    target.previous = Utils.findRequiredViewAsType(source, R.id.tv_previous, "field 'previous'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'next'", TextView.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'page'", TextView.class);
    target.typeMenu = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'typeMenu'", TextView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.cl_menu, "field 'menu'", ConstraintLayout.class);
    target.menuList = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'menuList'", RecyclerView.class);
    target.foot = Utils.findRequiredViewAsType(source, R.id.cl_foot, "field 'foot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    W_DetailActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views even while the activity object stays alive.
    target.back = null;
    target.title = null;
    target.detail = null;
    target.previous = null;
    target.next = null;
    target.page = null;
    target.typeMenu = null;
    target.menu = null;
    target.menuList = null;
    target.foot = null;
  }
}
