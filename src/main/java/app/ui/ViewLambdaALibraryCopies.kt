// Copies of library internals that no code of the program calls, moved out of ViewLambdaA.kt; left out of the build.
package app.ui

/**
 * One class serves several callbacks, chosen by id. Only id 0 does work; every other id does
 * nothing.
 */
class ViewLambdaA(val id: Int) : (Any?) -> Unit {
    companion object {
        val POST_UPDATE: ViewLambdaA = ViewLambdaA(0)
        val EMPTY_PLACEMENT: ViewLambdaA = ViewLambdaA(1)
        val NO_OP: ViewLambdaA = ViewLambdaA(2)
        val NO_OP_VIEW: ViewLambdaA = ViewLambdaA(3)
    }

    override fun invoke(p1: Any?) {
        when(id){
            0 -> {
                // Runs the holder's update on the view's handler.
                val holder = p1 as InteropViewHolder
                // Both values are read now, so the posted task uses the handler and update that
                // were current when this was invoked.
                val handler = holder.handler
                val runUpdate = holder.runUpdate
                handler.post { runUpdate() }
            }
            1 -> Unit
            2 -> Unit
            else -> Unit
        }
    }
}
