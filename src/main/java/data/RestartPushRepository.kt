package data

/** Restart-push requests; the server call is [remoteDataSource]'s. */
class RestartPushRepository(@JvmField val remoteDataSource: RestartPushRemoteDataSource)
