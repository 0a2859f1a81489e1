package events

import app.dalnora.connection.Share

/**
 * Posted on the event bus after a share was removed; holders of shared items drop [share]'s item
 * when the user received it (an own item stays) and refresh their lists.
 */
class ShareRemovedEvent(val share: Share)
