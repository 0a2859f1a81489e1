/*
 * Routes clicks on cvClose to onCloseClicked through a listener that drops repeated clicks in the
 * same frame; unbind removes it and throws if called a second time.
 */
package net.dalnora.app.ui.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class SelfieNoConnectionFragment_ViewBinding implements Unbinder {
  private SelfieNoConnectionFragment target;

  /**
   * Kept only so unbind can remove the click listener from the close view.
   */
  private View viewClose;

  public SelfieNoConnectionFragment_ViewBinding(final SelfieNoConnectionFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cvClose, "method 'onCloseClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released for any later unbind call.
    target = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
