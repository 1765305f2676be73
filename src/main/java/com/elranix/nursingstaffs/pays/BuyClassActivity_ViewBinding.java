/*
 * ButterKnife binder that fills BuyClassActivity's annotated view fields from a root view and
 * clears them again on unbind. The constructor looks up each id once and casts it to the field's
 * type. unbind drops both its own reference to the activity and every bound field, and can run
 * only once.
 */
package com.elranix.nursingstaffs.pays;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elranix.nursingstaffs.R;

public class BuyClassActivity_ViewBinding implements Unbinder {
  private BuyClassActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public BuyClassActivity_ViewBinding(BuyClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source, and the typed lookups also throw
   * if the view has a different class; the description string names the field in that error.
   */
  public BuyClassActivity_ViewBinding(BuyClassActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'className'", TextView.class);
    target.vipClass = Utils.findRequiredViewAsType(source, R.id.rv_vip_class, "field 'vipClass'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'banner'", ImageView.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.cl_online, "field 'online'", ConstraintLayout.class);
    target.codeAct = Utils.findRequiredViewAsType(source, R.id.cl_code_activation, "field 'codeAct'", ConstraintLayout.class);
    target.noVipClass = Utils.findRequiredViewAsType(source, R.id.ll_no_vip_class, "field 'noVipClass'", LinearLayout.class);
    // The two underline views are plain View fields, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.v_line, "field 'line'");
    target.codeLine = Utils.findRequiredView(source, R.id.v_line_code, "field 'codeLine'");
    target.priceList = Utils.findRequiredViewAsType(source, R.id.rv_price_list, "field 'priceList'", RecyclerView.class);
    target.llRecharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
    target.rechargeCode = Utils.findRequiredViewAsType(source, R.id.et_recharge_code, "field 'rechargeCode'", EditText.class);
    target.activation = Utils.findRequiredViewAsType(source, R.id.btn_activation, "field 'activation'", Button.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'qq'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phone'", TextView.class);
  }

  /**
   * Clearing this.target first makes a second call throw instead of silently repeating; nulling
   * the fields drops the activity's references to the views.
   */
  @Override
  public void unbind() {
    BuyClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.userName = null;
    target.className = null;
    target.vipClass = null;
    target.banner = null;
    target.online = null;
    target.codeAct = null;
    target.noVipClass = null;
    target.line = null;
    target.codeLine = null;
    target.priceList = null;
    target.llRecharge = null;
    target.rechargeCode = null;
    target.activation = null;
    target.qq = null;
    target.phone = null;
  }
}
