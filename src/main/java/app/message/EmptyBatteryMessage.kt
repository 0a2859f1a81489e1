package app.message

/** A message about a tracker whose battery is empty. */
sealed interface EmptyBatteryMessage : DalnoraMessage
