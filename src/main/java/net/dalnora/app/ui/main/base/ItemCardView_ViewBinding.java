/*
 * Puts the card's nine child views into ItemCardView's fields and sets them back to null on
 * unbind. A lookup throws if an id is missing from the inflated layout or, for the typed ones, if
 * the view has a different class. ItemCardView.onFinishInflate reaches this through
 * ButterKnife.bind, so the fields can be used only after inflation.
 */
package net.dalnora.app.ui.main.base;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalnora.app.R;

import net.dalnora.app.ui.customviews.CircleView;

import pl.tajchert.waitingdots.DotsTextView;

public class ItemCardView_ViewBinding implements Unbinder {
  private ItemCardView target;

  public ItemCardView_ViewBinding(ItemCardView target, View source) {
    this.target = target;

    // Each message names the field, so a failed lookup says which field in the card could not be
    // bound.
    target.mItemCardName = Utils.findRequiredViewAsType(source, R.id.item_card_name, "field 'mItemCardName'", AppCompatTextView.class);
    target.mItemCardDesc = Utils.findRequiredViewAsType(source, R.id.item_card_desc, "field 'mItemCardDesc'", AppCompatTextView.class);
    target.mItemCardDesc2 = Utils.findRequiredViewAsType(source, R.id.item_card_desc2, "field 'mItemCardDesc2'", AppCompatTextView.class);
    target.mItemCardStickerCircle = Utils.findRequiredViewAsType(source, R.id.item_card_sticker_circle, "field 'mItemCardStickerCircle'", CircleView.class);
    target.mItemCardConnectionStateIndicator = Utils.findRequiredViewAsType(source, R.id.item_card_connection_state_indicator, "field 'mItemCardConnectionStateIndicator'", CircleView.class);
    target.mItemCardDots = Utils.findRequiredViewAsType(source, R.id.item_card_dots, "field 'mItemCardDots'", DotsTextView.class);
    target.mItemCardShared = Utils.findRequiredViewAsType(source, R.id.item_card_shared, "field 'mItemCardShared'", ImageView.class);
    target.mItemCardWarning = Utils.findRequiredViewAsType(source, R.id.item_card_warning, "field 'mItemCardWarning'", ImageView.class);
    // The footer is taken as a plain View, so any container fits; ItemCardView only toggles its
    // visibility.
    target.mFooterLayout = Utils.findRequiredView(source, R.id.item_card_footer,
        "field 'mFooterLayout'");
  }

  @Override
  public void unbind() {
    ItemCardView target = this.target;
    // Calling unbind twice throws IllegalStateException. The target is nulled on the next line,
    // which is what makes the second call reach this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemCardName = null;
    target.mItemCardDesc = null;
    target.mItemCardDesc2 = null;
    target.mItemCardStickerCircle = null;
    target.mItemCardConnectionStateIndicator = null;
    target.mItemCardDots = null;
    target.mItemCardShared = null;
    target.mItemCardWarning = null;
    target.mFooterLayout = null;
  }
}
