package scoped

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The application context together with the application's coroutine scope, for start-up work that
 * needs both (the platform start and the app start task get one).
 */
class ScopedContext(
    val context: Context,
    val scope: CoroutineScope,
)
