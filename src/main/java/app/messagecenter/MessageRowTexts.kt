package app.messagecenter

import android.content.Context
import app.dialogs.DialogContent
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
import app.messages.MessageActionMapper
import net.dalnora.app.R
import net.dalnora.domain.message.MessageAction
import text.resolveText

/**
 * The title, description and button label of a message row. The battery messages' button opens
 * the battery help guide ("How to"), as their action does.
 */
fun ListEntry.toDialogContent(ctx: Context): DialogContent = when (this) {
    is AppUpdateMessage -> DialogContent(
        ctx.getString(R.string.List_Message_AppUpdate_Title),
        ctx.getString(R.string.List_Message_AppUpdate_Message),
        ctx.getString(R.string.List_Message_AppUpdate_ActionButtonTitle),
    )
    is AppMessage -> DialogContent(
        title.resolveText(ctx).orEmpty(),
        body.resolveText(ctx).orEmpty(),
        buttonText?.resolveText(ctx),
    )
    is EmptyBatteryReplaceableOrRechargeableMessage, is EmptyBatteryReplaceableOrRechargeableMessageWithoutNotification -> {
        val name = (this as app.message.DalnoraMessage).relatedDalnora.name
        DialogContent(
            ctx.getString(R.string.Message_BatteryEmpty_Title_Format, name),
            ctx.getString(R.string.Message_BatteryEmpty_Description),
            ctx.getString(R.string.Action_HowTo),
        )
    }
    is EmptyBatteryRenewableMessage -> DialogContent(
        ctx.getString(R.string.Message_BatteryEmpty_Title_Format, relatedDalnora.name),
        ctx.getString(R.string.Message_BatteryEmpty_Renewal_Description),
        ctx.getString(R.string.Action_Renew),
    )
    is EmptyBatteryRenewedMessage -> DialogContent(
        ctx.getString(R.string.Message_BatteryEmpty_Title_Format, relatedDalnora.name),
        ctx.getString(R.string.MessageCenter_EmptyBattery_AlreadyRenewed_Description),
        ctx.getString(R.string.Action_Remove),
    )
    is LowBatteryMessage -> DialogContent(
        ctx.getString(R.string.Message_BatteryLow_Title_Format, relatedDalnora.name),
        ctx.getString(R.string.Message_BatteryLow_Description),
        ctx.getString(R.string.Action_HowTo),
    )
    is RenewalMessage -> DialogContent(
        ctx.getString(R.string.Message_Renew_Title_Format, relatedDalnora.name),
        ctx.getString(R.string.Message_Renewal_Description),
        ctx.getString(R.string.Action_Renew),
    )
    // The thank-you message asks to share the community search assist.
    is ThankYouMessage -> DialogContent(
        ctx.getString(R.string.Message_CommunitySearchAssist_Title),
        ctx.getString(R.string.Message_CommunitySearchAssist_Description),
        ctx.getString(R.string.Action_ShareSocial),
    )
    is UpgradeOldDalnoraMessage -> DialogContent(
        ctx.getString(R.string.Message_HardwareDeprecated_Title_Format, relatedDalnora.name),
        ctx.getString(R.string.Message_HardwareDeprecated_Description),
        ctx.getString(R.string.Message_HardwareDeprecated_UpgradeNow),
    )
    is FirmwareUpdateMessage -> DialogContent(
        ctx.getString(R.string.Message_FirmwareUpdate_Title_Format, relatedDalnora.name),
        ctx.getString(R.string.Message_FirmwareUpdate_Description),
        ctx.getString(R.string.Action_Update),
    )
    is DalnoraUnusableMessage -> {
        val title = ctx.getString(R.string.DalnoraUnusable_MessageTitle_Format, relatedDalnora.name)
        val fixTitle = ctx.getString(R.string.Action_Fix)
        // The reason is read by ordinal: 0 names the system Find My Device app, 1 uses the
        // new-phone text, 2 embeds the Fix title in the description.
        when (dalnoraUnusableState.ordinal) {
            0 -> DialogContent(
                title,
                ctx.getString(
                    R.string.DalnoraUnusable_RemovedFromNativeApp_NotificationDescription_2_Format,
                    ctx.getString(R.string.AndroidSystemAppName_FindMyDevice),
                ),
                fixTitle,
            )
            1 -> DialogContent(title, ctx.getString(R.string.DalnoraUnusable_NewAndroidPhone_Description_1), fixTitle)
            2 -> DialogContent(title, ctx.getString(R.string.DalnoraUnusable_SwitchedOS_MessageDescription_Format, fixTitle), fixTitle)
            else -> throw NoWhenBranchMatchedException()
        }
    }
    else -> throw NoWhenBranchMatchedException()
}

/** The action the row's button runs; null when the message has none (the button is then hidden). */
fun ListEntry.toContextMenu(ctx: Context): MessageAction? = MessageActionMapper.map(this, ctx)
