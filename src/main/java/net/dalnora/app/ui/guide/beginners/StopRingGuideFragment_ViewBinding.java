/*
 * Butter Knife binder for StopRingGuideFragment. The stop button is looked up once, cast to
 * AppCompatButton for mStopRingBtn, and given a debouncing click listener that calls
 * onStartRingClick. unbind throws IllegalStateException on a second call. Otherwise it clears the
 * field, removes the click listener and drops the stored view.
 */
package net.dalnora.app.ui.guide.beginners;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class StopRingGuideFragment_ViewBinding implements Unbinder {
  private StopRingGuideFragment target;

  private View stopRingButton;

  public StopRingGuideFragment_ViewBinding(final StopRingGuideFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.stopRingBtn, "field 'mStopRingBtn' and method 'onStartRingClick'");
    target.mStopRingBtn = Utils.castView(view, R.id.stopRingBtn, "field 'mStopRingBtn'", AppCompatButton.class);
    stopRingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartRingClick();
      }
    });
  }

  @Override
  public void unbind() {
    StopRingGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStopRingBtn = null;

    stopRingButton.setOnClickListener(null);
    stopRingButton = null;
  }
}
