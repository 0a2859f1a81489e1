/*
 * Binds the two buttons of SelfieNoPermissionsFragment: cvSettings goes to onSettingsClicked and
 * cvSettingsClose goes to onCloseClicked, each through a listener that drops repeated clicks in
 * the same frame. unbind clears both listeners and throws when the binding was already released.
 */
package net.dalnora.app.ui.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class SelfieNoPermissionsFragment_ViewBinding implements Unbinder {
  private SelfieNoPermissionsFragment target;

  /**
   * Both views are kept only so unbind can detach their listeners.
   */
  private View viewSettings;

  private View viewSettingsClose;

  public SelfieNoPermissionsFragment_ViewBinding(final SelfieNoPermissionsFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws an exception naming the handler if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.cvSettings, "method 'onSettingsClicked'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvSettingsClose, "method 'onCloseClicked'");
    viewSettingsClose = view;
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
    target = null;

    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewSettingsClose.setOnClickListener(null);
    viewSettingsClose = null;
  }
}
