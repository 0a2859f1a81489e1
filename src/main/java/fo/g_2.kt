package fo

/**
 * Marks a class whose serializer is written by hand: the class's companion returns it from
 * serializer(). The marker itself generates nothing.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class g_2
