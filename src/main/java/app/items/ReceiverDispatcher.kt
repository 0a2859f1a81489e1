package app.items

import app.devices.DeviceStore
import androidx.lifecycle.viewModelScope
import net.dalnora.app.R
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.b5_2
import com.google.firebase.messaging.v_2
import app.guide.actions.PermissionDeniedType
import app.domain.MessageEvent
import app.login.LoginViewModel
import app.login.PickerModeClear
import app.login.PickerModeHidden
import app.login.PickerModeIdle
import app.login.PickerModeSubmit
import app.login.PickerState
import app.screens.ErrorState
import app.screens.InvalidInput
import app.screens.LoadingState
import app.screens.SettingsViewModel
import sharing.route.ShareConfirmation
import sharing.route.SharingDetailViewModel
import sharing.route.SharingDetailViewState
import app.events2.MainSettingsFragment
import app.events2.UiEvent
import partner.Product
import partner.ProductMarker
import app.sync2.SyncSession
import app.location.flow.LoaderState
import app.api.ApiEvent
import io.ktor.utils.io.f0_2
import app.products.ui.PartnerProductPickerViewModel
import app.products.ui.PartnerProductPickerViewState
import onboarding.nav.ProductSelected
import onboarding.nav.ReadingViewModel
import app.device2.SelectedDeviceProvider
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.j_2
import sociallogin.PlacesViewModel
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.messagecenter.screen.messagelist.MessageListFragment
import net.dalnora.app.ui.outofrangealerts.OutOfRangeAlertsActivity
import net.dalnora.app.ui.evrotra.EvroTraSettingsActivity
import net.dalnora.app.ui.selfie.SelfieActivity
import net.dalnora.app.ui.settings.appearance.AppearanceSettingsActivity
import net.dalnora.domain.share.ShareId
import app.analytics2.OutOfRangeScreen
import app.mainscreen.state.StateViewModel
import app.device3.UiTheme
import app.ui.util.trackEvent
import app.validation.ValidationViewModel
import appearance2.AppearanceThemeUtils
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
	override fun h(p1: Any?): Any? = invoke(p1)

	/**
	 * Every argument and receiver is cast without a check, so a mismatched pair throws
	 * ClassCastException. Most branches return Unit; branch 12 returns the receiver's call result,
	 * 18 returns a Boolean and 20 returns a built h60.s.
	 */
	override fun invoke(argument: Any?): Any? {
		val result: Any?
		when (switchIndex) {
			0 -> {
				val tag = argument as ApiEvent
				val viewModel = receiver as DalnoraViewModel
				val uiState = viewModel.uiState
				// Any state other than LoadedState throws, because the saving state needs the
				// dalnora and tags that only a loaded state holds.
				val loaded = uiState.value as? LoadedState
					?: throw IllegalArgumentException("setDalnoraTag can only be called in a Loaded state")
				viewModel.repository.setTag(viewModel.dalnoraId, tag)
				// The state moves to SavingState right after the tag request is issued, carrying
				// over the loaded dalnora and tags.
				uiState.k(null, SavingState(loaded.dalnora, loaded.tags))
				result = Unit
			}

			1 -> {
				val event = argument as PermissionDeniedType
				(receiver as SyncSession).handle(event)
				result = Unit
			}

			2 -> {
				val event = argument as PermissionDeniedType
				(receiver as SyncSession).handle(event)
				result = Unit
			}

			3 -> {
				val value = argument as Int?
				val viewModel = receiver as LoginViewModel
				val submitter = viewModel.submitter
				when ((viewModel.pickerController.state.value as PickerState).mode) {
					PickerModeSubmit -> pn.a0_2.z(
						submitter.scope as pn.y_2, null, null,
						hv.c_2(submitter, value, null, null, 12), 3
					)
					PickerModeClear -> pn.a0_2.z(
						submitter.scope as pn.y_2, null, null,
						hv.c_2(submitter, null, null, null, 12), 3
					)
					PickerModeIdle, PickerModeHidden -> {
					}
				}
				val uiState = viewModel.uiState
				// The pending value is cleared in every mode, including Idle and Hidden where
				// nothing is submitted.
				uiState.k(null, (uiState.value as PickerState).copy(pendingValue = null))
				result = Unit
			}

			4 -> {
				val input = argument as String
				val viewModel = receiver as SettingsViewModel
				val uiState = viewModel.uiState
				// Input that fails the check only shows an error. Nothing is launched and the
				// state never passes through LoadingState.
				if (!b5_2.D(input)) {
					uiState.k(null, ErrorState(InvalidInput))
				} else {
					uiState.k(null, LoadingState)
					pn.a0_2.z(viewModel.viewModelScope, null, null, a2.r_2(viewModel, input, null, 20), 3)
				}
				result = Unit
			}

			5 -> {
				val shareId = argument as ShareId
				val viewState = (receiver as SharingDetailViewModel).viewState
				viewState.k(
					null,
					(viewState.value as SharingDetailViewState).copy(dialog = ShareConfirmation(shareId))
				)
				result = Unit
			}

			6 -> {
				val event = argument as UiEvent
				(receiver as MainSettingsFragment).handleUiEvent(event)
				result = Unit
			}

			7 -> {
				val fragment = receiver as MainSettingsFragment
				when (argument as LoaderState) {
					LoaderState.LOADING -> {
						val loaderView = fragment.binding.loaderView
						loaderView.setLoadingText(loaderView.resources.getString(R.string.menu_action_loading))
						loaderView.show()
					}
					LoaderState.LOADED -> fragment.binding.loaderView.hide()
				}
				result = Unit
			}

			8 -> {
				val activity = receiver as OutOfRangeAlertsActivity
				when (argument as PermissionResult) {
					PermissionPermanentlyDenied -> {
						// The second argument marks a permanent denial: true here, false in the
						// plain PermissionDenied branch.
						activity.analytics.trackBackgroundLocationPermissionDenied(
							activity.viewModel.isOutOfRangeEnabled(), true
						)
						activity.onBackgroundLocationPermissionDenied()
					}
					PermissionGranted -> {
						val analytics = activity.analytics
						val enabled = if (activity.viewModel.isOutOfRangeEnabled()) 1 else 0
						// The enabled flag is sent as 1 or 0 rather than a Boolean.
						analytics.firebaseAnalytics.trackEvent(
							"out_of_range_bg_loc_perm_given",
							Pair("out_of_range_enabled", enabled)
						)
						activity.updatePermissionState()
					}
					is PermissionDenied -> {
						activity.analytics.trackBackgroundLocationPermissionDenied(
							activity.viewModel.isOutOfRangeEnabled(), false
						)
						activity.onBackgroundLocationPermissionDenied()
					}
				}
				result = Unit
			}

			9 -> {
				val activity = receiver as OutOfRangeAlertsActivity
				when (argument as PermissionResult) {
					PermissionPermanentlyDenied -> {
						// The two checks are independent, so one result can log zero, one or two
						// events.
						if (!d_2.v(activity)) {
							activity.permissionAnalytics.trackPermissionDenied(OutOfRangeScreen, false, true)
						}
						if (!d_2.w(activity)) {
							activity.permissionAnalytics.trackPermissionDenied(OutOfRangeScreen, true, true)
						}
						activity.onLocationPermissionDenied()
					}
					PermissionGranted -> {
						if (!d_2.v(activity)) {
							activity.permissionAnalytics.trackPermissionGranted(OutOfRangeScreen, false)
						}
						if (!d_2.w(activity)) {
							activity.permissionAnalytics.trackPermissionGranted(OutOfRangeScreen, true)
						}
						activity.updatePermissionState()
					}
					is PermissionDenied -> {
						if (!d_2.v(activity)) {
							activity.permissionAnalytics.trackPermissionDenied(OutOfRangeScreen, false, false)
						}
						if (!d_2.w(activity)) {
							activity.permissionAnalytics.trackPermissionDenied(OutOfRangeScreen, true, false)
						}
						activity.onLocationPermissionDenied()
					}
				}
				result = Unit
			}

			10 -> {
				val activity = receiver as OutOfRangeAlertsActivity
				when (argument as PermissionResult) {
					PermissionPermanentlyDenied -> {
						activity.analytics.trackNotificationPermissionDenied(
							activity.viewModel.isOutOfRangeEnabled(), true
						)
						activity.onNotificationPermissionDenied()
					}
					PermissionGranted -> {
						val analytics = activity.analytics
						val enabled = if (activity.viewModel.isOutOfRangeEnabled()) 1 else 0
						analytics.firebaseAnalytics.trackEvent(
							"out_of_range_notif_permission_given",
							Pair("out_of_range_enabled", enabled)
						)
						activity.updatePermissionState()
					}
					is PermissionDenied -> {
						activity.analytics.trackNotificationPermissionDenied(
							activity.viewModel.isOutOfRangeEnabled(), false
						)
						activity.onNotificationPermissionDenied()
					}
				}
				result = Unit
			}

			11 -> {
				val activity = receiver as OutOfRangeAlertsActivity
				when (argument as PermissionResult) {
					PermissionPermanentlyDenied -> {
						activity.analytics.trackMotionPermissionDenied(
							activity.viewModel.isOutOfRangeEnabled(), true
						)
						activity.onMotionPermissionDenied()
					}
					PermissionGranted -> {
						val analytics = activity.analytics
						val enabled = if (activity.viewModel.isOutOfRangeEnabled()) 1 else 0
						analytics.firebaseAnalytics.trackEvent(
							"out_of_range_motion_permission_given",
							Pair("out_of_range_enabled", enabled)
						)
						activity.updatePermissionState()
					}
					is PermissionDenied -> {
						activity.analytics.trackMotionPermissionDenied(
							activity.viewModel.isOutOfRangeEnabled(), false
						)
						activity.onMotionPermissionDenied()
					}
				}
				result = Unit
			}

			12 -> {
				val continuation = argument as sm.c_2<Any?>
				// The continuation's result is passed back as is, not replaced by Unit.
				result = (receiver as f0_2).c(continuation)
			}

			13 -> {
				val product = argument as ProductMarker
				val viewModel = receiver as PartnerProductPickerViewModel
				val productName = product.productName
				viewModel.analytics.firebaseAnalytics.trackEvent(
					"add_picker_selected",
					Pair("product", productName)
				)
				val uiState = viewModel.uiState
				uiState.k(
					null,
					(uiState.value as PartnerProductPickerViewState).copy(
						selectedProduct = product,
						showPicker = false
					)
				)
				result = Unit
			}

			14 -> {
				val product = argument as Product
				val viewModel = receiver as ReadingViewModel
				val productName = product.productName
				viewModel.analytics.firebaseAnalytics.trackEvent(
					"add_picker_selected",
					Pair("product", productName)
				)
				viewModel.uiState.k(null, ProductSelected(product))
				result = Unit
			}

			15 -> {
				val removing = argument as Boolean
				val loaderView = (receiver as MessageListFragment).binding.loaderView
				// True shows the loader with the removing text; false hides it.
				if (removing) {
					loaderView.setLoadingText(loaderView.resources.getString(R.string.customize_removing_dalnora))
					loaderView.show()
				} else {
					loaderView.hide()
				}
				result = Unit
			}

			16 -> {
				val fragment = receiver as MessageListFragment
				when (argument as LoaderState) {
					LoaderState.LOADING -> {
						val loaderView = fragment.binding.loaderView
						loaderView.setLoadingText(loaderView.resources.getString(R.string.menu_action_loading))
						loaderView.show()
					}
					LoaderState.LOADED -> fragment.binding.loaderView.hide()
				}
				result = Unit
			}

			17 -> {
				val permissionResult = argument as PermissionResult
				val activity = receiver as EvroTraSettingsActivity
				val enabled = if (activity.viewModel.isCydaVexEnabled()) 1 else 0
				// This screen only records analytics for the result and has no follow-up UI
				// action.
				when (permissionResult) {
					PermissionPermanentlyDenied ->
						activity.analytics.trackNotificationPermissionDenied(enabled != 0, true)
					PermissionGranted ->
						activity.analytics.firebaseAnalytics.trackEvent(
							"ring_phone_notif_permission_given",
							Pair("ring_phone_enabled", enabled)
						)
					is PermissionDenied ->
						activity.analytics.trackNotificationPermissionDenied(enabled != 0, false)
				}
				result = Unit
			}

			18 -> {
				val keyEvent = (argument as k4.b_2).a
				val keyInput = receiver as l2.d2_2
				val state = keyInput.f
				val editable = keyInput.d
				var handled = false
				var commitText: i5.a_2? = null
				// A key that yields a code point is committed as text, and the command lookup
				// below is skipped even when the field is not editable. In that case handled stays
				// false.
				if (l2.r_2.y(keyEvent)) {
					val codePoint = keyInput.i.a(keyEvent)
					if (codePoint != null) {
						commitText = i5.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
					}
				}
				if (commitText != null) {
					if (editable) {
						keyInput.a(ra.g_2.P(commitText))
						state.a = null
						handled = true
					}
				} else if (k4.c_2.c(keyEvent) == 2) {
					val command = keyInput.j.b(keyEvent)
					// Commands with X set change the text, so they only run when the field is
					// editable; other commands, such as pure cursor moves, still run on a
					// read-only field.
					if (command != null && (!command.X || editable)) {
						val consumed = Ref.BooleanRef()
						// Handled defaults to true; the action built below may clear it to report
						// that the key was not consumed.
						consumed.element = true
						val action = a2.k(command, keyInput, consumed, 14)
						val value = keyInput.c
						val preparation = z2.h0_2(value, keyInput.g, keyInput.a.d(), state)
						action.invoke(preparation)
						val selectionUnchanged = d5.p0_2.c(preparation.f, value.b)
						val text = preparation.g
						// The change callback fires only when the selection or the text actually
						// moved, so a no-op command emits nothing.
						if (!selectionUnchanged || text != value.a) {
							keyInput.k.invoke(i5.x_2.a(value, text, preparation.f, 4))
						}
						// This is set for every command that ran, even one that changed nothing.
						keyInput.h?.e = true
						handled = consumed.element
					}
				}
				result = handled
			}

			19 -> {
				val event = argument as MessageEvent
				(receiver as PlacesViewModel).messageEvents.onEvent(event)
				result = Unit
			}

			20 -> {
				val timeout = argument as nk.x0_2?
				val config = (receiver as mk.d_2).k0
				val prototype = mk.d_2.p0.value as h60.s
				// The shared prototype is copied field by field into a fresh builder, so changes
				// below never touch the prototype's own lists.
				val builder = h60.r_2()
				builder.a = prototype.a
				builder.b = prototype.C
				builder.c.addAll(prototype.b)
				builder.d.addAll(prototype.c)
				builder.e = prototype.d
				builder.f = prototype.e
				builder.g = prototype.f
				builder.h = prototype.g
				builder.i = prototype.h
				builder.j = prototype.i
				builder.k = prototype.j
				builder.l_2 = prototype.k
				builder.m = prototype.l_2
				builder.n = prototype.m
				builder.o = prototype.n
				builder.p = prototype.o
				builder.q = prototype.p
				builder.r = prototype.q
				builder.s_2 = prototype.r
				builder.t = prototype.s
				builder.u = prototype.t
				builder.v = prototype.u
				builder.w = prototype.v
				builder.x = prototype.w
				builder.y = prototype.x
				builder.z = prototype.y
				builder.A = prototype.z
				builder.B = prototype.A
				builder.C = prototype.B
				builder.a = v_2(21)
				// The caller's config runs before the timeouts, so a non-null timeout below
				// overrides whatever the config set.
				config.a.invoke(builder)
				// A null timeout, or a null field inside it, leaves the builder values from the
				// prototype and config unchanged.
				if (timeout != null) {
					val connectTimeout = timeout.b
					if (connectTimeout != null) {
						val millis = connectTimeout.toLong()
						// Long.MAX_VALUE means no timeout, which is expressed as 0
						builder.w = i60.f_2.b(if (millis == Long.MAX_VALUE) 0L else millis)
					}
					val socketTimeout = timeout.c
					if (socketTimeout != null) {
						val millis = socketTimeout.toLong()
						// The socket timeout goes into both x and y, with the same Long.MAX_VALUE
						// to 0 mapping as above.
						builder.x = i60.f_2.b(if (millis == Long.MAX_VALUE) 0L else millis)
						builder.y = i60.f_2.b(if (millis != Long.MAX_VALUE) millis else 0L)
					}
				}
				result = h60.s(builder)
			}

			21 -> {
				val error = argument as Throwable
				(receiver as pn.e1_2).l(error)
				result = Unit
			}

			22 -> {
				val activity = receiver as SelfieActivity
				when (val permissionResult = argument as PermissionResult) {
					PermissionPermanentlyDenied ->
						activity.showPermissionMessage(R.string.permission_never_ask, true)
					PermissionGranted -> activity.onPermissionGranted()
					is PermissionDenied -> {
						// Only the first permission in the result picks the message. An empty list
						// throws NoSuchElementException, and any permission other than camera or
						// storage throws IllegalArgumentException.
						val permission = permissionResult.permissions.first()
						val messageRes = when (permission) {
							"android.permission.CAMERA" -> R.string.permission_no_camera
							"android.permission.WRITE_EXTERNAL_STORAGE" -> R.string.permission_no_storage
							else -> throw IllegalArgumentException("Permission $permission is not handled.")
						}
						activity.showPermissionMessage(messageRes, false)
					}
				}
				result = Unit
			}

			23 -> {
				val position = (argument as y3.b_2).a
				val node = receiver as r2.g_2
				val handler = s4.k.h(node, s2.f_2.a) as s2.e_2?
				if (handler != null) {
					val onResult = r2.f_2(node, position)
					pn.a0_2.z(node.K0(), null, null, a2.m2_2(node, position, handler, onResult, null), 3)
				}
				result = Unit
			}

			24 -> {
				@Suppress("UNCHECKED_CAST")
				val callback = argument as (Any?) -> Unit
				(receiver as n2.a_2).b.a(callback)
				result = Unit
			}

			25 -> {
				(receiver as MainScreenActivity).updateMyLocation(argument as Boolean)
				result = Unit
			}

			26 -> {
				// The age check (19 whole years or more gives WarningAdult) lives in the view model.
				(receiver as StateViewModel).onContinueClick((argument as Number).toLong())
				result = Unit
			}

			27 -> {
				val registry = receiver as s8.h_2
				val lock = registry.d
				lock.lock()
				// The observers are copied while the lock is held and iterated after it is
				// released.
				val observers = try {
					registry.c.values.toList()
				} finally {
					lock.unlock()
				}
				val iterator = observers.iterator()
				if (iterator.hasNext()) {
					iterator.next() as s8.m_2
					throw NullPointerException()
				}
				result = Unit
			}

			28 -> {
				val event = argument as MessageEvent
				(receiver as ValidationViewModel).messageEvents.onEvent(event)
				result = Unit
			}

			else -> {
				// Every switchIndex outside 0 to 28 lands here.
				val theme = argument as UiTheme
				val activity = receiver as AppearanceSettingsActivity
				val adapter = activity.adapter
				// The adapter and the activity theme are updated before anything is persisted, so
				// the screen changes even if no device is saved.
				adapter.selectedTheme = theme
				adapter.refresh()
				AppearanceThemeUtils.applyTheme(activity, theme)
				val viewModel = activity.viewModel
				val themeId = theme.themeId
				// The theme is always stored in preferences. The selected device is updated only
				// when one is selected and found in the repository.
				viewModel.repository.preferences.putInt(themeId, "device_ui_theme")
				val themeSync = viewModel.themeSync
				val deviceId = (themeSync.selectedDevice as SelectedDeviceProvider).selectedDeviceId()
				if (deviceId != null) {
					val repository = (themeSync.deviceStore as DeviceStore).repository
					val device = repository.devices.findById(deviceId.longId)
					if (device != null) {
						device.uiTheme = themeId
						repository.save(device, true)
						repository.publishChanges(false)
					}
				}
				result = Unit
			}
		}
		return result
	}
}
