/*
 * Connects the fragment's annotated view fields and click handlers to views under a given root,
 * and undoes this on unbind. The constructor looks up each required view by id and fails with a
 * message naming the field or method if one is missing or has the wrong type. It wraps both button
 * handlers in debouncing listeners. unbind nulls the target's fields and detaches the listeners,
 * and a second call throws.
 */
package net.dalnora.app.ui.main.map;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

import net.dalnora.app.ui.customviews.MapRadiusView;

public class ItemsMapFragment_ViewBinding implements Unbinder {
  private ItemsMapFragment target;

  private View currentLocationView;

  private View seeAllChipolosView;

  public ItemsMapFragment_ViewBinding(final ItemsMapFragment target, View source) {
    this.target = target;

    View view;
    target.mMapViewPager = Utils.findRequiredViewAsType(source, R.id.map_viewpager, "field 'mMapViewPager'", ViewPager.class);
    target.mMapRadiusView = Utils.findRequiredViewAsType(source, R.id.map_radius_view, "field 'mMapRadiusView'", MapRadiusView.class);
    target.mMapLoadingView = Utils.findRequiredView(source, R.id.map_loading, "field 'mMapLoadingView'");
    view = Utils.findRequiredView(source, R.id.btn_current_location, "method 'showCurrentLocationClick'");
    // The button views are kept so that unbind can remove their click listeners later.
    currentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showCurrentLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_see_all_chipolos, "method 'seeAllChipolosClick'");
    seeAllChipolosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.seeAllChipolosClick();
      }
    });
  }

  @Override
  public void unbind() {
    ItemsMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapViewPager = null;
    target.mMapRadiusView = null;
    target.mMapLoadingView = null;

    currentLocationView.setOnClickListener(null);
    currentLocationView = null;
    seeAllChipolosView.setOnClickListener(null);
    seeAllChipolosView = null;
  }
}
