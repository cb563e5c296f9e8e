/*
 * Connects FeedbackActivity's text field and submit handler to views found in a layout, and
 * removes those links again in unbind. The constructor resolves each view by id, fails if one is
 * missing, and wires the commit button to sendFeedback. unbind clears the activity's field,
 * detaches the click listener and can be called only once.
 */
package com.melranix.app.jisuhuanqian.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melranix.app.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private FeedbackActivity target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View btnCommitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if et_feedback is missing or not an EditText; the quoted text names the field in that
    // error.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'sendFeedback'");
    btnCommitView = view;
    // The debouncing listener ignores rapid repeat clicks, so one quick double tap does not send
    // the feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    // Detaching the listener drops the button's reference to the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
