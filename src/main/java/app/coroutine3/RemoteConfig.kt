package app.coroutine3

/** The remote configuration the developer screen shows (DeveloperRemoteConfigViewState). */
interface RemoteConfig
