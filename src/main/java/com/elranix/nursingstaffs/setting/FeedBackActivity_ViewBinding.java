/*
 * Binder that fills FeedBackActivity's six view fields from its layout and routes back-arrow
 * clicks to target.onClick. The one-argument constructor binds against the activity's window decor
 * view, so it only finds the views after the content view has been set. unbind reverses
 * everything: it nulls the fields, detaches the listener and forgets the target.
 */
package com.elranix.nursingstaffs.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Keeps a reference to the iv_back view so unbind can remove its click listener later.
   */
  private View view7f090175;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.feedbackType = Utils.findRequiredViewAsType(source, R.id.rg_feedback, "field 'feedbackType'", RadioGroup.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'feedback'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submit'", Button.class);
    target.clFeedback = Utils.findRequiredViewAsType(source, R.id.cl_feedback, "field 'clFeedback'", ConstraintLayout.class);
    target.clFeedbackSuccess = Utils.findRequiredViewAsType(source, R.id.cl_feedback_success, "field 'clFeedbackSuccess'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090175 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Calling unbind twice throws here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.feedbackType = null;
    target.feedback = null;
    target.submit = null;
    target.clFeedback = null;
    target.clFeedbackSuccess = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener and, through it, the activity.
    view7f090175.setOnClickListener(null);
    view7f090175 = null;
  }
}
