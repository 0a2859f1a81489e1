package tasks

import feedback.SettingsViewModel

/**
 * A block a view model launches, built as ViewModelCoroutine(viewModel, text, images, continuation,
 * kind). Kind 21 is the feedback screen's send: the view model sends the typed [text] (its sender
 * posts the message only; [images] are kept for the screen and not sent). The block finishes at
 * once; the view model's own coroutine does the sending.
 */
class ViewModelCoroutine(
    @JvmField val owner: Any?,
    @JvmField val text: Any?,
    @JvmField val images: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /** Called with the scope and the continuation. */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        when (kind) {
            21 -> (owner as SettingsViewModel).sendFeedback(text as String)
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}
