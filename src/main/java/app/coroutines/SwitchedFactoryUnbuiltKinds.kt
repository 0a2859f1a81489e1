// Kinds of SwitchedFactory that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/coroutines/SwitchedFactory.kt: kinds 0, 1, 9, 10, 11, 16, 17, 18 and 25, their branches of
// `when (this.kind)` in SwitchedFactory.invoke. Files construct SwitchedFactory only with kinds 13, 15, 19, 20, 27 and 29.

package app.coroutines

// Imports these lines used in SwitchedFactory.kt:
import app.api.ApiResponse
import auth.CredentialResultHandler
import app.ble.connection.BleDalnora
import app.credentials.CredentialRequest
import dialogs.FlowCollectorHolder
import app.flow.FlowCollectors
import app.flow2.DismissController
import app.flow2.DismissReason
import camera.LifecycleHost
import app.itemlist.ItemListAdapter
import app.menu.MenuDefaults
import app.menu.MenuItemInfo
import app.observe.LifecycleRef
import app.lifecycle.ObservedSubscriber
import app.sound.SoundInfoController
import app.tasks.TaskRunner
import app.units.Dp
import app.work.WorkItem
import com.google.android.gms.internal.measurement.g4_2

    // branches of `when (this.kind)` in invoke:
            0 -> return FlowCollectors.collectState((obj as FlowCollectorHolder).collector()) as CollectedState
            1 -> {
                TaskRunner.run(obj as WorkItem)
                return done
            }
            9 -> {
                val dalnora = obj as BleDalnora
                val source = dalnora.source
                val session = (dalnora.holder.payload as LifecycleHost).session()
                return SoundInfoController(source, session)
            }
            10 -> {
                val info = obj as MenuItemInfo
                val size = g4_2.N(
                    MenuDefaults.startValue,
                    MenuDefaults.endValue,
                    info.fraction()
                )
                return Dp(size)
            }
            11 -> {
                val call = (obj as DismissController).call
                if (call.isActive()) {
                    call.resume(DismissReason.Dismissed)
                }
                // Returns true either way. Resuming only while the call is active keeps a
                // completed call from being resumed again.
                return java.lang.Boolean.TRUE
            }
            16 -> {
                return CredentialRequest((obj as CredentialResultHandler).context)
            }
            17 -> {
                val adapter = obj as ItemListAdapter
                val currentTimeMillis = System.currentTimeMillis()
                // nextStableId holds the previous call's time. On the first call it is 0, so
                // elapsed equals now and no refresh happens. Example: previous 1,000,000 and now
                // 1,070,000 give elapsed 70,000, which is over 60,000, so the adapter refreshes.
                val elapsed = currentTimeMillis - adapter.nextStableId
                if (elapsed != currentTimeMillis && elapsed > 60000L) {
                    adapter.refresh()
                }
                // Updated on every call, so a refresh needs a gap of more than one minute between
                // two consecutive calls, not one minute since the last refresh.
                adapter.nextStableId = currentTimeMillis
                return done
            }
            18 -> {
                return ObservedSubscriber(obj as LifecycleRef)
            }
            25 -> {
                return "Invalid error body in response: " + (obj as ApiResponse)
            }
