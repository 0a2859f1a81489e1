package hibernation

/**
 * Marks the component that can inject [net.dalnora.app.hibernation.AppHibernationWarningNotificationDismissedReceiver]. The component that implements it
 * hands its dependency providers to that class, which fetches them itself.
 */
interface AppHibernationWarningNotificationDismissedReceiverInjector
