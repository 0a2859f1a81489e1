package remote

import api.ApiResult
import api.ApiResultSuccess
import app.config.FlagSet
import app.coroutine3.RemoteConfig
import config.UpdateRemoteConfig
import wd.RemoteSource

/**
 * The app's remote configuration as its defaults. Firebase Remote Config is not part of this
 * build, so every switch reads the value a remote-config read gives when no value is set, and an
 * update has nothing to fetch.
 *
 * The same object serves the battery saver check ([RemoteSettings]), the hibernation check
 * ([RemoteSource]), UpdateRemoteConfigWorker ([UpdateRemoteConfig]) and the review prompt config ([FlagSet]).
 */
class RemoteConfigDefaults : RemoteSettings, RemoteSource, UpdateRemoteConfig, RemoteConfig, FlagSet {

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

    /** No switch has a remote or default value here, so every key reads as unset. */
    override fun getBoolean(key: String): Boolean? = null
}
