/*
 * ButterKnife binding for PicDialog. The constructor finds the picture and close views in the
 * inflated layout, assigns ivPic, and routes their clicks to onViewClick and onCloseClick; unbind
 * clears that field and both click listeners.
 */
package com.melranix.app.jisuhuanqian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melranix.app.R;

public class PicDialog_ViewBinding implements Unbinder {
  private PicDialog target;

  private View viewPic;

  private View viewClose;

  @UiThread
  public PicDialog_ViewBinding(final PicDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and names the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClick'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    viewPic = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid double
    // tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;

    // The view references are kept only so their click listeners can be removed here.
    viewPic.setOnClickListener(null);
    viewPic = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
