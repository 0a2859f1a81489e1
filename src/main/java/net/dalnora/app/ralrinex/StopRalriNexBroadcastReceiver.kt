/*
 * A receiver that stops an active ring. After making sure ralriNex is set, it ignores broadcasts
 * whose action is not user-present, shutdown or "stop_ring", and otherwise calls
 * dismissRingingIfActive. The secondary constructor supplies the controller and marks injection
 * done, so onReceive then skips the component lookup.
 */
package net.dalnora.app.ralrinex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.measurement.z3_2
import app.component.AppComponent as AppComponentImpl
import app.ralrinex.RalriNexController
import ralrinex.StopRalriNexBroadcastReceiverInjector

/**
 * This receiver listens for user present, shutdown and stop ring events, and asks the [ralriNex]
 * to stop ringing.
 */
class StopRalriNexBroadcastReceiver() : BroadcastReceiver() {
  private val lock = Any()
  @Volatile private var isInjected = false

  lateinit var ralriNex: RalriNexController

  override fun onReceive(context: Context, intent: Intent) {
    // Injection runs before the action filter, so even an ignored broadcast triggers the component
    // lookup on first receive.
    injectDependencies(context, intent)

    // A null action matches none of the three and returns here.
    if (intent.action != Intent.ACTION_USER_PRESENT &&
      intent.action != Intent.ACTION_SHUTDOWN &&
      intent.action != "stop_ring") {
      return
    }

    ralriNex.dismissRingingIfActive()
  }

  /**
   * Sets ralriNex directly, without the component lookup.
   */
  constructor(ralriNex: RalriNexController) : this() {
    this.ralriNex = ralriNex
    // Set after the assignment, so injectDependencies never replaces the supplied controller.
    isInjected = true
  }

  /**
   * Double-checked locking: the outer test skips the lock after injection, and the inner test
   * stops concurrent receives from looking up the controller twice.
   */
  private fun injectDependencies(context: Context, intent: Intent) {
    if (!isInjected) {
      synchronized(lock) {
        if (!isInjected) {
          val appComponent = z3_2.P(context) as StopRalriNexBroadcastReceiverInjector as AppComponentImpl
          ralriNex = appComponent.ralriNexProvider.get() as RalriNexController
          isInjected = true
        }
      }
    }
  }
}
