package app.domain

/**
 * Subclasses decide which MessageEvent selectedServer returns; nothing else is added here.
 */
abstract class SessionHolder : EvroTraFinishEvent {
    abstract val selectedServer: MessageEvent
}
