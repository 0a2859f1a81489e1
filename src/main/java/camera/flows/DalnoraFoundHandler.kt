package camera.flows

/**
 * Gives the Dalnora found events (id 133), read from the app's [eventStream]; the found-event
 * processor reads it through its TaggedSource.
 */
class DalnoraFoundHandler(@JvmField val eventStream: Any)
