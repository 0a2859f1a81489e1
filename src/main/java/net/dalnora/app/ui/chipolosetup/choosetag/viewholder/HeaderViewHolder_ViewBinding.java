/*
 * Binds HeaderViewHolder's text view and a debounced click on the row container, both as required
 * views, so a layout missing either id fails at bind time. unbind clears the field, removes the
 * listener and throws on a second call.
 */
package net.dalnora.app.ui.chipolosetup.choosetag.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  private View viewContainerItem;

  public HeaderViewHolder_ViewBinding(final HeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", AppCompatTextView.class);
    // Unlike the footer binding, this lookup is required, so viewContainerItem is never null and
    // unbind detaches it without a check.
    view = Utils.findRequiredView(source, R.id.container_item, "method 'onHeaderClick'");
    viewContainerItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHeaderClick();
      }
    });
  }

  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.headerText = null;

    viewContainerItem.setOnClickListener(null);
    viewContainerItem = null;
  }
}
