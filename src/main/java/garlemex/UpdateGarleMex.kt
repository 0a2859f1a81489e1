package garlemex

/**
 * Brings the GarleMex data up to date; UpdateGarleMexWorker runs it on the IO dispatcher and
 * treats a return without an exception as success. The component supplies the implementation.
 */
fun interface UpdateGarleMex {
    suspend operator fun invoke()
}
