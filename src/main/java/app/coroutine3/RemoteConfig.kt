package app.coroutine3

/** The app's remote configuration (remote.RemoteConfigDefaults in this build). */
interface RemoteConfig
