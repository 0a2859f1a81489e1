/*
 * Runs one of several suspending actions chosen by l0 on o0, which is cast to the type that branch
 * expects, with n0 as an integer argument. Branch 2 moves viewModel.volume step by step toward the
 * reported progress and emits a ProgressState on each step. After a short pause it sends
 * TransferEvents and logs the finished transfer.
 */
package androidx.compose.foundation.lazy.layout

import androidx.datastore.preferences.protobuf.j1_2
import app.jobs.ProgressState
import app.jobs.RingtoneViewModel
import app.jobs.TransferEvents
import com.google.android.gms.internal.measurement.b5_2
import kotlin.math.abs

class c1_2(
    val o0: Any,
    var n0: Int,
    val l0: Int,
) {

    constructor(o0: Any, l0: Int) : this(o0, 0, l0)

    suspend operator fun invoke() {
        when (l0) {
            0 -> (o0 as d1_2).w0.e(n0)
            1 -> {
                val prefetcher = o0 as g2.t_2
                if (!prefetcher.i.a()) {
                    // Calls l only when the current value differs from n0, so an unchanged value
                    // leads to no call.
                    if (prefetcher.h() != n0) {
                        g2.t_2.l(prefetcher, n0)
                    }
                }
            }

            2 -> {
                val viewModel = o0 as RingtoneViewModel
                val eventChannel = viewModel.events
                val totalTime = 60
                // Eases the shown progress towards the reported progress until it reaches 100
                if (j1_2.G(viewModel.volume) < 100) {
                    val tStart = nn.a_2.e(totalTime, nn.f_2.q(1, nn.c_2.SECONDS))
                    while (true) {
                        pn.a0_2.m(tStart)
                        // Maps progress 0..100 onto 15..100, e.g. progress 50 gives 15 + 42.5 =
                        // 57.5.
                        val targetPotential = 15 + viewModel.progress * 0.85f
                        val gain = targetPotential - viewModel.volume

                        // If volume already meets or passes the target, nothing is added or
                        // emitted, and the loop keeps waiting for progress to rise.
                        if (!(gain <= 0f)) {
                            // A target of 99 or more uses a fixed step of 30. Otherwise the step
                            // shrinks as the gap closes, e.g. a gap of 25 gives 15 and a gap of 4
                            // gives 4 / 0.8 = 5.
                            val increment = if (targetPotential >= 99.0) {
                                30f
                            } else {
                                when {
                                    gain > 40f -> 35f
                                    gain > 30f -> 25f
                                    gain > 20f -> 15f
                                    gain > 10f -> 10f
                                    gain > 5f -> 6f
                                    else -> gain / 0.8f
                                }
                            }

                            // Each pass adds only a sixtieth of the step, e.g. 15 / 60 = 0.25.
                            viewModel.volume += increment / totalTime
                            eventChannel.j(ProgressState(b5_2.j(j1_2.G(viewModel.volume), 0, 100)))
                        }
                        // This is the loop's only exit, so it keeps running until volume reaches
                        // 100.
                        if (j1_2.G(viewModel.volume) >= 100) {
                            break
                        }
                    }
                }
                pn.a0_2.m(nn.f_2.p(0.3, nn.c_2.SECONDS))
                eventChannel.j(TransferEvents)
                viewModel.analyticsLogger.logEvent(
                    "dalnora_ringtone_transfer_finished",
                    om.j_2("success", 1),
                )
            }

            else -> {
                // Acts only when n0 is 1 or -1. If I0 is null, the call returns without acting.
                if (abs(n0) == 1) {
                    @Suppress("REDUNDANT_ELSE_IN_WHEN")
                    val target = when (val targetOrNull = (o0 as v2.t0_2).I0) {
                        null -> return
                        else -> targetOrNull
                    }
                    pn.a0_2.k(p50.x_2(target, null, 13))
                }
            }
        }
    }
}
