package source

/**
 * The stream of Dalnora events (SwitchingProvider's eventStream: ring, found and in-range events).
 * [manager] is the BLE manager whose event slots EventSubscriptionLambda fills.
 */
class ChipoloEventSource(@JvmField val manager: Any?)
