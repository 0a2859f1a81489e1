package app.message

/** A message that the user can remove from the message center. */
interface RemovableMessage : ListEntry
