/*
 * Puts the activity's toolbar, coordinator layout, drawer layout, drawer title and drawer list
 * into its fields, and sets those fields back to null on unbind. Four are looked up with a type
 * check against their widget class, and the title is kept as a plain View.
 */
package net.dalnora.app.ui.main.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalnora.app.R;

/**
 * Butter Knife binding for DalnoraActivity. The constructor fails fast if any id is missing from
 * source or has the wrong view class. unbind() clears the fields again.
 */
public class DalnoraActivity_ViewBinding implements Unbinder {
  private DalnoraActivity target;

  public DalnoraActivity_ViewBinding(DalnoraActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // No type is checked here, so the title may be any View subclass in the layout.
    target.mDrawerDalnoraTitle = Utils.findRequiredView(source, R.id.drawer_dalnora_title,
        "field 'mDrawerDalnoraTitle'");
    target.mDrawerRecyclerView = Utils.findRequiredViewAsType(source, R.id.drawer_recycler_view, "field 'mDrawerRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DalnoraActivity target = this.target;
    // A second call to unbind throws rather than doing nothing, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, and that is what sends a later call
    // into the check above.
    this.target = null;

    target.mToolbar = null;
    target.mCoordinatorLayout = null;
    target.mDrawerLayout = null;
    target.mDrawerDalnoraTitle = null;
    target.mDrawerRecyclerView = null;
  }
}
