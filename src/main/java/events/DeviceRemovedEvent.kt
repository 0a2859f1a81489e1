package events

/**
 * Posted on the event bus after a device was removed from the repository.
 */
class DeviceRemovedEvent
