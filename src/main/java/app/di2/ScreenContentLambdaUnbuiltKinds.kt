// Kinds of ScreenContentLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/di2/ScreenContentLambda.kt: kind 1 (its branch of `when (kind)` in invoke, and the secondary
// constructor only it uses). No file constructs app.di2.ScreenContentLambda (privacy/NavDestinationLambda.kt only casts
// to it); kind 1 builds DalnoraSyncCoroutine kind 23, itself in DalnoraSyncCoroutineUnbuiltKinds.kt.

package app.di2

// Imports these lines used in ScreenContentLambda.kt:
import app.model5.DalnoraColorId
import coroutines.Coroutines
import concurrent.TaskScope
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import app.dalnora.add.DalnoraToAdd
import app.dalnora.entity.SerialNumber
import state.PairingHandler
import app.devices.DalnoraSyncCoroutine
import androidx.compose.runtime.a1_2
import navigation.NavRouter

    /**
     * Builds kind 1 with onError in arg0, where that branch reads it.
     */
    constructor(onPairDalnoraSuccess: TaskScope, emailInputState: a1_2, onPairDalnoraResult: PairingHandler, onError: NavRouter) : this(onError, onPairDalnoraSuccess, emailInputState, onPairDalnoraResult, 1)

            1 -> {
                val onPairDalnoraSuccess = arg1 as TaskScope
                val emailInputState = arg2 as a1_2
                val onPairDalnoraResult = arg3 as PairingHandler
                val onError = arg0 as NavRouter
                val serialNumber = p1 as SerialNumber
                val productId = p2 as DalnoraProductId
                val colorId = p3 as DalnoraColorId
                // The selected Dalnora is stored in emailInputState before the sync coroutine is
                // launched.
                emailInputState.value = DalnoraToAdd(serialNumber, productId, colorId)
                Coroutines.launch(onPairDalnoraSuccess, null, null, DalnoraSyncCoroutine(onPairDalnoraResult, colorId, productId, onError, null, 23), 3)
                return Unit
            }

// ---- Moved later (K13, session 5) unchanged from app/di2/ScreenContentLambda.kt: the kind 3 and kind 5
// constructors and the branches for kinds 0, 3, 4 and the else branch (kind 5). No file constructs
// app.di2.ScreenContentLambda (privacy/NavDestinationLambda.kt only casts to it). Kind 0 is the only builder of
// NavGraphLambda kinds 0-3 (moved to NavGraphLambdaUnbuiltKinds.kt).

// Imports these lines used in ScreenContentLambda.kt:
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import app.ui.func.BinaryFunction
import app.ui.func.TernaryFunction
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import jh.s1_2
import app.dalnora.ui.UiHelpers2
import checks.InputChecks
import net.dalnora.app.R
import app.compose.ui.TextComponents
import dimens.Dimens
import image.ImageViews
import label.LabelDefaults
import label.LabelScope
import net.dalnora.model.model.LabelState
import layout.HelpSheetScope
import layout.LayoutFill
import layout.PaddingModifiersKt
import layout.ScaffoldScope
import util.FillSize
import navhost.ExitReason
import painting.ImagePainter
import app.theme2.DalnoraColors
import app.theme2.DalnoraColors2
import app.theme2.DalnoraTypography
import app.theme2.DalnoraTypography2

    /**
     * Each secondary constructor reorders its arguments into arg0..arg3 to match the casts of its
     * kind. Here retry lands in arg3 and isShowing in arg2, as kind 3 reads them.
     */
    constructor(retry: ThunkFunction, onSupportAction: ThunkFunction, onCancelAction: ThunkFunction, isShowing: a1_2) : this(onSupportAction, onCancelAction, isShowing, retry, 3)
    /**
     * Builds kind 5, which the else branch serves; errorState goes to arg1 and is only cast there.
     */
    constructor(labelState: BinaryFunction, errorState: LabelState, onValueChange: TernaryFunction, onDone: ThunkFunction) : this(labelState, errorState, onValueChange, onDone, 5)

            0 -> {
                val navController = arg0 as NavRouter
                val debugMode = arg2 as UnaryFunction
                val navigateBack = arg3 as ThunkFunction
                p1 as ScaffoldScope
                val composer = p2 as s
                val flags = p3 as Int
                // The second argument is false only when bit 4 is set and bit 0 clear: flags 16
                // gives 16 (false), 17 gives 17 (true), 0 gives true.
                if (composer.P(flags and 1, (flags and 0x11) != 16)) {
                    var rememberedEnter = composer.M()
                    // Each NavGraphLambda kind 0–3 is built only when composer.M() returns the
                    // n_2.a marker, then handed to j0; otherwise the returned object is used. They
                    // reach navHost in the order 0, 1, 2, 3.
                    if (rememberedEnter == n_2.a) {
                        rememberedEnter = NavGraphLambda(0)
                        composer.j0(rememberedEnter)
                    }
                    val logSnackbar: UnaryFunction = rememberedEnter as UnaryFunction
                    var rememberedExit = composer.M()
                    if (rememberedExit == n_2.a) {
                        rememberedExit = NavGraphLambda(1)
                        composer.j0(rememberedExit)
                    }
                    val onCategorySelected: UnaryFunction = rememberedExit as UnaryFunction
                    var rememberedPopEnter = composer.M()
                    if (rememberedPopEnter == n_2.a) {
                        rememberedPopEnter = NavGraphLambda(2)
                        composer.j0(rememberedPopEnter)
                    }
                    val toggleExpandedProductId: UnaryFunction = rememberedPopEnter as UnaryFunction
                    var rememberedPopExit = composer.M()
                    if (rememberedPopExit == n_2.a) {
                        rememberedPopExit = NavGraphLambda(3)
                        composer.j0(rememberedPopExit)
                    }
                    ExitReason.navHost(navController, arg1, null, null, null, logSnackbar, onCategorySelected, toggleExpandedProductId, rememberedPopExit as UnaryFunction, debugMode, composer, 920125440, 1084)
                    UiHelpers2.handleBack(navigateBack, composer, 0)
                } else {
                    composer.S()
                }
                return Unit
            }
            3 -> {
                val onSupportAction = arg0 as ThunkFunction
                val onCancelAction = arg1 as ThunkFunction
                val isShowing: h3_2 = arg2 as a1_2
                val retry = arg3 as ThunkFunction
                p1 as ScaffoldScope
                val composer = p2 as s
                val flags = p3 as Int
                // Same flag test as kind 0.
                if (composer.P(flags and 1, (flags and 0x11) != 16)) {
                    // isShowing must hold a Boolean; when it is false, this branch draws nothing.
                    if (isShowing.value as Boolean) {
                        composer.Y(310775609)
                        // The sheet offers three actions, each after its label: retry, contact
                        // support, cancel.
                        TextComponents.alertSheet(
                            s1_2.H(R.string.Alert_GeneralFailure_LongTitle, composer),
                            null,
                            s1_2.H(R.string.FirmwareUpdate_Error_Description_1, composer),
                            s1_2.H(R.string.FirmwareUpdate_Error_Description_2, composer),
                            s1_2.H(R.string.Action_Retry, composer),
                            retry,
                            s1_2.H(R.string.ActionSheet_ContactSupportButtonTitle, composer),
                            onSupportAction,
                            s1_2.H(R.string.Action_Cancel, composer),
                            onCancelAction,
                            composer,
                            0,
                            2
                        )
                        composer.p(false)
                    } else {
                        composer.Y(311481944)
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }
                return Unit
            }
            4 -> {
                val supportLinkBuilder = arg0 as ImagePainter
                val goodExample = arg1 as String
                val notSoGoodExample = arg2 as String
                val explanation = arg3 as String?
                p1 as HelpSheetScope
                val composer = p2 as s
                val flags = p3 as Int
                if (composer.P(flags and 1, (flags and 0x11) != 16)) {
                    val bottomSpacing = Dimens.spacingMedium
                    val modifier = FillSize.DEFAULT
                    // The image gets full width, height argument 52 and bottomSpacing padding.
                    ImageViews.image(
                        supportLinkBuilder,
                        LayoutFill.fillWidth(LayoutFill.height(PaddingModifiersKt.padding(modifier, 0.0f, 0.0f, 0.0f, bottomSpacing, 7), 52), 2),
                        null, null, 0.0f, null, composer, 440, 120
                    )
                    val localTypography = DalnoraTypography2.LocalTypography
                    val textStyle = DalnoraTypography2.emphasized((composer.j(localTypography) as DalnoraTypography).body)
                    val localColors = DalnoraColors2.LocalColors
                    val emphasizedTextColor = (composer.j(localColors) as DalnoraColors).primaryText
                    val textVisualOffset = Dimens.horizontalPadding
                    TextComponents.Text(
                        goodExample,
                        PaddingModifiersKt.paddingSymmetric(modifier, textVisualOffset, 0.0f, 2),
                        emphasizedTextColor, 3, 0L, 0, false, 0, textStyle, composer, 48, 752
                    )
                    val colorPalette2 = (composer.j(localColors) as DalnoraColors).secondaryText
                    val textStyle2 = DalnoraTypography2.plain((composer.j(localTypography) as DalnoraTypography).body)
                    // Both examples share textVisualOffset padding; the second is plain
                    // secondaryText, set apart from the emphasized primaryText first one.
                    TextComponents.Text(
                        notSoGoodExample,
                        PaddingModifiersKt.padding(PaddingModifiersKt.paddingSymmetric(modifier, textVisualOffset, 0.0f, 2), 0.0f, bottomSpacing, 0.0f, 0.0f, 13),
                        colorPalette2, 3, 0L, 0, false, 0, textStyle2, composer, 48, 752
                    )
                    // explanation is optional; null adds no third text.
                    if (explanation != null) {
                        composer.Y(-1833914375)
                        val colorPalette3 = (composer.j(localColors) as DalnoraColors).secondaryText
                        val textStyle3 = DalnoraTypography2.plain((composer.j(localTypography) as DalnoraTypography).body)
                        TextComponents.Text(
                            explanation,
                            PaddingModifiersKt.padding(PaddingModifiersKt.paddingSymmetric(modifier, textVisualOffset, 0.0f, 2), 0.0f, Dimens.spacingSmall, 0.0f, 0.0f, 13),
                            colorPalette3, 3, 0L, 0, false, 0, textStyle3, composer, 48, 752
                        )
                        composer.p(false)
                    } else {
                        composer.Y(-1833533509)
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }
                return Unit
            }
            else -> {
                val labelState = arg0 as BinaryFunction
                val onValueChange = arg2 as TernaryFunction
                val onDone = arg3 as ThunkFunction
                val scope = p1 as LabelScope
                val composer = p2 as s
                var flags = p3 as Int
                // When neither bit 1 nor bit 2 is set, one is added from composer.f(scope): 4 if
                // it reports true, else 2. Flags 0 becomes 4 or 2.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.f(scope)) 4 else 2)
                }
                // False only when bits 1 and 4 are set and bit 0 clear: 18 gives false, 19 and 2
                // give true.
                if (composer.P(flags and 1, (flags and 0x13) != 18)) {
                    val label = labelState.invoke(composer, 0) as String
                    // A blank label, whitespace only included, goes to InputChecks.fail before
                    // rendering.
                    if (label.isBlank()) {
                        InputChecks.fail("Label must not be blank")
                    }
                    arg1 as LabelState
                    // Moves flags bits 1–3 to bits 10–12; bit 0 is masked out. Flags 4 becomes
                    // 2048 (0x800), flags 6 becomes 3072 (0xC00).
                    LabelDefaults.INSTANCE.render(label, true, scope, onValueChange, onDone, composer, flags shl 9 and 0x1c00)
                } else {
                    composer.S()
                }
                return Unit
            }
