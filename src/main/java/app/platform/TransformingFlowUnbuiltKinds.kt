// Kinds of TransformingFlow that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/platform/TransformingFlow.kt: kinds 5 and 6 (their branches of `when (caseIndex)` in collect).
// Files construct TransformingFlow with kinds 1 (ringing2/RingingViewModel.kt), 2 (app/keepalive/KeepAliveStartCoroutine.kt),
// and 5 and 6 only in app/core/SuspendActionLambda.kt case 3, a class no file constructs (only its own create() does).
// They need app.collectors.CapturingCollector and app.firmware.upgrade.UpgradeFlowStep, which exist nowhere.

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.platform

// Imports these lines used in TransformingFlow.kt:
import app.collectors.CapturingCollector
import app.firmware.upgrade.UpgradeFlowStep
import kotlin.jvm.internal.v_2
import kotlinx.coroutines.flow.internal.AbortFlowException

            5 -> {
                val sentinel = v_2()
                val localCollector = CapturingCollector(20, sentinel, collector)
                upstream.collect(localCollector)
            }
            6 -> {
                val sentinel = v_2()
                // A fresh owner per collect call lets the catch below tell this collection's abort
                // from one raised by another collection, which is rethrown.
                val localOwner = Any()
                try {
                    upstream.collect(UpgradeFlowStep(sentinel, collector, localOwner))
                } catch (e: AbortFlowException) {
                    // Only the abort raised by this collection ends it quietly
                    if (e.owner != localOwner) throw e
                }
            }
