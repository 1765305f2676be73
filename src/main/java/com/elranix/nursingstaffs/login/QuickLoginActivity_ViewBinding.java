/*
 * Connects QuickLoginActivity's fields to views in its layout and sends seven click sources into
 * the single onViewClick method. The constructor looks up each required view by id, assigns the
 * typed fields, and stores a reference to every clickable view so unbind can detach its listener
 * later. unbind clears the target's fields and those listeners exactly once; a second call throws.
 * The three policy links get listeners but no field, so the activity tells them apart only by id
 * inside onViewClick.
 */
package com.elranix.nursingstaffs.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;
import com.elranix.nursingstaffs.views.KeyBoardLayout;

/**
 * Owns the activity reference until unbind, which drops it so the listeners no longer keep the
 * activity alive.
 */
public class QuickLoginActivity_ViewBinding implements Unbinder {
  private QuickLoginActivity target;

  /**
   * Each of these seven views is kept only so unbind can remove its click listener; none is read
   * anywhere else.
   */
  private View authView;

  private View sendCodeView;

  private View ivBackView;

  private View loginView;

  private View agreementView;

  private View policyView;

  private View carersPolicyView;

  /**
   * Uses the window's decor view as the search root, so every id must be found somewhere in the
   * activity's whole view tree.
   */
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails right away if the id is missing or the view is of a different
    // type, so a layout change shows up here instead of as a later null.
    target.keyBoardLayout = Utils.findRequiredViewAsType(source, R.id.kbl_login, "field 'keyBoardLayout'", KeyBoardLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_login, "field 'scrollView'", ScrollView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'code'", EditText.class);
    // One lookup serves both the field and the click hook; the description string names both, for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'auth' and method 'onViewClick'");
    // tv_auth 字样点击事件-----------------------------------
    target.auth = Utils.castView(view, R.id.tv_auth, "field 'auth'", TextView.class);
    authView = view;
    // Every listener forwards to onViewClick with the tapped view, and that method's switch on
    // view.getId() picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'sendCode' and method 'onViewClick'");
    // 获取验证码 点击事件----------------------------------
    target.sendCode = Utils.castView(view, R.id.btn_send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Plain fields with no listener: the label text and the checkbox.
    target.back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'back'", TextView.class);
    target.cb_bank_check = Utils.findRequiredViewAsType(source, R.id.cb_bank_check, "field 'cb_bank_check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    // iv_back 返回按钮 -----------------------------------
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClick'");
    // 登录 按钮 ---------------------------------
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These links have no field on the activity; the stored view exists only so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.use_agreement, "method 'onViewClick'");
    // 护理人使用协议 点击事件--------------------------------
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onViewClick'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carers_use_policy, "method 'onViewClick'");
    carersPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Can run only once for each binding instance.
   */
  @Override
  public void unbind() {
    QuickLoginActivity target = this.target;
    // Copying the target into a local and then clearing the field means a second unbind sees null
    // and throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyBoardLayout = null;
    target.scrollView = null;
    target.account = null;
    target.code = null;
    target.auth = null;
    target.sendCode = null;
    target.back = null;
    target.cb_bank_check = null;
    target.iv_back = null;
    target.btn_login = null;

    // Listeners are removed before the references are dropped, so no click can reach the unbound
    // activity.
    authView.setOnClickListener(null);
    authView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    carersPolicyView.setOnClickListener(null);
    carersPolicyView = null;
  }
}
