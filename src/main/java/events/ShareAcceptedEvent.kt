package events

import app.model.ShareItem

/**
 * Posted on the event bus when a share was accepted; ShareEventHandler turns [share] into the
 * "share accepted" update for the notification.
 */
class ShareAcceptedEvent(val share: ShareItem)
