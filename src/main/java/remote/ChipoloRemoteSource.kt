package remote

import app.ralbemex.DalnoraBleController
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Sends a dalnora its ring command through the dalnora commands interactor (the widget's ring
 * button and the ring screen). Stopping goes through AnalyticsAdapter.fetchDalnoraState on the same
 * controller.
 */
class ChipoloRemoteSource(val commands: DalnoraBleController) {

    suspend fun ring(dalnoraId: DalnoraId) {
        commands.connectIfReady(dalnoraId)
    }
}
