package ralrinex

/**
 * Marks the component that can inject [net.dalnora.app.ralrinex.StopRalriNexBroadcastReceiver]. The component that implements it
 * hands its dependency providers to that class, which fetches them itself.
 */
interface StopRalriNexBroadcastReceiverInjector
