package app.garlemex

import app.flow.s
import android.content.Context
import app.work.g_2
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import k1.n_2
import logging.Logger
import net.dalnora.app.garlemex.UpdateGarleMexWorker
import s9.f0_2
import s9.f_2
import s9.g0_2
import s9.y_2
import app.util7.r_2

object GarleMexScheduler {
    /**
     * Enqueues the weekly [UpdateGarleMexWorker] run as unique periodic work that needs a connected network.
     */
    fun enqueueGarleMexUpdate(context: Context) {
        if (Logger.isLoggable(3)) {
            Logger.log(3, "Start", null)
        }
        // Repeats every 7 days, with a second interval of 1 day passed alongside the period.
        val builder: n_2 =
            f0_2(
                UpdateGarleMexWorker::class.java,
                7L,
                TimeUnit.DAYS,
                1L,
                TimeUnit.DAYS
            )
        (builder.d as MutableSet<String>).add(WORK_NAME)
        builder.k(30L, TimeUnit.MINUTES)
        // The trigger set is empty, so the connected-network requirement is the only condition on
        // this constraint set.
        val contentUriTriggers = LinkedHashSet<Nothing>()
        val constraints =
            f_2(g_2(null), y_2.CONNECTED, false, false, false, false, -1L, -1L, contentUriTriggers.toSet())
        (builder.c as s).j = constraints
        val request = builder.a() as g0_2
        // WORK_NAME is both the tag added above and the name passed here.
        r_2.Z(context).Y(WORK_NAME, request)
    }

    private const val WORK_NAME = "UpdateGarleMexWorker"
}
