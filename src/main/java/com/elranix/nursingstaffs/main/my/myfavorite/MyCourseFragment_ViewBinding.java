/*
 * Looks up the fragment's RecyclerView and empty-message TextView by id when constructed, and sets
 * both fields back to null in unbind.
 */
package com.elranix.nursingstaffs.main.my.myfavorite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;

public class MyCourseFragment_ViewBinding implements Unbinder {
    private MyCourseFragment target;

    @UiThread
    public MyCourseFragment_ViewBinding(MyCourseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error.
        target.rv_my_favorite = Utils.findRequiredViewAsType(source, R.id.rv_my_favorite_course, "field 'rv_my_favorite'", RecyclerView.class);
        target.no_course = Utils.findRequiredViewAsType(source, R.id.no_course, "field 'no_course'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCourseFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_my_favorite = null;
        target.no_course = null;
    }
}
