package a70

/**
 * Marks an event-bus subscriber method. It is the greenrobot EventBus's own Subscribe annotation
 * (posting thread, no sticky events, priority 0), so registering the subscriber finds the method.
 */
typealias j_2 = org.greenrobot.eventbus.Subscribe
