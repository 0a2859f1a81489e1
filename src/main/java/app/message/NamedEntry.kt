package app.message

/** A tracker message whose text names the related tracker. */
interface NamedEntry : DalnoraMessage
