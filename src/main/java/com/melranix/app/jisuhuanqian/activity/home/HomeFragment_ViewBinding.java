/*
 * Connects HomeFragment's bound views and three click handlers to the inflated layout, and undoes
 * this in unbind. The constructor assigns each field and gives tv_evaluate, iv_service and ll_more
 * a listener that calls phonePrice, openService or choosePhone. The clickable views are kept in
 * fields so that unbind can detach their listeners.
 */
package com.melranix.app.jisuhuanqian.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.widget.LooperTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These hold the three views given click listeners; unbind uses them and then nulls them.
   */
  private View view2131689806;

  private View view2131689803;

  private View view2131689805;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field or method, if the id is absent or the view has the
    // wrong type; mVMsgPoint accepts any View.
    target.mIvMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mVMsgPoint = Utils.findRequiredView(source, R.id.iv_msg_point, "field 'mVMsgPoint'");
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    target.mLooperTextView = Utils.findRequiredViewAsType(source, R.id.loopv_show, "field 'mLooperTextView'", LooperTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "method 'phonePrice'");
    view2131689805 = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, so a double tap does
    // not run phonePrice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phonePrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "method 'openService'");
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openService();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'choosePhone'");
    view2131689803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMsg = null;
    target.mIvBanner = null;
    target.mVMsgPoint = null;
    target.mLlLoading = null;
    target.mRefreshLayout = null;
    target.mRvProduct = null;
    target.mLooperTextView = null;

    // Listeners are removed so that the views no longer reference the fragment after unbinding.
    view2131689805.setOnClickListener(null);
    view2131689805 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689803.setOnClickListener(null);
    view2131689803 = null;
  }
}
