package activity

/**
 * Marks the component that can inject [net.dalnora.app.activityrecognition.ActivityRecognitionTransitionBroadcastReceiver]. The component that implements it
 * hands its dependency providers to that class, which fetches them itself.
 */
interface ActivityRecognitionTransitionBroadcastReceiverInjector
