package app.messages

import android.content.Context
import app.message.AppMessage
import app.message.AppUpdateMessage
import app.message.DalnoraUnusableMessage
import app.message.EmptyBatteryRenewableMessage
import app.message.EmptyBatteryRenewedMessage
import app.message.EmptyBatteryReplaceableOrRechargeableMessage
import app.message.EmptyBatteryReplaceableOrRechargeableMessageWithoutNotification
import app.message.FirmwareUpdateMessage
import app.message.ListEntry
import app.message.LowBatteryMessage
import app.message.RenewalMessage
import app.message.ThankYouMessage
import app.message.UpgradeOldDalnoraMessage
import java.net.URL
import net.dalnora.app.R
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import net.dalnora.domain.message.MessageAction
import status.ChipoloUnusableState

/**
 * The action a message's button (and its notification action) runs. Null when the message has
 * no action (an app message without a link, or a message type with no button).
 */
object MessageActionMapper {

    /** Upgrade page for a tracker whose hardware is deprecated (same redirect pattern as app.social.LinkTarget). */
    private const val UPGRADE_OLD_DALNORA_URL = "https://api.tracker.example/v2/redirect/upgrade-old-dalnora"

    @JvmStatic
    fun map(message: ListEntry, context: Context): MessageAction? = when (message) {
        is AppUpdateMessage -> MessageAction.UpdateApp
        is ThankYouMessage -> MessageAction.ShareThankYou
        is AppMessage -> {
            // The referral link opens the referral screen; any other link opens in the browser.
            val link = message.actionLink
            when {
                link == null -> null
                link == context.getString(R.string.referral_special_link) -> MessageAction.OpenReferral
                else -> MessageAction.OpenUrl(URL(link))
            }
        }
        is RenewalMessage -> MessageAction.OpenRenewal
        is EmptyBatteryRenewableMessage -> MessageAction.OpenRenewal
        is EmptyBatteryRenewedMessage -> MessageAction.RemoveDalnora(
            message.relatedDalnoraId,
            message.relatedDalnora.name,
            productName(message.relatedDalnora.productId, context),
        )
        is EmptyBatteryReplaceableOrRechargeableMessage -> MessageAction.OpenBatteryLowHelpGuide(message.relatedDalnoraId)
        is EmptyBatteryReplaceableOrRechargeableMessageWithoutNotification ->
            MessageAction.OpenBatteryLowHelpGuide(message.relatedDalnoraId)
        is LowBatteryMessage -> MessageAction.OpenBatteryLowHelpGuide(message.relatedDalnoraId)
        is FirmwareUpdateMessage -> MessageAction.FirmwareUpdate(message.relatedDalnoraId)
        is UpgradeOldDalnoraMessage -> MessageAction.OpenUrl(URL(UPGRADE_OLD_DALNORA_URL))
        is DalnoraUnusableMessage -> MessageAction.OpenResolveUnusableDalnoraGuide(
            message.relatedDalnoraId,
            message.relatedDalnora.name,
            // Both enums list the same three reasons in the same order (removed, taken over by
            // another phone, moved from iOS).
            ChipoloUnusableState.entries[message.dalnoraUnusableState.ordinal],
        )
        else -> null
    }

    /** The product's display name, as the setup screen names it; unknown products the plain "Dalnora". */
    fun productName(productId: DalnoraProductId, context: Context): String = when (productId) {
        DalnoraProductId.POP -> context.getString(R.string.dalnora_pop)
        DalnoraProductId.LOOP -> context.getString(R.string.dalnora_loop)
        DalnoraProductId.LOOP_MERCEDES_BENZ -> context.getString(R.string.dalnora_loop_mercedes_benz)
        DalnoraProductId.CARD_V2 -> context.getString(R.string.dalnora_card)
        else -> context.getString(R.string.dalnora)
    }
}
