package events

/**
 * Posted on the event bus when the button of a tracker is pressed while it works as a selfie
 * (camera shutter) remote.
 */
class DalnoraSelfieOnPressedEvent
