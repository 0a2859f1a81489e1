/*
 * Butter Knife binder for StartRingGuideFragment. One required view serves both as the
 * mStartRingBtn field and as the click source for onStartRingClick. The constructor casts it to
 * AppCompatButton and attaches a debouncing click listener. unbind clears the field, detaches the
 * listener and drops its own view reference, and it throws IllegalStateException if called again.
 */
package net.dalnora.app.ui.guide.beginners;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class StartRingGuideFragment_ViewBinding implements Unbinder {
  private StartRingGuideFragment target;

  private View startRingButton;

  public StartRingGuideFragment_ViewBinding(final StartRingGuideFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.startRingBtn, "field 'mStartRingBtn' and method 'onStartRingClick'");
    target.mStartRingBtn = Utils.castView(view, R.id.startRingBtn, "field 'mStartRingBtn'", AppCompatButton.class);
    startRingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartRingClick();
      }
    });
  }

  @Override
  public void unbind() {
    StartRingGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartRingBtn = null;

    startRingButton.setOnClickListener(null);
    startRingButton = null;
  }
}
