package helpers

import callbacks.Callback
import app.analytics.ScreenViewTracker as ScreenViewLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import androidx.compose.foundation.lazy.layout.a0_2
import androidx.compose.foundation.lazy.layout.b0_2
import androidx.compose.foundation.lazy.layout.g1_2
import androidx.compose.runtime.k3_2
import androidx.compose.runtime.s
import androidx.credentials.exceptions.CreateCredentialCustomException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import app.credentials.FrameworkClassParsingException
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
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import app.serial.LocationPermissionContext
import navigators.ResultNavigator
import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature
import net.dalnora.app.ui.add.beginnersguide.screen.permissionsubprocess.SinglePermissionSubprocessContext
import net.dalnora.app.ui.connectivity.ConnectivityRoute
import net.dalnora.app.ui.onboarding.connectivity.OnboardingConnectivityRoute
import origin.PermissionOrigin
import permissioncheck.PermissionCheckState
import permissioncheck.PermissionCheckViewModel
import rangeanimation.HeightListener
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

abstract class ComposeHelpers : no.nordicsemi.android.ble.s {
	abstract fun createIntent(context: Context, obj: Any?): Intent
	abstract fun start()
	abstract fun stop()
	abstract fun parseResult(resultCode: Int, intent: Intent?): Any?
	open fun getContext(context: Context, obj: Any?): i.a_2? = null

	companion object {
		@Volatile
		@JvmField
		var instance: CachedValue? = null
		const val MODE_NONE: Int = 0
		const val STATE_NONE: Int = 0
		const val FLAG_NONE: Int = 0
		const val VALUE_NONE: Int = 0

		/** Writes the bytes of [value] from [startByte] up to [endByte] as pairs of hex characters. */
		@JvmStatic
		fun writeHexBytes(value: Long, destination: ByteArray, offset: Int, startByte: Int, endByte: Int) {
			// Bytes are counted from the most significant end, so startByte 0 is bits 56..63. The
			// shift is therefore (7 - startByte) bytes. startByte is inclusive and endByte is
			// exclusive. Example: value 0x1234 with startByte 6 and endByte 8 visits index 1 and
			// then 0, writing 0x12 and then 0x34 as four characters.
			var index = 7 - startByte
			val lastIndex = 8 - endByte
			var position = offset
			// If endByte is not above startByte, nothing is written. Otherwise destination must
			// have room for 2 * (endByte - startByte) bytes from offset.
			if (lastIndex <= index) {
				while (true) {
					val byteValue = (value shr (index shl 3) and 0xffL).toInt()
					// Each table entry holds two characters. The high byte goes to position and
					// the low byte to position + 1.
					val chars = mn.b_2.a[byteValue]
					val next = position + 1
					destination[position] = (chars shr 8).toByte()
					position += 2
					destination[next] = chars.toByte()
					if (index == lastIndex) {
						return
					}
					index--
				}
			}
		}

		@JvmStatic
		fun elementGet(element: kotlin.coroutines.CoroutineContext.Element, key: kotlin.coroutines.CoroutineContext.Key<*>): kotlin.coroutines.CoroutineContext.Element? {
			// An element answers only for its own key, and every other key gives null.
			if (element.key == key) {
				return element
			}
			return null
		}

		@JvmStatic
		fun javaClassOf(kClass: KClass<*>): Class<*> {
			return (kClass as ClassBasedDeclarationContainer).jClass
		}

		@JvmStatic
		fun javaObjectTypeOf(kClass: KClass<*>): Class<*> {
			// Primitive classes are mapped to their boxed types. Every other class, including
			// arrays, is returned unchanged.
			val javaClass = (kClass as ClassBasedDeclarationContainer).jClass
			if (javaClass.isPrimitive) {
				when (javaClass.name) {
					"double" -> return java.lang.Double::class.java
					"int" -> return java.lang.Integer::class.java
					"byte" -> return java.lang.Byte::class.java
					"char" -> return java.lang.Character::class.java
					"long" -> return java.lang.Long::class.java
					"void" -> return java.lang.Void::class.java
					"boolean" -> return java.lang.Boolean::class.java
					"float" -> return java.lang.Float::class.java
					"short" -> return java.lang.Short::class.java
				}
			}
			return javaClass
		}

		@JvmStatic
		fun matchesAnyRoute(destination: f8.z_2, vararg routes: KClass<*>): Boolean {
			// With no routes given, the result is false.
			for (route in routes) {
				if (com.google.android.gms.internal.measurement.x3_2.x(destination, route)) {
					return true
				}
			}
			return false
		}

		@JvmStatic
		fun migrateWorkDatabase(context: Context) {
			// Nothing happens unless the database still exists at its old location, so later calls
			// after a completed move do nothing.
			val databasePath = context.getDatabasePath("androidx.work.workdb")
			if (databasePath.exists()) {
				androidx.work.Logger.get().debug(t9.n_2.a, "Migrating WorkDatabase to the no-backup directory")
				val currentPath = context.getDatabasePath("androidx.work.workdb")
				val noBackupFilesDir = context.noBackupFilesDir
				// Each suffixed companion file moves to the same suffix in the no-backup
				// directory. The main database path is added as the last pair.
				val paths = t9.n_2.b.associate { suffix ->
					File(currentPath.path + suffix) to File(noBackupFilesDir.path + suffix)
				} + (currentPath to noBackupFilesDir)
				for ((source, target) in paths) {
					// Missing files are skipped. An existing target is overwritten after a
					// warning.
					if (source.exists()) {
						if (target.exists()) {
							androidx.work.Logger.get().warning(t9.n_2.a, "Over-writing contents of $target")
						}
						// A failed rename is only logged, and the loop goes on with the remaining
						// files.
						val message = if (source.renameTo(target)) "Migrated $source to $target"
						else "Renaming $source to $target failed"
						androidx.work.Logger.get().debug(t9.n_2.a, message)
					}
				}
			}
		}

		@JvmStatic
		fun elementMinusKey(element: kotlin.coroutines.CoroutineContext.Element, key: kotlin.coroutines.CoroutineContext.Key<*>): kotlin.coroutines.CoroutineContext {
			// Removing a matching key leaves the empty context. A different key leaves the element
			// as it was.
			return if (element.key == key) sm.i_2.X else element
		}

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
		fun elementPlus(element: kotlin.coroutines.CoroutineContext.Element, context: kotlin.coroutines.CoroutineContext): kotlin.coroutines.CoroutineContext {
			// Adding to the empty context yields the element alone, with no combined context
			// built.
			if (context === sm.i_2.X) {
				return element
			}
			return context.a0(pn.s(7, 0.toByte()), element) as kotlin.coroutines.CoroutineContext
		}

		@JvmStatic
		fun rememberHostController(navigators: Array<androidx.navigation.Navigator<*>>, composer: s): androidx.navigation.NavHostController {
			val context = composer.j(t4.l0_2.b) as Context
			val keys = navigators.copyOf()
			val saver = h0.l(25, fj.u0_2(17, 0.toByte()), g8.o_2(context, 0), false)
			val changed = composer.h(context)
			var remembered = composer.M()
			// The remembered value is recreated when the context changes or nothing has been
			// stored yet.
			if (changed || remembered == androidx.compose.runtime.n_2.a) {
				remembered = dr.a_2(context, 6)
				composer.j0(remembered)
			}
			val controller = p3.j_2.f(keys, saver, remembered as Function0<*>, composer, 0, 4) as androidx.navigation.NavHostController
			// Navigators are added to the controller on every pass, not only when it is first
			// created.
			for (navigator in navigators) {
				controller.navigatorProvider.addNavigator(navigator)
			}
			return controller
		}

		/** Returns a typeface with weight and italic synthesized when the font itself cannot provide them. */
		@JvmStatic
		fun synthesizeTypeface(
			synthesis: Int,
			typeface: Any,
			font: h5.y_2,
			requestedWeight: h5.r_2,
			requestedStyle: Int
		): Any {
			// Values that are not a Typeface are returned untouched.
			if (typeface !is Typeface) {
				return typeface
			}
			var italic = false
			val synthesizeWeight: Int
			// Bit 1 of synthesis allows weight synthesis. It applies only when the requested
			// weight is at or above h5.r_2.k0 and the font's own weight is below it, so weights
			// are only raised, never lowered.
			if ((synthesis and 1) != 0 && font.b != requestedWeight) {
				val boldThreshold = h5.r_2.k0
				synthesizeWeight = if (requestedWeight.a(boldThreshold) >= 0 && font.b.X < boldThreshold.X) 1 else 0
			} else {
				synthesizeWeight = 0
			}
			val synthesizeStyle: Int
			// Bit 2 allows style synthesis, which is triggered by any non-zero requestedStyle.
			if ((synthesis and 2) != 0) {
				synthesizeStyle = if (requestedStyle != 0) 1 else 0
			} else {
				synthesizeStyle = 0
			}
			if (synthesizeStyle == 0 && synthesizeWeight == 0) {
				return typeface
			}
			val weight = if (synthesizeWeight != 0) requestedWeight.X else font.b.X
			// Only requestedStyle 1 turns on italic. The weight is the requested one when weight
			// is synthesized, and otherwise the font's own.
			if (synthesizeStyle != 0) {
				if (requestedStyle == 1) {
					italic = true
				}
			}
			return Typeface.create(typeface, weight, italic)
		}

		@JvmStatic
		fun throwUnexpectedChar(index: Int, text: String, expected: String) {
			// An index outside text fails in text[index] before this exception is built.
			throw IllegalArgumentException("Expected " + expected + " at index " + index + ", but was '" + text[index] + "'")
		}

		@JvmStatic
		fun createChannel(capacity: Int = 0, onBufferOverflow: rn.a_2 = rn.a_2.SUSPEND): rn.i_2 {
			// Four capacity values get special handling: -2, -1, 0 and Int.MAX_VALUE. Any other
			// value is a plain buffer of that size. It is built with the suspending variant only
			// when onBufferOverflow is SUSPEND.
			if (capacity != -2) {
				if (capacity != -1) {
					if (capacity != 0) {
						if (capacity != Int.MAX_VALUE) {
							if (onBufferOverflow == rn.a_2.SUSPEND) {
								return rn.i_2(capacity, null)
							}
							return rn.r_2(capacity, onBufferOverflow, null)
						}
						// With Int.MAX_VALUE the buffer never fills, so onBufferOverflow is
						// ignored.
						return rn.i_2(Int.MAX_VALUE, null)
					}
					if (onBufferOverflow == rn.a_2.SUSPEND) {
						return rn.i_2(0, null)
					}
					// A zero-size buffer has nothing to drop, so a dropping policy with capacity 0
					// gets a single slot instead.
					return rn.r_2(1, onBufferOverflow, null)
				}
				// -1 keeps only the latest element (one slot, DROP_OLDEST). It accepts no overflow
				// policy except SUSPEND.
				if (onBufferOverflow != rn.a_2.SUSPEND) {
					throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
				}
				return rn.r_2(1, rn.a_2.DROP_OLDEST, null)
			}
			// -2 uses the default size rn.l.b when suspending. With a dropping policy it falls
			// back to one slot.
			if (onBufferOverflow == rn.a_2.SUSPEND) {
				return rn.i_2(rn.l.b, null)
			}
			return rn.r_2(1, onBufferOverflow, null)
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
		fun ResumedContextEffect(onContext: Function1<*, *>, composer: s, changed: Int) {
			composer.a0(1942776101)
			// With one parameter the mask is 3. A value of 2 means onContext is unchanged and the
			// body may be skipped.
			if (composer.P(changed and 1, (changed and 3) != 2)) {
				// The latest onContext is read through this holder. A new lambda from the caller
				// is then used without restarting the effect, which is keyed only on context.
				val currentOnContext = androidx.compose.runtime.t_2.G(onContext, composer)
				// The context effect is only set up while the lifecycle is at least RESUMED.
				// Dropping below that leaves the empty branch, which removes it.
				if ((t9.t_2.J(composer).value as Lifecycle.State).compareTo(Lifecycle.State.RESUMED) >= 0) {
					composer.Y(-1736174275)
					val context = composer.j(t4.l0_2.b) as Context
					val invalid = composer.h(context) or composer.f(currentOnContext)
					var remembered = composer.M()
					if (invalid || remembered == androidx.compose.runtime.n_2.a) {
						remembered = effects.ContextCallback(context, currentOnContext, 2)
						composer.j0(remembered)
					}
					androidx.compose.runtime.t_2.c(context, remembered as Function1<*, *>, composer)
					composer.p(false)
				} else {
					composer.Y(-1735743747)
					composer.p(false)
				}
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				scope.d = k3_2(changed, 2, onContext)
			}
		}

		@JvmStatic
		fun ScreenViewTracker(
			navController: androidx.navigation.NavController,
			screenViewLogger: ScreenViewLogger,
			composer: s,
			changed: Int
		) {
			composer.a0(-1402995746)
			var dirty = if ((changed and 6) == 0) {
				(if (composer.h(navController)) 4 else 2) or changed
			} else {
				changed
			}
			if ((changed and 0x30) == 0) {
				dirty = dirty or (if (composer.h(screenViewLogger)) 32 else 16)
			}
			// Two parameters give mask 0x13 and the all-same value 18.
			if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
				val invalid = composer.h(navController) or composer.h(screenViewLogger)
				var remembered = composer.M()
				if (invalid || remembered == androidx.compose.runtime.n_2.a) {
					remembered = ScreenCallback(9, navController, screenViewLogger)
					composer.j0(remembered)
				}
				androidx.compose.runtime.t_2.c(navController, remembered as Function1<*, *>, composer)
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				scope.d = a0_2(navController, screenViewLogger, changed, 6)
			}
		}

		@JvmStatic
		fun RangeAnimation(
			changed: Int,
			composer: s,
			assetName: String,
			modifier: s3.s,
			heightListener: HeightListener,
			vararg properties: db.u_2
		) {
			composer.a0(1255811085)
			var dirty = if ((changed and 6) == 0) {
				(if (composer.f(heightListener)) 4 else 2) or changed
			} else {
				changed
			}
			if ((changed and 0x30) == 0) {
				dirty = dirty or (if (composer.f(assetName)) 32 else 16)
			}
			val withModifier = if ((changed and 0x180) == 0) dirty or (if (composer.f(modifier)) 256 else 128) else dirty
			// The per-element comparisons sit inside a group keyed on the element count. Calls
			// with different vararg lengths therefore do not share slot positions.
			composer.W(-51353108, properties.size)
			var flags = withModifier or (if (composer.d(properties.size)) 2048 else 0)
			for (property in properties) {
				// Bit 0x1000 in changed picks which comparison is used for the elements. Any
				// element that differs sets 2048 for the whole properties slot.
				flags = flags or (if (if ((changed and 0x1000) == 0) composer.f(property) else composer.h(property)) 2048 else 0)
			}
			composer.p(false)
			// If nothing marked the properties slot, it is set to 0x400 (same). This lets the
			// 0x493/1170 skip test pass when no element changed.
			if ((flags and 0x1c00) == 0) {
				flags = flags or 0x400
			}
			if (composer.P(flags and 1, (flags and 0x493) != 1170)) {
				val compositionResult = sb.a_2.f(assetName, composer, 0)
				// Playback is enabled only while the lifecycle is at least STARTED.
				val started = (t9.t_2.J(composer).value as Lifecycle.State).compareTo(Lifecycle.State.STARTED) >= 0
				composer.Y(-51340939)
				val colorsLocal = ColorLocals.localColors
				// The three theme colours are always put first, and the caller's properties are
				// appended after them.
				val allProperties = buildList<db.u_2> {
					add(
						com.bumptech.glide.c_2.z(
							1, z3.y_2.x((composer.j(colorsLocal) as AppColors).highlight),
							arrayOf("**", "Phone", "Fill"), composer
						)
					)
					add(
						com.bumptech.glide.c_2.z(
							1, z3.y_2.x((composer.j(colorsLocal) as AppColors).accent),
							arrayOf("**", "PhoneContent", "Fill"), composer
						)
					)
					add(
						com.bumptech.glide.c_2.z(
							1, z3.y_2.x((composer.j(colorsLocal) as AppColors).detail),
							arrayOf("**", "Notes", "Fill"), composer
						)
					)
					addAll(properties)
				}
				composer.p(false)
				val propertyArray = allProperties.toTypedArray()
				val dynamicProperties = com.bumptech.glide.c_2.y(propertyArray.copyOf(), composer)
				val composition = compositionResult.value as com.airbnb.lottie.LottieComposition?
				if (composition != null) {
					val bounds = composition.bounds
					if (bounds != null) {
						heightListener.onHeight(bounds.height())
					}
				}
				c0.c_2.h(
					compositionResult.value as com.airbnb.lottie.LottieComposition?, t4.h0_2.s(modifier, "LottieAnimation"), started,
					Int.MAX_VALUE, true, dynamicProperties, q4.k.c, composer, 1572864, 1605638, 4111288
				)
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				scope.d = rangeanimation.AnimationRestart(heightListener, assetName, modifier, properties, changed, 1)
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
		fun RangeCardAnimation(
			changed: Int,
			cardColor: Long,
			buttonColor: Long,
			composer: s,
			modifier: s3.s,
			heightListener: HeightListener
		) {
			composer.a0(697848250)
			val dirty = (if (composer.f(heightListener)) 4 else 2) or changed or (if (composer.e(cardColor)) 32 else 16) or
					(if (composer.e(buttonColor)) 256 else 128) or (if (composer.f(modifier)) 2048 else 1024)
			if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
				// The flags are remapped to RangeAnimation's slot layout. heightListener stays in
				// 0xe. assetName gets 0x30 because it is a constant here. modifier moves from
				// 0x1c00 down to 0x380. 0x1000 selects the element comparison for the two colour
				// properties.
				RangeAnimation(
					(dirty and 0xe) or 0x30 or ((dirty shr 3) and 0x380) or 0x1000, composer, "range_card.json",
					modifier, heightListener,
					*arrayOf(
						com.bumptech.glide.c_2.z(1, z3.y_2.x(cardColor), arrayOf("**", "Card", "Fill"), composer),
						com.bumptech.glide.c_2.z(1, z3.y_2.x(buttonColor), arrayOf("**", "Button", "Fill"), composer)
					)
				)
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				scope.d = rangeanimation.TwoColorRestart(heightListener, cardColor, buttonColor, modifier, changed, 1)
			}
		}

		@JvmStatic
		fun RangeLoopAnimation(changed: Int, color: Long, composer: s, modifier: s3.s, heightListener: HeightListener) {
			composer.a0(-1827159113)
			val dirty = (if (composer.f(heightListener)) 4 else 2) or changed or (if (composer.e(color)) 32 else 16) or
					(if (composer.f(modifier)) 256 else 128)
			if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
				// Here modifier is already in the 0x380 slot, so only assetName's fixed 0x30 and
				// the 0x1000 element flag are added.
				RangeAnimation(
					(dirty and 0x380) or ((dirty and 0xe) or 0x30) or 0x1000, composer, "range_loop.json", modifier,
					heightListener,
					com.bumptech.glide.c_2.z(1, z3.y_2.x(color), arrayOf("**", "Loop", "Fill"), composer)
				)
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				scope.d = rangeanimation.ColorRestart(heightListener, color, modifier, changed, 4)
			}
		}

		@JvmStatic
		fun MercedesRangeLoopAnimation(heightListener: HeightListener, modifier: s3.s, composer: s, changed: Int) {
			composer.a0(202729861)
			val dirty = (if (composer.f(heightListener)) 4 else 2) or changed or (if (composer.f(modifier)) 32 else 16)
			if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
				// modifier moves from slot 1 (0x70) to slot 2 (0x380). No properties are passed,
				// so 0x1000 is not set.
				RangeAnimation(
					(dirty and 0xe) or 0x30 or ((dirty shl 3) and 0x380), composer, "range_loop_mercedes_benz.json",
					modifier, heightListener
				)
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				scope.d = rangeanimation.PlainRestart(heightListener, modifier, changed, 10)
			}
		}

		@JvmStatic
		fun RangePopAnimation(changed: Int, color: Long, composer: s, modifier: s3.s, heightListener: HeightListener) {
			composer.a0(170183390)
			val dirty = (if (composer.f(heightListener)) 4 else 2) or changed or (if (composer.e(color)) 32 else 16) or
					(if (composer.f(modifier)) 256 else 128)
			if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
				RangeAnimation(
					(dirty and 0x380) or ((dirty and 0xe) or 0x30) or 0x1000, composer, "range_pop.json", modifier,
					heightListener,
					com.bumptech.glide.c_2.z(1, z3.y_2.x(color), arrayOf("**", "Dalnora", "Fill"), composer)
				)
			} else {
				composer.S()
			}
			val scope = composer.r()
			if (scope != null) {
				scope.d = rangeanimation.ColorRestart(heightListener, color, modifier, changed, 3)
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

		@JvmStatic
		fun containsLetterOrNonAscii(text: String): Boolean {
			for (index in 0 until text.length) {
				val charAt = text[index]
				// The first character at code 128 or above, or any letter, returns true. An empty
				// string returns false.
				if (charAt.code >= 128 || Character.isLetter(charAt)) {
					return true
				}
			}
			return false
		}

		@JvmStatic
		fun awaitTask(task: af.q_2, cancellationSource: a2.a_2?, continuation: Continuation<Any?>): Any? {
			// A completed task is answered without suspending. A failure is rethrown before the
			// cancelled flag is checked, so a failed and cancelled task reports its exception.
			if (task.k()) {
				val exception = task.i()
				if (exception != null) {
					throw exception
				}
				if (task.d) {
					throw CancellationException("Task $task was cancelled normally.")
				}
				return task.j()
			}
			// A pending task suspends the caller. The completion listener resumes it, and when a
			// cancellationSource is given it is hooked to cancellation of the wait.
			val cancellable = pn.h_2(1, rg.t_2.w(continuation))
			cancellable.v()
			task.c(ao.a_2.X, ao.b_2(cancellable))
			if (cancellationSource != null) {
				cancellable.x(ao.c_2(cancellationSource, 0))
			}
			return cancellable.t()
		}

		/** Walks up the node tree to the nearest ancestor that handles the request and forwards it there. */
		@JvmStatic
		fun requestFromAncestor(node: s4.i_2, rectProvider: Function0<*>, continuation: Continuation<Any?>): Any? {
			val modifierNode = node as s3.r_2
			val attached = modifierNode.X.u0
			// Nothing is searched for a node that is not attached. The call then returns Unit
			// without forwarding.
			if (attached) {
				if (!attached) {
					p4.a_2.b("visitAncestors called on an unattached node")
				}
				var ancestor: s3.r_2? = modifierNode.X.l0_3
				var layoutNode: s4.g0_2? = s4.k.t(node)
				while (true) {
					var current: s3.r_2? = null
					var found = false
					// The search first walks the remaining nodes of the current layout node, then
					// moves to each parent layout node in turn. Layout nodes whose aggregate bits
					// lack 0x80000 are passed over without scanning their chain.
					if (layoutNode != null) {
						if (((layoutNode.N0.n0 as s3.r_2).k0 and 0x80000) != 0) {
							while (ancestor != null && !found) {
								if ((ancestor.Z and 0x80000) != 0) {
									current = ancestor
									var stack: f3.e_2? = null
									while (current != null) {
										if (current is x4.a_2) {
											found = true
											break
										}
										// A matching delegating node is followed into its
										// delegates. A single matching child is taken directly,
										// and extra ones are pushed on a stack (16 slots to start)
										// and taken later in turn.
										if ((current.Z and 0x80000) != 0 && current is s4.j_2) {
											var child = current.w0
											var count = 0
											while (child != null) {
												if ((child.Z and 0x80000) != 0) {
													if (++count == 1) {
														current = child
													} else {
														if (stack == null) {
															stack = f3.e_2(arrayOfNulls<s3.r_2>(16), 0)
														}
														if (current != null) {
															stack.b(current)
															current = null
														}
														stack.b(child)
													}
												}
												child = child.m0
											}
											if (count == 1) {
												continue
											}
										}
										current = s4.k.e(stack)
									}
								}
								if (!found) {
									ancestor = ancestor.l0_3
								}
							}
						}
						if (!found) {
							layoutNode = layoutNode.w()
							val nodeChain = layoutNode?.N0
							ancestor = if (nodeChain != null) nodeChain.m0 as s4.v1_2 else null
							continue
						}
					}
					// If no handler is found up to the root, the loop ends and the request is
					// dropped.
					val target = (current as x4.a_2?) ?: break
					val coordinates = s4.k.s(node)
					val result = target.r(coordinates, bu.j_2(22, rectProvider, coordinates), continuation)
					// The handler's suspension marker is passed back unchanged so the caller
					// suspends. Any other result is replaced by Unit.
					if (result === COROUTINE_SUSPENDED) {
						return result
					}
					break
				}
			}
			return Unit
		}

		@JvmStatic
		fun checkedAdd(first: Long, second: Long): Long {
			val sum = first + second
			// Signed overflow is only possible when both operands have the same sign and the sum's
			// sign differs from theirs. The check passes if the operands differ in sign or the sum
			// keeps the first operand's sign. For Long.MAX_VALUE + 1 both tests fail, so it throws
			// an ArithmeticException that names both operands.
			if (((if ((first xor second) < 0L) 1 else 0) or (if ((first xor sum) >= 0L) 1 else 0)) == 0) {
				throw ArithmeticException(
					sb.a_2.h(second, ")", io.realm.internal.s.p(first, "overflow: checkedAdd(", ", "))
				)
			}
			return sum
		}

		@JvmStatic
		fun mapCreateCredentialException(errorType: String, errorMessage: String): CreateCredentialException {
			try {
				// This fallback exception is built before the match, even for types that end up in
				// the catch.
				val exception = CreatePublicKeyCredentialDomException(x6.a_2(26), null)
				// Each listed DOM error type maps to its own case. An unlisted type throws
				// FrameworkClassParsingException, which the catch below turns into a custom
				// exception.
				return when (errorType) {
					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ABORT_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(0), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_CONSTRAINT_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(1), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_CLONE_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(2), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(3), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ENCODING_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(4), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(5), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(6), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_CHARACTER_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(7), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(8), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(9), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(10), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NAMESPACE_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(11), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NETWORK_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(12), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(13), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_ALLOWED_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(14), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_FOUND_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(15), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_READABLE_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(16), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_SUPPORTED_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(17), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPERATION_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(18), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPT_OUT_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(19), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(20), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_READ_ONLY_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(21), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SECURITY_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(22), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SYNTAX_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(23), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TIMEOUT_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(24), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(25), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_UNKNOWN_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(26), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_VERSION_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(27), errorMessage, exception)

					"androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR" ->
						no.nordicsemi.android.support.v18.scanner.b_2.i(x6.a_2(28), errorMessage, exception)

					else -> throw FrameworkClassParsingException()
				} as CreateCredentialException
			} catch (e: FrameworkClassParsingException) {
				// The custom exception keeps both the raw type string and the message, so unknown
				// types are not lost.
				return CreateCredentialCustomException(errorMessage, errorType)
			}
		}
	}
}
