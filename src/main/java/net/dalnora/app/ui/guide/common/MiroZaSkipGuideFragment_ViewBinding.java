/*
 * Binds MiroZaSkipGuideFragment's two click targets to onContinueButtonClick and
 * onChangedMyMindClick through debounced listeners, and stores no views on the fragment. unbind
 * clears both listeners and may run only once.
 */
package net.dalnora.app.ui.guide.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class MiroZaSkipGuideFragment_ViewBinding implements Unbinder {
  private MiroZaSkipGuideFragment target;

  private View continueBtnView;

  private View miroZaSkipDesc3View;

  public MiroZaSkipGuideFragment_ViewBinding(final MiroZaSkipGuideFragment target, View source) {
    this.target = target;
    View view;
    // Both skip layouts must contain continueBtn and miroZaSkipDesc3, or binding throws.
    view = Utils.findRequiredView(source, R.id.continueBtn, "method 'onContinueButtonClick'");
    // Only this binding keeps the view, so unbind can remove its listener.
    continueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueButtonClick();
      }
    });
    // The miroZaSkipDesc3 view acts as the "changed my mind" control.
    view = Utils.findRequiredView(source, R.id.miroZaSkipDesc3, "method 'onChangedMyMindClick'");
    miroZaSkipDesc3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangedMyMindClick();
      }
    });
  }

  @Override
  public void unbind() {
    MiroZaSkipGuideFragment target = this.target;
    // A null target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
    miroZaSkipDesc3View.setOnClickListener(null);
    miroZaSkipDesc3View = null;
  }
}
