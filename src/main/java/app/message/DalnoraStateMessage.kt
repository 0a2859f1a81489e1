package app.message

/** A reminder message about a tracker's state (unusable, empty battery). */
interface DalnoraStateMessage : DalnoraMessage, RemindableMessage
