/*
 * Binds TagViewHolder's name, picture and selection image as required views and wires a debounced
 * click on the row container to onItemClick. unbind nulls those three fields, removes the listener
 * and throws if it is called a second time.
 */
package net.dalnora.app.ui.chipolosetup.choosetag.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

import net.dalnora.app.ui.customviews.CircleView;

public class TagViewHolder_ViewBinding implements Unbinder {
  private TagViewHolder target;

  private View viewContainerItem;

  public TagViewHolder_ViewBinding(final TagViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup checks both that the id exists and that the view has the given type, so a layout
    // mismatch fails while the holder is being built.
    target.tagName = Utils.findRequiredViewAsType(source, R.id.tag_name, "field 'tagName'", AppCompatTextView.class);
    target.tagImage = Utils.findRequiredViewAsType(source, R.id.tag_image, "field 'tagImage'", CircleView.class);
    target.tagSelected = Utils.findRequiredViewAsType(source, R.id.tag_selected, "field 'tagSelected'", ImageView.class);
    // The container view is kept only so unbind can detach its listener; the holder has no field
    // for it.
    view = Utils.findRequiredView(source, R.id.container_item, "method 'onItemClick'");
    viewContainerItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    TagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagName = null;
    target.tagImage = null;
    target.tagSelected = null;

    viewContainerItem.setOnClickListener(null);
    // Dropping the reference after detaching the listener leaves the binding holding no views once
    // unbound.
    viewContainerItem = null;
  }
}
