/*
 * Connects the fragment's two view fields to views in the inflated layout and clears them again.
 * The constructor looks up each id and fails if a view is missing or has another type, and unbind
 * nulls both fields.
 */
package net.dalnora.app.ui.main.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import net.dalnora.app.R;

public class ItemsListFragment_ViewBinding implements Unbinder {
  private ItemsListFragment target;

  public ItemsListFragment_ViewBinding(ItemsListFragment target, View source) {
    this.target = target;

    target.mRvChipolosList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvChipolosList, "field 'mRvChipolosList'", RecyclerView.class);
    target.mSwipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ItemsListFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChipolosList = null;
    target.mSwipeRefreshLayout = null;
  }
}
