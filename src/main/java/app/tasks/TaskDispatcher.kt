package app.tasks

/**
 * Shared callback for many single-method interfaces; [kind] selects the behaviour,
 * [target] and [argument] hold the captured values.
 */
class TaskDispatcher(

    val kind: Int,

    val target: Any?,
    val argument: Any?
) {
    // Its callback members are in TaskDispatcherLibraryCopies.kt and TaskDispatcherUnbuiltKinds.kt: the kinds files
    // construct (4, 20, 27, 28) reach none of them; callers read kind, target and argument.

}
