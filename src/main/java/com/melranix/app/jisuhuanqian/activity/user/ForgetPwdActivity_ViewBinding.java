/*
 * Connects ForgetPwdActivity's phone, code, countdown label and next button fields to views in a
 * layout, and wires the label to getSmsCode and the button to validCode. Each lookup fails if a
 * view is missing or of the wrong type. unbind nulls the activity fields, detaches both listeners
 * and may run only once.
 */
package com.melranix.app.jisuhuanqian.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melranix.app.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Kept so unbind can detach the getSmsCode listener.
   */
  private View tvGetSmsCodeView;

  /**
   * Kept so unbind can detach the validCode listener.
   */
  private View btnNextView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // The decor view is the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // One view serves as both the mTvGetSmsCode field and the getSmsCode click target.
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'mTvGetSmsCode' and method 'getSmsCode'");
    // The cast fails with a message naming the field if the view is not a TextView.
    target.mTvGetSmsCode = Utils.castView(view, R.id.tv_get_sms_code, "field 'mTvGetSmsCode'", TextView.class);
    tvGetSmsCodeView = view;
    // Debouncing drops quick repeat taps, so one double tap opens the picture-code dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSmsCode();
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    // The next button is likewise both the mBtnNext field and the validCode target.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'validCode'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    // Clicks arrive only while the button is enabled, which the activity's changeBtnState
    // controls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views after unbind.
    target.mTvGetSmsCode = null;
    target.mEtPhone = null;
    target.mEtSmsCode = null;
    target.mBtnNext = null;

    // Removing the listeners drops the views' references to the activity.
    tvGetSmsCodeView.setOnClickListener(null);
    tvGetSmsCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
