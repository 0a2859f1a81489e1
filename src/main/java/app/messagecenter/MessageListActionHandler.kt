/*
 * Handles three kinds of input from the message list fragment, chosen by kind: 0 for a user action
 * on a message, 1 for a new list of messages, and any other value for a URL to open. A user action
 * is mapped to a MessageAction and sent to the fragment's update checker, loggers, dialogs,
 * activities or fragment results. After that, the message is marked read in the view model's
 * scope. A new list updates the empty-state image and the adapter, then marks the list seen. The
 * value's type must match the kind, or the casts throw.
 */
package app.messagecenter

import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.viewModelScope
import app.analytics3.UnusableScreenSource as EventSource
import app.dalnora.entity.DalnoraUnusableState
import app.util3.AppHelpers as CustomDialog
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import app.logging.Logger
import app.messages.MessageActionMapper
import app.message.AppMessage
import app.message.ListEntry as Message
import app.message.RenewedMessage
import app.parcel.ContextMenuClickListener
import app.parcel.ContextMenuItem
import app.social.TransitionType as LinkAnimation
import app.social.LinkOpener
import app.ui.util.logEvent
import net.dalnora.app.util.ShareHelper as AppUtils
import status.ChipoloUnusableState
import net.dalnora.app.R
import kotlinx.coroutines.launch
import net.dalnora.app.keepalive.KeepAliveService
import net.dalnora.app.ui.battery.BatteryTutorialActivity
import net.dalnora.app.ui.firmwareupdate.FirmwareUpdateActivity
import net.dalnora.app.ui.messagecenter.screen.messagelist.MessageListFragment
import net.dalnora.domain.message.MessageAction

class MessageListActionHandler(
    val fragment: MessageListFragment,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // With kind 0 the value must be a MessageCenterBase; only the Action, RemindMe and
            // OpenContextMenu cases do anything, and any other subtype is ignored.
            0 -> when (val userAction = value as MessageCenterBase) {
                is Action -> {
                    val message = userAction.message
                    // The mapper may return null, in which case no action runs but the message is
                    // still marked read below.
                    when (val action = MessageActionMapper.map(message, fragment.Z())) {
                        MessageAction.UpdateApp -> {
                            val updateChecker = fragment.googlePlayUpdateChecker
                            val activityResultLauncher = fragment.activityResultLauncher
                            if (Logger.isLoggable(4)) {
                                Logger.log(4, "startUpdate()", null)
                            }
                            // Without update info nothing else happens: the keep-alive service is
                            // not stopped and no flow starts; only the log line is written.
                            val appUpdateInfo = updateChecker.appUpdateInfo
                            if (appUpdateInfo != null) {
                                val serviceStarter = updateChecker.serviceStarter
                                // startPending stays true and the service stays stopped until
                                // MessageListResultHandler sees RESULT_CANCELED, which resets the
                                // flag and restarts the services.
                                serviceStarter.startPending = true
                                val context = serviceStarter.context
                                context.stopService(Intent(context, KeepAliveService::class.java))
                                // Initializes the update manager before the flow is started.
                                val appUpdateManager = updateChecker.appUpdateManager.value
                                // The update manager launches the flow only once per update info
                                // (it marks the info as used), through the fragment's launcher.
                                appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    activityResultLauncher,
                                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                                )
                            }
                        }
                        is MessageAction.OpenUrl -> LinkOpener.openUrl(
                            fragment.Z(),
                            action.url.toExternalForm()
                        )
                        is MessageAction.OpenReferral -> fragment.viewModel.logger.openReferral()
                        // The renew event is logged before the renewal progress helper starts, so
                        // it is recorded even if starting throws.
                        MessageAction.OpenRenewal -> {
                            fragment.renewalEventsLogger.run {
                                firebaseAnalytics.logEvent(
                                    "messages_renew"
                                )
                            }
                            fragment.renewalProgressHelper.start()
                        }
                        MessageAction.ShareThankYou -> {
                            // The shared text is the two string resources joined by one space; the
                            // thank-you event is logged only after the share call returns.
                            AppUtils.share(
                                fragment.X(),
                                fragment.v(
                                    R.string.Social_ShareDalnoraFindAssist_Message
                                ) + " " + fragment.v(R.string.link_dalnora_community)
                            )
                            fragment.dalnoraEventsLogger.run {
                                firebaseAnalytics.logEvent(
                                    "thank_you_share"
                                )
                            }
                        }
                        is MessageAction.OpenBatteryLowHelpGuide -> fragment
                            .e0(
                                BatteryTutorialActivity.createIntent(
                                    fragment.Z(),
                                    action.relatedDalnoraId,
                                    null
                                )
                            )
                        is MessageAction.RemoveDalnora -> {
                            // The same string, renewed_empty_message, is both the dialog's first
                            // argument and the tag it is shown under.
                            val relatedDalnoraId = action.relatedDalnoraId
                            // relatedDalnoraId is the dialog's data. MessageListResultHandler
                            // casts it back to DalnoraId when the positive button is pressed.
                            CustomDialog.newDialog(
                                "renewed_empty_message",
                                fragment.w(
                                    arrayOf<Any?>(action.relatedDalnoraName),
                                    R.string.Message_BatteryEmpty_Title_Format
                                ),
                                fragment.v(R.string.MessageCenter_EmptyBattery_AlreadyRenewed_Description),
                                fragment.w(
                                    arrayOf<Any?>(action.relatedDalnoraProductName),
                                    R.string.Customize_RemoveButtonTitle_Format
                                ),
                                fragment.v(R.string.Action_Cancel),
                                relatedDalnoraId,
                                false,
                                true
                            ).show(fragment.t(), "renewed_empty_message")
                        }
                        is MessageAction.FirmwareUpdate -> {
                            // The device ID travels as the extra_dalnora_id extra on an explicit
                            // intent to FirmwareUpdateActivity.
                            val intent = Intent(fragment.Z(), FirmwareUpdateActivity::class.java)
                            intent.putExtra("extra_dalnora_id", action.relatedDalnoraId)
                            fragment.e0(intent)
                        }
                        is MessageAction.OpenResolveUnusableDalnoraGuide -> {
                            // This when is used as an argument value, so it must cover every
                            // ChipoloUnusableState. Each state maps to one analytics state, for
                            // example Found to SwitchedToNewPhone, and the event source is always
                            // Message.
                            fragment.dalnoraUnusableStateEventsLogger.reportUnusableScreenOpened(
                                when (action.dalnoraUnusableState) {
                                    ChipoloUnusableState.Removed -> DalnoraUnusableState.RemovedFromFindHub
                                    ChipoloUnusableState.Found -> DalnoraUnusableState.SwitchedToNewPhone
                                    ChipoloUnusableState.SwitchedFromIOS -> DalnoraUnusableState.SwitchedFromIOS
                                }, EventSource.Message
                            )
                            // The pair of result and the whole action goes into the bundle, which
                            // is posted as the fragment result under request key
                            // message_user_action.
                            val bundle = com.google.android.play.core.appupdate.b_2.q("result" to action)
                            fragment.t().setFragmentResult("message_user_action", bundle)
                        }
                        null -> Unit
                    }
                    // This runs after every Action branch, the null mapping included. markAsRead
                    // is launched in the view model's scope, so it outlives this call and is
                    // cancelled with the view model.
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch {
                        viewModel.markAsRead(message)
                    }
                }
                is RemindMe -> fragment.onRenewalAction(userAction.message)
                is OpenContextMenu -> {
                    // Only a RenewedMessage gets a menu; for any other message this case does
                    // nothing.
                    val message = userAction.message
                    val anchorView = userAction.view
                    val items: MutableList<ContextMenuItem> = ArrayList()
                    if (message is RenewedMessage) {
                        // REMIND_ME is offered only when the message is also an AppMessage and the
                        // call returns false; DISMISS is always offered after it.
                        if (message is AppMessage && !com.bumptech.glide.c_2.m(message)) {
                            items.add(MessageMenuOption.REMIND_ME.menuItem)
                        }
                        items.add(MessageMenuOption.DISMISS.menuItem)
                        // The message rides on the anchor's tag; the click listener below receives
                        // the helper and the anchor view, not the message.
                        anchorView.tag = message
                        val contextMenuHelper = fragment.messagesLazy.value
                        val menuItems = items.toList()
                        val context = contextMenuHelper.context
                        val popupMenu = PopupMenu(
                            ContextThemeWrapper(context, R.style.Widget_AppDalnora_PopupMenu_Card),
                            anchorView,
                            Gravity.END
                        )
                        for (item in menuItems) {
                            // Every item uses group 0 and order 0, so they appear in insertion
                            // order: REMIND_ME, if present, before DISMISS.
                            popupMenu.menu.add(0, item.itemId, 0, context.getString(item.stringResId))
                        }
                        popupMenu.setOnMenuItemClickListener(
                            ContextMenuClickListener(contextMenuHelper, anchorView)
                        )
                        popupMenu.show()
                    }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val messages = value as List<Message>
                // An empty list shows the empty-state image and any other hides it: 0 entries
                // gives VISIBLE, 3 entries give GONE.
                fragment.binding.emptyMessage.visibility =
                    if (messages.isNotEmpty()) View.GONE else View.VISIBLE
                fragment.messagesAdapter.submitList(messages)
                // Every entry of the submitted list is marked seen in the view model's scope,
                // after the adapter has received the list.
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.markAsSeen(messages)
                }
            }
            else -> {
                // Any other kind carries a URL string; null or empty values are ignored, and
                // others open in a custom tab with the slide-up transition.
                val url = value as String?
                if (!url.isNullOrEmpty()) {
                    LinkOpener.openCustomTab(fragment.Z(), url, LinkAnimation.SLIDE_UP)
                }
            }
        }
    }

}
