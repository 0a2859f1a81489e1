/*
 * Binds SharingActivity's toolbar field to the toolbar view found by id, and clears it again in
 * unbind. A second unbind call throws.
 */
package net.dalnora.app.ui.share;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class SharingActivity_ViewBinding implements Unbinder {
  private SharingActivity target;

  public SharingActivity_ViewBinding(SharingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SharingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
