package events

/**
 * Posted on the event bus after the device list was reloaded from the server.
 */
class DevicesRefreshedEvent
