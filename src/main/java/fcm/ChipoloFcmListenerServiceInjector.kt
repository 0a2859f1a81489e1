package fcm

/**
 * Marks the component that can inject [net.dalnora.app.fcm.DalnoraFcmListenerService]. The component that implements it
 * hands its dependency providers to that class, which fetches them itself.
 */
interface ChipoloFcmListenerServiceInjector
