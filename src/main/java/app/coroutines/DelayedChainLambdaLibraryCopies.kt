// Copies of library internals that no code of the program calls, moved out of DelayedChainLambda.kt; left out of the build.
package app.coroutines

import app.units.Millis

class DelayedChainLambda(
    private val timer: ConnectionSession,
) : suspend (Millis) -> Millis {
    /**
     * Each stage gets what remains of the input after the previous stage's result; the return
     * value is built from the input, second and third results.
     */
    override suspend fun invoke(input: Millis): Millis {
        val current = input.value
        val firstReceived = timer.dispatcher.dispatchPre(current)
        val total = Millis.difference(current, firstReceived.value)
        val secondReceived = timer.perform(total)
        // The second result is passed on both as part of the remainder and on its own.
        val thirdReceived = timer.dispatcher.dispatchPost(
            Millis.difference(total, secondReceived.value),
            secondReceived.value,
        )

        return Millis(Millis.difference(current, Millis.difference(secondReceived.value, thirdReceived.value)))
    }
}
