package config

import api.ApiResult

/**
 * Fetches the remote configuration and stores it. The result is an ApiResultSuccess or an
 * ApiResultFailure; UpdateRemoteConfigWorker retries on failure. The component supplies the
 * implementation.
 */
fun interface UpdateRemoteConfig {
    suspend fun updateConfiguration(): ApiResult
}
