package retained

/**
 * The entry point through which the view model factory reaches the application component from
 * a context, to make an activity's retained component; the application component implements it.
 */
interface RetainedComponentEntryPoint
