/*
 * Binds MyHintFragment's list and empty-text views by id from the inflated root, and nulls them on
 * unbind. The constructor must run before the fragment reads those fields.
 */
package com.elranix.nursingstaffs.main.my.myfavorite;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;

public class MyHintFragment_ViewBinding implements Unbinder {
  private MyHintFragment target;

  public MyHintFragment_ViewBinding(MyHintFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another type.
    target.rv_my_hint = Utils.findRequiredViewAsType(source, R.id.rv_my_hint, "field 'rv_my_hint'", RecyclerView.class);
    target.no_hint = Utils.findRequiredViewAsType(source, R.id.no_hint, "field 'no_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    MyHintFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_my_hint = null;
    target.no_hint = null;
  }
}
