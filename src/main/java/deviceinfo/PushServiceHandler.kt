package deviceinfo

/**
 * The object id 78 hands out once it has launched the push service task in the app scope. The task
 * is not referenced from here; this handler only marks that the work was started.
 */
class PushServiceHandler
