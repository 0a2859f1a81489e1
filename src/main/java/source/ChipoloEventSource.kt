package source

/**
 * The stream of Dalnora events (SwitchingProvider's eventStream: ring, found and in-range events).
 * [manager] is the BLE manager whose event slots EventSubscriptionLambda fills; [featureUsage] the
 * feature-usage store a button press that rings the phone notes its use in.
 */
class ChipoloEventSource(@JvmField val manager: Any?, @JvmField val featureUsage: Any? = null)
