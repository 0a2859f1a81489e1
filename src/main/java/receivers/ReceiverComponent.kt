package receivers

/**
 * Marks the component that can inject [net.dalnora.app.receivers.AppUpdateReceiver]. The component that implements it
 * hands its dependency providers to that class, which fetches them itself.
 */
interface ReceiverComponent
