/*
 * Puts TabsFragment's tab strip and pager into its fields, both required and type-checked, and
 * sets them back to null on unbind. Before this constructor runs, or after unbind, selectTab sees
 * a null pager and returns false.
 */
package net.dalnora.app.ui.main.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalnora.app.R;

import com.google.android.material.tabs.TabLayout;

public class TabsFragment_ViewBinding implements Unbinder {
  private TabsFragment target;

  public TabsFragment_ViewBinding(TabsFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mTabViewPager = Utils.findRequiredViewAsType(source, R.id.tab_view_pager, "field 'mTabViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TabsFragment target = this.target;
    // A repeated unbind throws instead of returning quietly, because the target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mTabViewPager = null;
  }
}
