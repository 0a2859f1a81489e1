package remote

import api.ApiResult
import api.ApiResultSuccess
import config.UpdateRemoteConfig
import wd.RemoteSource

/**
 * The app's remote configuration as its defaults. Firebase Remote Config is not part of this
 * build, so every switch reads the value a remote-config read gives when no value is set, and an
 * update has nothing to fetch.
 *
 * The same object serves the battery saver check ([RemoteSettings]), the hibernation check
 * ([RemoteSource]) and UpdateRemoteConfigWorker ([UpdateRemoteConfig]).
 */
class RemoteConfigDefaults : RemoteSettings, RemoteSource, UpdateRemoteConfig {

    /**
     * No default is given for this switch, so it reads as a remote-config boolean without a value:
     * false (the static fallback, see helpers.AppUtils.isRemoteConfigValueSet).
     */
    override fun displayBatterySaverNotifications(): Boolean = false

    /**
     * Nothing is fetched: the values are the defaults. Reported as a success, so the worker does
     * not retry.
     */
    override suspend fun updateConfiguration(): ApiResult = ApiResultSuccess(Unit)
}
