package app.message

/** A reminder message that stays until the user acts on it or snoozes it. */
interface SnoozableMessage : RemindableMessage
