/*
 * Wires EditInspectionActivity to its layout: one RecyclerView field plus six clickable views,
 * each of which forwards a click to a matching no-argument method on the activity. The clickable
 * views are kept in this binding's own fields so unbind can detach their listeners, because the
 * activity holds only the list. Binding must happen after the content view is set, and unbind may
 * run once.
 */
package com.lanrero.com.afmdriver;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditInspectionActivity_ViewBinding implements Unbinder {
  private EditInspectionActivity target;

  /**
   * Held only so unbind can remove its listener; the activity has no field for this view.
   */
  private View deletePicView;

  private View retakeView;

  private View removeView;

  private View cancelView;

  private View deleteAllView;

  private View uploadView;

  @UiThread
  public EditInspectionActivity_ViewBinding(EditInspectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInspectionActivity_ViewBinding(final EditInspectionActivity target, View source) {
    this.target = target;

    View view;
    // The field is looked up under the id rvEmoji, not an id matching its name; the quoted text
    // only labels the error if the lookup fails.
    target.imageList = Utils.findRequiredViewAsType(source, R.id.rvEmoji, "field 'imageList'", RecyclerView.class);
    // The untyped findRequiredView is enough here because only a click target is needed, not a
    // field of a particular class.
    view = Utils.findRequiredView(source, R.id.delete_pic, "method 'deleteSelected'");
    deletePicView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
    // double tap reaches the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.retake, "method 'retake'");
    retakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retake();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove, "method 'remove'");
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remove();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    // The id delete_ triggers deleteAll, while delete_pic above triggers deleteSelected.
    view = Utils.findRequiredView(source, R.id.delete_, "method 'deleteAll'");
    deleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "method 'upload'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInspectionActivity target = this.target;
    // A second unbind throws instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageList = null;

    // Nulling the listener breaks the link from the view to the anonymous listener that captures
    // the activity; the field is then dropped too.
    deletePicView.setOnClickListener(null);
    deletePicView = null;
    retakeView.setOnClickListener(null);
    retakeView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
