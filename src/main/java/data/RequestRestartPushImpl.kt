package data

import domain.RequestRestartPush
import l50.SessionStoreRepository

/**
 * The restart-push request RequestRestartPushWorker runs: the session ([accountRepository]) gives the
 * auth token and this phone's device id, [restartPushRepository] sends the request.
 */
class RequestRestartPushImpl(
    @JvmField val accountRepository: SessionStoreRepository,
    @JvmField val restartPushRepository: RestartPushRepository,
) : RequestRestartPush
