/*
 * Routes one-argument callbacks to methods on a bound receiver, with switchIndex choosing both the
 * receiver's type and what is done with the argument. Each branch casts the receiver and argument
 * to the types it expects and calls into a login view model, a settings fragment, an out-of-range
 * alerts activity or a state view model. The four permission branches (8 to 11) share one shape:
 * they log an analytics event for the result and then call the activity's matching UI or denial
 * handler. Every handled branch yields Unit.
 */
package app.items

import net.dalnora.app.R
import com.bumptech.glide.d_2
import app.events2.MainSettingsFragment
import app.events2.UiEvent
import app.location.flow.LoaderState
import kotlin.jvm.internal.j_2
import net.dalnora.app.ui.outofrangealerts.OutOfRangeAlertsActivity
import app.analytics2.OutOfRangeSettings
import app.mainscreen.state.StateViewModel
import app.ui.util.logEventWithParams
import app.permission3.PermissionDenied
import app.permission3.PermissionGranted
import app.permission3.PermissionPermanentlyDenied
import app.permission3.PermissionResult

/**
 * Bound function reference; [switchIndex] selects which receiver method is invoked.
 */
class ReceiverDispatcher(
	arity: Int,
	boundReceiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int,
	val switchIndex: Int,
) : j_2(arity, flags, owner, boundReceiver, name, signature), (Any?) -> Any?, dn.c_2 {
	/**
	 * Forwards to invoke, so a call through h takes the same switchIndex dispatch as a direct
	 * call.
	 */
	override fun h(p1: Any?): Any? = invoke(p1)

	/**
	 * A receiver or argument of the wrong type fails its cast with ClassCastException, and an
	 * index with no branch throws NoWhenBranchMatchedException.
	 */
	override fun invoke(argument: Any?): Any? {
		val result: Any?
		when (switchIndex) {
			3 -> {
				// The NPS survey closed (NpsSurveyContent): LoginViewModel.onDismiss with the picked score or null.
				(receiver as app.login.LoginViewModel).onDismiss(argument as Int?)
				result = Unit
			}

			6 -> {
				val event = argument as UiEvent
				(receiver as MainSettingsFragment).updateUi(event)
				result = Unit
			}

			// Only IN_PROGRESS and IDLE are handled: the first shows the full-screen loader and
			// the second hides it.
			7 -> {
				val fragment = receiver as MainSettingsFragment
				// The renewal progress the view model's state holds (showRenewalProgress(RenewalProgress)).
				when (argument as net.dalnora.app.ui.renewal.RenewalHelper.RenewalProgress) {
					net.dalnora.app.ui.renewal.RenewalHelper.RenewalProgress.IN_PROGRESS -> {
						val loaderView = fragment.binding.fullScreenLoader
						// The label is set before show so the loader already carries its text when
						// it becomes visible.
						loaderView.setLoadingText(loaderView.resources.getString(R.string.menu_action_loading))
						loaderView.show()
					}
					net.dalnora.app.ui.renewal.RenewalHelper.RenewalProgress.IDLE -> fragment.binding.fullScreenLoader.hide()
				}
				result = Unit
			}

			8 -> {
				val activity = receiver as OutOfRangeAlertsActivity
				// Granted and permanently denied are matched as single objects, while a plain
				// denial is matched by type with is. Permanent and plain denials make the same
				// report call, differing only in its last flag (true for permanent), and then run
				// the same denial handler.
				when (argument as PermissionResult) {
					PermissionPermanentlyDenied -> {
						activity.outOfRangeAlertsEventsLogger.reportOutOfRangeBgLocPermDenied(
							activity.getViewModel().isOutOfRangeEnabled(), true
						)
						activity.onBackgroundLocationPermissionDenied()
					}
					PermissionGranted -> {
						val analytics = activity.outOfRangeAlertsEventsLogger
						// The flag is sent as a number, so an enabled feature logs
						// ("out_of_range_enabled", 1) and a disabled one logs
						// ("out_of_range_enabled", 0).
						val enabled = if (activity.getViewModel().isOutOfRangeEnabled()) 1 else 0
						analytics.firebaseAnalytics.logEventWithParams(
							"out_of_range_bg_loc_perm_given",
							Pair("out_of_range_enabled", enabled)
						)
						activity.updatePermissionUi()
					}
					is PermissionDenied -> {
						activity.outOfRangeAlertsEventsLogger.reportOutOfRangeBgLocPermDenied(
							activity.getViewModel().isOutOfRangeEnabled(), false
						)
						activity.onBackgroundLocationPermissionDenied()
					}
				}
				result = Unit
			}

			9 -> {
				val activity = receiver as OutOfRangeAlertsActivity
				// Up to two events are logged per result, one for each of the d_2.v and d_2.w
				// checks, and each only when its check returns false. The second argument is false
				// for the v check and true for the w check. For example, a permanent denial with
				// both checks false logs logDenied(false, true) and logDenied(true, true).
				when (argument as PermissionResult) {
					PermissionPermanentlyDenied -> {
						if (!d_2.v(activity)) {
							activity.foregroundLocationPermissionEventsLogger.logDenied(OutOfRangeSettings.INSTANCE, false, true)
						}
						if (!d_2.w(activity)) {
							activity.foregroundLocationPermissionEventsLogger.logDenied(OutOfRangeSettings.INSTANCE, true, true)
						}
						activity.onLocationPermissionDenied()
					}
					PermissionGranted -> {
						if (!d_2.v(activity)) {
							activity.foregroundLocationPermissionEventsLogger.logGiven(OutOfRangeSettings.INSTANCE, false)
						}
						if (!d_2.w(activity)) {
							activity.foregroundLocationPermissionEventsLogger.logGiven(OutOfRangeSettings.INSTANCE, true)
						}
						activity.updatePermissionUi()
					}
					is PermissionDenied -> {
						if (!d_2.v(activity)) {
							activity.foregroundLocationPermissionEventsLogger.logDenied(OutOfRangeSettings.INSTANCE, false, false)
						}
						if (!d_2.w(activity)) {
							activity.foregroundLocationPermissionEventsLogger.logDenied(OutOfRangeSettings.INSTANCE, true, false)
						}
						activity.onLocationPermissionDenied()
					}
				}
				result = Unit
			}

			// Follows the same pattern as index 8, but with notification-permission events and
			// onNotificationPermissionDenied.
			10 -> {
				val activity = receiver as OutOfRangeAlertsActivity
				when (argument as PermissionResult) {
					PermissionPermanentlyDenied -> {
						activity.outOfRangeAlertsEventsLogger.reportOutOfRangeNotifPermDenied(
							activity.getViewModel().isOutOfRangeEnabled(), true
						)
						activity.onNotificationPermissionDenied()
					}
					PermissionGranted -> {
						val analytics = activity.outOfRangeAlertsEventsLogger
						val enabled = if (activity.getViewModel().isOutOfRangeEnabled()) 1 else 0
						analytics.firebaseAnalytics.logEventWithParams(
							"out_of_range_notif_permission_given",
							Pair("out_of_range_enabled", enabled)
						)
						activity.updatePermissionUi()
					}
					is PermissionDenied -> {
						activity.outOfRangeAlertsEventsLogger.reportOutOfRangeNotifPermDenied(
							activity.getViewModel().isOutOfRangeEnabled(), false
						)
						activity.onNotificationPermissionDenied()
					}
				}
				result = Unit
			}

			// Follows the same pattern as index 8, but with motion-permission events and
			// onMotionPermissionDenied.
			11 -> {
				val activity = receiver as OutOfRangeAlertsActivity
				when (argument as PermissionResult) {
					PermissionPermanentlyDenied -> {
						activity.outOfRangeAlertsEventsLogger.reportOutOfRangeMotionPermDenied(
							activity.getViewModel().isOutOfRangeEnabled(), true
						)
						activity.onMotionPermissionDenied()
					}
					PermissionGranted -> {
						val analytics = activity.outOfRangeAlertsEventsLogger
						val enabled = if (activity.getViewModel().isOutOfRangeEnabled()) 1 else 0
						analytics.firebaseAnalytics.logEventWithParams(
							"out_of_range_motion_permission_given",
							Pair("out_of_range_enabled", enabled)
						)
						activity.updatePermissionUi()
					}
					is PermissionDenied -> {
						activity.outOfRangeAlertsEventsLogger.reportOutOfRangeMotionPermDenied(
							activity.getViewModel().isOutOfRangeEnabled(), false
						)
						activity.onMotionPermissionDenied()
					}
				}
				result = Unit
			}

			26 -> {
				// The age check (19 whole years or more gives WarningAdult) lives in the view model.
				(receiver as StateViewModel).onContinueClick((argument as Number).toLong())
				result = Unit
			}

			else -> throw NoWhenBranchMatchedException()
		}
		// Every handled index assigns Unit, so callers always receive Unit.
		return result
	}
}
