/*
 * Renders detail-screen data and reacts to detail-screen events for a DalnoraDetailFragment,
 * reading and writing state the fragment owns. The render path pulls two holders from the
 * fragment: dalnoraDetailCardView for the header and bottomContentDalnoraView for the list. Their
 * positional fields carry the view binding, the DeviceMenuBinding and the Context, and the path
 * maps one item's info onto their views. It also pushes a map state to the fragment's shared view
 * model and mutates the fragment's renewTipsShown flag and the header holder's popup slot, so
 * later calls see what earlier ones stored. Status and sharing values are matched exhaustively, so
 * an unexpected case throws NoWhenBranchMatchedException and the views rendered after that point
 * are left as they were.
 */
package app.dalnora.detail

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import app.dalnora.info.Connected
import app.dalnora.info.Disconnected
import app.dalnora.ui2.DalnoraDetailSuspend
import app.dalnora.ui3.DalnoraCallbackAdapter
import app.logging.DalnoraUiHelpers
import overlay.DetailOverlayState as BackgroundMap
import overlay.OverlayState as MapState
import app.mainscreen.OpaqueBlurredMap
import androidx.appcompat.widget.PopupMenu as DalnoraPopupMenu
import chipoloproduct.KnownProduct as ShareAll
import chipoloproduct.UnknownProduct as ShareNamed
import app.social.LinkOpener
import app.social.TransitionType as OpenAnimation
import app.location.getDescriptiveLocation
import app.status.DalnoraDeprecatedStatus
import app.status.DalnoraUnusableStatus
import app.status.EmptyBatteryStatus
import app.status.FirmwareUpdateAvailableStatus
import app.status.LowBatteryStatus
import app.status.OnChargerStatus
import app.text.getDescriptiveText
import app.ui.detail.DetailState as ItemStatus
import app.ui.func.UnaryFunction
import analytics.logEvent
import holders.FieldHolder
import app.util.AppHelpers
import views.ChildViews

import net.dalnora.app.R

import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.b5_2

import deviceinfo.DalnoraInfoWithIconAndDescriptiveLocation as DalnoraInfoWithIconAndLocation
import deviceinfo.NotShared
import deviceinfo.SharedFrom
import deviceinfo.SharedTo

import o00.Face as CustomFace

import java.util.Locale

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.launch

import net.dalnora.app.databinding.BottomContentBinding
import app.binding.DeviceMenuBinding
import net.dalnora.app.databinding.FragmentDalnoraDetailBinding
import net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem

/**
 * Dispatches on type. Type 0 renders a DalnoraInfoWithIconAndLocation into the header and the
 * bottom content. Type 1 opens a tapped link. Any other type launches DalnoraDetailSuspend on the
 * fragment's lifecycle scope. Every branch returns Unit.
 */
class DetailStateConsumer(val owner: DalnoraDetailFragment, val type: Int) : UnaryFunction<Any?, Any?> {

    /**
     * The meaning of arg0 depends on type. Type 0 expects a DalnoraInfoWithIconAndLocation or
     * null, type 1 expects a String or null, and other types ignore it. A value of the wrong class
     * throws ClassCastException at the cast.
     */
    override operator fun invoke(arg0: Any?): Any? {
        val this_ = owner
        when (type) {
            0 -> {
                // A null value renders nothing; it only posts a back request to the main screen,
                // which closes the detail (see the else branch at the end).
                val value = arg0 as DalnoraInfoWithIconAndLocation?
                if (value != null) {
                    val info = value.itemInfo
                    // The firmware version is pushed to the events logger on every non-null
                    // render, not only when it changes.
                    this_.eventsLogger().setFirmwareVersion(info.firmwareVersion)

                    val icon = value.icon
                    // This is true whenever the use case yields a last known location for info. It
                    // picks the map state below and also suppresses the last-known-location row
                    // later on.
                    val isMapHidden = app.util4.AppHelpers.getLastKnownLocation(
                        info,
                        this_.getLastKnownLocationUseCase
                    ) != null
                    // With a resolved location, the map is the BackgroundMap object. Without one,
                    // a fresh OpaqueBlurredMap is built from info and the current icon on each
                    // render.
                    val mapState: MapState =
                        if (isMapHidden) BackgroundMap else OpaqueBlurredMap(info, icon)
                    this_.sharedViewModel.stateTwo.j(mapState)

                    val headerController = this_.dalnoraDetailCardView
                    // Header holder layout: first is the view binding, third is the Context used
                    // for all header text, and fourth is the popup slot. The casts fail if the
                    // holder is filled with other types.
                    val binding = headerController.first as FragmentDalnoraDetailBinding
                    val name = binding.name
                    name.text = info.name
                    val headerContext = headerController.third as Context
                    binding.description.text =
                        getDescriptiveText(info, headerContext)
                    binding.description2.text = getDescriptiveLocation(value, headerContext)
                    binding.dalnoraDetailStateButton.applyDalnoraInfo(info)

                    // State description
                    val shareStateView = binding.dalnoraDetailStateDescription
                    val shareConnectionState = info.shareConnectionState
                    // Visibility values are View constants: Connected shows the description (0),
                    // while Disconnected or a null state hides it (8). Any other state class
                    // throws.
                    shareStateView.visibility =
                        if (shareConnectionState is Connected) 0 else if (shareConnectionState is Disconnected || shareConnectionState == null) 8 else
                            throw NoWhenBranchMatchedException()

                    // Name
                    if (headerController.fourth == null) {
                        // The popup is built only while fourth is null, and it is stored at the
                        // end of this block, so later renders skip it. The menu text therefore
                        // reflects the icon seen on the first render. For example, an item first
                        // rendered with a CustomFace keeps Option_SetNameAndTag even if its icon
                        // later changes.
                        val isFaceIcon = icon is CustomFace
                        val popupMenu = DalnoraPopupMenu(headerContext, name)
                        val menuItems = popupMenu.menu
                        if (isFaceIcon) {
                            menuItems.add(R.string.Option_SetNameAndTag)
                        } else {
                            menuItems.add(R.string.Option_SetName)
                        }
                        val callback = DalnoraCallbackAdapter(headerController, 18)
                        // Every menu item triggers the same callback, and returning true marks the
                        // click as consumed.
                        popupMenu.setOnMenuItemClickListener { callback.a(); true }
                        headerController.fourth = popupMenu
                        name.setOnClickListener(PopupClickListener(FieldHolder(this_, popupMenu), 1))
                    }

                    // Bottom content
                    val bottomContent = this_.bottomContentDalnoraView
                    // Bottom holder layout: first is the BottomContentBinding, second is the
                    // DeviceMenuBinding, and third is the Context used for list titles.
                    val deviceMenuBinding = bottomContent.second as DeviceMenuBinding
                    val context = bottomContent.third as Context
                    val shareMode = info.product
                    val shared = info.shared

                    // Notice
                    val bottomContentBinding = bottomContent.first as BottomContentBinding
                    val dalnoraNoticeItem = bottomContentBinding.dalnoraNoticeItem
                    val shareDalnora = bottomContentBinding.shareDalnora

                    // This one status value is stored on the notice item and drives both the
                    // enabled flag below and the icon, text and background chosen after it.
                    val eventLogger = b5_2.u(info)
                    dalnoraNoticeItem.eventLogger = eventLogger
                    // Only LowBatteryStatus depends on batteryAction: ordinals 0 to 2 enable the
                    // notice and 3 or 4 disable it. OnChargerStatus disables it.
                    // EmptyBatteryStatus, the deprecated, firmware-update and unusable singletons,
                    // and null enable it. Any other status throws.
                    val show =
                        if (eventLogger is LowBatteryStatus) {
                            when ((eventLogger as LowBatteryStatus).batteryAction.ordinal) {
                                0, 1, 2 -> true
                                3, 4 -> false
                                else -> throw NoWhenBranchMatchedException()
                            }
                        } else if (eventLogger !is OnChargerStatus) {
                            if (eventLogger !is EmptyBatteryStatus && eventLogger != DalnoraDeprecatedStatus.INSTANCE
                                && eventLogger != FirmwareUpdateAvailableStatus.INSTANCE
                                && eventLogger != DalnoraUnusableStatus.INSTANCE && eventLogger != null
                            ) {
                                throw NoWhenBranchMatchedException()
                            }
                            true
                        } else {
                            false
                        }
                    // This flag is read again when the view is filled, to decide whether the
                    // notice's first view is shown.
                    dalnoraNoticeItem.isEnabled = show

                    // Update view
                    val m = if (eventLogger is LowBatteryStatus) {
                        when ((eventLogger as LowBatteryStatus).batteryAction.ordinal) {
                            0, 1 -> Triple(
                                R.drawable.ic_item_low_battery,
                                R.string.Status_BatteryLow,
                                R.drawable.button_detail_red_notification
                            )
                            2 -> Triple(
                                R.drawable.ic_item_renewal,
                                R.string.ActionSheet_Message_Renew_Title,
                                R.drawable.button_detail_green_notification
                            )
                            3, 4 -> Triple(
                                R.drawable.ic_item_low_battery,
                                R.string.Status_BatteryLow,
                                R.drawable.button_detail_red_notification
                            )
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else if (eventLogger is EmptyBatteryStatus) {
                        when ((eventLogger as EmptyBatteryStatus).batteryAction.ordinal) {
                            0, 1 -> Triple(
                                R.drawable.ic_item_alert,
                                R.string.Status_BatteryEmpty,
                                R.drawable.button_detail_red_notification
                            )
                            2 -> Triple(
                                R.drawable.ic_item_renewal_empty,
                                R.string.Status_BatteryEmpty,
                                R.drawable.button_detail_red_notification
                            )
                            3, 4 -> Triple(
                                R.drawable.ic_item_alert,
                                R.string.Status_BatteryEmpty,
                                R.drawable.button_detail_red_notification
                            )
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else if (eventLogger == DalnoraDeprecatedStatus.INSTANCE) {
                        Triple(
                            R.drawable.ic_item_alert,
                            R.string.Status_HardwareDeprecated,
                            R.drawable.button_detail_red_notification
                        )
                    } else if (eventLogger is OnChargerStatus || eventLogger == FirmwareUpdateAvailableStatus.INSTANCE
                        || eventLogger == DalnoraUnusableStatus.INSTANCE || eventLogger == null
                    ) {
                        null
                    } else {
                        throw NoWhenBranchMatchedException()
                    }

                    // Set view
                    val v6 = if (m != null) {
                        val icon2 = m.first
                        val text = m.second
                        val background = m.third
                        dalnoraNoticeItem.background = dalnoraNoticeItem.context.getDrawable(background)
                        val container = dalnoraNoticeItem.binding
                        (container.secondView as ImageView).setImageResource(icon2)
                        (container.thirdView as TextView).setText(text)
                        (container.firstView as ImageView).setVisibility(
                            if (dalnoraNoticeItem.isEnabled) 0 else 8
                        )
                        0
                    } else {
                        8
                    }
                    dalnoraNoticeItem.visibility = v6

                    // Last known
                    val lastKnownVisibility =
                        if (c_2.v(info.location) && !isMapHidden && !AppHelpers.isConnected(
                                info
                            )
                        )
                            0 else 8
                    bottomContentBinding.lastKnownLocationItem.visibility = lastKnownVisibility

                    // Ring
                    bottomContentBinding.evroTraItem.status =
                        if (info.isCydaVexEnabled) ItemStatus.ON else ItemStatus.OFF

                    // Out of range alerts
                    bottomContentBinding.outOfRangeAlertsItem.status =
                        if (info.areOutOfRangeAlertsEnabled) ItemStatus.ON else ItemStatus.OFF

                    // Choose ringtone
                    bottomContentBinding.chooseRingtoneItem.visibility =
                        if (info.isChangeRingtoneSupported) 0 else 8

                    // Share item
                    val nonShared = NotShared
                    val sharedFrom = SharedFrom
                    val sharedTo = SharedTo

                    // The title depends on the sharing state. NotShared and SharedTo take their
                    // title from the product: the plain share title for ShareAll, or the formatted
                    // title with the product name for ShareNamed. SharedFrom uses the sharing
                    // screen title. Any other sharing value or product class throws.
                    val isNotShared = nonShared == shared
                    shareDalnora.setTitle(
                        if (!isNotShared && sharedTo != shared) {
                            if (sharedFrom != shared) {
                                throw NoWhenBranchMatchedException()
                            }
                            context.getString(R.string.Sharing_ScreenTitle)
                        } else {
                            when (shareMode) {
                                is ShareAll -> context.getString(R.string.Sharing_ShareButtonTitle)
                                is ShareNamed -> context.getString(
                                    R.string.Sharing_ShareButtonTitle_Format,
                                    shareMode.name
                                )
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    )

                    // Share item status
                    shareDalnora.status = (
                        if (nonShared == shared) {
                            ItemStatus.OFF
                        } else if (sharedTo == shared) {
                            ItemStatus.ON
                        } else if (sharedFrom == shared) {
                            ItemStatus.INVISIBLE
                        } else {
                            throw NoWhenBranchMatchedException()
                        }
                    )

                    // Take selfie
                    bottomContentBinding.takeSelfieItem.visibility =
                        if (info.canTakeSelfie) 0 else 8

                    // Settings
                    val settingsItem = deviceMenuBinding.settingsItem as DetailListItem
                    // The settings title is formatted with the same product name used for the
                    // share title, so shareMode must expose a name for every product class.
                    settingsItem.setTitle(context.getString(R.string.Option_Settings_Format, shareMode.name))

                    // Hidden when the current locale is Russian
                    val locale = DalnoraUiHelpers.getCurrentLocale(context)
                    // Only the language is compared, never the country. A current locale such as
                    // ru-RU or ru-UA matches and hides the row, while any non-Russian language
                    // shows it.
                    val russian = arrayOf(Locale("ru"))[0]
                    val matchedLocale: Locale? = if (russian.language == locale.language) {
                        russian
                    } else {
                        null
                    }
                    (deviceMenuBinding.regionRestrictedItem as DetailListItem).visibility =
                        if (matchedLocale != null) 8 else 0

                    // Tips for renew
                    if (info.isRenewalAvailable) {
                        // The flag makes tips_renew_view log once while it stays set, not on every
                        // state update that still offers the renewal.
                        if (!this_.renewTipsShown) {
                            this_.renewTipsShown = true
                            val logger = this_.renewalEventsLogger
                            // The event is sent through the renewal logger's Firebase Analytics
                            // instance with no extra parameters.
                            logEvent(logger.firebaseAnalytics, "tips_renew_view")
                        }
                    }
                } else {
                    // Only stateFour is updated on a null value. The header, the bottom list and
                    // the map state keep whatever the last non-null render set.
                    this_.sharedViewModel.stateFour.j(null)
                }
            }
            1 -> {
                // Type 1 handles a tapped link. A non-String argument throws ClassCastException
                // here.
                val url = arg0 as String?

                // Process link click
                if (url != null && !url.isEmpty()) {
                    LinkOpener.openCustomTab(this_.X(), url, OpenAnimation.SLIDE_UP)
                }
            }
            else -> {
                // Each call launches a new coroutine on the fragment's lifecycle scope, with no
                // check for one already running. Those coroutines are cancelled when the
                // fragment's lifecycle is destroyed.
                this_.lifecycleScope.launch(block = DalnoraDetailSuspend(this_, null, 5))
            }
        }
        // Every type returns Unit, so callers get no result to act on.
        return Unit
    }

}
