package app.message

/** A message about a tracker's battery status. */
interface StatusMessage : DalnoraMessage
