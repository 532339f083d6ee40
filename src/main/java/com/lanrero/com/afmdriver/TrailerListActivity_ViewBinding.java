/*
 * Connects TrailerListActivity to its layout. It fills trailerRecycler and forwards each text
 * change in feature_search to the activity's onTextChanged. unbind undoes both.
 */
package com.lanrero.com.afmdriver;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrailerListActivity_ViewBinding implements Unbinder {
  private TrailerListActivity target;

  private View view;

  private TextWatcher textWatcher;

  @UiThread
  public TrailerListActivity_ViewBinding(TrailerListActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrailerListActivity_ViewBinding(final TrailerListActivity target, View source) {
    this.target = target;

    View view;
    target.trailerRecycler = Utils.findRequiredViewAsType(source, R.id.trailerlist, "field 'trailerRecycler'", RecyclerView.class);
    // The search view is kept so unbind can later remove the same watcher from it.
    view = Utils.findRequiredView(source, R.id.feature_search, "method 'onTextChanged'");
    this.view = view;
    // Only onTextChanged forwards to the activity; the other two callbacks do nothing.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrailerListActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trailerRecycler = null;

    ((TextView) view).removeTextChangedListener(textWatcher);
    textWatcher = null;
    view = null;
  }
}
