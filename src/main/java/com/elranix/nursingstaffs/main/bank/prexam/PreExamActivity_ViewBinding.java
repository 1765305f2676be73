/*
 * Fills PreExamActivity's annotated view fields from its layout and clears them again. Each lookup
 * uses Utils.findRequiredViewAsType, which fails at once when a view is missing or has the wrong
 * type, and names the field in its message. unbind nulls every bound field and may be called only
 * once.
 */
package com.elranix.nursingstaffs.main.bank.prexam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.views.CircleProgress;

public class PreExamActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings are already cleared.
     */
    private PreExamActivity target;

    @UiThread
    public PreExamActivity_ViewBinding(PreExamActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole window; the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreExamActivity_ViewBinding(PreExamActivity target, View source) {
        this.target = target;

        // The quoted field names appear only in the error raised when a view cannot be bound.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
        target.rvSource = Utils.findRequiredViewAsType(source, R.id.rv_source, "field 'rvSource'", RecyclerView.class);
        target.cp = Utils.findRequiredViewAsType(source, R.id.cp_right, "field 'cp'", CircleProgress.class);
        target.rightRate = Utils.findRequiredViewAsType(source, R.id.tv_correct_rate, "field 'rightRate'", TextView.class);
        target.answerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'answerCount'", TextView.class);
        target.rightCount = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'rightCount'", TextView.class);
        target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_all_count, "field 'tvAllCount'", TextView.class);
        target.cptHint = Utils.findRequiredViewAsType(source, R.id.cl_chapter_hint, "field 'cptHint'", ConstraintLayout.class);
        target.cardViewFree = Utils.findRequiredViewAsType(source, R.id.card_view_free, "field 'cardViewFree'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreExamActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the reference to the activity before the fields are nulled, so this object no
        // longer holds the screen.
        this.target = null;

        // Nulling each field lets the views be freed once the activity is gone.
        target.tvTitle = null;
        target.back = null;
        target.rvSource = null;
        target.cp = null;
        target.rightRate = null;
        target.answerCount = null;
        target.rightCount = null;
        target.tvAllCount = null;
        target.cptHint = null;
        target.cardViewFree = null;
    }
}
