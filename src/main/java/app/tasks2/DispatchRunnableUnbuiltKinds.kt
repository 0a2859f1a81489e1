// Kinds of DispatchRunnable that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/tasks2/DispatchRunnable.kt: task types 0-6, 17, 18, 21, 22, 24, 26, 27, 28 and the `else`
// branch (their branches of `when (this.taskType)` in run). Files construct app.tasks2.DispatchRunnable only with task
// types 11 (SendFeedbackHandler), 12 and 13 (ProtocolV4Auth), 14 (ProtocolV5Auth), 15 (RingtoneHandler), 23
// (SwitchAction) and 25 (MainScreenActivity).

package app.tasks2

// Imports these lines use in DispatchRunnable.kt (those still used there stay there too):
import binding.ServiceBinder
import camera.CameraSession
import camera.RingDeviceNotificationPresenter
import camera.SessionRef
import concurrency.CancellableFuture
import deferred.DeferredAction
import delay.DelayedRunnable
import holders.StateHolder
import jobs.AuthState
import jobs.DispatchTask
import jobs.PendingTask
import jobs.TaskMap
import logging.AppLogger
import menu.MenuActionHolder
import app.result.TaskRunner
import scheduling.ScheduledAction
import tasking.TaskHolder
import camera.LifecycleHost
import threads.ThreadAssertions
import triggers.ActionTrigger
import textinput.MultiTypeHolder
import work.Job

    // branches of `when (this.taskType)` in run:
            0 -> (this.target as TaskHandler).sendEmptyMessage(1)
            1 -> {
                val binder = this.target as ServiceBinder
                // Unbinding twice throws. The flag is cleared before the platform call.
                if (!binder.isBound) {
                    throw IllegalStateException("bindService must be called before unbind")
                }
                binder.isBound = false
                binder.context.unbindService(binder)
            }
            2 -> {
                val stateHolder = this.target as StateHolder
                val host = (stateHolder.sessionRef as SessionRef).current as LifecycleHost?
                if (host != null) {
                    val state = host.lifecycleState
                    ThreadAssertions.checkThread()
                    // Only a state that is neither finished nor already cancelled is marked
                    // cancelled.
                    if (!state.finished && !state.cancelled) {
                        state.cancelled = true
                    }
                }
            }
            3 -> (this.target as ScheduledAction).run()
            4 -> {
                val presenter = this.target as RingDeviceNotificationPresenter
                if (presenter.session.state == 4 || presenter.session.state == 5) {
                    presenter.session.setRunning(false)
                }
            }
            5 -> {
                val holder = this.target as MultiTypeHolder
                if ((holder.value as CameraSession).state == 10) {
                    (holder.value as CameraSession).startPreview()
                }
            }
            6 -> (this.target as CancellableFuture).cancel(true)
            17 -> (this.target as DeferredAction).perform()
            18 -> (this.target as ActionTrigger).trigger()
            21 -> {
                val r = this.target as DelayedRunnable
                AppLogger.debug("cd.s", "delayedRunnable run=%s", r.runnable as Runnable?)
                // The runnable is read before removePendingRunnable and then run. If nothing was
                // pending, nothing runs.
                val pending = r.runnable as Runnable?
                r.removePendingRunnable()
                if (pending != null) {
                    pending.run()
                }
            }
            22 -> {
                val actionMode = (this.target as MenuActionHolder).actionMode
                if (actionMode != null) {
                    actionMode.finish()
                }
            }
            24 -> (this.target as TaskRunner).run()
            26 -> (this.target as AuthState).close()
            27 -> {
                val dispatchTask = this.target as DispatchTask
                // The task is marked cancelled before dispatch, so dispatch sees it as cancelled.
                dispatchTask.cancelled = true
                dispatchTask.dispatch()
            }
            28 -> {
                val secondTask = (this.target as TaskHolder).secondTask as TaskMap<*, *>?
                if (secondTask != null) {
                    for (task in secondTask.values) {
                        (task as PendingTask).release()
                    }
                }
            }
            else -> {
                // Any other taskType cancels target as a Job. A null target does nothing.
                val job = this.target as Job?
                job?.cancel(null)
            }
