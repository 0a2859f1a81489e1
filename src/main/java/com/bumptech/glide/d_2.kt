
package com.bumptech.glide

import android.content.Context
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewParent

import androidx.compose.runtime.n_2
import androidx.compose.runtime.t_2

import details.Owns as OwnedAccess
import details.Unowned as PrivateAccess
import details.SharedWithMe as SharedAccess

import app.compat2.s1_2
import app.device4.ScreenHelpers
import app.ui.InfoScreens

import auth.UserSession

import app.quirks.UiHelpers as ButtonBars

import net.dalnora.app.R


import app.compose.ui.TextComponents

import dimens.Dimensions

import app.dalnora.pairing.DispatchCallable as CapturedClickHandler

import interactor.ShareQueryInteractor

import details.OwnershipState as ItemAccess

import app.dalnora.info.DalnoraDetails as ItemDetails

import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException



import lambdas.ActionHandler

import app.coroutines.ComposeLambda

import app.api.ApiEvent as ItemModel

import net.dalnora.app.ui.onboarding.consent.explanation.ConsentExplanationType
import net.dalnora.domain.item.ItemId


import overlaytext.TextOverlays



import app.screens.ComposableLambda as RecomposeBlock
import app.lazy.UnitValue
import app.ui.func.ThunkFunction

import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess

import scrollbar.ScrollbarModifiers as ScrollModifiers

import sharing.ItemShare


import template.TemplatePainters

import text.TextStyleSpec
import text.copy

import app.theme2.AppColors
import app.theme2.DalnoraTypography as AppTypography
import app.theme2.AppColorLocals as ColorLocals
import app.theme2.DalnoraTypography2 as TypographyLocals

/**
 * The program's merged helper: static helpers (permissions, tasks, results, layout constraints,
 * formatting) and the base of a few small classes that extend it (response handlers, list
 * positions).
 */
abstract class d_2 {
    companion object {
        const val a_4 = 0

        const val b = 0

        const val c = 0

        const val d = 0

        @JvmStatic
        fun A(context: Context): Boolean {
            // Before API 29 this permission is not checked at runtime, so it counts as granted.
            if (Build.VERSION.SDK_INT >= 29) {
                return z(context, "android.permission.ACTIVITY_RECOGNITION")
            }
            return true
        }

        @JvmStatic
        fun D(
            result: ApiResult,
            function: (Any?) -> Any?,
        ): ApiResult {
            // Only a success value is mapped. A failure is rewrapped unchanged.
            return when (result) {
                is ApiResultSuccess -> {
                    ApiResultSuccess(function.invoke(result.value))
                }

                is ApiResultFailure -> {
                    ApiResultFailure(result.error)
                }
            }
        }

        @JvmStatic
        fun E(
            result: ApiResult,
            function: (Any?) -> Any?,
        ): ApiResult {
            // Only a failure value is mapped. A success is rewrapped unchanged.
            return when (result) {
                is ApiResultSuccess -> {
                    ApiResultSuccess(result.value)
                }

                is ApiResultFailure -> {
                    ApiResultFailure(function.invoke(result.error))
                }
            }
        }

        @JvmStatic
        suspend fun F(
            result: ApiResult,
            function: suspend (Any?) -> Any?,
        ): ApiResult {
            return when (result) {
                is ApiResultSuccess -> {
                    ApiResultSuccess(result.value)
                }

                is ApiResultFailure -> {
                    ApiResultFailure(function.invoke(result.error))
                }
            }
        }

        @JvmStatic
        fun G(
            label: String,
            composer: androidx.compose.runtime.s,
        ): z3.f_2 {
            // Locale.ROOT keeps the uppercasing independent of the device language.
            val overlays = arrayOf(
                TextOverlays.rememberTextOverlay(
                    label.uppercase(Locale.ROOT), 0.299f, 0.314f, 0.47f, false, composer
                )
            )
            return TemplatePainters.templatePainter(R.drawable.permission_settings_template, overlays, composer)
        }

        /**
         * This is big-endian: 0x1234 gives [0x12, 0x34].
         */
        @JvmStatic
        fun J(value: Short): ByteArray {
            return byteArrayOf((value.toInt() shr 8).toByte(), value.toByte())
        }

        @JvmStatic
        fun K(value: Long): String {
            val upperCase = value.toString(16).uppercase(Locale.ROOT)
            // Pads to an even number of hex digits.
            return if (upperCase.length % 2 == 1) "0" + upperCase else upperCase
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun M(tasks: List<af.q_2?>?): af.q_2 {
            // Every element is checked for null before any listener is attached, so a rejected list leaves
            // no listeners behind. A null or empty list yields a task already completed with null.
            if (tasks != null && !tasks.isEmpty()) {
                val iterator = tasks.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        throw NullPointerException("null tasks are not accepted")
                    }
                }
                val combined = af.q_2()
                val listener = af.k(tasks.size, combined)
                for (task in tasks as List<af.q_2>) {
                    val executor = af.i_2.b
                    task.f(executor, listener)
                    task.e(executor, listener)
                    task.a(executor, listener)
                }
                return combined
            }
            return o(null)
        }

        @JvmStatic
        fun N(vararg tasks: af.q_2): af.q_2 {
            // An empty argument list yields a task already completed with an empty list.
            if (tasks.size == 0) {
                return o(Collections.EMPTY_LIST)
            }
            val list = Arrays.asList(*tasks)
            val executor = af.i_2.a
            if (list != null && !list.isEmpty()) {
                return M(list).h(executor, af.r_2(list))
            }
            return o(Collections.EMPTY_LIST)
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun O(task: af.q_2): Any? {
            // Success is checked before cancellation, and any other outcome is wrapped in
            // ExecutionException.
            if (task.l()) {
                return task.j()
            }
            if (task.d) {
                throw CancellationException("Task is already canceled")
            }
            throw ExecutionException(task.i())
        }

        @JvmStatic
        fun P(value: Byte): Boolean {
            // This is true for bytes 0x00–0x7F and 0xC0–0xFF. It is false only for 0x80–0xBF, the UTF-8
            // continuation-byte range.
            return value > -65
        }

        @JvmStatic
        fun a(
            screenTitle: String,
            consentExplanationType: ConsentExplanationType,
            onBackClick: ThunkFunction<UnitValue>,
            navigator: g8.o_2?,
            composer: androidx.compose.runtime.s,
            changed: Int,
        ) {
            composer.a0(978880709)
            // Each parameter takes a 3-bit group: screenTitle 2/4, consentExplanationType 16/32,
            // onBackClick 128/256, navigator 1024/2048. The higher bit means changed.
            val dirty = changed or (if (composer.f(screenTitle)) 4 else 2) or
                    (if (composer.d(consentExplanationType.ordinal)) 32 else 16) or
                    (if (composer.h(onBackClick)) 256 else 128) or
                    (if (composer.h(navigator)) 2048 else 1024)
            // 0x493 masks the low bit of every group plus bit 0. The body is skipped only when the result
            // is 0x492, meaning all four parameters are unchanged and nothing forces a recompose.
            if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
                val centerHorizontally = s3.c_2.u0
                val arrangement = e2.k.g
                val rootModifier = layout.Paddings.windowInsets(e2.l1_2.b)
                val rootPolicy = e2.u_2.a(arrangement, centerHorizontally, composer, 54)
                val rootHash = composer.T.hashCode()
                val rootLocals = composer.l()
                val rootMaterialized = s3.a_2.c(composer, rootModifier)
                val constructor = s4.f_2.b
                composer.c0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.m0()
                }
                val setMeasurePolicy = s4.f_2.e
                t_2.I(composer, setMeasurePolicy, rootPolicy)
                val setLocals = s4.f_2.d
                t_2.I(composer, setLocals, rootLocals)
                val setHash = s4.f_2.f
                t_2.v(composer, rootHash, setHash)
                val applyHash = s4.f_2.g
                t_2.E(composer, applyHash)
                val setModifier = s4.f_2.c
                t_2.I(composer, setModifier, rootMaterialized)
                // Shifting right by 3 moves onBackClick's bits (128/256) into the second parameter slot
                // (16/32). TopBar and ActionButtons both take onBackClick second.
                val shiftedFlags = dirty shr 3 and 0x70
                TextComponents.BackHeader(screenTitle, onBackClick, null, null, 0.0f, composer, dirty and 0xe or shiftedFlags, 28)
                val scrollState = w1.o_2.o(composer)
                val colorsLocal = ColorLocals.LocalAppColors
                val surface = (composer.j(colorsLocal) as AppColors).surface
                val companion = s3.p_2.X
                val scrolled = ScrollModifiers.verticalScroll(companion, scrollState, surface, 12)
                if (!(1.0 > 0.0)) {
                    f2.a_2.a("invalid weight; must be greater than zero")
                }
                val weighted = scrolled.then(e2.p0_2(1.0f, true)).then(e2.l1_2.a)
                val screenPadding = Dimensions.screenPadding
                val padded = e2.e_2.w(weighted, screenPadding, Dimensions.topPadding, screenPadding, screenPadding)
                val contentPolicy = e2.u_2.a(e2.k.g(Dimensions.itemSpacing), s3.c_2.t0, composer, 6)
                val contentHash = composer.T.hashCode()
                val contentLocals = composer.l()
                val contentMaterialized = s3.a_2.c(composer, padded)
                composer.c0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.m0()
                }
                t_2.I(composer, setMeasurePolicy, contentPolicy)
                t_2.I(composer, setLocals, contentLocals)
                y2.l.d(contentHash, composer, setHash, composer, applyHash)
                t_2.I(composer, setModifier, contentMaterialized)
                // Each branch opens and closes its own group with Y/p. An entry not listed here throws
                // rather than leaving a group unbalanced.
                val texts: Triple<String, String, String> = when (consentExplanationType) {
                    ConsentExplanationType.Age -> {
                        composer.Y(2115844731)
                        val ageTexts = Triple(
                            s1_2.H(R.string.BririRen_AgeRequirement_ScreenTitle, composer),
                            s1_2.H(R.string.BririRen_AgeRequirement_Description_1, composer),
                            s1_2.H(R.string.BririRen_AgeRequirement_Denied_Description_2, composer)
                        )
                        composer.p(false)
                        ageTexts
                    }

                    ConsentExplanationType.OverseasTransfer -> {
                        composer.Y(2115855937)
                        val transferTexts = Triple(
                            s1_2.H(R.string.BririRen_OverseasTransfer_ScreenTitle, composer),
                            s1_2.H(R.string.BririRen_OverseasTransfer_Description_1, composer),
                            s1_2.H(R.string.BririRen_OverseasTransfer_Denied_Description_2, composer)
                        )
                        composer.p(false)
                        transferTexts
                    }

                    ConsentExplanationType.LocationAccess -> {
                        composer.Y(2115867259)
                        val locationTexts = Triple(
                            s1_2.H(R.string.BririRen_LocationAccess_ScreenTitle, composer),
                            s1_2.H(R.string.BririRen_LocationAccess_Description_1, composer),
                            s1_2.H(R.string.BririRen_LocationAccess_Denied_Description_2, composer)
                        )
                        composer.p(false)
                        locationTexts
                    }

                    else -> throw y2.l.c(2115843031, composer, false)
                }
                val (title, description, deniedDescription) = texts
                val titleColor = (composer.j(colorsLocal) as AppColors).primaryText
                val typographyLocal = TypographyLocals.LocalAppTypography
                TextComponents.Text(
                    title, null, titleColor, 0, 0L, 0, false, 0,
                    (composer.j(typographyLocal) as AppTypography).body, composer, 0, 762
                )
                val descriptionColor = (composer.j(colorsLocal) as AppColors).secondaryText
                val bodyStyle = (composer.j(typographyLocal) as AppTypography).body
                val centerAlign = o5.e_2.d
                TextComponents.Text(
                    description, null, descriptionColor, 0, 0L, 0, false, 0,
                    TextStyleSpec.copy(bodyStyle, 0L, 0L, null, null, 0L, 0L, null, centerAlign, 14680063), composer, 0, 762
                )
                TextComponents.Text(
                    deniedDescription, null, (composer.j(colorsLocal) as AppColors).tertiaryText, 0, 0L, 0, false, 0,
                    TextStyleSpec.copy(
                        (composer.j(typographyLocal) as AppTypography).body, 0L, 0L, null, null, 0L, 0L, null,
                        centerAlign, 14680063
                    ), composer, 0, 762
                )
                // This closes the content column. The root column is closed by the p(true) after the
                // buttons.
                composer.p(true)
                val buttonGroupKey: Int
                val buttonTitleRes: Int
                when (consentExplanationType) {
                    ConsentExplanationType.Age -> {
                        buttonGroupKey = 931399002
                        buttonTitleRes = R.string.BririRen_AgeRequirement_Explanation_ButtonTitle
                    }

                    ConsentExplanationType.OverseasTransfer -> {
                        buttonGroupKey = 931403196
                        buttonTitleRes = R.string.BririRen_OverseasTransfer_Explanation_ButtonTitle
                    }

                    ConsentExplanationType.LocationAccess -> {
                        buttonGroupKey = 931407386
                        buttonTitleRes = R.string.BririRen_LocationAccess_Explanation_ButtonTitle
                    }

                    else -> throw y2.l.c(931396980, composer, false)
                }
                val buttonTitle = y2.l.b(composer, buttonGroupKey, buttonTitleRes, composer, false)
                val backTitle = s1_2.H(R.string.Action_Back, composer)
                val buttonsModifier = e2.e_2.p(companion.then(e2.l1_2.a))
                // The click handler captures navigator and consentExplanationType. It is rebuilt when
                // either is reported changed, and is otherwise reused from the slot.
                val actionInputsChanged = (dirty and 0x1c00) == 2048 || (dirty and 0x70) == 32
                var onContinue = composer.M()
                if (actionInputsChanged || onContinue === n_2.a) {
                    onContinue = CapturedClickHandler(17, navigator, consentExplanationType)
                    composer.j0(onContinue)
                }
                @Suppress("UNCHECKED_CAST")
                ButtonBars.actionButtons(
                    backTitle,
                    onBackClick,
                    buttonsModifier,
                    null,
                    null,
                    null,
                    buttonTitle,
                    null,
                    onContinue as () -> Unit,
                    false,
                    composer,
                    shiftedFlags,
                    696
                )
                composer.p(true)
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                // The restart block re-invokes this screen with the original changed flags, not the
                // computed dirty flags.
                scope.d = RecomposeBlock(screenTitle, consentExplanationType, onBackClick, navigator, changed, 13)
            }
        }

        @JvmStatic
        fun b(
            onContinue: ActionHandler?,
            onBackClick: () -> Unit,
            composer: androidx.compose.runtime.s,
            changed: Int,
        ) {
            composer.a0(2022189996)
            // onContinue uses bits 2/4 and onBackClick uses 16/32. The body is skipped when (dirty and
            // 0x13) == 18, meaning both are unchanged.
            val dirty = (if (composer.h(onContinue)) 4 else 2) or changed or (if (composer.h(onBackClick)) 32 else 16)
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val rootModifier = e2.e_2.p(layout.Paddings.windowInsets(s3.p_2.X))
                val rootPolicy = e2.u_2.a(e2.k.c, s3.c_2.t0, composer, 0)
                val rootHash = composer.T.hashCode()
                val rootLocals = composer.l()
                val rootMaterialized = s3.a_2.c(composer, rootModifier)
                val constructor = s4.f_2.b
                composer.c0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.m0()
                }
                t_2.I(composer, s4.f_2.e, rootPolicy)
                t_2.I(composer, s4.f_2.d, rootLocals)
                t_2.v(composer, rootHash, s4.f_2.f)
                t_2.E(composer, s4.f_2.g)
                t_2.I(composer, s4.f_2.c, rootMaterialized)
                TextComponents.BackHeader(
                    s1_2.H(R.string.DalnoraUnusable_NewPhone_Title, composer),
                    onBackClick,
                    null,
                    null,
                    0.0f,
                    composer,
                    dirty and 0x70,
                    28
                )
                InfoScreens.InfoContent(
                    s1_2.H(R.string.DalnoraUnusable_NewAndroidPhone_Description_1, composer),
                    s1_2.H(R.string.DalnoraUnusable_NewAndroidPhone_Description_2, composer),
                    s1_2.H(R.string.Action_Continue, composer),
                    onContinue,
                    null,
                    null,
                    composer,
                    dirty shl 9 and 0x1c00
                )
                composer.p(true)
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = ComposeLambda(onContinue, onBackClick, changed, 28)
            }
        }

        @JvmStatic
        fun e(context: Context): Boolean {
            // Before API 31 these Bluetooth permissions do not exist, so they count as granted.
            if (Build.VERSION.SDK_INT >= 31) {
                return z(context, "android.permission.BLUETOOTH_SCAN") && z(context, "android.permission.BLUETOOTH_CONNECT")
            }
            return true
        }

        @JvmStatic
        fun f(task: af.q_2): Any? {
            // Both blocking waits are refused on the main thread and on a thread named GoogleApiHandler.
            com.google.android.gms.common.internal.Preconditions.checkNotMainThread("Must not be called on the main application thread")
            val looper = Looper.myLooper()
            if (looper != null && Objects.equals(looper.thread.name, "GoogleApiHandler")) {
                throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
            }
            com.google.android.gms.common.internal.w_2.j(task, "Task must not be null")
            // A task that is already complete returns without registering a waiter or blocking.
            if (task.k()) {
                return O(task)
            }
            val waiter = af.j_2(0)
            val executor = af.i_2.b
            task.f(executor, waiter)
            task.e(executor, waiter)
            task.a(executor, waiter)
            waiter.Y.await()
            return O(task)
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun g(task: af.q_2, timeout: Long, unit: TimeUnit): Any? {
            com.google.android.gms.common.internal.Preconditions.checkNotMainThread("Must not be called on the main application thread")
            val looper = Looper.myLooper()
            if (looper != null && Objects.equals(looper.thread.name, "GoogleApiHandler")) {
                throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
            }
            com.google.android.gms.common.internal.w_2.j(task, "Task must not be null")
            com.google.android.gms.common.internal.w_2.j(unit, "TimeUnit must not be null")
            if (task.k()) {
                return O(task)
            }
            val waiter = af.j_2(0)
            val executor = af.i_2.b
            task.f(executor, waiter)
            task.e(executor, waiter)
            task.a(executor, waiter)
            // A timeout throws without cancelling the task, which may still complete later.
            if (!waiter.Y.await(timeout, unit)) {
                throw TimeoutException("Timed out waiting for Task")
            }
            return O(task)
        }

        /**
         * This returns at once. The task is completed by the runnable the executor runs.
         */
        @JvmStatic
        fun i(executor: Executor, callable: Callable<*>): af.q_2 {
            com.google.android.gms.common.internal.w_2.j(executor, "Executor must not be null")
            val task = af.q_2()
            executor.execute(m0.i_2(8, task, callable))
            return task
        }

        @JvmStatic
        fun j(expectedLength: Long?, receivedLength: Long, method: io.ktor.http.HttpMethod) {
            // The length check is skipped when the expected length is null or negative, or for method
            // xk.x_2.f.
            if (expectedLength != null && expectedLength >= 0L && method != io.ktor.http.HttpMethod.Head) {
                if (expectedLength != receivedLength) {
                    throw IllegalStateException(
                        "Content-Length mismatch: expected $expectedLength bytes, but received $receivedLength bytes"
                    )
                }
                return
            }
        }

        @JvmStatic
        fun n(exception: Exception): af.q_2 {
            val task = af.q_2()
            task.q(exception)
            return task
        }

        @JvmStatic
        fun o(result: Any?): af.q_2 {
            val task = af.q_2()
            task.o(result)
            return task
        }

        @JvmStatic
        fun p(nanos: Long): String {
            // Values are rounded half away from zero by adding or subtracting half a unit first. The
            // 999500 thresholds make 999,500 ns print as "1 ms" instead of "1000 µs".
            val formatted = if (nanos <= -999500000L) {
                "${(nanos - 500000000) / 1000000000} s "
            } else if (nanos <= -999500L) {
                "${(nanos - 500000) / 1000000} ms"
            } else if (nanos <= 0L) {
                "${(nanos - 500) / 1000} \u00b5s"
            } else if (nanos < 999500L) {
                "${(nanos + 500) / 1000} \u00b5s"
            } else if (nanos < 999500000L) {
                "${(nanos + 500000) / 1000000} ms"
            } else {
                "${(nanos + 500000000) / 1000000000} s "
            }
            // Seconds carry a trailing space to match the two-letter units. The result is right-aligned to
            // 6 characters, so 1,234,567 ns gives "  1 ms" and -1,500,000 ns gives " -2 ms".
            return String.format("%6s", formatted)
        }

        @JvmStatic
        fun r(id: ItemId?, session: UserSession, shareQueryInteractor: ShareQueryInteractor): ItemAccess {
            val shares = shareQueryInteractor.shares()
            val itemShares = ArrayList<ItemShare>()
            for (share in shares) {
                if (share.itemId == id) {
                    itemShares.add(share)
                }
            }
            // Ownership is checked before being a recipient, so a user who is both gets OwnedAccess.
            // Without a current user the result is always PrivateAccess.
            if (!itemShares.isEmpty()) {
                val userId = session.currentUserId()
                if (userId != null) {
                    for (share in itemShares) {
                        if (share.ownerId == userId) {
                            return OwnedAccess
                        }
                    }
                    for (share in itemShares) {
                        if (share.recipientId == userId) {
                            return SharedAccess
                        }
                    }
                }
            }
            return PrivateAccess
        }

        @JvmStatic
        fun s(view: View): ViewParent? {
            val directParent = view.parent
            if (directParent != null) {
                return directParent
            }
            // A detached view falls back to the parent stored in its tag.
            val tag = view.getTag(R.id.view_tree_disjoint_parent)
            if (tag is ViewParent) {
                return tag
            }
            return null
        }

        @JvmStatic
        fun t(details: ItemDetails): ItemModel {
            val code = details.hardware.modelCode
            // A model code of 0 is derived from the product type. Ordinals not listed, and codes matching
            // no entry, become DALNORA.
            if (code == 0L) {
                return when (ScreenHelpers.toProductType(details).ordinal) {
                    0 -> ItemModel.LOOP
                    1 -> ItemModel.LOOP_MERCEDES_BENZ
                    4 -> ItemModel.CARD
                    5 -> ItemModel.CARD_V2
                    else -> ItemModel.DALNORA
                }
            }
            return ItemModel.entries.firstOrNull { it.code == code.toInt() } ?: ItemModel.DALNORA
        }

        @JvmStatic
        fun u(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= 29) {
                return z(context, "android.permission.ACCESS_BACKGROUND_LOCATION")
            }
            return true
        }

        @JvmStatic
        fun v(context: Context): Boolean {
            return z(context, "android.permission.ACCESS_COARSE_LOCATION")
        }

        @JvmStatic
        fun w(context: Context): Boolean {
            return z(context, "android.permission.ACCESS_FINE_LOCATION")
        }

        @JvmStatic
        fun x(context: Context): Boolean {
            // This requires both fine and coarse location.
            return w(context) && v(context)
        }

        @JvmStatic
        fun y(context: Context): Boolean {
            // Before API 33 notifications need no runtime permission.
            if (Build.VERSION.SDK_INT >= 33) {
                return z(context, "android.permission.POST_NOTIFICATIONS")
            }
            return true
        }

        @JvmStatic
        fun z(context: Context, permission: String): Boolean {
            // 0 is PackageManager.PERMISSION_GRANTED.
            return context.checkSelfPermission(permission) == 0
        }
    }
}
