package app.auth.api

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** The scope and dispatcher that login requests to the server run on. */
interface AuthService {
    val scope: CoroutineScope
    val dispatcher: CoroutineContext
}
