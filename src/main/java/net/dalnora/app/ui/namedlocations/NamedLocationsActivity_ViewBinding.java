/*
 * Connects NamedLocationsActivity to its layout: the constructor fills mToolbar from the view with
 * id toolbar, and unbind clears it again.
 */
package net.dalnora.app.ui.namedlocations;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class NamedLocationsActivity_ViewBinding implements Unbinder {
  private NamedLocationsActivity target;

  public NamedLocationsActivity_ViewBinding(NamedLocationsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NamedLocationsActivity target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
