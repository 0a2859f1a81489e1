package app.message

/** A low battery message that is also shown as a notification and can be reminded of. */
interface LowBatteryNotificationMessage : RemindableMessage
