/*
 * Binds MyFragment's six view fields to views under source by id, and releases them.
 * findRequiredViewAsType fails if an id is missing or its view has another type, so the layout
 * must contain all six. unbind nulls every field and the target.
 */
package com.elranix.nursingstaffs.main.my;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;
import com.shehuan.niv.NiceImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.userHead = Utils.findRequiredViewAsType(source, R.id.niv_portrait, "field 'userHead'", NiceImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'userId'", TextView.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.cl_portrait, "field 'portrait'", ConstraintLayout.class);
    target.pointList = Utils.findRequiredViewAsType(source, R.id.rv_my_point, "field 'pointList'", RecyclerView.class);
    target.myList = Utils.findRequiredViewAsType(source, R.id.rv_my_choose, "field 'myList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
    target.userName = null;
    target.userId = null;
    target.portrait = null;
    target.pointList = null;
    target.myList = null;
  }
}
