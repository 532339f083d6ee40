/*
 * Connects FeedbackActivity's four @BindView fields and its two @OnClick methods to views found by
 * id, and undoes both in unbind. The one-argument constructor searches the window decor view, so
 * it must run after setContentView. The clickable views are held here, not in the activity, so
 * their listeners can be removed later.
 */
package com.lanrero.com.afmdriver;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View addImgView;

  private View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    target.image_recy = Utils.findRequiredViewAsType(source, R.id.image_recy, "field 'image_recy'", RecyclerView.class);
    target.char_count = Utils.findRequiredViewAsType(source, R.id.char_count, "field 'char_count'", TextView.class);
    // The field mainlayout is found under id main_fram; it is the FrameLayout that the progress
    // overlay is added to.
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.main_fram, "field 'mainlayout'", FrameLayout.class);
    // The untyped lookup is enough because add_img needs only a click target; the view is kept so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.add_img, "method 'add_img'");
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add_img();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    // Debounced like add_img, so quick repeated taps on submit are dropped before they reach the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of dereferencing views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg = null;
    target.image_recy = null;
    target.char_count = null;
    target.mainlayout = null;

    // Each listener is removed before the view reference is dropped, breaking the link from the
    // view to the listener that captures the activity.
    addImgView.setOnClickListener(null);
    addImgView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
