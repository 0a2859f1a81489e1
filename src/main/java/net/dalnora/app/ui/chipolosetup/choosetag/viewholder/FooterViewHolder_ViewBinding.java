/*
 * Binds FooterViewHolder's text view and row click with optional lookups: a missing footer_text
 * leaves the field null and a missing container_item leaves the row without a click listener.
 * unbind clears whatever was bound and throws on a second call.
 */
package net.dalnora.app.ui.chipolosetup.choosetag.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

public class FooterViewHolder_ViewBinding implements Unbinder {
  private FooterViewHolder target;

  private View viewContainerItem;

  public FooterViewHolder_ViewBinding(final FooterViewHolder target, View source) {
    this.target = target;

    View view;
    // An optional lookup, so footerText is null rather than an exception when the layout lacks
    // this id.
    target.footerText = Utils.findOptionalViewAsType(source, R.id.footer_text, "field 'footerText'", AppCompatTextView.class);
    view = source.findViewById(R.id.container_item);
    // No listener and no saved reference when the container is absent, which is why unbind checks
    // for null before detaching.
    if (view != null) {
      viewContainerItem = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onFooterClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerText = null;

    if (viewContainerItem != null) {
      viewContainerItem.setOnClickListener(null);
      viewContainerItem = null;
    }
  }
}
