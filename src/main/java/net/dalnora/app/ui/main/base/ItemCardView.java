/*
 * Shows one item as a card: a name, two description lines, a sticker colour and picture, a
 * connection indicator with waiting dots, shared and warning icons, and a footer. bindItem fills
 * these from an Item and the DalnoraManager through private helpers called in a fixed order, in
 * which later steps overwrite what earlier ones set. bindSharedItem does the same for a pending
 * DeviceShare. The footerEnabled flag is state that must be set before binding. loadPicture tags
 * the sticker view with its item and posts the scaling until after layout, and applyPicture drops
 * the result if the view was rebound in the meantime.
 */
package net.dalnora.app.ui.main.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.dalnora.app.R;

import net.dalnora.app.ui.customviews.CircleView;
import net.dalnora.app.ui.util.PictureResolver;
import net.dalnora.app.ui.util.TextFormatter;
import net.dalnora.model.util.NetworkUtils;
import net.dalnora.model.model.Dalnora;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.Device;
import net.dalnora.model.model.DeviceShare;
import net.dalnora.model.model.Item;

import pl.tajchert.waitingdots.DotsTextView;

public class ItemCardView extends RelativeLayout {
	/**
	 * Defaults to false, so the footer stays hidden and the searching text stays off until
	 * setFooterEnabled(true) is called.
	 */
	private boolean footerEnabled;

	@BindView(R.id.item_card_sticker_circle)
	CircleView mItemCardStickerCircle;

	@BindView(R.id.item_card_name)
	AppCompatTextView mItemCardName;

	@BindView(R.id.item_card_desc)
	AppCompatTextView mItemCardDesc;

	@BindView(R.id.item_card_desc2)
	AppCompatTextView mItemCardDesc2;

	@BindView(R.id.item_card_connection_state_indicator)
	CircleView mItemCardConnectionStateIndicator;

	@BindView(R.id.item_card_dots)
	DotsTextView mItemCardDots;

	@BindView(R.id.item_card_shared)
	ImageView mItemCardShared;

	@BindView(R.id.item_card_warning)
	ImageView mItemCardWarning;

	@BindView(R.id.item_card_footer)
	View mFooterLayout;

	public ItemCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The fields only exist once the child views are inflated, so binding has to wait until
		// this point and cannot happen in the constructor.
		ButterKnife.bind(this);
	}

	/**
	 * Order matters here. setIndicator sets the indicator colour and setMarkedAsLost may then
	 * overwrite it, and setMarkedAsLost may also replace the second description set a few lines
	 * above. Swapping them would hide the lost state.
	 */
	public void bindItem(DalnoraManager dalnoraManager, Item item) {
		mItemCardName.setText(item.getName());

		String itemCardDesc = TextFormatter.getDescription(getContext(), item);
		mItemCardDesc.setText(itemCardDesc);

		String itemCardDesc2 = TextFormatter.getStatusDescription(getContext(), dalnoraManager, item);
		mItemCardDesc2.setText(itemCardDesc2);

		int stickerColor = (int) item.getStickerColor().getValue();
		mItemCardStickerCircle.setFillColor(stickerColor);

		setIndicator(item);
		loadPicture(item, mItemCardStickerCircle);
		setShared(item);
		updateWarningIcon(dalnoraManager, item);
		setMarkedAsLost(item);
		updateFooterVisibility(item);
	}

	/**
	 * Read by the next bindItem, both for the footer and for whether a lost Dalnora shows the
	 * searching text.
	 */
	public void setFooterEnabled(boolean footerEnabled) {
		this.footerEnabled = footerEnabled;
	}

	private void updateFooterVisibility(Item item) {
		// The cast runs only after the type check passes, because && short-circuits. The footer
		// needs the flag, a Dalnora and a non-null Device.
		if (footerEnabled && item.getItemType() == Item.ItemType.DALNORA &&
				((Dalnora)item).getDevice() != null) {
			mFooterLayout.setVisibility(View.VISIBLE);
		} else {
			mFooterLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Used for a share the user has not accepted yet. It never consults connection state or
	 * warnings, and instead shows the sharer's name and a pending status.
	 */
	public void bindSharedItem(DalnoraManager dalnoraManager, DeviceShare deviceShare) {
		Item item = deviceShare.getItem();

		mItemCardName.setText(item.getName());

		mItemCardDesc.setText(this.getContext().getString(R.string.DalnoraView_SharedByDescription_Format, deviceShare.getSharedBy().getName()));
		mItemCardDesc2.setText(this.getContext().getString(R.string.DalnoraView_StatusSharePending));

		int stickerColor = (int) item.getStickerColor().getValue();
		mItemCardStickerCircle.setFillColor(stickerColor);

		// The pending state is a static dot in its own colour, with no waiting dots and no pulse.
		// Alpha is left as the view last had it.
		mItemCardConnectionStateIndicator.setFillColor(ContextCompat.getColor(getContext(), R.color.pending_share_indicator));
		mItemCardConnectionStateIndicator.setVisibility(VISIBLE);
		mItemCardDots.setVisibility(GONE);
		mItemCardConnectionStateIndicator.setPulsingAnimationEnabled(false);

		loadPicture(item, mItemCardStickerCircle);

		mItemCardShared.setVisibility(VISIBLE);
		mItemCardWarning.setVisibility(GONE);
		mFooterLayout.setVisibility(GONE);
		// Runs last so a lost Dalnora's colour and pulse replace the pending indicator.
		setMarkedAsLost(item);
	}

	/**
	 * Only Dalnora and Device items get a live indicator, and every other type hides both the
	 * indicator and the dots. In the Dalnora branch alpha is set only for the connected and
	 * disconnected states, so CONNECTING keeps the alpha the view already had. The default case
	 * changes only the pulse and leaves colour, visibility and dots as they were.
	 */
	private void setIndicator(Item item) {
		if (item.getItemType() == Item.ItemType.DALNORA) {
			Dalnora dalnora = (Dalnora) item;
			mItemCardConnectionStateIndicator.setVisibility(VISIBLE);

			switch (dalnora.getConnectionState()) {
				case CONNECTED:
				case CONNECTED_A3:
					mItemCardConnectionStateIndicator.setPulsingAnimationEnabled(false);
					mItemCardConnectionStateIndicator.setFillColor(ContextCompat.getColor(getContext(), R.color.connected_indicator));
					mItemCardConnectionStateIndicator.setAlpha(1.0f);
					mItemCardDots.setVisibility(GONE);
					break;
				case DISCONNECTED:
					mItemCardConnectionStateIndicator.setPulsingAnimationEnabled(false);
					mItemCardConnectionStateIndicator.setFillColor(ContextCompat.getColor(getContext(), R.color.disconnected_indicator));
					mItemCardConnectionStateIndicator.setAlpha(1.0f);
					mItemCardDots.setVisibility(GONE);
					break;
				// Connecting and reconnecting reuse the connected colour and are told apart from a
				// settled connection by the pulse and the dots.
				case CONNECTING:
				case RECONNECTING:
					mItemCardConnectionStateIndicator.setFillColor(ContextCompat.getColor(getContext(), R.color.connected_indicator));
					mItemCardDots.setVisibility(VISIBLE);
					mItemCardConnectionStateIndicator.setPulsingAnimationEnabled(true);
					break;
				default:
					mItemCardConnectionStateIndicator.setPulsingAnimationEnabled(false);
			}
		} else if (item.getItemType() == Item.ItemType.DEVICE) {
			Device device = (Device) item;
			mItemCardConnectionStateIndicator.setPulsingAnimationEnabled(false);

			// A share state other than the three listed leaves colour, visibility and dots as the
			// previous bind left them. Only the pulse was turned off above.
			switch (device.getShareState()) {
				case my:
				case myShared:
					mItemCardConnectionStateIndicator.setAlpha(1.0f);
					mItemCardConnectionStateIndicator.setVisibility(VISIBLE);
					mItemCardDots.setVisibility(GONE);

					// For a Device the colour follows the phone's own network state, not anything
					// stored on the item.
					if (NetworkUtils.isOnline(getContext())) {
						mItemCardConnectionStateIndicator.setFillColor(ContextCompat.getColor(getContext(), R.color.connected_indicator));
					} else {
						mItemCardConnectionStateIndicator.setFillColor(ContextCompat.getColor(getContext(), R.color.disconnected_indicator));
					}
					break;
				case othersShared:
					mItemCardConnectionStateIndicator.setAlpha(1.0f);
					mItemCardConnectionStateIndicator.setVisibility(VISIBLE);
					if (NetworkUtils.isOnline(getContext())) {
						mItemCardConnectionStateIndicator.setFillColor(ContextCompat.getColor(getContext(), R.color.connected_indicator));
					} else {
						mItemCardConnectionStateIndicator.setFillColor(ContextCompat.getColor(getContext(), R.color.disconnected_indicator));
					}
					mItemCardDots.setVisibility(GONE);
					break;
			}
		} else {
			mItemCardConnectionStateIndicator.setVisibility(GONE);
			mItemCardDots.setVisibility(GONE);
		}
	}

	/**
	 * This only acts on a Dalnora marked as lost and otherwise leaves the earlier steps' output
	 * alone. For example, a lost Dalnora shows the lost colour and pulses, and its second line
	 * reads as searching only when footerEnabled is true.
	 */
	private void setMarkedAsLost(Item item) {
		if (item.getItemType() == Item.ItemType.DALNORA) {
			if (((Dalnora) item).isMarkedAsLost()) {
				if (footerEnabled) {
					mItemCardDesc2.setText(getContext().getString(R.string.Tip_CommunitySearch_Searching_Title));
				}
				mItemCardConnectionStateIndicator.setFillColor(ContextCompat.getColor(getContext(), R.color.marked_as_lost_indicator));
				mItemCardConnectionStateIndicator.setPulsingAnimationEnabled(true);
			}
		}
	}

	private void setShared(Item item) {
		// Both shared states show the icon, so an item the user shared and one shared with the
		// user look alike here.
		if (item.getShareState() == Item.ShareState.myShared || item.getShareState() == Item.ShareState.othersShared) {
			mItemCardShared.setVisibility(View.VISIBLE);
		} else {
			mItemCardShared.setVisibility(View.GONE);
		}
	}

	private void updateWarningIcon(DalnoraManager dalnoraManager, Item item) {
		if (item.getItemType() == Item.ItemType.DALNORA) {
			Dalnora dalnora = (Dalnora) item;
			// Priority: for an expired or inactive Dalnora, low battery wins over a firmware
			// update. Otherwise a firmware update wins over renewal. The first match returns
			// early, and no match hides the icon.
			if (dalnora.isExpired() || dalnora.isInactive()) {
				if (dalnora.isLowBattery()) {
					mItemCardWarning.setImageResource(R.drawable.ic_card_low_battery);
					mItemCardWarning.setVisibility(VISIBLE);
					return;
				} else if (dalnora.hasFirmwareUpdate()) {
					mItemCardWarning.setImageResource(R.drawable.ic_fw_upgrade_avaliable);
					mItemCardWarning.setVisibility(VISIBLE);
					return;
				}
			} else {
				if (dalnora.hasFirmwareUpdate()) {
					mItemCardWarning.setImageResource(R.drawable.ic_fw_upgrade_avaliable);
					mItemCardWarning.setVisibility(VISIBLE);
					return;
				} else if (dalnoraManager.isRenewalDue(dalnora)) {
					mItemCardWarning.setImageResource(R.drawable.ic_renewal_avaliable);
					mItemCardWarning.setVisibility(VISIBLE);
					return;
				}
			}
		}

		// Reached by every non-Dalnora item and by a Dalnora that matched none of the cases, so no
		// icon from an earlier bind survives.
		mItemCardWarning.setVisibility(View.GONE);
	}

	/**
	 * Static so other views can reuse it. Only a Dalnora with a bitmap gets its picture.
	 * Everything else, and a Dalnora without one, gets the placeholder.
	 */
	public static void loadPicture(Item item, CircleView circleView) {
		// The tag records which item this view is showing, so the posted callback can tell whether
		// the view has since been rebound to another item.
		circleView.setTag(R.id.item_card_sticker_circle, item);
		if (item.getItemType() == Item.ItemType.DALNORA) {
			// A one-element array gives the lambda a final reference, while applyPicture can still
			// swap in the scaled bitmap.
			final Bitmap itemBitmap[] = new Bitmap[1];
			itemBitmap[0] = ((Dalnora)item).getPicture().getBitmap();
			if (itemBitmap[0] != null) {
				// Scaling needs the measured size, so wait for layout
				circleView.post(() -> applyPicture(circleView, itemBitmap, item));
			} else {
				circleView.setPictureResource(PictureResolver.getPlaceholderResource(item));
			}
		} else {
			circleView.setPictureResource(PictureResolver.getPlaceholderResource(item));
		}
	}

	private static void applyPicture(CircleView circleView, Bitmap[] itemBitmap, Item item) {
		// The check compares identity, so rebinding to a different Item object, even an equal one,
		// cancels this picture.
		if (circleView.getTag(R.id.item_card_sticker_circle) != item) {
			return;
		}
		// If the view has a measured size of 120 by 120, the bitmap is scaled with filtering to
		// 120 by 120. A zero size still shows the placeholder.
		if (circleView.getMeasuredWidth() > 0 && circleView.getMeasuredHeight() > 0) {
			itemBitmap[0] = Bitmap.createScaledBitmap(itemBitmap[0], circleView.getMeasuredWidth(), circleView.getMeasuredHeight(), true);
			circleView.setBitmapPicture(itemBitmap[0]);
		} else {
			circleView.setPictureResource(PictureResolver.getPlaceholderResource(item));
		}
	}
}
