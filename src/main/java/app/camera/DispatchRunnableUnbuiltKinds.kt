// Kinds of DispatchRunnable that no file constructs, moved out unchanged so the rest can build; left out of the build.
package app.camera

import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.CameraControl
import camera.CameraControlImpl
import camera.ControlCallable
import camera.SheetPanel
import com.google.android.gms.internal.measurement.FutureAdapter
import completion.CompletionSource
import app.exec.SerialExecutor
import app.dalnora.flow.RippleStateRunnable
import futures.FuturesUtil
import net.dalnora.app.ui.tictactoe.TicTacToeFragment

// Posted task carrying a boolean; kind selects which target it updates.
class DispatchRunnable(
	val kind: Int,
	val target: Any,
	val flag: Boolean
) : Runnable {

	/**
	 * Always builds kind 2.
	 */
	constructor(flag: Boolean, target: FrameLayout) : this(2, target, flag)

	override fun run() {
		when (kind) {

			0 -> {
				val target = target as AuthError

				// Acts only on a real change, so posting the same flag again does nothing.
				if (target.isActive != flag) {
					target.isActive = flag

					if (flag) {
						if (target.pendingStart) {
							val control = target.control as CameraControlImpl
							FuturesUtil.makeFuture(FutureAdapter.toFuture(ControlCallable(control, 1))).addListener(
								RippleStateRunnable(target, 9),
								target.executor as SerialExecutor
							)
							// Cleared after the listener is attached, so the deferred start runs
							// once per activation.
							target.pendingStart = false
						}
					} else {
						(target.completer as CompletionSource?)?.run {
							setException(CameraControl.OperationCanceledException("The camera control has became inactive."))
							// Dropped after failing it, so a later deactivation cannot complete it
							// twice.
							target.completer = null
						}
					}
				}
			}

			1 -> {
				// Empties all nine cells, then a new game replaces the old one; flag says whether
				// the player moves first.
				(target as TicTacToeFragment).startGame(flag)
			}

			2 -> {
				val visible = flag
				val target = target as FrameLayout

				// Only hides; a true flag leaves visibility as it was.
				if (!visible) target.visibility = View.GONE
			}

			else -> {
				val target = target as SheetPanel

				target.hideable = flag
				if (target.hideable) {
					if (target.state == 4 || target.state == 5) target.dispatchHide(false)
				}
			}
		}
	}
}
