package app.push

/**
 * The app-wide holder that the component hands to the keep-alive starter (and to the dalnora
 * state monitor) for requests of a high-priority restart push; no caller in this program reads a
 * member of it yet.
 */
class RequestPriorityContinuation
