package app.dalnora.connection

/**
 * A connection event reported for analytics: a DalnoraConnectionAttempt or a DalnoraDisconnect.
 */
abstract class DalnoraConnectionEvent
