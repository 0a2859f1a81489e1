package app.message

/** A message about a tracker whose battery is low. */
sealed interface LowBatteryMessage : StatusMessage
