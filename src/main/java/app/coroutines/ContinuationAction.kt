package app.coroutines

import android.app.Activity
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.os.SystemClock
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.CircularBounds
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import net.dalnora.app.outofrange.notification.OutOfRangeNotificationDeletedReceiver
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.messagecenter.MessageCenterActivity
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.message.MessageAction
import net.dalnora.app.R

/**
 * Single-argument function whose behaviour is selected by [tag]; [arg1], [arg2] and [arg3]
 * hold the values captured by the selected block.
 */
class ContinuationAction(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val tag: Int,
) : (Any?) -> Any? {

    /**
     * Tag 0 scroll step; `settings` is not kept.
     */
    constructor(
        node: ScrollNode,
        settings: ScrollSettings,
        task: jobs.CancellableTask,
        session: ScrollSession,
    ) : this(node, task, session, 0)

    /**
     * `extra` is ignored.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, extra: Any?, tag: Int) : this(arg1, arg2, arg3, tag)

    private fun handleKeyCommand(op: Any?): Any? {
        val command = arg1 as textinput.KeyCommandKind
        val handler = arg2 as app.async2.KeyInputHandler
        val consumed = arg3 as Ref.BooleanRef
        val editor = op as textselection.SelectionEditor
        var restored: editing.EditValue? = null
        // Dispatch uses the enum ordinal, so reordering `KeyCommandKind` constants changes which
        // action runs. Ordinals 12 and 48 do nothing; an ordinal with no branch throws
        // `NoWhenBranchMatchedException`.
        when (command.ordinal) {
            // Horizontal moves clear `cachedX` first, whereas the line moves in ordinals 10 and 11
            // keep it. Empty text skips the move.
            0 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    // A collapsed caret moves one step. A range collapses to its visual left edge:
                    // `min` in LTR, `max` in RTL. Example: selection 3..7 becomes 3,3 in LTR and
                    // 7,7 in RTL.
                    if (textlayout.SelectionRange.isCollapsed(editor.selection)) {
                        editor.moveLeft()
                    } else if (editor.isLtr()) {
                        val min = textlayout.SelectionRange.min(editor.selection)
                        editor.setSelection(min, min)
                    } else {
                        val max = textlayout.SelectionRange.max(editor.selection)
                        editor.setSelection(max, max)
                    }
                }
            }

            // Mirror of ordinal 0: a range collapses to its visual right edge, `max` in LTR and
            // `min` in RTL.
            1 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    if (textlayout.SelectionRange.isCollapsed(editor.selection)) {
                        editor.moveRight()
                    } else if (editor.isLtr()) {
                        val max = textlayout.SelectionRange.max(editor.selection)
                        editor.setSelection(max, max)
                    } else {
                        val min = textlayout.SelectionRange.min(editor.selection)
                        editor.setSelection(min, min)
                    }
                }
            }

            // Word move toward the visual left: the previous word in LTR, the next word in RTL. A
            // null offset leaves the selection unchanged.
            2 -> {
                val state = editor.selectionState
                state.cachedX = null
                val text = editor.text.content
                if (text.length > 0) {
                    if (editor.isLtr()) {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset: Number? = editor.previousWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                editor.setSelection(position, position)
                            }
                        }
                    } else {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset: Number? = editor.nextWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                editor.setSelection(position, position)
                            }
                        }
                    }
                }
            }

            // Word move toward the visual right: the next word in LTR, the previous word in RTL.
            3 -> {
                val state = editor.selectionState
                state.cachedX = null
                val text = editor.text.content
                if (text.length > 0) {
                    if (editor.isLtr()) {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset: Number? = editor.nextWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                editor.setSelection(position, position)
                            }
                        }
                    } else {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset: Number? = editor.previousWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                editor.setSelection(position, position)
                            }
                        }
                    }
                }
            }

            4 -> editor.moveToPreviousParagraph()
            5 -> editor.moveToNextParagraph()
            6 -> editor.moveToLineStart()
            7 -> editor.moveToLineEnd()

            // Moves to the visual left end of the line, which is the line end in RTL text.
            8 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    if (editor.isLtr()) {
                        editor.moveToLineStart()
                    } else {
                        editor.moveToLineEnd()
                    }
                }
            }

            9 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    if (editor.isLtr()) {
                        editor.moveToLineEnd()
                    } else {
                        editor.moveToLineStart()
                    }
                }
            }

            // Without a layout result the caret stays put; -1 asks for the line above, and ordinal
            // 11 passes 1 for the line below.
            10 -> {
                if (editor.text.content.length > 0) {
                    val layout = editor.layoutResult
                    if (layout != null) {
                        val offset = editor.lineOffset(layout, -1)
                        editor.setSelection(offset, offset)
                    }
                }
            }

            11 -> {
                if (editor.text.content.length > 0) {
                    val layout = editor.layoutResult
                    if (layout != null) {
                        val offset = editor.lineOffset(layout, 1)
                        editor.setSelection(offset, offset)
                    }
                }
            }

            12, 48 -> {
            }

            // Page moves need `layoutProxy`; when it is null nothing moves.
            13 -> {
                if (editor.text.content.length > 0) {
                    val proxy = editor.layoutProxy
                    if (proxy != null) {
                        val offset = editor.pageOffset(proxy, -1)
                        editor.setSelection(offset, offset)
                    }
                }
            }

            14 -> {
                if (editor.text.content.length > 0) {
                    val proxy = editor.layoutProxy
                    if (proxy != null) {
                        val offset = editor.pageOffset(proxy, 1)
                        editor.setSelection(offset, offset)
                    }
                }
            }

            15 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    editor.setSelection(0, 0)
                }
            }

            // Places the caret after the last character: text of length 5 gives (5,5).
            16 -> {
                editor.selectionState.cachedX = null
                val text = editor.text
                if (text.content.length > 0) {
                    val length = text.content.length
                    editor.setSelection(length, length)
                }
            }

            17 -> handler.selectionManager.copy(false)
            18 -> handler.selectionManager.paste()
            19 -> handler.selectionManager.cut()

            // Ordinals 20–25 use `DeleteCommandLambda` tags 22–27, two higher than the ordinal. A
            // null command list means nothing to delete, and the handler is not called.
            20 -> {
                val commands = editor.deleteIfSelectedOr(destinations.DeleteCommandLambda(22))
                if (commands != null) {
                    handler.apply(commands)
                }
            }

            21 -> {
                val commands = editor.deleteIfSelectedOr(destinations.DeleteCommandLambda(23))
                if (commands != null) {
                    handler.apply(commands)
                }
            }

            22 -> {
                val commands = editor.deleteIfSelectedOr(destinations.DeleteCommandLambda(24))
                if (commands != null) {
                    handler.apply(commands)
                }
            }

            23 -> {
                val commands = editor.deleteIfSelectedOr(destinations.DeleteCommandLambda(25))
                if (commands != null) {
                    handler.apply(commands)
                }
            }

            24 -> {
                val commands = editor.deleteIfSelectedOr(destinations.DeleteCommandLambda(26))
                if (commands != null) {
                    handler.apply(commands)
                }
            }

            25 -> {
                val commands = editor.deleteIfSelectedOr(destinations.DeleteCommandLambda(27))
                if (commands != null) {
                    handler.apply(commands)
                }
            }

            // Selects all: 5 characters give 0..5. Empty text keeps the current selection.
            26 -> {
                editor.selectionState.cachedX = null
                val text = editor.text
                if (text.content.length > 0) {
                    editor.setSelection(0, text.content.length)
                }
            }

            // Ordinals 27–42 repeat the plain moves and then call `extendSelection`.
            // `extendSelection` runs even when empty text or a missing layout skipped the move.
            27 -> {
                editor.moveLeft()
                editor.extendSelection()
            }

            28 -> {
                editor.moveRight()
                editor.extendSelection()
            }

            29 -> {
                if (editor.text.content.length > 0) {
                    val layout = editor.layoutResult
                    if (layout != null) {
                        val offset = editor.lineOffset(layout, -1)
                        editor.setSelection(offset, offset)
                    }
                }
                editor.extendSelection()
            }

            30 -> {
                if (editor.text.content.length > 0) {
                    val layout = editor.layoutResult
                    if (layout != null) {
                        val offset = editor.lineOffset(layout, 1)
                        editor.setSelection(offset, offset)
                    }
                }
                editor.extendSelection()
            }

            31 -> {
                if (editor.text.content.length > 0) {
                    val proxy = editor.layoutProxy
                    if (proxy != null) {
                        val offset = editor.pageOffset(proxy, -1)
                        editor.setSelection(offset, offset)
                    }
                }
                editor.extendSelection()
            }

            32 -> {
                if (editor.text.content.length > 0) {
                    val proxy = editor.layoutProxy
                    if (proxy != null) {
                        val offset = editor.pageOffset(proxy, 1)
                        editor.setSelection(offset, offset)
                    }
                }
                editor.extendSelection()
            }

            33 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    editor.setSelection(0, 0)
                }
                editor.extendSelection()
            }

            34 -> {
                editor.selectionState.cachedX = null
                val text = editor.text
                if (text.content.length > 0) {
                    val length = text.content.length
                    editor.setSelection(length, length)
                }
                editor.extendSelection()
            }

            35 -> {
                val state = editor.selectionState
                state.cachedX = null
                val text = editor.text.content
                if (text.length > 0) {
                    if (editor.isLtr()) {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset: Number? = editor.nextWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                editor.setSelection(position, position)
                            }
                        }
                    } else {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset: Number? = editor.previousWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                editor.setSelection(position, position)
                            }
                        }
                    }
                }
                editor.extendSelection()
            }

            36 -> {
                val state = editor.selectionState
                state.cachedX = null
                val text = editor.text.content
                if (text.length > 0) {
                    if (editor.isLtr()) {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset: Number? = editor.previousWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                editor.setSelection(position, position)
                            }
                        }
                    } else {
                        state.cachedX = null
                        if (text.length > 0) {
                            val offset: Number? = editor.nextWordOffset()
                            if (offset != null) {
                                val position = offset.toInt()
                                editor.setSelection(position, position)
                            }
                        }
                    }
                }
                editor.extendSelection()
            }

            37 -> {
                editor.moveToPreviousParagraph()
                editor.extendSelection()
            }

            38 -> {
                editor.moveToNextParagraph()
                editor.extendSelection()
            }

            39 -> {
                editor.moveToLineStart()
                editor.extendSelection()
            }

            40 -> {
                editor.moveToLineEnd()
                editor.extendSelection()
            }

            41 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    if (editor.isLtr()) {
                        editor.moveToLineStart()
                    } else {
                        editor.moveToLineEnd()
                    }
                }
                editor.extendSelection()
            }

            42 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    if (editor.isLtr()) {
                        editor.moveToLineEnd()
                    } else {
                        editor.moveToLineStart()
                    }
                }
                editor.extendSelection()
            }

            // Collapses to the selection end. Example: a packed value whose lower 32 bits hold 7
            // gives the caret (7,7).
            43 -> {
                editor.selectionState.cachedX = null
                if (editor.text.content.length > 0) {
                    // Lower 32 bits of the packed selection hold its end offset.
                    val end = (editor.selection and 0xffffffffL).toInt()
                    editor.setSelection(end, end)
                }
            }

            // In a multi-line field Enter inserts "\n". In a single-line field it runs the IME
            // action instead, and `consumed` takes the value returned by `perform`.
            44 -> {
                if (!handler.singleLine) {
                    handler.apply(listutil.Lists.single(editing.CommitText("\n", 1)))
                } else {
                    val runner = handler.fieldState.keyboardActions
                    val imeAction = handler.imeAction
                    consumed.element = runner.owner.handler.perform(imeAction)
                }
            }

            // A single-line field does not insert Tab; `consumed` is set to false so the caller
            // treats the key as not handled.
            45 -> {
                if (!handler.singleLine) {
                    handler.apply(listutil.Lists.single(editing.CommitText("\t", 1)))
                } else {
                    consumed.element = false
                }
            }

            // Undo records the current value before popping. The head is popped only when it has a
            // `next` link, so the oldest entry always stays on the undo stack. Example: with undo
            // stack A←B←C (C on top), undo leaves A←B and puts C on the redo stack. `storedLength`
            // drops by C's text length, and B is sent to `onValueChange`.
            46 -> {
                val history = handler.undoHistory
                if (history != null) {
                    history.record(editing.EditValue.copyWith(editor.initialValue, editor.text, editor.selection, 4))
                }
                val currentHistory = handler.undoHistory
                if (currentHistory != null) {
                    val undoHead = currentHistory.undoStack
                    if (undoHead != null) {
                        // When the head is the only entry, nothing is popped and `onValueChange`
                        // is not called.
                        val previous = undoHead.next as structures.Link?
                        if (previous != null) {
                            currentHistory.undoStack = previous
                            currentHistory.storedLength -= (undoHead.value as editing.EditValue).text.content.length
                            val undone = undoHead.value as editing.EditValue
                            val redoHead = currentHistory.redoStack
                            currentHistory.redoStack = structures.Link(15, redoHead, undone, false)
                            restored = previous.value as editing.EditValue
                        }
                    }
                    if (restored != null) {
                        handler.onValueChange.invoke(restored)
                    }
                }
            }

            // Redo does not record first. It moves the redo head back onto the undo stack and adds
            // its text length to `storedLength`. An empty redo stack leaves `restored` null, so no
            // value change is emitted.
            47 -> {
                val history = handler.undoHistory
                if (history != null) {
                    val redoHead = history.redoStack
                    if (redoHead != null) {
                        history.redoStack = redoHead.next as structures.Link?
                        val redone = redoHead.value as editing.EditValue
                        val undoHead = history.undoStack
                        history.undoStack = structures.Link(15, undoHead, redone, false)
                        val stored = history.storedLength
                        history.storedLength = redone.text.content.length + stored
                        restored = redoHead.value as editing.EditValue
                    }
                    if (restored != null) {
                        handler.onValueChange.invoke(restored)
                    }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // Every key command returns Unit.
        return Unit
    }

    /**
     * Builds two PendingIntents with separate request codes from `RequestCodes.next`. When the
     * message is not `OpenUrl`, the two intent stacks are equal under `Intent.filterEquals`, which
     * ignores extras. Sharing a request code would make them the same PendingIntent, and
     * `FLAG_UPDATE_CURRENT` would overwrite one with the other.
     */
    private fun showDeprecatedHardwareNotification(op: Any?): Any? {
        val notifier = arg1 as notify.DalnoraNotifier
        val message = arg2 as messagetypes.HardwareDeprecatedMessage
        val deviceName = arg3 as String
        val builder = op as app.notify.NotificationBuilder
        val context = notifier.context as Context
        val intents = ArrayList<Intent>()
        intents.add(net.dalnora.app.ui.mainscreen.MainScreenIntents.createIntent(context))
        intents.add(net.dalnora.app.ui.messagecenter.MessageCenterIntents.createIntent(context))
        val requestCode = codes.RequestCodes.next(notifier)
        if (intents.isEmpty()) {
            throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
        }
        // `getActivities` launches the array as a back stack: the main screen sits under the
        // message center. Only the root intent gets the task flags, and it is copied first so the
        // list entry stays untouched.
        val intentArray = intents.toTypedArray()
        // NEW_TASK | CLEAR_TASK | TASK_ON_HOME
        intentArray[0] = Intent(intentArray[0]).addFlags(268484608)
        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
        val contentIntent = PendingIntent.getActivities(context, requestCode, intentArray, 201326592, null)
        val action = messages.MessageActions.resolve(message, context)
        val targetIntent: Intent
        if (action is MessageAction.OpenUrl) {
            val url = action.url
            targetIntent = Intent(context, MessageCenterActivity::class.java)
            targetIntent.putExtra("extra_open_url", url)
        } else {
            targetIntent = net.dalnora.app.ui.messagecenter.MessageCenterIntents.createIntent(context)
        }
        val actionIntents = ArrayList<Intent>()
        actionIntents.add(net.dalnora.app.ui.mainscreen.MainScreenIntents.createIntent(context))
        actionIntents.add(targetIntent)
        val actionRequestCode = codes.RequestCodes.next(notifier)
        if (actionIntents.isEmpty()) {
            throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
        }
        val actionIntentArray = actionIntents.toTypedArray()
        actionIntentArray[0] = Intent(actionIntentArray[0]).addFlags(268484608)
        val actionPendingIntent = PendingIntent.getActivities(context, actionRequestCode, actionIntentArray, 201326592, null)
        val upgradeLabel = context.getString(R.string.Message_HardwareDeprecated_UpgradeNow)
        val extras = Bundle()
        val title = app.notify.NotificationBuilder.limitLength(upgradeLabel)
        val remoteInputs = ArrayList<androidx.core.app.RemoteInput>()
        val dataOnlyInputs = ArrayList<androidx.core.app.RemoteInput>()
        // Both lists stay empty, so both remote-input arrays passed to the action are null.
        val dataOnlyArray = if (remoteInputs.isEmpty()) null else remoteInputs.toTypedArray()
        val remoteInputArray = if (!dataOnlyInputs.isEmpty()) dataOnlyInputs.toTypedArray() else null
        builder.addAction(app.notify.NotificationAction(null, title, actionPendingIntent, extras, remoteInputArray, dataOnlyArray, true, true))
        if (!com.bumptech.glide.c_2.m(message)) {
            builder.addAction(ext.AppExtensions.dismissAction(notifier, context, message))
        }
        val notificationTitle = context.getString(R.string.Message_HardwareDeprecated_Title_Format, deviceName)
        val description = context.getString(R.string.Message_HardwareDeprecated_Description)
        builder.notification.icon = R.drawable.ic_dalnora_notification
        builder.setTitle(notificationTitle)
        no.nordicsemi.android.support.v18.scanner.b_2.t(builder, description)
        builder.setAutoCancel(true)
        builder.color = notifier.config.accentColor
        builder.category = "recommendation"
        builder.contentIntent = contentIntent
        return Unit
    }

    private fun showFirmwareUpdateNotification(op: Any?): Any? {
        val notifier = arg1 as notify.DalnoraNotifier
        val deviceName = arg2 as String
        val message = arg3 as app.message.FirmwareUpdateMessage
        val builder = op as app.notify.NotificationBuilder
        val context = notifier.context as Context
        val intents = ArrayList<Intent>()
        intents.add(net.dalnora.app.ui.mainscreen.MainScreenIntents.createIntent(context))
        intents.add(net.dalnora.app.ui.messagecenter.MessageCenterIntents.createIntent(context))
        if (intents.isEmpty()) {
            throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
        }
        val intentArray = intents.toTypedArray()
        intentArray[0] = Intent(intentArray[0]).addFlags(268484608)
        // The firmware and renewal notifications both use request code 0 with the same two-intent
        // stack, so they resolve to one shared content PendingIntent.
        val contentIntent = PendingIntent.getActivities(context, 0, intentArray, 201326592, null)
        val title = context.getString(R.string.Message_FirmwareUpdate_Title_Format, deviceName)
        val description = context.getString(R.string.Notification_FirmwareUpdate_Description_Format, deviceName)
        builder.notification.icon = R.drawable.ic_dalnora_notification
        builder.setTitle(title)
        no.nordicsemi.android.support.v18.scanner.b_2.t(builder, description)
        if (!com.bumptech.glide.c_2.m(message)) {
            builder.addAction(ext.AppExtensions.dismissAction(notifier, context, message))
        }
        builder.setAutoCancel(true)
        builder.color = notifier.config.accentColor
        builder.category = "recommendation"
        builder.contentIntent = contentIntent
        return Unit
    }

    private fun showRenewalNotification(op: Any?): Any? {
        val notifier = arg1 as notify.DalnoraNotifier
        val deviceName = arg2 as String
        val message = arg3 as app.message.RenewalMessage
        val builder = op as app.notify.NotificationBuilder
        val context = notifier.context as Context
        val intents = ArrayList<Intent>()
        intents.add(net.dalnora.app.ui.mainscreen.MainScreenIntents.createIntent(context))
        intents.add(net.dalnora.app.ui.messagecenter.MessageCenterIntents.createIntent(context))
        if (intents.isEmpty()) {
            throw IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent")
        }
        val intentArray = intents.toTypedArray()
        intentArray[0] = Intent(intentArray[0]).addFlags(268484608)
        val contentIntent = PendingIntent.getActivities(context, 0, intentArray, 201326592, null)
        val title = context.getString(R.string.Message_Renew_Title_Format, deviceName)
        val description = context.getString(R.string.Message_Renewal_Description)
        builder.notification.icon = R.drawable.ic_dalnora_notification
        builder.setTitle(title)
        no.nordicsemi.android.support.v18.scanner.b_2.t(builder, description)
        if (!com.bumptech.glide.c_2.m(message)) {
            builder.addAction(ext.AppExtensions.dismissAction(notifier, context, message))
        }
        builder.setAutoCancel(true)
        builder.color = notifier.config.accentColor
        builder.category = "recommendation"
        builder.contentIntent = contentIntent
        return Unit
    }

    /**
     * `deleteIntent` notifies `OutOfRangeNotificationDeletedReceiver` when the user dismisses the
     * notification. The "out_of_range" group bundles several such notifications together.
     */
    private fun showOutOfRangeNotification(op: Any?): Any? {
        val notifier = arg1 as notify.DalnoraNotifier
        val dalnoraId = arg2 as DalnoraId
        val device = arg3 as devices.DeviceInfo
        val builder = op as app.notify.NotificationBuilder
        val contentIntent = notifier.openItemIntent(
            dalnoraId,
            MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL_OUT_OF_RANGE_NOTIFICATION,
        )
        val context = notifier.context as Context
        // The delete PendingIntent uses a fresh request code so it stays distinct from other
        // broadcasts to the same receiver.
        val requestCode = codes.RequestCodes.next(notifier)
        // FLAG_IMMUTABLE
        val deleteIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            Intent(context, OutOfRangeNotificationDeletedReceiver::class.java),
            67108864,
        )
        val name = device.name
        val body = StringBuilder().append(context.getString(R.string.OutOfRange_Notification_Body_Format, name)).toString()
        builder.largeIcon = com.google.android.gms.internal.measurement.x3_2.p(device.color)
        val notification = builder.notification
        notification.icon = R.drawable.ic_dalnora_notification
        builder.setTitle(name)
        no.nordicsemi.android.support.v18.scanner.b_2.t(builder, body)
        builder.setAutoCancel(true)
        builder.category = "alarm"
        builder.group = "out_of_range"
        builder.contentIntent = contentIntent
        notification.deleteIntent = deleteIntent
        return Unit
    }

    /**
     * Picks the view state of the clicked permission. A permission outside the four handled types
     * throws, and so does a null state. Background location, any state that `needsExplanation`,
     * and notifications or location on the manufacturer matched by name here go through the
     * rationale path. All others are requested directly.
     */
    private fun onPermissionClick(op: Any?): Any? {
        val rationaleHandler = arg1 as permissionflow.RationaleHandler
        val viewModel = arg2 as permissionui.PermissionsViewModel
        val viewState = arg3 as State<*>
        val permission = op as permissionmodel.AppPermission
        val permissionState: permissionmodel.PermissionViewState?
        if (permission == permissionmodel.NearbyDevicesPermission) {
            permissionState = (viewState.value as permissionui.PermissionsViewState).nearbyDevices
        } else if (permission == permissionmodel.LocationPermission) {
            permissionState = (viewState.value as permissionui.PermissionsViewState).location
        } else if (permission == permissionmodel.BackgroundLocationPermission) {
            permissionState = (viewState.value as permissionui.PermissionsViewState).backgroundLocation
        } else {
            if (permission != permissionmodel.NotificationsPermission) {
                throw IllegalStateException("Not allowed permission: $permission")
            }
            permissionState = (viewState.value as permissionui.PermissionsViewState).notifications
        }
        if (permissionState == null) {
            throw IllegalStateException("PermissionViewState for $permission should not be null.")
        }
        if (!platform.DeviceState.needsExplanation(permissionState) &&
            (!"xiaomi".equals(Build.MANUFACTURER, ignoreCase = true) ||
                permission != permissionmodel.NotificationsPermission && permission !is permissionmodel.LocationPermission) &&
            permission !is permissionmodel.BackgroundLocationPermission
        ) {
            val requester = viewModel.requester
            val entry = requester.y(permission)
            requester.O(permission, permissionmodel.PermissionRequest(entry.key()))
        } else {
            // The rationale path logs an "explanation" analytics event and stores
            // `explainedPermission` after showing it.
            rationaleHandler.invoke(permission)
            val permissionAnalytics = viewModel.permissionAnalytics
            val analyticsContext = viewModel.analyticsContext
            val eventName = app.analytics4.PermissionAnalytics.eventName(analyticsContext, permission, "explanation")
            ext.AppExtensions.logSimpleEvent(permissionAnalytics.firebase, eventName)
            viewModel.showExplanation(permission)
            viewModel.explainedPermission = permission
        }
        return Unit
    }

    /**
     * Tags 29 and above fall to the cursor-drag branch.
     */
    override fun invoke(op: Any?): Any? {
        return when (tag) {
            // Scroll step of an animation. `sign` is +1 when `reverseDirection` is set and -1
            // otherwise; it is applied before scrolling and again to the result. When less than
            // the requested magnitude is consumed, the task is cancelled. Example: delta 10 with 4
            // consumed cancels.
            0 -> {
                val node = arg1 as ScrollNode
                val task = arg2 as jobs.CancellableTask
                val session = arg3 as ScrollSession
                val delta = op as Float
                val sign = if (node.reverseDirection) 1.0f else -1.0f
                val oriented = sign * delta
                val logic = node.scrollLogic
                val offset = logic.reverseIfNeeded(logic.toOffset(oriented))
                val sessionLogic = session.logic
                val consumed = logic.toFloat(logic.reverseIfNeeded(sessionLogic.scrollBy(sessionLogic.scope, offset, 1))) * sign
                if (abs(consumed) < abs(delta)) {
                    task.cancel(
                        jobs.Cancellation.create(
                            "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")",
                            null,
                        ),
                    )
                }
                Unit
            }

            // The delta is the frame value minus the previous frame value, and `previousValue`
            // advances even when the frame is cancelled. More than 0.5 px left unconsumed cancels
            // the animation. Example: 90 → 100 gives delta 10; consuming 9.2 leaves 0.8, which
            // cancels.
            1 -> {
                val previousValue = arg1 as Ref.FloatRef
                val consumer = arg2 as ScrollConsumer
                val velocity = arg3 as Ref.FloatRef
                val frame = op as animation.AnimationFrame
                val delta = (frame.valueState.value as Number).toFloat() - previousValue.element
                val consumed = consumer.consume(delta)
                previousValue.element = (frame.valueState.value as Number).toFloat()
                velocity.element = (frame.spec.converter.invoke(frame.velocity) as Number).toFloat()
                if (abs(delta - consumed) > 0.5f) {
                    frame.cancel()
                }
                Unit
            }

            // Switches the mediator to the source returned by `transform`. Sources are compared by
            // identity, so returning the same instance keeps it attached. A new source detaches
            // the previous one first, then adds the new one with a forwarding observer. A null
            // source leaves the mediator with no source.
            3 -> {
                val transform = arg1 as (Any?) -> Any?
                val currentSource = arg2 as Ref.ObjectRef<Any?>
                val mediator = arg3 as androidx.lifecycle.m0_2<Any?>
                val source = transform(op) as androidx.lifecycle.j0<Any?>?
                val previous = currentSource.element
                if (previous !== source) {
                    if (previous != null) {
                        val previousSource = previous as androidx.lifecycle.j0<Any?>
                        val removed = (mediator.m as MutableMap<*, *>).remove(previousSource) as androidx.lifecycle.l0_2?
                        if (removed != null) {
                            removed.unplug()
                        }
                    }
                    currentSource.element = source
                    if (source != null) {
                        val forward = androidx.lifecycle.g1_2(mediator, 0)
                        mediator.l(source, androidx.lifecycle.h1_2(forward))
                    }
                }
                Unit
            }

            // Clips the outline behind a label before drawing the content. The packed size keeps
            // width in the upper 32 bits and height in the lower 32 bits, both as float bits. A
            // label with zero width draws the content unclipped.
            4 -> {
                val sizeSource = arg1 as labels.SizeSource
                val padding = arg2 as insets.InsetValues
                val aligner = arg3 as aligners.HorizontalAligner
                val drawer = op as drawing.ContentDrawer
                val labelSize = (sizeSource.get() as geometry.PackedSize).packed
                val labelWidth = Float.fromBits((labelSize shr 32).toInt())
                if (labelWidth > 0.0f) {
                    val gap = drawer.toPx(decor.DecorDefaults.padding)
                    val canvasScope = drawer.canvasScope
                    val startPadding = drawer.toPx(padding.start(drawer.layoutDirection))
                    val endPadding = drawer.toPx(padding.end(drawer.layoutDirection))
                    val labelLeft = aligner.align(
                        androidx.datastore.preferences.protobuf.j1_2.G(labelWidth),
                        androidx.datastore.preferences.protobuf.j1_2.G(
                            Float.fromBits((canvasScope.size() shr 32).toInt()) - startPadding - endPadding,
                        ),
                        drawer.layoutDirection,
                    ) + startPadding
                    // `rawLeft` reduces to `labelLeft - gap` and `rawRight` to `labelLeft +
                    // labelWidth + gap`, clamped to [0, canvas width]. Example: `labelLeft` 16,
                    // width 80, gap 4 gives 12..100. The rectangle is centred on y = 0, from
                    // -height/2 to height/2.
                    val two = 2f
                    val halfWidth = labelWidth / two
                    val center = labelLeft + halfWidth
                    val rawLeft = center - halfWidth - gap
                    val clipLeft = if (rawLeft < 0.0f) 0.0f else rawLeft
                    val rawRight = center + halfWidth + gap
                    val canvasWidth = Float.fromBits((canvasScope.size() shr 32).toInt())
                    val clipRight = if (rawRight > canvasWidth) canvasWidth else rawRight
                    val labelHeight = Float.fromBits((labelSize and 0xffffffffL).toInt())
                    val clipTop = -labelHeight / two
                    val clipBottom = labelHeight / two
                    val drawContext = canvasScope.context
                    val savedSize = drawContext.currentSize()
                    drawContext.canvas().save()
                    try {
                        // Cut the outline gap behind the label before drawing the content.
                        ((drawContext.transform as transforms.DrawTransform).owner as drawctx.DrawContext).canvas()
                            .clipRect(clipLeft, clipTop, clipRight, clipBottom, 0)
                        drawer.drawContent()
                    } finally {
                        // Restores in `finally`, so an exception in `drawContent` cannot leave the
                        // clip applied.
                        drawutil.CanvasRestorer.restore(drawContext, savedSize)
                    }
                } else {
                    drawer.drawContent()
                }
                Unit
            }

            5 -> {
                val label = arg1 as String
                val taskScope = arg2 as jobs.TaskScope
                val owner = arg3 as decor.SemanticsOwner
                val receiver = op as semantics.SemanticsReceiver
                val onClick = androidx.compose.foundation.lazy.layout.g1_2(27, taskScope, owner)
                receiver.set(semantics.SemanticsKeys.onClick, semantics.LabeledAction(label, onClick))
                Unit
            }

            // Only the battery-optimization permission marks `requested` and launches; the flow
            // proceeds for every permission.
            6 -> {
                val requested = arg1 as MutableState<Any?>
                val launcher = arg2 as androidx.compose.foundation.lazy.layout.f0_2
                val permissionFlow = arg3 as permissionflow.PermissionFlow
                val permission = op as permissionmodel.AppPermission
                if (permission == permissionmodel.BatteryOptimizationPermission) {
                    requested.value = true
                    launcher.b()
                }
                permissionFlow.proceed()
                Unit
            }

            // Adds one interval sized to the current items; an empty list adds an interval of size
            // 0.
            7 -> {
                val itemsState = arg1 as itemlist.ItemListState
                val rowState = arg2 as itemrow.RowState
                val onClick = arg3 as (Any?) -> Any?
                val listScope = op as lazylist.ListScope
                val items = itemsState.items()
                val size = items.size
                val rowKey = rows.RowKeyLambda(items, 1)
                val rowContent = rows.RowContentLambda(items, rowState, onClick, 1)
                val composable = composables.TrackedLambda(802480018, true, rowContent)
                listScope.intervals.add(size, lazylist.ListInterval(rowKey, composable))
                Unit
            }

            // The session token is reused only within one minute of its creation. `createdAt`
            // changes only when a new token is made, so a token in constant use still expires
            // 60000 ms after it was created. `elapsedRealtime` is monotonic, so wall-clock changes
            // do not affect expiry.
            8 -> {
                val holder = arg1 as placesearch.SessionHolder
                val query = arg2 as String
                val coordinates = arg3 as geo.Coordinates
                val request = op as com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest.Builder
                if (holder.token != null) {
                    val elapsed = SystemClock.elapsedRealtime() - holder.createdAt
                    // Autocomplete session tokens are renewed after one minute.
                    if (elapsed > 1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds) {
                        holder.token = AutocompleteSessionToken.newInstance()
                        holder.createdAt = SystemClock.elapsedRealtime()
                    }
                } else {
                    holder.token = AutocompleteSessionToken.newInstance()
                    holder.createdAt = SystemClock.elapsedRealtime()
                }
                request.sessionToken = holder.token
                request.query = query
                if (helpers.Checks.isValid(coordinates)) {
                    // The `CircularBounds` radius is in metres: 50000.0 biases results to within
                    // 50 km. The bias is set only when the coordinates pass `isValid`.
                    request.locationBias = CircularBounds.newInstance(LatLng(coordinates.latitude, coordinates.longitude), 50000.0)
                }
                Unit
            }

            // Adds the entry and returns its `DisposeAction` as the block result.
            9 -> {
                val entries = arg1 as SnapshotStateList<Any?>
                val entry = arg2 as nav.BackStackEntry
                val host = arg3 as navhost.DialogHost
                entries.add(entry)
                navhost.DisposeAction(host, entry, entries, 0)
            }

            // Registers the start destination before the next destination; neither has deep links.
            10 -> {
                val onBackClick = arg1 as Function0<Unit>
                val controller = arg2 as nav.Controller
                val activity = arg3 as Activity
                val graphBuilder = op as nav.GraphBuilder
                val controllerAction = actions.ControllerAction(controller, 1)
                val activityCallback = placesearch.ActivityCallback(activity, 29)
                val startTypeMap = destinations.StartRoute.typeMap.value as Map<*, *>
                val startContent = screencontent.ScreenContent(controllerAction, activityCallback, onBackClick, 3)
                val startComposable = composables.TrackedLambda(678466613, true, startContent)
                val startClass = destinations.StartRoute::class
                val noDeepLinks = maputil.EmptyEntries.instance
                common.CommonFunctions.addDestination(graphBuilder, startClass, startTypeMap, noDeepLinks, null, null, null, null, startComposable)
                val activityAction = actions.ActivityAction(activity, 2)
                val nextTypeMap = destinations.NextRoute.typeMap.value as Map<*, *>
                val nextContent = screencontent.ScreenContent(onBackClick as Any, activityAction as Function<*>, onBackClick, 4)
                val nextComposable = composables.TrackedLambda(-1347880552, true, nextContent)
                common.CommonFunctions.addDestination(graphBuilder, destinations.NextRoute::class, nextTypeMap, noDeepLinks, null, null, null, null, nextComposable)
                Unit
            }

            // Only one highlight is drawn, in this priority: the preview range, then the deletion
            // range, then the selection. Each range is mapped through `offsetMapping`, and a range
            // that maps to equal ends draws nothing. Text is painted last, so the highlight sits
            // under the glyphs.
            11 -> {
                val fieldState = arg1 as textinput.FieldState
                val value = arg2 as editing.EditValue
                val offsetMapping = arg3 as editing.OffsetMapping
                val renderScope = op as render.RenderScope
                val layoutProxy = fieldState.layoutResult()
                if (layoutProxy != null) {
                    val canvas = renderScope.drawContext().canvas()
                    val previewRange = (fieldState.previewRange.value as textlayout.SelectionRange).packed
                    val deletionRange = (fieldState.deletionRange.value as textlayout.SelectionRange).packed
                    val layout = layoutProxy.layout
                    val highlight = fieldState.highlightPaint
                    val selectionColor = fieldState.selectionColor
                    if (!textlayout.SelectionRange.isCollapsed(previewRange)) {
                        highlight.g(selectionColor)
                        val start = offsetMapping.toTransformed(textlayout.SelectionRange.min(previewRange))
                        val end = offsetMapping.toTransformed(textlayout.SelectionRange.max(previewRange))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), highlight)
                        }
                    } else if (!textlayout.SelectionRange.isCollapsed(deletionRange)) {
                        val textColor = layout.input.style.color()
                        var colorValue: graphics.ColorValue? = graphics.ColorValue(textColor)
                        // 16 marks an unspecified color.
                        if (textColor == 16L) {
                            colorValue = null
                        }
                        val baseColor = if (colorValue != null) colorValue.packed else graphics.ColorValue.black
                        // The deletion highlight uses the text color at 20% of its own alpha. A
                        // fully opaque color gives alpha 0.2; alpha 0.5 gives 0.1.
                        highlight.g(graphics.ColorValue.withAlpha(baseColor, androidx.compose.ui.graphics.Color(baseColor.toULong()).alpha * 0.2f))
                        val start = offsetMapping.toTransformed(textlayout.SelectionRange.min(deletionRange))
                        val end = offsetMapping.toTransformed(textlayout.SelectionRange.max(deletionRange))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), highlight)
                        }
                    } else if (!textlayout.SelectionRange.isCollapsed(value.selection)) {
                        highlight.g(selectionColor)
                        val selection = value.selection
                        val start = offsetMapping.toTransformed(textlayout.SelectionRange.min(selection))
                        val end = offsetMapping.toTransformed(textlayout.SelectionRange.max(selection))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), highlight)
                        }
                    }
                    textlayout.LayoutPainter.paint(canvas, layout)
                }
                Unit
            }

            // Keeps state across calls through `sameAsPrevious`, so annotations must be fed in
            // order. When the previous call saw `previous == current` and a `TextSpanStyle` span
            // covers the same start and end as `previous`, that span is replaced by `style`, or by
            // an all-default style when `style` is null. Any other annotation passes through
            // unchanged.
            12 -> {
                val sameAsPrevious = arg1 as Ref.BooleanRef
                val previous = arg2 as textlayout.Annotated
                val style = arg3 as textlayout.TextSpanStyle?
                val current = op as textlayout.Annotated
                val result: textlayout.Annotated
                if (sameAsPrevious.element) {
                    val item = current.item
                    val end = current.end
                    val start = current.start
                    if (item is textlayout.TextSpanStyle && start == previous.start && end == previous.end) {
                        result = textlayout.Annotated(
                            style ?: textlayout.TextSpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535),
                            start,
                            end,
                        )
                    } else {
                        result = current
                    }
                } else {
                    result = current
                }
                // The flag is updated after the result is chosen, so it affects only the next
                // annotation.
                sameAsPrevious.element = previous == current
                result
            }

            // Applies the edit commands, then updates the input session, which may be null, before
            // notifying `onValueChange`.
            13 -> {
                val processor = arg1 as structures.Link
                val onValueChange = arg2 as (Any?) -> Any?
                val sessionRef = arg3 as Ref.ObjectRef<Any?>
                val commands = op as List<*>
                val session = sessionRef.element as editing.InputSession?
                val newValue = processor.apply(commands)
                if (session != null) {
                    session.updateState(null, newValue)
                }
                onValueChange(newValue)
                Unit
            }

            14 -> handleKeyCommand(op)

            // The current status is reported right after the monitor starts rather than waiting
            // for its first change.
            15 -> {
                val context = arg1 as Context
                val onStatus = arg2 as (Any?) -> Any?
                val callbackState = arg3 as State<*>
                val monitor = monitoring.StateMonitor(context, callbackState.value as (Any?) -> Any?)
                monitor.start()
                onStatus(helpers.Checks.currentStatus(context))
                androidx.compose.foundation.lazy.layout.x_2(monitor, 12)
            }

            16 -> {
                val liveData = arg1 as androidx.lifecycle.j0<Any?>
                val owner = arg2 as androidx.lifecycle.a0_2
                val state = arg3 as MutableState<Any?>
                val observer = observers.StateObserver(state, 3)
                liveData.e(owner, observer)
                androidx.compose.foundation.lazy.layout.e1_2(11, liveData, observer)
            }

            // A key may be registered only once; a second registration throws. Saved state for the
            // key is dropped once a registry takes it.
            17 -> {
                val holder = arg1 as saveable.StateRegistryHolder
                val key = arg2
                val registry = arg3 as saveable.EntryRegistry
                val registries = holder.registries
                if (registries.contains(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                holder.savedStates.remove(key)
                registries.set(key, registry)
                navhost.DisposeAction(holder, key, registry, 1)
            }

            // Builds the context menu in model order. An `ActionEntry` with icon 0 gets no icon.
            // Classification entries are skipped when `context` is null.
            18 -> {
                val model = arg1 as menus.MenuModel
                val context = arg2 as Context?
                val controller = arg3 as menus.MenuController
                val menuScope = op as menuscope.MenuScope
                val entries = model.items
                val size = (entries as Collection<*>).size
                for (index in 0 until size) {
                    val entry = (entries as List<*>)[index] as menus.MenuEntry
                    if (entry is menus.ActionEntry) {
                        val label = IndexedLabel(entry, 25)
                        val iconContent = if (entry.icon == 0) {
                            null
                        } else {
                            composables.TrackedLambda(-1930700965, true, decor.IconContent(entry, 3))
                        }
                        menuscope.MenuScope.addItem(menuScope, label, iconContent, clicks.ClickAction(4, entry, controller), 6)
                    } else if (entry is menus.ClassificationEntry) {
                        if (context != null) {
                            val actionIndex = entry.actionIndex
                            val classification: TextClassification = entry.classification
                            // A negative `actionIndex` uses the classification itself. Otherwise
                            // the index must be below `classification.actions.size`, and the first
                            // action always shows its icon while later ones follow
                            // `shouldShowIcon`.
                            if (actionIndex < 0) {
                                val label = IndexedLabel(classification, 26)
                                val icon: Drawable? = classification.icon
                                val iconContent = if (icon != null) {
                                    composables.TrackedLambda(-1123224187, true, decor.IconContent(icon, 4))
                                } else {
                                    null
                                }
                                menuscope.MenuScope.addItem(menuScope, label, iconContent, clicks.ClickAction(5, context, classification), 6)
                            } else {
                                val action: RemoteAction = classification.actions[actionIndex]
                                val isFirst = actionIndex == 0
                                val label = IndexedLabel(action, 27)
                                val iconContent = if (!isFirst && !action.shouldShowIcon()) {
                                    null
                                } else {
                                    composables.TrackedLambda(-1261173016, true, decor.IconContent(action, 5))
                                }
                                menuscope.MenuScope.addItem(menuScope, label, iconContent, remoteactions.RemoteClick(action, 13), 6)
                            }
                        }
                    } else if (entry is menus.SeparatorEntry) {
                        menuScope.entries.add(menuscope.MenuEntries.separator)
                    }
                }
                Unit
            }

            // Only the event with ordinal 0 is handled; any other ordinal throws. A missing
            // `PowerManager` reports doze as 0. Doze is sent as 1/0 rather than a boolean.
            19 -> {
                val context = arg1 as Context
                val powerInfo = arg2 as system.PowerInfo
                val tracker = arg3 as synctracking.SyncTracker
                val event = op as monitoring.MonitorEvent
                when (event.ordinal) {
                    0 -> {
                        val bucket = app.util4.AppHelpers.getStandbyBucket(context)
                        val powerManager = powerInfo.context.getSystemService(PowerManager::class.java)
                        val deviceIdleMode = if (powerManager != null) {
                            if (powerManager.isDeviceIdleMode) 1 else 0
                        } else {
                            0
                        }
                        if (logging.AppLog.isLoggable(3)) {
                            logging.AppLog.log(
                                3,
                                "appStandbyBucket: " + bucket + " and isInDozeMode: " + (deviceIdleMode != 0),
                                null,
                            )
                        }
                        val firebase: FirebaseAnalytics = tracker.firebase
                        val params = arrayOf<Pair<String, Any?>>(
                            Pair("app_standby_bucket", common.CommonFunctions.bucketName(bucket)),
                            Pair("device_in_doze", deviceIdleMode),
                        )
                        ext.AppExtensions.logEvent(firebase, "network_sync_start", params)
                        Unit
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // A null value means no date was picked, so the picker stays open. The text uses the
            // locale's best pattern for year, month and day.
            20 -> {
                val fieldState = arg1 as datefields.DateFieldState
                val pickerShown = arg2 as MutableState<Any?>
                val selectedDate = arg3 as MutableState<Any?>
                val millis = op as Long?
                if (millis != null) {
                    pickerShown.value = false
                    selectedDate.value = millis
                    val locale = Locale.getDefault()
                    val pattern = DateFormat.getBestDateTimePattern(locale, "yyyyMMdd")
                    datefields.DateFields.setText(fieldState, DateFormat.format(pattern, millis).toString())
                }
                Unit
            }

            // The view must carry a `binding_reference` tag; a missing tag fails the cast. The
            // fragment's child manager is preferred, then the activity's when `context` is that
            // activity type; otherwise null is passed to the walker.
            21 -> {
                val onBound = arg1 as (Any?) -> Any?
                val fragment = arg2 as androidx.fragment.app.Fragment?
                val context = arg3 as Context
                val view = op as View
                val boundViews = view.getTag(R.id.binding_reference) as viewbind.BoundViews
                onBound(boundViews)
                val group = if (view is ViewGroup) view else null
                if (group != null) {
                    var fragmentManager: androidx.fragment.app.FragmentManager? = null
                    val childManager = fragment?.childFragmentManager
                    if (fragment != null && childManager != null) {
                        fragmentManager = childManager
                    } else {
                        val fragmentActivity = if (context is androidx.fragment.app.FragmentActivity) context else null
                        if (fragmentActivity != null) {
                            fragmentManager = fragmentActivity.supportFragmentManager
                        }
                    }
                    viewtree.ViewWalker.visitDescendants(group, callbacks.IndexedCallback(fragmentManager, 11))
                }
                Unit
            }

            22 -> {
                val navigator = arg1 as nav.AppNavigator
                val explanationShown = arg2 as State<*>
                val dalnoraAction = arg3 as DalnoraAction
                val dalnoraId = op as DalnoraId
                val context = navigator.context
                // `&&` binds tighter than `||`. The `explanationShown` check therefore gates only
                // the third clause. A missing notification grant on API 33+ or disabled location
                // always opens the permissions route, even after the explanation was shown.
                if (Build.VERSION.SDK_INT >= 33 && !com.bumptech.glide.d_2.y(context) ||
                    locationcheck.LocationChecks.isSupported(context) && !locationcheck.LocationChecks.isEnabled(context) ||
                    platform.DeviceState.isSupported(context) && !platform.DeviceState.isEnabled(context) &&
                    !(explanationShown.value as Boolean)
                ) {
                    val shown = explanationShown.value as Boolean
                    val options = animation.OptionsLambda(6)
                    val route = routes.PermissionsRoute(dalnoraId, shown)
                    navigator.navigate(navopts.NavOptionsLambda(21, options), route)
                } else {
                    dalnoraAction.invoke(dalnoraId)
                }
                Unit
            }

            // When the frame value falls outside bounds, both states take the clamped value, the
            // frame is cancelled, and `clamped` is set.
            23 -> {
                val animated = arg1 as animation.Animated
                val endState = arg2 as animation.EndState
                val clamped = arg3 as Ref.BooleanRef
                val frame = op as animation.AnimationFrame
                animation.FrameUpdates.updateState(frame, animated.internalState)
                val valueState = frame.valueState
                val bounded = animation.Animated.clamp(animated, valueState.value)
                if (bounded != valueState.value) {
                    animated.internalState.valueHolder.value = bounded
                    endState.valueHolder.value = bounded
                    frame.cancel()
                    clamped.element = true
                }
                Unit
            }

            24 -> showDeprecatedHardwareNotification(op)
            25 -> showFirmwareUpdateNotification(op)
            26 -> showRenewalNotification(op)
            27 -> showOutOfRangeNotification(op)
            28 -> onPermissionClick(op)

            else -> {
                // Starts a cursor drag from the current caret with zero distance.
                // `localToRoot(0L)` maps the layout's origin; a detached layout uses the
                // unspecified offset.
                val startPosition = arg1 as Ref.LongRef
                val dragState = arg2 as handles.CursorDragState
                val dragDistance = arg3 as Ref.LongRef
                startPosition.element = textselection.Cursor.position(dragState.currentValue().selection())
                dragDistance.element = 0L
                dragState.dragging.value = true
                val coordinates = dragState.layoutCoordinates()
                // 9205357640488583168 is the packed unspecified offset.
                val origin = if (coordinates != null) coordinates.localToRoot(0L) else 9205357640488583168L
                dragState.dragPosition.value = geometry.PackedOffset(origin)
                dragState.startDrag(textinput.HandleKind.Cursor, startPosition.element)
                Unit
            }
        }
    }
}
