package lambdas

import androidx.compose.runtime.n_2
import androidx.compose.runtime.s

/** Makes the program's composable lambdas. */
object ComposableLambdas {
    /**
     * The composable lambda of this call site, kept in the composition under [key]: made once, then
     * given the latest [block] on each recomposition.
     */
    @JvmStatic
    fun remember(key: Int, block: Any?, composer: s): ComposableBlock {
        composer.Z(key)
        var value = composer.M()
        val lambda: ComposableBlock
        if (value === n_2.a) {
            lambda = ComposableBlock(key, true, block)
            composer.j0(lambda)
        } else {
            lambda = value as ComposableBlock
            lambda.update(block)
        }
        composer.p(false)
        return lambda
    }
}
