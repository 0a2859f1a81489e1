package events

/**
 * Posted on the event bus when an attribute of an item changed; [target] is the changed item.
 */
class DeviceAttributeChangedEvent(val target: Any?)
