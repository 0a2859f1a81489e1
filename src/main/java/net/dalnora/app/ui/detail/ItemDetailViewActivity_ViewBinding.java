/*
 * Finds the activity's toolbar in the inflated layout and assigns it to mToolbar, throwing if it
 * is absent. unbind() clears the field and rejects a second call.
 */
package net.dalnora.app.ui.detail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class ItemDetailViewActivity_ViewBinding implements Unbinder {
  private ItemDetailViewActivity target;

  public ItemDetailViewActivity_ViewBinding(ItemDetailViewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ItemDetailViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
