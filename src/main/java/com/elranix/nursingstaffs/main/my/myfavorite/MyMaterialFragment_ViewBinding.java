/*
 * Binds MyMaterialFragment's grid and empty-text views by id from the inflated root, and clears
 * them on unbind.
 */
package com.elranix.nursingstaffs.main.my.myfavorite;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;

public class MyMaterialFragment_ViewBinding implements Unbinder {
  private MyMaterialFragment target;

  public MyMaterialFragment_ViewBinding(MyMaterialFragment target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing from the layout or the view has the wrong type.
    target.rv_my_material = Utils.findRequiredViewAsType(source, R.id.rv_my_material, "field 'rv_my_material'", RecyclerView.class);
    target.no_material = Utils.findRequiredViewAsType(source, R.id.no_material, "field 'no_material'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMaterialFragment target = this.target;
    // unbind works only once. The first call nulls target, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_my_material = null;
    target.no_material = null;
  }
}
