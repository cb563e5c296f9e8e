/*
 * Connects UndoActivity's views to its fields and click handlers, and later undoes that link.
 * Either constructor looks up four display views and the buy-VIP button, stores them in the
 * activity's fields, and wires three views to buyVip, showTips and endOrder. unbind clears those
 * fields and detaches the listeners, and it may run only once per binding object.
 */
package com.melranix.app.jisuhuanqian.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melranix.app.R;
import com.melranix.app.jisuhuanqian.widget.TestView;

public class UndoActivity_ViewBinding implements Unbinder {
  private UndoActivity target;

  /**
   * Held here rather than read back from the activity so unbind can still remove the listener
   * after the activity field is nulled; tipsView and endOrderView have no activity field at all.
   */
  private View buyVipView;

  private View tipsView;

  private View endOrderView;

  @UiThread
  public UndoActivity_ViewBinding(UndoActivity target) {
    // Binding against the window's decor view lets the lookups reach any view in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UndoActivity_ViewBinding(final UndoActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the id is absent or the view has
    // another type, so a layout mismatch fails at bind time rather than on first use.
    target.mTvDingJinYuFuKuan = Utils.findRequiredViewAsType(source, R.id.tv_dingjin_yufukuan, "field 'mTvDingJinYuFuKuan'", TextView.class);
    target.mTvLatestSendDay = Utils.findRequiredViewAsType(source, R.id.tv_latest_send_day, "field 'mTvLatestSendDay'", TextView.class);
    target.mTvDisplayDay = Utils.findRequiredViewAsType(source, R.id.tv_display_day, "field 'mTvDisplayDay'", TextView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_circle_progress, "field 'mTvProgress'", TestView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_buy_vip, "field 'mBtnBuyVip' and method 'buyVip'");
    target.mBtnBuyVip = Utils.castView(view, R.id.btn_buy_vip, "field 'mBtnBuyVip'", Button.class);
    buyVipView = view;
    // The debouncing listener drops taps that follow too closely on a previous one, so a quick
    // double tap calls buyVip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips, "method 'showTips'");
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_order, "method 'endOrder'");
    endOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UndoActivity target = this.target;
    // A second unbind is rejected here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDingJinYuFuKuan = null;
    target.mTvLatestSendDay = null;
    target.mTvDisplayDay = null;
    target.mTvProgress = null;
    target.mBtnBuyVip = null;

    // Detaching listeners stops the views from calling back into an activity whose bindings have
    // been cleared.
    buyVipView.setOnClickListener(null);
    buyVipView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
    endOrderView.setOnClickListener(null);
    endOrderView = null;
  }
}
