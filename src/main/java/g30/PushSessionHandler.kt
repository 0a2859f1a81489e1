package g30

/**
 * The object id 77 hands out once it has launched the push session task in the app scope. The task
 * is not referenced from here; this handler only marks that the work was started.
 */
class PushSessionHandler
