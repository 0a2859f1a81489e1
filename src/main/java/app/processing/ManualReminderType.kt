package app.processing

/**
 * Which kind of message a "remind me later" action from a notification is for; stored by name in
 * the action's parcel.
 */
enum class ManualReminderType {
    AppMessage,
    EmptyBatteryRenewable,
    Renewal,
    UpgradeOldDalnora,
    FirmwareUpdate,
}
