/*
 * Sets the toolbar field of a BatteryTutorialActivity from its inflated view, and clears it on
 * unbind.
 */
package net.dalnora.app.ui.battery;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class BatteryTutorialActivity_ViewBinding implements Unbinder {
  private BatteryTutorialActivity target;

  public BatteryTutorialActivity_ViewBinding(BatteryTutorialActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BatteryTutorialActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
