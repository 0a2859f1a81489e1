package af

/** Receives the exception that made a task fail. */
interface d_2 {
    fun d(exception: Exception)
}
