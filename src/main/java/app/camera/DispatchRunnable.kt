package app.camera

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TableRow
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
import app.tictactoe.TicTacToeGame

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
				val target = target as TicTacToeFragment
				val disabled = flag

				// Empties all nine cells before the new game replaces the old one.
				for (row in 0 until 3) {
					val tableRow = target.binding.boardLayout.getChildAt(row) as TableRow
					for (column in 0 until 3) {
						val cell = tableRow.getChildAt(column) as ImageView
						cell.setImageDrawable(null)
					}
				}
				target.game = TicTacToeGame(disabled, target)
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
