// Screens of ComposeHelpers whose state classes no file holds yet, moved out unchanged so the rest of ComposeHelpers can build; waits on missing classes.
package helpers

import callbacks.Callback
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.layout.b0_2
import androidx.compose.foundation.lazy.layout.g1_2
import androidx.compose.runtime.s
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import approval.ApprovalHandler
import categories.Category
import categoryicons.CategoryIcon
import net.dalnora.app.R
import components.CategoryIcons
import app.compose.ui.TextComponents as Components
import connectivity.ConnectivityState
import connectivity.ConnectivityViewModel
import dimens.Spacing
import forgotpassword.ForgotPasswordViewState
import forgotpassword.SharedLambda
import app.screens.ViewModelResolver
import app.serial.LocationPermissionContext
import navigators.ResultNavigator
import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature
import net.dalnora.app.ui.add.beginnersguide.screen.permissionsubprocess.SinglePermissionSubprocessContext
import net.dalnora.app.ui.connectivity.ConnectivityRoute
import net.dalnora.app.ui.onboarding.connectivity.OnboardingConnectivityRoute
import origin.PermissionOrigin
import permissioncheck.PermissionCheckState
import permissioncheck.PermissionCheckViewModel
import rejection.RejectionHandler
import routes.PermissionsModel
import routes.SinglePermissionRoute
import screens.Screens
import app.connectivity.Permission
import shared.ScreenCallback
import tagselect.TagSelectViewState
import app.theme2.AppColors
import app.theme2.DalnoraTypography as AppTypography
import app.theme2.ButtonColorsDefaults as ButtonStyleLocals
import app.theme2.DalnoraButtonColors as ButtonStyles
import app.theme2.AppColorLocals as ColorLocals
import app.theme2.DalnoraTypography2 as TypographyLocals

object ComposeHelpersScreens {
		@JvmStatic
		fun navigateToSinglePermission(
			navController: androidx.navigation.NavController,
			beginnersGuideFeature: BeginnersGuideFeature,
			permission: Permission,
			singlePermissionSubprocessContext: SinglePermissionSubprocessContext,
			origin: PermissionOrigin?,
			locationPermissionContext: LocationPermissionContext = LocationPermissionContext.LastPhoneLocationAndOOR
		) {
			val popUpAction = navoptions.PopUpAction(1)
			val route = SinglePermissionRoute(
				beginnersGuideFeature,
				permission,
				singlePermissionSubprocessContext,
				origin,
				locationPermissionContext
			)
			navController.navigate(route, adapters.NavigationAction(13, popUpAction))
		}

		@JvmStatic
		fun CategoryRow(
			category: Category,
			icon: CategoryIcon,
			onClick: Function1<*, *>,
			composer: s,
			changed: Int
		) {
			composer.a0(-864205141)
			val dirty = changed or (if (composer.d(category.ordinal)) 4 else 2) or
					(if (composer.h(icon)) 32 else 16) or (if (composer.h(onClick)) 256 else 128)
			// Each parameter takes three bits starting at bit 1. In each slot, 4 means the value
			// differs and 2 means it is the same. The mask 0x93 covers bit 0 plus the low two bits
			// of the three slots. 146 (0x92) is the pattern where all three are the same, so only
			// then can the body be skipped.
			if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
				val alignment = s3.c_2.r0
				val modifier = s3.p_2.X
				val heightModifier = e2.l1_2.d(modifier, 89f, 0.0f, 2)
				val colorsLocal = ColorLocals.localColors
				val backgroundModifier =
					w1.o_2.f(heightModifier, (composer.j(colorsLocal) as AppColors).background, z3.y_2.b)
				// The click lambda is rebuilt when onClick changes (0x380 slot is 256) or when
				// category changes (0xe slot is 4). Otherwise the stored one is reused.
				val invalid = ((dirty and 0x380) == 256) or ((dirty and 0xe) == 4)
				var remembered = composer.M()
				if (invalid || remembered == androidx.compose.runtime.n_2.a) {
					remembered = g1_2(26, onClick, category)
					composer.j0(remembered)
				}
				val clickableModifier =
					t9.t_2.u(backgroundModifier, remembered as Function0<*>, false, 0L, 0.0f, null, 126)
				val horizontalPadding = Spacing.large
				val verticalPadding = Spacing.medium
				val paddedModifier = e2.e_2.u(clickableModifier, horizontalPadding, verticalPadding)
				val measurePolicy = e2.d1_2.a(e2.k.a, alignment, composer, 48)
				val compositeKeyHash = composer.T.hashCode()
				val localMap = composer.l()
				val materialized = s3.a_2.c(composer, paddedModifier)
				val constructor = s4.f_2.b
				composer.c0()
				if (composer.S) {
					composer.k(constructor)
				} else {
					composer.m0()
				}
				androidx.compose.runtime.t_2.I(composer, s4.f_2.e, measurePolicy)
				androidx.compose.runtime.t_2.I(composer, s4.f_2.d, localMap)
				androidx.compose.runtime.t_2.v(composer, compositeKeyHash, s4.f_2.f)
				androidx.compose.runtime.t_2.E(composer, s4.f_2.g)
				androidx.compose.runtime.t_2.I(composer, s4.f_2.c, materialized)
				val title = jh.s1_2.H(Screens.titleRes(category), composer)
				val textColor = (composer.j(colorsLocal) as AppColors).textPrimary
				if (!(1.0f > 0.0)) {
					f2.a_2.a("invalid weight; must be greater than zero")
				}
				Components.Text(
					title, e2.e_2.x(e2.p0_2(1.0f, true), 0.0f, 0.0f, verticalPadding, 0.0f, 11), textColor, 0, 0L, 0,
					false, 0, null, composer, 0, 1016
				)
				val iconModifier = e2.l1_2.j(modifier, 60f)
				// Shifting by 3 moves category from slot 0 to slot 1 and icon from slot 1 to slot
				// 2. Slot 0 of categoryIcon belongs to iconModifier and gets the fixed value 6.
				val shifted = dirty shl 3
				CategoryIcons.categoryIcon(
					iconModifier, category, icon, composer,
					(shifted and 0x380) or ((shifted and 0x70) or 6)
				)
				composer.p(true)
			} else {
				composer.S()
			}
			// The restart lambda captures the original arguments and the original changed flags.
			// That way a later recomposition of this scope alone reruns with the same inputs.
			val scope = composer.r()
			if (scope != null) {
				scope.d = a2.l2_2(category, icon, onClick, changed, 1)
			}
		}

		@JvmStatic
		fun TagSelectScreen(
			viewState: TagSelectViewState,
			onBackClick: Callback?,
			onTagClick: Function1<*, *>,
			composer: s,
			changed: Int
		) {
			composer.a0(-1517911704)
			// A slot is only filled here when the caller left it as 0. Flags already passed in by
			// the caller are kept as they are.
			var dirty = if ((changed and 6) == 0) {
				(if (composer.f(viewState)) 4 else 2) or changed
			} else {
				changed
			}
			if ((changed and 0x30) == 0) {
				dirty = dirty or (if (composer.h(onBackClick)) 32 else 16)
			}
			if ((changed and 0x180) == 0) {
				dirty = dirty or (if (composer.h(onTagClick)) 256 else 128)
			}
			if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
				val modifier = s3.p_2.X
				val fillModifier = te.m_2.l(modifier).then(e2.l1_2.b)
				val navigationBars = layout.InsetsProvider.current(composer).navigationBars
				val sides = 0x10 or e2.e_2.h
				val insetsModifier = e2.e_2.E(fillModifier, e2.r0_2(navigationBars, sides))
				val colorsLocal = ColorLocals.localColors
				val colors = composer.j(colorsLocal) as AppColors
				val backgroundModifier = ue.e_2.n(z3.r_2.b(colors.background, 0.9f), insetsModifier)
				val columnPolicy = e2.u_2.a(e2.k.c, s3.c_2.t0, composer, 0)
				val compositeKeyHash = composer.T.hashCode()
				val localMap = composer.l()
				val materialized = s3.a_2.c(composer, backgroundModifier)
				val constructor = s4.f_2.b
				composer.c0()
				if (composer.S) {
					composer.k(constructor)
				} else {
					composer.m0()
				}
				androidx.compose.runtime.t_2.I(composer, s4.f_2.e, columnPolicy)
				androidx.compose.runtime.t_2.I(composer, s4.f_2.d, localMap)
				androidx.compose.runtime.t_2.v(composer, compositeKeyHash, s4.f_2.f)
				androidx.compose.runtime.t_2.E(composer, s4.f_2.g)
				androidx.compose.runtime.t_2.I(composer, s4.f_2.c, materialized)
				Components.ColumnHeader(
					jh.s1_2.H(R.string.AddDalnora_TagSelect_Title, composer), onBackClick, null, null, composer,
					dirty and 0x70, 12
				)
				val headerText = jh.s1_2.H(R.string.AddDalnora_TagSelect_HeaderText, composer)
				val headerStyle = TypographyLocals.regular(
					(composer.j(TypographyLocals.localTypography) as AppTypography).body
				)
				val large = Spacing.large
				val headerModifier = e2.e_2.x(modifier, large, Spacing.medium, large, 0.0f, 8)
				val centerHorizontally = s3.c_2.u0
				Components.Text(
					headerText, headerModifier.then(e2.e0_2(centerHorizontally)), 0L, 3, 0L, 0, false, 0, headerStyle,
					composer, 0, 756
				)
				// Each branch opens its own group with a distinct key. This keeps the grid's
				// remembered values from being matched against an empty branch when the state
				// switches.
				if (viewState is tagselect.TagsLoaded) {
					composer.Y(-1918007571)
					val navigationInsets = layout.InsetsProvider.current(composer).navigationBars
					val density = composer.j(t4.i1_2.h) as p5.c_2
					// The bottom padding equals the navigation-bar inset converted through the
					// current density, so the last grid row is not hidden behind the bar.
					val contentPadding = e2.e_2.e(0.0f, 0.0f, 0.0f, density.O(navigationInsets.a(density)), 7)
					val listColor = (composer.j(colorsLocal) as AppColors).accent
					val listModifier = e2.e_2.x(modifier, 0.0f, Spacing.small, 0.0f, 0.0f, 13)
					// The tag click handler depends on viewState and onTagClick. It is rebuilt
					// when either slot reports a change.
					val invalid = ((dirty and 0x380) == 256) or ((dirty and 0xe) == 4)
					var remembered = composer.M()
					if (invalid || remembered == androidx.compose.runtime.n_2.a) {
						remembered = a2.b_2(23, viewState, onTagClick)
						composer.j0(remembered)
					}
					Components.ScrollbarLazyColumn(
						listColor, listModifier, null, contentPadding, false, false, remembered as Function1<*, *>,
						composer, 48
					)
					composer.p(false)
				} else {
					composer.Y(-1917358896)
					composer.p(false)
				}
				composer.p(true)
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				scope.d = b0_2(viewState, onBackClick, onTagClick, changed, 6)
			}
		}

		@JvmStatic
		fun ForgotPasswordContent(
			viewState: ForgotPasswordViewState,
			onBackClick: Function0<*>,
			emailState: u2.m_2,
			onResetPasswordClick: Function1<*, *>,
			composer: s,
			changed: Int
		) {
			composer.a0(-424322884)
			val dirty = changed or (if (composer.f(viewState)) 4 else 2) or (if (composer.h(onBackClick)) 32 else 16) or
					(if (composer.f(emailState)) 256 else 128) or (if (composer.h(onResetPasswordClick)) 2048 else 1024)
			// With four parameters the skip mask grows to 0x493, and 1170 (0x492) is the all-same
			// pattern.
			if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
				val centerHorizontally = s3.c_2.u0
				val modifier = s3.p_2.X
				val fillModifier = te.m_2.l(modifier).then(e2.l1_2.b)
				val columnPolicy = e2.u_2.a(e2.k.c, centerHorizontally, composer, 48)
				val compositeKeyHash = composer.T.hashCode()
				val localMap = composer.l()
				val materialized = s3.a_2.c(composer, fillModifier)
				val constructor = s4.f_2.b
				composer.c0()
				if (composer.S) {
					composer.k(constructor)
				} else {
					composer.m0()
				}
				androidx.compose.runtime.t_2.I(composer, s4.f_2.e, columnPolicy)
				androidx.compose.runtime.t_2.I(composer, s4.f_2.d, localMap)
				androidx.compose.runtime.t_2.v(composer, compositeKeyHash, s4.f_2.f)
				androidx.compose.runtime.t_2.E(composer, s4.f_2.g)
				androidx.compose.runtime.t_2.I(composer, s4.f_2.c, materialized)
				val focusManager = composer.j(t4.i1_2.i) as x3.l
				val title = jh.s1_2.H(R.string.ForgotPassword_ResetButton, composer)
				val backChanged = ((dirty and 0x70) == 32) or composer.h(focusManager)
				var backRemembered = composer.M()
				val empty = androidx.compose.runtime.n_2.a
				if (backChanged || backRemembered == empty) {
					backRemembered = forgotpassword.BackAction(focusManager, onBackClick, 0)
					composer.j0(backRemembered)
				}
				Components.BackHeader(title, backRemembered as Function0<*>, null, null, 0.0f, composer, 0, 28)
				val errorState = viewState as? app.screens.ErrorState
				var errorText: String? = null
				val formError = errorState?.reason
				// InvalidEmail shows its message, while GeneralError or no error shows none. Any
				// other reason reaches the throw.
				if (formError is forgotpassword.InvalidEmail) {
					errorText = y2.l.b(composer, -519981343, R.string.FormError_InvalidEmail, composer, false)
				} else {
					if (formError != forgotpassword.GeneralError && formError != null) {
						throw y2.l.c(-519984802, composer, false)
					}
					composer.Y(1060553355)
					composer.p(false)
				}
				val hint = jh.s1_2.H(R.string.ForgotPassword_EmailHint, composer)
				val hintStyle = TypographyLocals.emphasized(
					(composer.j(TypographyLocals.localTypography) as AppTypography).body
				)
				val hintColor = (composer.j(ColorLocals.localColors) as AppColors).textPrimary
				val large = Spacing.large
				Components.Text(
					hint, e2.e_2.x(modifier, large, Spacing.extraSmall, large, 0.0f, 8), hintColor, 3, 0L, 0, false, 0,
					hintStyle, composer, 48, 752
				)
				val success = forgotpassword.Success
				val fieldEnabled = viewState != success
				val emailLabel = jh.s1_2.H(R.string.Field_Email, composer)
				var filterRemembered = composer.M()
				// Remembered with no keys, so the filter is created once for the lifetime of this
				// composition slot.
				if (filterRemembered == empty) {
					filterRemembered = d5.b0_2(21, 0.toByte())
					composer.j0(filterRemembered)
				}
				val filter = filterRemembered as Function2<*, *, *>
				val inputTransformation = u2.a_2(u2.b_2.Y, u2.d_2(filter))
				val keyboardOptions = l2.p1_2(0, false, 6, 2, 113)
				val focusChanged = composer.h(focusManager)
				val resetFlags = dirty and 0x1c00
				val stateFlags = dirty and 0x380
				// The submit action captures focusManager, onResetPasswordClick (0x1c00 slot is
				// 2048) and emailState (0x380 slot is 256). A change in any of them replaces it.
				val submitChanged = focusChanged or (resetFlags == 2048) or (stateFlags == 256)
				var submitRemembered = composer.M()
				if (submitChanged || submitRemembered == empty) {
					submitRemembered = forgotpassword.SubmitAction(focusManager, onResetPasswordClick, emailState)
					composer.j0(submitRemembered)
				}
				val keyboardActions = submitRemembered as u2.e_2
				val lineLimits = u2.b_2.Z
				val hasError = errorText != null
				val supportingText = errorText ?: ""
				// (dirty shr 6) and 0xe moves emailState's slot from bits 7..9 into the field's
				// first slot.
				Components.TextField(
					emailState, e2.e_2.x(e2.l1_2.a, large, large, large, 0.0f, 8), fieldEnabled, inputTransformation,
					null, keyboardOptions, keyboardActions, lineLimits, null, null, hasError, null, emailLabel,
					null, null, 0L, 0L, 0L, null, null, 0L, null, 0L, null, 0.0f, 0.0f, 0L, 0L, 0L, supportingText, null, 0L, 0L,
					0L, 0.0f, composer, ((dirty shr 6) and 0xe) or 0x6186030, 0, 0, 2147442216, 251
				)
				val buttonTitle = jh.s1_2.H(R.string.ForgotPassword_ResetButton, composer)
				val buttonStyle = (composer.j(ButtonStyleLocals.localButtonStyles) as ButtonStyles).primary
				// The button stays disabled once the state is Success, as the field does, so a
				// reset cannot be sent twice from that screen.
				val buttonEnabled = !mn.l.b0(emailState.c().Z) && viewState != success
				val buttonModifier = e2.e_2.p(rg.t_2.p(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 15))
				val clickChanged = composer.h(focusManager) or (resetFlags == 2048) or (stateFlags == 256)
				var clickRemembered = composer.M()
				if (clickChanged || clickRemembered == empty) {
					clickRemembered = a2.l(focusManager, onResetPasswordClick, emailState, 10)
					composer.j0(clickRemembered)
				}
				Components.TextButton(
					buttonTitle, clickRemembered as Function0<*>, buttonModifier, buttonStyle, null, null,
					buttonEnabled, false, composer, 0, 176
				)
				composer.p(true)
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				scope.d = SharedLambda(viewState, onBackClick, emailState, onResetPasswordClick, changed, 0)
			}
		}

		@JvmStatic
		fun ConnectivityNavigation(
			context: Activity,
			navController: androidx.navigation.NavController,
			composer2: h0.j_2,
			composer: s,
			modifier: Int
		) {
			composer.a0(42429130)
			val dirty = (if (composer.h(context)) 4 else 2) or modifier or (if (composer.h(navController)) 32 else 16) or
					(if (composer.h(composer2)) 256 else 128)
			if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
				val listOf = listOf(
					OnboardingConnectivityRoute::class.simpleName!!,
					ConnectivityRoute::class.simpleName!!
				)
				// The listener is rebuilt when the route-name list, composer2, context or
				// navController changes.
				val changedInstance = composer.f(listOf) or composer.h(composer2) or composer.h(context) or
						composer.h(navController)
				var rememberedValue = composer.M()
				if (changedInstance || rememberedValue == androidx.compose.runtime.n_2.a) {
					rememberedValue = SharedLambda(listOf, composer2, context, navController, 9)
					composer.j0(rememberedValue)
				}
				// (dirty shr 3) and 0xe moves navController's slot into the first slot of observe.
				routing.RouteListeners.observe(
					navController, rememberedValue as Function2<*, *, *>, composer,
					(dirty shr 3) and 0xe
				)
			} else {
				composer.S()
			}
			val snVar = composer.r()
			if (snVar != null) {
				snVar.d = a2.l2_2(context, navController, composer2, modifier, 16)
			}
		}

		@JvmStatic
		fun AddNavHostContent(
			permissionsViewModelEffectFlow: ResultNavigator,
			permissionsViewModelEventFlow: Callback,
			onListAction: Callback,
			navList: Callback,
			composer: s,
			modifier2: Int
		) {
			composer.a0(-795144599)
			val dirty = modifier2 or (if (composer.h(permissionsViewModelEffectFlow)) 4 else 2) or
					(if (composer.h(permissionsViewModelEventFlow)) 32 else 16) or
					(if (composer.h(onListAction)) 256 else 128) or (if (composer.h(navList)) 2048 else 1024)
			if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
				// Composition fails here if no view model store owner is provided.
				val owner = b8.a_2.a(composer)
					?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
				val instance = com.google.android.gms.location.b_2.T(owner, composer)
				// Owners without a default factory get empty creation extras.
				val create = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
				else CreationExtras.Empty
				val viewModel2Var = ViewModelResolver.resolve(
					ConnectivityViewModel::class, owner, instance, create, composer
				) as ConnectivityViewModel
				val state = ra.g_2.z(viewModel2Var.uiState, composer)
				val cancelChanged = composer.h(viewModel2Var)
				var cancelRemembered = composer.M()
				val empty = androidx.compose.runtime.n_2.a
				if (cancelChanged || cancelRemembered == empty) {
					cancelRemembered = viewModel2Var::cancel
					composer.j0(cancelRemembered)
				}
				rg.t_2.c(cancelRemembered as Function0<*>, composer, 0)
				val targetState = Lifecycle.Event.ON_STOP
				val stopChanged = composer.h(viewModel2Var)
				var stopRemembered = composer.M()
				if (stopChanged || stopRemembered == empty) {
					stopRemembered = connectivity.StopHandler(viewModel2Var, 0)
					composer.j0(stopRemembered)
				}
				rg.s.f(targetState, null, stopRemembered as Function0<*>, composer, 6)
				// When the status is Completed, the done effect is keyed on true, so it starts
				// once while the status stays Completed. The callback is read through the
				// updated-state holder, so the latest one runs.
				if ((state.value as ConnectivityState).status == connectivity.Completed) {
					composer.Y(-1407615801)
					val currentOnDone = androidx.compose.runtime.t_2.G(permissionsViewModelEventFlow, composer)
					val doneChanged = composer.f(currentOnDone)
					var effectRemembered = composer.M()
					if (doneChanged || effectRemembered == empty) {
						effectRemembered = shared.LaunchAction(currentOnDone, null, 2)
						composer.j0(effectRemembered)
					}
					androidx.compose.runtime.t_2.f(composer, effectRemembered as Function2<*, *, *>, true)
					composer.p(false)
				} else {
					composer.Y(-1407475495)
					composer.p(false)
				}
				val navController = composer.j(t4.i1_2.e) as t4.f1_2
				val value = state.value as ConnectivityState
				// The close action depends on permissionsViewModelEffectFlow (0xe slot is 4), the
				// state holder and permissionsViewModelEventFlow (0x70 slot is 32).
				val closeChanged = ((dirty and 0xe) == 4) or composer.f(state) or ((dirty and 0x70) == 32)
				var closeRemembered = composer.M()
				if (closeChanged || closeRemembered == empty) {
					closeRemembered = a2.l(permissionsViewModelEffectFlow, permissionsViewModelEventFlow, state, 18)
					composer.j0(closeRemembered)
				}
				val aVar = closeRemembered as Function0<*>
				val retryChanged = composer.h(viewModel2Var)
				var retryRemembered = composer.M()
				if (retryChanged || retryRemembered == empty) {
					val retry = viewModel2Var::retry
					composer.j0(retry)
					retryRemembered = retry
				}
				val cVar = retryRemembered as Function0<*>
				val listChanged = composer.h(viewModel2Var) or ((dirty and 0x380) == 256)
				var listRemembered = composer.M()
				if (listChanged || listRemembered == empty) {
					listRemembered = events.BoundAction(11, viewModel2Var, onListAction)
					composer.j0(listRemembered)
				}
				val dVar = listRemembered as Function0<*>
				val linkChanged = composer.h(navController)
				var linkRemembered = composer.M()
				if (linkChanged || linkRemembered == empty) {
					linkRemembered = connectivity.LinkOpener(navController, 0)
					composer.j0(linkRemembered)
				}
				val function1 = linkRemembered as Function1<*, *>
				val dismissChanged = composer.h(viewModel2Var)
				var dismissRemembered = composer.M()
				if (dismissChanged || dismissRemembered == empty) {
					dismissRemembered = viewModel2Var::cancel
					composer.j0(dismissRemembered)
				}
				// (dirty shl 3) and 0xe000 moves navList's slot from 0x1c00 to the fifth slot of
				// connectivityContent.
				Screens.connectivityContent(
					value, aVar, cVar, dVar, navList, function1, dismissRemembered as Function0<*>, composer,
					(dirty shl 3) and 0xe000
				)
			} else {
				composer.S()
			}
			val snVar = composer.r()
			if (snVar != null) {
				snVar.d = SharedLambda(
					permissionsViewModelEffectFlow as Any,
					permissionsViewModelEventFlow as Any,
					onListAction as Any,
					navList as Any,
					modifier2,
					6
				)
			}
		}

		@JvmStatic
		fun ForgotPasswordScreen(
			viewState: ForgotPasswordViewState,
			onBackClick: Function0<*>,
			onSuccessShown: ScreenCallback?,
			onResetPasswordClick: Function1<*, *>,
			onErrorShown: Function0<*>,
			composer: s,
			changed: Int
		) {
			composer.a0(1768084053)
			// Bit 8 in viewState's slot selects which comparison is used for it, mirroring the
			// vararg handling in RangeAnimation.
			var dirty = if ((changed and 6) == 0) {
				(if (if ((changed and 8) == 0) composer.f(viewState) else composer.h(viewState)) 4 else 2) or changed
			} else {
				changed
			}
			if ((changed and 0x30) == 0) {
				dirty = dirty or (if (composer.h(onBackClick)) 32 else 16)
			}
			if ((changed and 0x180) == 0) {
				dirty = dirty or (if (composer.h(onSuccessShown)) 256 else 128)
			}
			if ((changed and 0xc00) == 0) {
				dirty = dirty or (if (composer.h(onResetPasswordClick)) 2048 else 1024)
			}
			if ((changed and 0x6000) == 0) {
				dirty = dirty or (if (composer.h(onErrorShown)) 16384 else 8192)
			}
			// Five parameters give mask 0x2493, and 9362 (0x2492) is the all-same pattern.
			if (composer.P(dirty and 1, (dirty and 0x2493) != 9362)) {
				val emailState = u2.o_2.g(null, composer, 3)
				var remembered = composer.M()
				val empty = androidx.compose.runtime.n_2.a
				// The snackbar state has no keys, so it survives recompositions and keeps any
				// message on screen across state changes.
				if (remembered == empty) {
					remembered = b3.m4_2()
					composer.j0(remembered)
				}
				val snackbarState = remembered as b3.m4_2
				Components.SnackbarBox(snackbarState, e2.e_2.p(e2.l1_2.b), composer, 0)
				// On Success the message effect is keyed on true, so it runs once per entry into
				// Success. It uses the latest onSuccessShown.
				if (viewState == forgotpassword.Success) {
					composer.Y(-486323083)
					val currentOnSuccess = androidx.compose.runtime.t_2.G(onSuccessShown, composer)
					val message = (composer.j(t4.l0_2.b) as Context)
						.getString(R.string.ActionSheet_ForgotPassword_SuccessMessage)
					val messageChanged = composer.f(snackbarState) or composer.f(message) or
							composer.f(currentOnSuccess) or composer.f(emailState)
					var effectRemembered = composer.M()
					if (messageChanged || effectRemembered == empty) {
						effectRemembered =
							messages.ShowMessageEffect(snackbarState, message, emailState, currentOnSuccess, null, 15)
						composer.j0(effectRemembered)
					}
					androidx.compose.runtime.t_2.f(composer, effectRemembered as Function2<*, *, *>, true)
					composer.p(false)
				} else {
					composer.Y(-485838739)
					composer.p(false)
				}
				no.nordicsemi.android.support.v18.scanner.b_2.a(
					viewState == forgotpassword.Loading, null,
					l3.i_2.c(-973024028, forgotpassword.TopBarContent(0, onBackClick), composer),
					l3.i_2.c(
						499254565,
						shared.ScreenContent(viewState, onErrorShown, onBackClick, emailState, onResetPasswordClick),
						composer
					),
					composer, 3456
				)
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				scope.d = shared.RestartAction(
					viewState, onBackClick, onSuccessShown, onResetPasswordClick, onErrorShown, changed
				)
			}
		}

		@JvmStatic
		fun PermissionCheckEffects(
			onApproved: ApprovalHandler,
			onRejected: RejectionHandler,
			permissionsModel: PermissionsModel,
			composer: s,
			changed: Int
		) {
			composer.a0(-1814541456)
			val dirty = (if (composer.h(onApproved)) 4 else 2) or changed or (if (composer.h(onRejected)) 32 else 16) or
					(if (composer.h(permissionsModel)) 256 else 128)
			if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
				val owner = b8.a_2.a(composer)
					?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
				val instance = com.google.android.gms.location.b_2.T(owner, composer)
				val create = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
				else CreationExtras.Empty
				val value = ra.g_2.z(
					(ViewModelResolver.resolve(
						PermissionCheckViewModel::class, owner, instance, create, composer
					) as PermissionCheckViewModel).uiState,
					composer
				).value as PermissionCheckState
				val empty = androidx.compose.runtime.n_2.a
				// Approved and Rejected each start a one-time effect through the latest callback.
				// Any other state starts nothing, and the permissions content below is rendered in
				// every case.
				if (value is permissioncheck.Approved) {
					composer.Y(-545705863)
					val currentOnApproved = androidx.compose.runtime.t_2.G(onApproved, composer)
					// For Approved the effect is also rebuilt when the Approved value itself
					// changes.
					val invalid = composer.h(value) or composer.f(currentOnApproved)
					var remembered = composer.M()
					if (invalid || remembered == empty) {
						remembered = androidx.lifecycle.u_2(value, currentOnApproved, null, 10)
						composer.j0(remembered)
					}
					androidx.compose.runtime.t_2.f(composer, remembered as Function2<*, *, *>, true)
					composer.p(false)
				} else if (value is permissioncheck.Rejected) {
					composer.Y(-545420818)
					val currentOnRejected = androidx.compose.runtime.t_2.G(onRejected, composer)
					val invalid = composer.f(currentOnRejected)
					var remembered = composer.M()
					if (invalid || remembered == empty) {
						remembered = shared.LaunchAction(currentOnRejected, null, 1)
						composer.j0(remembered)
					}
					androidx.compose.runtime.t_2.f(composer, remembered as Function2<*, *, *>, true)
					composer.p(false)
				} else {
					composer.Y(-545263214)
					composer.p(false)
				}
				Screens.permissionsContent(permissionsModel, composer, (dirty shr 6) and 0xe)
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				scope.d = a2.l2_2(onApproved, onRejected, permissionsModel, changed, 5)
			}
		}
}
