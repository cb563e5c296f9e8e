/*
 * Connects a product row's image, name and price views to the matching fields of a
 * HomeFragment.PAdapter.Holder, and disconnects them again. The constructor fills the fields from
 * the row view and unbind clears them; each instance serves one holder and can be unbound once.
 */
package com.melranix.app.jisuhuanqian.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melranix.app.R;

public class HomeFragment$PAdapter$Holder_ViewBinding implements Unbinder {
  private HomeFragment.PAdapter.Holder target;

  @UiThread
  public HomeFragment$PAdapter$Holder_ViewBinding(HomeFragment.PAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row view or the view is
    // not of the requested type.
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mTvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'mTvPhoneName'", TextView.class);
    target.mTvPhonePrice = Utils.findRequiredViewAsType(source, R.id.tv_phone_price, "field 'mTvPhonePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.PAdapter.Holder target = this.target;
    // A second unbind reaches this throw because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhone = null;
    target.mTvPhoneName = null;
    target.mTvPhonePrice = null;
  }
}
