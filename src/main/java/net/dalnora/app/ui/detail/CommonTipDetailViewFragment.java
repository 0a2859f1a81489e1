/*
 * Shows one tip card for an item: a circle icon, a still image or a Lottie animation, a title and
 * message, and up to two buttons, all chosen by a TipMode. newInstance packs the item's type, id
 * and mode into arguments, and onCreate resolves the Item from them. onCreateView then runs one
 * switch case, which calls the setter helpers and records the ButtonAction each button stands for.
 * Button taps are forwarded to the TipActionListener. Animations with a delay are replayed through
 * a Handler, which animationLoop reposts to itself.
 */
package net.dalnora.app.ui.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

import com.airbnb.lottie.LottieAnimationView;

import net.dalnora.app.ui.base.BaseFragment;
import net.dalnora.app.ui.customviews.CircleView;
import net.dalnora.app.ui.util.PictureResolver;
import app.social.LinkOpener;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.Item;

public class CommonTipDetailViewFragment extends BaseFragment {

    @BindView(R.id.ivIcon)
    CircleView ivIcon;
    @BindView(R.id.ivIconImage)
    AppCompatImageView ivIconImage;
    @BindView(R.id.tvTip1)
    AppCompatTextView tvTip1;
    @BindView(R.id.tvTip2)
    AppCompatTextView tvTip2;
    @BindView(R.id.tvTipButton)
    AppCompatButton tvTipButton;
    @BindView(R.id.tvTipButton2)
    AppCompatTextView tvTipButton2;
    @BindView(R.id.tip_animation_view)
    LottieAnimationView tipAnimationView;

    /**
     * Source of the item lookup in onCreate, so it must be non-null by the time onCreate runs.
     */
    DalnoraManager share;
    private Item item;
    private TipMode tipMode;

    TipActionListener listener;
    /**
     * Action reported when the main button is tapped; it stays NONE for modes whose case hides
     * that button.
     */
    private ItemRouter.ButtonAction primaryAction = ItemRouter.ButtonAction.NONE;
    /**
     * Set only by the three FOUND_* cases; in every other mode it stays NONE and the secondary
     * button is hidden.
     */
    private ItemRouter.ButtonAction secondaryAction = ItemRouter.ButtonAction.NONE;
    /**
     * Created in onCreateView with the no-argument constructor, so animationLoop runs on the
     * looper of the thread that builds the view.
     */
    private Handler handler;
    /**
     * Pause between replays in milliseconds; used only when playAnimation was given a non-zero
     * delay.
     */
    private long animationDelay;

    // Replays the animation every animationDelay ms for as long as the view is bound.
    private Runnable animationLoop = new Runnable() {
        @Override
        public void run() {
            if (tipAnimationView != null) {
                tipAnimationView.playAnimation();
                // Each run plays the clip once and schedules the next run. With a 4000 ms delay,
                // plays start at about 0, 4000 and 8000 ms, each measured from when the previous
                // run executed.
                handler.postDelayed(animationLoop, animationDelay);
            }
        }
    };

    /**
     * Stores the item's type name and id rather than the Item itself, so the fragment can be
     * rebuilt from its arguments; item and its type must be non-null. The mode goes in as a
     * Serializable enum.
     */
    public static CommonTipDetailViewFragment newInstance(Item item, TipMode tipMode) {
        CommonTipDetailViewFragment fragment = new CommonTipDetailViewFragment();

        Bundle args = new Bundle();
        args.putString("item_type", item.getType().toString());
        args.putLong("item_id", item.getId());
        args.putSerializable("tip_mode", tipMode);
        fragment.setArguments(args);

        return fragment;
    }

    public void setListener(TipActionListener listener) {
        this.listener = listener;
    }
    /**
     * Appends the mode's constant name to a fixed prefix, e.g. UPGRADE gives
     * "CommonTipDetailViewFragment_UPGRADE". It needs the arguments set by newInstance.
     */
    public String getTipKey() {
        return "CommonTipDetailViewFragment_" + getArguments().getSerializable("tip_mode").toString();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The item is resolved again from the stored type and id on every creation. Afterwards
        // only the CONNECTING and BATTERY_RENEWAL cases read it.
        String itemType = getArguments().getString("item_type");
        long itemId = getArguments().getLong("item_id");
        this.item = share.getItems().findItem(itemType, itemId);
        this.tipMode = (TipMode) getArguments().getSerializable("tip_mode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflateView(inflater, R.layout.fragment_detailview_tip_common, parent);

        // Must exist before the switch, because playAnimation with a non-zero delay posts to it.
        handler = new Handler();

        // Each case sets the graphic, the texts and both buttons for one mode. A button given null
        // text is hidden, so its action can never be sent.
        switch (tipMode) {
            case DISCONNECTED_NEAR:
                playLoopingAnimation("find-dalnora.json");
                setMessage(getString(R.string.Tip_FindNearby));
                setButtonText(null);
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.NONE;
                break;
            case CONNECTED_OTHER:
                setIconRes(R.drawable.ic_tip_connected_remotely);
                setMessage(getString(R.string.Tip_ConnectedRemotely));
                setButtonText(null);
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.NONE;
                break;
            case DISCONNECTED_FAR:
                playLoopingAnimation("mark-as-lost.json");
                setMessage(getString(R.string.Tip_CommunitySearch_MarkAsLost_Message));
                // Runs after setMessage, which puts the general title in tvTip1, so this replaces
                // it with the mark-as-lost title. Swapping the two calls would leave the general
                // title showing.
                setTitleRes(R.string.Tip_CommunitySearch_MarkAsLost_Title);
                setButtonText(getString(R.string.Tip_CommunitySearch_ButtonTitle));
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.SHARE;
                break;
            case DISCONNECTED_MARKED_LOST:
                setIconRes(R.drawable.ic_tip_sharing);
                setMessage(getString(R.string.Tip_CommunitySearch_Searching_InviteFriendsMessage));
                setButtonText(getString(R.string.Tip_CommunitySearch_ButtonTitle));
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.SHARE;
                break;
            case RINGING_DALNORA:
                playLoopingAnimation("ringing-dalnora.json");
                setMessage(getString(R.string.Tip_Ringing));
                setButtonText(null);
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.NONE;
                break;
            case RINGING_CARD:
                playLoopingAnimation("ringing-card.json");
                setMessage(getString(R.string.Tip_Ringing));
                setButtonText(null);
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.NONE;
                break;
            case RINGING_2:
                playLoopingAnimation("ringing-sofa.json");
                setMessage(getString(R.string.Tip_RingingAfterTimeout));
                setButtonText(null);
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.NONE;
                break;
            case CONNECTING:
                // Shows the item's own picture together with the connecting animation; see
                // setIconAndAnimation for how both stay visible.
                setIconAndAnimation(PictureResolver.getPictureResource(item), "connecting.json");
                setMessage(getString(R.string.Tip_Connecting));
                setButtonText(null);
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.NONE;
                break;
            case JUST_CONNECTED:
                // Replays the clip once every 4000 ms instead of looping it continuously.
                playAnimation("ring-to-find.json", 4000);
                setMessage(getString(R.string.Tip_RingDalnoraNow));
                setButtonText(null);
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.NONE;
                break;
            case CONNECTED_1:
                setIconRes(R.drawable.ic_tip_sharing);
                setMessage(getString(R.string.Tip_Sharing));
                setButtonText(getString(R.string.Sharing_AddUser_ScreenTitle));
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.SHARE;
                break;
            case CONNECTED_2:
                playAnimation("ring-to-find.json", 4000);
                setMessage(getString(R.string.Tip_RingDalnora));
                setButtonText(null);
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.NONE;
                break;
            case CONNECTED_3_DALNORA:
                playAnimation("double-press-dalnora.json", 2500);
                setMessage(getString(R.string.Tip_ClickAndFind));
                setButtonText(null);
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.NONE;
                break;
            case CONNECTED_3_CARD:
                playAnimation("double-press-card.json", 2500);
                setMessage(getString(R.string.Tip_ClickAndFind));
                setButtonText(null);
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.NONE;
                break;
            case CONNECTED_3_SHAKE:
                playAnimation("shake-dalnora-hand.json", 3000);
                setMessage(getString(R.string.Tip_ShakeAndFind));
                setButtonText(null);
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.NONE;
                break;
            case BUY_DALNORA:
                setIconRes(R.drawable.ic_tip_buy);
                // Only this mode makes the icon itself tappable; a tap opens the shop, in addition
                // to the button's WEB_SHOP action.
                ivIcon.setOnClickListener((v) -> onIconClick(v));
                setMessage(getString(R.string.Tip_BuyDalnora));
                setButtonText(getString(R.string.Tip_BuyDalnora_ButtonTitle));
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.WEB_SHOP;
                break;
            case BUY_COLORS:
                // Zero hides the circle icon and the animation view, and setIconRes always hides
                // the still image, so this tip shows only text and a button.
                setIconRes(0);
                setMessage(getString(R.string.Tip_DalnoraDiversity));
                setButtonText(getString(R.string.Tip_DalnoraDiversity_ButtonTitle));
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.WEB_PRODUCTS;
                break;
            case SHARE_DEVICE:
                setIconRes(R.drawable.ic_tip_sharing);
                setMessage(getString(R.string.Tip_SharingDevice));
                setButtonText(null);
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.NONE;
                break;
            case SHARE_DEVICE_2:
                setIconRes(R.drawable.ic_tip_sharing);
                setMessage(getString(R.string.Tip_SharingDeviceMultiple));
                setButtonText(null);
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.NONE;
                break;

            case CONDITION_BLUETOOTH:
                setIconRes(R.drawable.ic_tip_bluetooth);
                // setTitleAndMessage gives a mode-specific title instead of the general one that
                // setMessage puts in tvTip1.
                setTitleAndMessage(getString(R.string.Tip_BluetoothDisabled_Title), getString(R.string.tip_bluetooth_disabled));
                setButtonText(getString(R.string.tip_bluetooth_disabled_btn_title));
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.BLUETOOTH_ENABLE;
                break;

            case CONDITION_SERVICES:
                setIconRes(R.drawable.ic_tip_missing_services);
                setTitleAndMessage(getString(R.string.tip_adjust_settings_title), getString(R.string.tip_adjust_settings_desc));
                setButtonText(getString(R.string.tip_adjust_settings_btn));
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.SERVICES_FIX;
                break;

            case CONDITION_INTERNET:
                setIconRes(R.drawable.ic_tip_world);
                setTitleAndMessage(getString(R.string.Tip_NetworkDisabled_Title), getString(R.string.Tip_NetworkDisabled));
                setButtonText(null);
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.NONE;
                break;

            case UPGRADE:
                setIconRes(R.drawable.ic_tip_fw_upgrade);
                setTitleAndMessage(getString(R.string.Tip_FirmwareUpgradeAvailableTitle), getString(R.string.Tip_FirmwareUpgradeAvailableMessage));
                setButtonText(getString(R.string.Tip_FirmwareUpgradeActionButtonTitle));
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.FIRMWARE_UPGRADE;
                break;

            case BATTERY_RENEWAL:
                setIconRes(R.drawable.ic_tip_renew);
                // The message is formatted with the item's name, so this case needs a non-null
                // item.
                setTitleAndMessage(getString(R.string.Tip_DalnoraIsAboutToExpire_Title), getString(R.string.Tip_DalnoraIsAboutToExpire_Message_Format, item.getName()));
                setButtonText(getString(R.string.Tip_DalnoraIsAboutToExpire_ActionButtonTitle));
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.RENEW;
                break;

            case BATTERY_CHANGE:
                setIconRes(R.drawable.ic_tip_battery_low);
                setTitleAndMessage(getString(R.string.ActionSheet_BatteryLow_Title), getString(R.string.ActionSheet_BatteryReplacement_Message));
                setButtonText(getString(R.string.ActionSheet_BatteryReplacement_HelpButtonTitle));
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.BATTERY_CHANGE;
                break;

            case BATTERY_CHARGE_EKSTER:
                setIconRes(R.drawable.ic_tip_battery_low);
                setTitleAndMessage(getString(R.string.ActionSheet_BatteryLow_Title), getString(R.string.ActionSheet_BatteryLow_EksterCardMessage));
                setButtonText(null);
                setSecondaryButtonText(null);
                primaryAction = ItemRouter.ButtonAction.NONE;
                break;

            case FOUND_BY_ME_CONNECTED:
                setIconImageRes(R.drawable.tip_found_by_you);
                setTitleAndMessage(getString(R.string.ActionSheet_DalnoraFound_Title), getString(R.string.Tip_Found_Description));
                setButtonText(getString(R.string.Tip_Found_ShareButtonTitle));
                // The FOUND_* cases are the only ones that show a second button; it sends
                // SEND_FEEDBACK through onSecondaryAction.
                primaryAction = ItemRouter.ButtonAction.SHARE_WITH_FRIENDS;
                setSecondaryButtonText(getString(R.string.Tip_Found_FeedbackButtonTitle));
                secondaryAction = ItemRouter.ButtonAction.SEND_FEEDBACK;
                break;

            case FOUND_BY_ME_DISCONNECTED:
                setIconImageRes(R.drawable.tip_found_by_you);
                setTitleAndMessage(getString(R.string.ActionSheet_DalnoraFound_Title), getString(R.string.Tip_Found_Description));
                setButtonText(getString(R.string.Tip_Found_ShareButtonTitle));
                primaryAction = ItemRouter.ButtonAction.SHARE_WITH_FRIENDS;
                setSecondaryButtonText(getString(R.string.Tip_Found_FeedbackButtonTitle));
                secondaryAction = ItemRouter.ButtonAction.SEND_FEEDBACK;
                break;

            case FOUND_BY_COMMUNITY:
                setIconImageRes(R.drawable.tip_found_by_community);
                setTitleAndMessage(getString(R.string.ActionSheet_DalnoraFound_Title), getString(R.string.Tip_Found_Description));
                setButtonText(getString(R.string.Tip_Found_ShareButtonTitle));
                primaryAction = ItemRouter.ButtonAction.SHARE_WITH_FRIENDS;
                setSecondaryButtonText(getString(R.string.Tip_Found_FeedbackButtonTitle));
                secondaryAction = ItemRouter.ButtonAction.SEND_FEEDBACK;
                break;
        }
        return view;
    }

    private void onIconClick(View v) {
        String source = "device_tip";
        LinkOpener.openShop(getContext(), source);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the listener cleared, later taps fail the null checks in the click handlers and are
        // ignored.
        listener = null;
    }

    /**
     * Shows a specific title and message. Unlike setMessage, a null argument here does not hide
     * the views.
     */
    public void setTitleAndMessage(String title, String message) {
        tvTip1.setText(title);
        tvTip2.setText(message);

        tvTip1.setVisibility(View.VISIBLE);
        tvTip2.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only the title text and leaves visibility as it is, so it should follow setMessage
     * or setTitleAndMessage, which make the texts visible.
     */
    public void setTitleRes(int titleRes) {
        tvTip1.setText(titleRes);
    }
    public void setMessage(String message) {
        // A null message hides both title and message; otherwise the title is the general tip
        // title, followed by the given message.
        if (message == null) {
            tvTip1.setVisibility(View.GONE);
            tvTip2.setVisibility(View.GONE);
        } else {
            tvTip1.setText(R.string.Tip_GeneralTitle);
            tvTip2.setText(message);
            tvTip1.setVisibility(View.VISIBLE);
            tvTip2.setVisibility(View.VISIBLE);
        }
    }

    public void setIconRes(int iconRes) {
        // Zero means no icon, so the circle is hidden. A non-zero resource is shown in the circle
        // with its background cleared. In both branches the animation view and the still image are
        // hidden, so the icon never shares the space with another graphic.
        if (iconRes == 0) {
            ivIcon.setVisibility(View.GONE);
            tipAnimationView.setVisibility(View.GONE);
        } else {
            ivIcon.setPictureResource(iconRes);
            ivIcon.setBackground(null);
            ivIcon.setVisibility(View.VISIBLE);
            tipAnimationView.setVisibility(View.GONE);
        }

        this.ivIconImage.setVisibility(View.GONE);
    }

    /**
     * Shows a full still image in place of the circle icon; the animation view's visibility is
     * left unchanged.
     */
    public void setIconImageRes(int iconRes) {
        this.ivIconImage.setImageResource(iconRes);
        this.ivIconImage.setVisibility(View.VISIBLE);
        this.ivIcon.setVisibility(View.GONE);
    }

    public void playLoopingAnimation(String fileName) {
        // A delay of 0 selects Lottie's own continuous looping in playAnimation.
        playAnimation(fileName, 0);
    }
    // A delay of 0 loops the animation; otherwise it is replayed after each delay.
    public void playAnimation(String fileName, long animationDelay) {
        // Hides the circle icon while the animation shows. Callers that want both must show the
        // icon again afterwards, as setIconAndAnimation does.
        ivIcon.setVisibility(View.GONE);
        tipAnimationView.setVisibility(View.VISIBLE);

        tipAnimationView.setAnimation(fileName);
        // With a delay the clip is not set to loop: animationLoop plays it once per run and
        // reposts itself. The first run is posted at once, so playback starts without waiting for
        // a delay.
        if (animationDelay == 0) {
            tipAnimationView.loop(true);
            tipAnimationView.playAnimation();
        } else {
            this.animationDelay = animationDelay;
            handler.post(animationLoop);
        }
    }

    public void setIconAndAnimation(int iconRes, String fileName) {
        setIconRes(iconRes);
        playLoopingAnimation(fileName);
        // setIconRes hides the animation view and playLoopingAnimation then hides the icon.
        // Showing the icon again last displays both, and reordering these calls would leave one of
        // them hidden.
        ivIcon.setVisibility(View.VISIBLE);
    }
    public void setButtonText(String buttonText) {
        // Null hides the button; the text changes only when it is non-null, so a hidden button
        // keeps its last text.
        if (buttonText == null) {
            tvTipButton.setVisibility(View.GONE);
        } else {
            tvTipButton.setText(buttonText);
            tvTipButton.setVisibility(View.VISIBLE);
        }
    }
    public void setSecondaryButtonText(String buttonText) {
        // Same rule as setButtonText, applied to the secondary button.
        if (buttonText == null) {
            tvTipButton2.setVisibility(View.GONE);
        } else {
            tvTipButton2.setText(buttonText);
            tvTipButton2.setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.tvTipButton)
    void onTipButtonClick() {
        // Sends whatever action the active mode assigned, which is NONE when the mode set none.
        // Nothing happens once onDestroy has cleared the listener.
        if (listener != null) {
            listener.onPrimaryAction(primaryAction);
        }
    }
    @OnClick(R.id.tvTipButton2)
    void onTipButtonClick2() {
        if (listener != null) {
            listener.onSecondaryAction(secondaryAction);
        }
    }


    @Override
    public String getScreenName() {
        // A fixed name, the same for every tip mode.
        return "CommonTipDetail";
    }

    /**
     * Stored in the arguments with putSerializable. Java serializes enum constants by name, so
     * renaming a constant breaks restoring arguments that were saved under the old name.
     */
    enum TipMode {
        CONNECTED_OTHER,
        DISCONNECTED_NEAR,
        DISCONNECTED_FAR,
        DISCONNECTED_MARKED_LOST,
        RINGING_DALNORA,
        RINGING_CARD,
        RINGING_2,
        CONNECTING,
        JUST_CONNECTED,
        CONNECTED_1,
        CONNECTED_2,
        CONNECTED_3_DALNORA,
        CONNECTED_3_CARD,
        CONNECTED_3_SHAKE,
        BUY_DALNORA,
        BUY_COLORS,
        SHARE_DEVICE,
        SHARE_DEVICE_2,
        
        CONDITION_BLUETOOTH,
        CONDITION_SERVICES,
        CONDITION_INTERNET,

        UPGRADE,
        BATTERY_RENEWAL,
        BATTERY_CHANGE,
        BATTERY_CHARGE_EKSTER,
        FOUND_BY_ME_CONNECTED,
        FOUND_BY_ME_DISCONNECTED,
        FOUND_BY_COMMUNITY,
    }

    /**
     * Implemented by the host to carry out the ButtonAction of a tapped button. onSecondaryAction
     * can fire only in the FOUND_* modes, the only ones that show the second button.
     */
    public interface TipActionListener {
        void onPrimaryAction(ItemRouter.ButtonAction actionType);


        void onSecondaryAction(ItemRouter.ButtonAction action);
    }
}
