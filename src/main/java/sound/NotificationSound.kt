package sound

/**
 * The sound a notification channel plays: the system default, none, the builder's own, a raw
 * resource of the app (CustomSound) or a sound the user picked (UriSound).
 */
abstract class NotificationSound
