package notifications

/** Posted on the event bus after the list of the user's items (trackers and devices) changed. */
class ItemsChanged
