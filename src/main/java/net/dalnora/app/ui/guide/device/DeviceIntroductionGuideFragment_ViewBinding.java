/*
 * Wires the intro fragment's device_intro_button to onContinueClick through a debouncing listener,
 * and removes that listener on unbind.
 */
package net.dalnora.app.ui.guide.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class DeviceIntroductionGuideFragment_ViewBinding implements Unbinder {
  private DeviceIntroductionGuideFragment target;

  private View deviceIntroButton;

  public DeviceIntroductionGuideFragment_ViewBinding(final DeviceIntroductionGuideFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id; the string names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.device_intro_button, "method 'onContinueClick'");
    deviceIntroButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    deviceIntroButton.setOnClickListener(null);
    deviceIntroButton = null;
  }
}
