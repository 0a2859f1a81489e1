// Kinds of ReceiverDispatcher that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/items/ReceiverDispatcher.kt (session 5, K7): the branches of `when (switchIndex)` in
// ReceiverDispatcher.invoke for kinds 0-5, 13-17, 19, 22, 25, 28 and the `else` branch (the appearance-theme kind).
// Files construct ReceiverDispatcher only with kinds 6, 7 (app/events2/MainSettingsFragment.kt), 8-11
// (net/dalnora/app/ui/outofrangealerts/OutOfRangeAlertsActivity.kt) and 23 (app/async2/PointerHandler.java, itself never
// constructed). AppearanceSettingsActivity builds its AppearanceSettingsAdapter with a lambda (viewModel.setTheme), not
// with a ReceiverDispatcher. Each moved kind needs names that exist nowhere in the tree (view model members, states,
// activity methods).
// Kind 3 (the NPS survey's onDismiss reference) moved back to ReceiverDispatcher.kt in session 6 (W3): NpsSurveyContent
// constructs it; it now calls app.login.LoginViewModel.onDismiss.

package app.items

// Imports these lines used in ReceiverDispatcher.kt:
import androidx.lifecycle.viewModelScope
import app.devices.DeviceStore
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.b5_2
import app.guide.actions.PermissionDeniedType
import app.domain.MessageEvent
import app.screens.ErrorState
import app.screens.InvalidInput
import app.screens.LoadingState
import app.screens.SettingsViewModel
import sharing.route.ShareConfirmation
import sharing.route.SharingDetailViewModel
import sharing.route.SharingDetailViewState
import partner.Product
import partner.ProductMarker
import app.sync2.SyncSession
import app.location.flow.LoaderState
import app.api.ApiEvent
import app.products.ui.PartnerProductPickerViewModel
import app.products.ui.PartnerProductPickerViewState
import onboarding.nav.ProductSelected
import onboarding.nav.ReadingViewModel
import app.device2.SelectedDeviceProvider
import sociallogin.PlacesViewModel
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.messagecenter.screen.messagelist.MessageListFragment
import net.dalnora.app.ui.evrotra.EvroTraSettingsActivity
import net.dalnora.app.ui.selfie.SelfieActivity
import net.dalnora.app.ui.settings.appearance.AppearanceSettingsActivity
import net.dalnora.domain.share.ShareId
import app.device3.UiTheme
import app.validation.ValidationViewModel
import appearance2.AppearanceThemeUtils
import app.permission3.PermissionDenied
import app.permission3.PermissionGranted
import app.permission3.PermissionPermanentlyDenied
import app.permission3.PermissionResult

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

			19 -> {
				val event = argument as MessageEvent
				(receiver as PlacesViewModel).messageEvents.onEvent(event)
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

			25 -> {
				(receiver as MainScreenActivity).updateMyLocation(argument as Boolean)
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
