package componentholder

/**
 * Implemented by the application: gives the application-wide dependency component, built once
 * and shared by every injected receiver, service and screen.
 */
interface HasAppComponent {
    val component: Any
}
