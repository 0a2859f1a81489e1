// Kinds of d_2 that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from com/bumptech/glide/d_2.kt (companion of d_2): members no live code calls.
// G (permission settings template image): its only caller is helpers.AppUtils.PermissionContent, which no file calls.
// a (consent explanation screen): called only by app.config2.ComposableRoutes case 15 (no file constructs that case) and
//   by its own restart lambda app.screens.ComposableLambda kind 13 (built only here).
// b (new-phone unusable screen): called only by ComposableRoutes case 12 (no file constructs it) and by its own restart
//   lambda app.coroutines.ComposeLambda kind 28 (built only here). onContinue's type lambdas.ActionHandler is
//   app.dalnora.pairing.DispatchCallable (ComposableRoutes case 12 passes a DispatchCallable; d_2.a's onContinue is one).
package com.bumptech.glide

import androidx.compose.runtime.n_2
import androidx.compose.runtime.t_2
import app.compat2.s1_2
import app.ui.InfoScreens
import app.quirks.UiHelpers as ButtonBars
import net.dalnora.app.R
import app.compose.ui.TextComponents
import dimens.Dimensions
import app.dalnora.pairing.DispatchCallable as CapturedClickHandler
import app.dalnora.pairing.DispatchCallable as ActionHandler
import app.coroutines.ComposeLambda
import net.dalnora.app.ui.onboarding.consent.explanation.ConsentExplanationType
import overlaytext.TextOverlays
import app.screens.ComposableLambda as RecomposeBlock
import app.lazy.UnitValue
import app.ui.func.ThunkFunction
import scrollbar.ScrollbarModifiers as ScrollModifiers
import template.TemplatePainters
import text.TextStyleSpec
import text.copy
import app.theme2.AppColors
import app.theme2.DalnoraTypography as AppTypography
import app.theme2.AppColorLocals as ColorLocals
import app.theme2.DalnoraTypography2 as TypographyLocals
import java.util.Locale

object d_2UnbuiltKinds {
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

}
