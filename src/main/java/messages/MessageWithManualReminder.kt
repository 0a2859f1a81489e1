package messages

import net.dalnora.domain.message.MessageId

/**
 * A message whose notification offers "Remind me later": [message] is the id of the message, and
 * the subtype says which kind of message it is (buildRemindMeLaterAction maps each subtype to its
 * ManualReminderType).
 */
sealed class MessageWithManualReminder {
    abstract val message: MessageId

    data class AppMessageReminder(override val message: MessageId) : MessageWithManualReminder()

    data class EmptyBatteryRenewableReminder(override val message: MessageId) : MessageWithManualReminder()

    data class RenewalReminder(override val message: MessageId) : MessageWithManualReminder()

    data class UpgradeOldDeviceReminder(override val message: MessageId) : MessageWithManualReminder()

    data class FirmwareUpdateReminder(override val message: MessageId) : MessageWithManualReminder()
}
