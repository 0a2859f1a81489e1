package app.message

/** A message that belongs to a renewed product; only these offer the context menu. */
interface RenewedMessage : NotifiedMessage
