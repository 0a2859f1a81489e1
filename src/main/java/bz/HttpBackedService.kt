package bz

import app.auth.api.AuthService
import app.network3.HttpClientHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Server requests made with the shared HTTP client of [httpClientProvider], run on [dispatcher]
 * within [scope]. The component builds two: kind 0 for DeviceManager's logins (id 16) and kind 1
 * for NetworkSync (id 19); both are built from the same kinds of inputs.
 */
class HttpBackedService(
    override val scope: CoroutineScope,
    override val dispatcher: CoroutineDispatcher,
    @JvmField val httpClientProvider: HttpClientHolder,
    @JvmField val kind: Int
) : AuthService
