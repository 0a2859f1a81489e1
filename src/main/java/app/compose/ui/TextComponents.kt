/*
 * Builds the app's shared UI pieces (text, buttons, dialogs, sheets, headers, text fields, menus
 * and progress indicators) as static functions that each take a composer of type s plus integer
 * changed and defaults masks. Each function packs its parameters into 3-bit slots of a dirty mask,
 * passes bit 0 and a masked comparison of that value to composer.P, and resolves defaulted
 * parameters from the theme locals only in the branch taken when P returns true. Afterwards it
 * builds a restart object from the resolved values and stores it in scope.d whenever composer.r()
 * returns a scope. Higher functions delegate downward: Text goes to StringText or AnnotatedText,
 * buttons to BaseButton, dialogs through AlertDialog, BaseAlertDialog and BasicDialog, sheets to
 * ActionSheetLayout, and text fields to TextFieldDecoration and then TextFieldTransition. A caller
 * rewrites its own slot bits into the callee's slot positions with shifts and masks, so parameter
 * order and those constants must change together.
 */
package app.compose.ui

import android.content.Context
import android.content.res.Configuration
import android.text.Spannable
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.i3_2
import androidx.compose.runtime.CompositionLocalMap as q1_2
import androidx.compose.runtime.s
import androidx.compose.runtime.s2_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.u2_2
import androidx.compose.runtime.v1_2
import androidx.datastore.preferences.protobuf.j1_2
import animation.SpringSpecification
import animation.StateTransition
import animation.TransitionValue
import animation.Transitions
import animation.TweenSpecification
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.b5_2
import com.google.android.gms.internal.measurement.g4_2
import components.DatePickerDims
import components.DateState
import components.IconRenderer
import components.SnackbarHosts
import components.SnackbarQueue
import components.ButtonSize
import components.ToggleColors
import components.Toggles
import components.toggleColorsCache
import drawing.ScrollPosition
import functions.Action0
import lambdas.ComposableBlock
import layout.BaselineElement
import layout.CallbackElement
import layout.InsetsHolder
import layout.LimitedInsets
import layout.Padding
import layout.RowLayout
import layout.RowMeasurePolicy
import layout.Sizes
import layout.Weights
import measure.MeasureRules
import platform.DensityLocals
import shared.SwitchLambda
import text.StyledString
import text.TextStyleSpec
import text.color
import text.copy
import textfield.ButtonLabelLambda
import textfield.KeyboardSettings
import textfield.defaults
import uimodifier.UiModifier
import java.util.Locale

/**
 * Shared composables: text, buttons, dialogs, text fields and indicators.
 */
object TextComponents {
    /**
     * Shared content block that SnackbarBox hands to SnackbarHosts.host; it is assigned once in
     * init, so every SnackbarBox call passes the same instance.
     */
    @JvmField
    val snackbarContent: ComposableBlock

    init {
        // The CasedLambda is created once when the object initializes and wrapped into a
        // ComposableBlock with false as its second argument; no caller data reaches it.
        val content = textfield.CasedLambda(27)
        snackbarContent = ComposableBlock(1736039552, false, content)
    }

    /**
     * Alert dialog built on BaseAlertDialog: text, the resolved title and onTextClick form a
     * DialogContentLambda used as the body, while title, button texts and callbacks are forwarded.
     * The defaults mask selects fallbacks, each of which is null: bit 1 for title, 8 for
     * dismissText, 0x20 for onDismiss and 0x40 for onTextClick. SessionExpiredDialog passes 104,
     * which is 8 + 32 + 64, so dismissText, onDismiss and onTextClick become null while its title,
     * text, OK text, onConfirm and dismiss callback pass through.
     */
    @JvmStatic
    fun AlertDialog(
        title: String?,
        text: String?,
        confirmText: String?,
        dismissText: String?,
        onConfirm: Action0?,
        onDismiss: Action0?,
        onTextClick: Action0?,
        onDismissRequest: Action0,
        composer: s,
        changed: Int,
        defaults: Int
    ) {
        composer.a0(-52095890)
        // Slot layout used by every function here: parameter k owns bits 3k+1 to 3k+3 of dirty, so
        // title in slot 0 uses 2, 4 and 8, text in slot 1 uses 16, 32 and 64, and so on. A set
        // default bit fills the slot with both low bits (6 shifted to the slot) and skips any
        // check, because the argument is replaced by null later.
        val titleDefault = defaults and 1
        var dirty: Int
        var titleValue: String?
        if (titleDefault != 0) {
            dirty = changed or 6
            titleValue = title
        } else if ((changed and 6) == 0) {
            titleValue = title
            // When the caller's bits for a slot are zero, the slot receives 4 shifted to it if the
            // composer check returns true and 2 shifted to it otherwise; nonzero caller bits are
            // copied unchanged. The check follows the argument's kind: f for strings and objects,
            // h for callbacks, g for Booleans, d for Ints and ordinals, e for Longs, c for Floats.
            dirty = (if (composer.f(title)) 4 else 2) or changed
        } else {
            titleValue = title
            dirty = changed
        }
        // text (slot 1, mask 0x30) and confirmText (slot 2, mask 0x180) have no default bits, so
        // they are checked whenever the caller left their slot at zero.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(text)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(confirmText)) 256 else 128)
        }
        val dismissTextDefault = defaults and 8
        var dismissTextValue: String?
        if (dismissTextDefault != 0) {
            dirty = dirty or 0xc00
            dismissTextValue = dismissText
        } else if ((changed and 0xc00) == 0) {
            dismissTextValue = dismissText
            dirty = dirty or (if (composer.f(dismissText)) 2048 else 1024)
        } else {
            dismissTextValue = dismissText
        }
        if ((changed and 0x6000) == 0) {
            // onConfirm sits in slot 4 (mask 0x6000, values 8192 and 16384) and has no default;
            // bit 0x10 of defaults, which would line up with it, is never tested.
            dirty = dirty or (if (composer.h(onConfirm)) 16384 else 8192)
        }
        val onDismissDefault = defaults and 0x20
        var onDismissValue: Action0?
        if (onDismissDefault != 0) {
            dirty = dirty or 0x30000
            onDismissValue = onDismiss
        } else if ((0x30000 and changed) == 0) {
            onDismissValue = onDismiss
            dirty = dirty or (if (composer.h(onDismiss)) 131072 else 65536)
        } else {
            onDismissValue = onDismiss
        }
        val onTextClickDefault = defaults and 0x40
        var onTextClickValue: Action0?
        if (onTextClickDefault != 0) {
            dirty = dirty or 0x180000
            onTextClickValue = onTextClick
        } else if ((0x180000 and changed) == 0) {
            onTextClickValue = onTextClick
            dirty = dirty or (if (composer.h(onTextClick)) 1048576 else 524288)
        } else {
            onTextClickValue = onTextClick
        }
        // onDismissRequest, slot 7 (mask 0xc00000), is required: no default bit and no null
        // fallback exist for it.
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.h(onDismissRequest)) 8388608 else 4194304)
        }
        // Mask 0x492493 keeps bit 0 and the low bit of each of the eight slots, and 0x492492 is
        // the same without bit 0. The second argument to P is therefore false only when every slot
        // has its low bit set and bit 0 is clear; one slot holding just 4, for example a title
        // whose check returned true, makes it true.
        if (composer.P(dirty and 1, (dirty and 0x492493) != 4793490)) {
            // Defaults are replaced only inside this branch, after the slot bits were computed
            // from the arguments; in the else branch the passed values stay as they are and are
            // what the restart object receives.
            if (titleDefault != 0) {
                titleValue = null
            }
            if (dismissTextDefault != 0) {
                dismissTextValue = null
            }
            if (onDismissDefault != 0) {
                onDismissValue = null
            }
            if (onTextClickDefault != 0) {
                onTextClickValue = null
            }
            // The content lambda captures text, the resolved title and the resolved onTextClick;
            // the title is also passed to BaseAlertDialog as its first argument.
            val content = lambdas.ComposableLambdas.remember(
                -1431961424, dialogs.DialogContentLambda(text, titleValue, onTextClickValue, 2), composer
            )
            // Slot remap into BaseAlertDialog: title stays in slot 0 (0xe); the shift right by 3
            // moves confirmText from slot 2 to 1 and dismissText from 3 to 2; onConfirm and
            // onDismiss keep slots 4 and 5 because BaseAlertDialog has buttonsEnabled in slot 3;
            // onDismissRequest moves from slot 7 to 6 (0x380000); 0xc00000 fills content's slot 7
            // with both bits.
            val shifted = dirty shr 3
            // buttonsEnabled is passed as false, but defaults 8 sets BaseAlertDialog's enabled
            // default bit, so its enabledValue stays true and the literal false is not used in
            // that branch.
            BaseAlertDialog(
                titleValue, confirmText, dismissTextValue, false, onConfirm, onDismissValue, onDismissRequest, content,
                composer,
                (dirty and 0xe) or 0xc00000 or (shifted and 0x70) or (shifted and 0x380) or (0xe000 and dirty) or
                    (dirty and 0x70000) or (shifted and 0x380000),
                8
            )
        } else {
            // When P returns false only composer.S() runs, and the unresolved arguments flow
            // unchanged into the restart object below.
            composer.S()
        }
        // If composer.r() returns a scope, its d field gets an AlertDialogRestart built from the
        // resolved values plus the original changed and defaults masks, not the computed dirty
        // mask.
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = alerts.AlertDialogRestart(
                titleValue, text, confirmText, dismissTextValue, onConfirm, onDismissValue, onTextClickValue,
                onDismissRequest, changed, defaults
            )
        }
    }

    /**
     * Dialog frame used by AlertDialog: it resolves confirmText, the enabled flag and onConfirm,
     * builds a BaseDialogContent from title, content, both button texts, both button callbacks and
     * the enabled flag, and places it in BasicDialog with a null modifier. Default bits are 2 for
     * confirmText (null), 8 for buttonsEnabled (true) and 0x10 for onConfirm (null); title,
     * dismissText, onDismiss, onDismissRequest and content have no fallback.
     */
    @JvmStatic
    fun BaseAlertDialog(
        title: String?,
        confirmText: String?,
        dismissText: String?,
        buttonsEnabled: Boolean,
        onConfirm: Action0?,
        onDismiss: Action0?,
        onDismissRequest: Action0,
        content: ComposableBlock?,
        composer: s,
        changed: Int,
        defaults: Int
    ) {
        composer.a0(1927646307)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(title)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // A defaulted confirmText marks slot 1 with 0x30 and is replaced by null later; title has
        // no default and is always checked when its slot is empty.
        val confirmTextDefault = defaults and 2
        var confirmTextValue: String?
        if (confirmTextDefault != 0) {
            dirty = dirty or 0x30
            confirmTextValue = confirmText
        } else if ((changed and 0x30) == 0) {
            confirmTextValue = confirmText
            dirty = dirty or (if (composer.f(confirmText)) 32 else 16)
        } else {
            confirmTextValue = confirmText
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(dismissText)) 256 else 128)
        }
        val enabledDefault = defaults and 8
        // With the enabled default bit, slot 3 is marked 0xc00 and the Boolean is never checked,
        // since enabledValue will be true whatever buttonsEnabled holds.
        if (enabledDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.g(buttonsEnabled)) 2048 else 1024)
        }
        val onConfirmDefault = defaults and 0x10
        var onConfirmValue: Action0?
        if (onConfirmDefault != 0) {
            dirty = dirty or 0x6000
            onConfirmValue = onConfirm
        } else if ((changed and 0x6000) == 0) {
            onConfirmValue = onConfirm
            dirty = dirty or (if (composer.h(onConfirm)) 16384 else 8192)
        } else {
            onConfirmValue = onConfirm
        }
        // onDismiss (slot 5), onDismissRequest (slot 6) and content (slot 7) are required and
        // checked with h whenever the caller's slot is empty.
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.h(onDismiss)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer.h(onDismissRequest)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composer.h(content)) 8388608 else 4194304)
        }
        // enabledValue starts at true so a defaulted flag needs no assignment; it takes
        // buttonsEnabled only when the enabled default bit is clear.
        var enabledValue = true
        // Same eight-slot test as AlertDialog, because both functions take eight parameters before
        // the composer.
        if (composer.P(dirty and 1, (0x492493 and dirty) != 4793490)) {
            if (confirmTextDefault != 0) {
                confirmTextValue = null
            }
            if (enabledDefault == 0) {
                enabledValue = buttonsEnabled
            }
            if (onConfirmDefault != 0) {
                onConfirmValue = null
            }
            // onDismissRequest sits in slot 6 (bits 19 to 21); shifting right by 18 brings it to
            // BasicDialog's slot 0, 0x180 gives the content slot 2 both bits, and defaults 2 tells
            // BasicDialog to use its own empty modifier since null is passed.
            BasicDialog(
                onDismissRequest,
                null,
                lambdas.ComposableLambdas.remember(
                    -982857839,
                    BaseDialogContent(title, content, dismissText, confirmTextValue, onDismiss, enabledValue, onConfirmValue),
                    composer
                ),
                composer,
                ((dirty shr 18) and 0xe) or 0x180,
                2
            )
        } else {
            composer.S()
            // The else branch resets enabledValue to the argument so the restart object carries
            // buttonsEnabled rather than the initial true.
            enabledValue = buttonsEnabled
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            // After the resolving branch the restart holds the resolved confirm text, enabled flag
            // and onConfirm, so a defaulted call stores null, true and null for them.
            scope.d = BaseDialogRestart(
                title, confirmTextValue, dismissText, enabledValue, onConfirmValue, onDismiss, onDismissRequest, content,
                changed, defaults
            )
        }
    }

    /**
     * Overlay whose visibility lives in a stored state that starts at VisibilityState.Visible. A
     * VisibilityEffect built from that state and the wrapped onHidden and onCanceled is passed to
     * t_2.f together with the current visibility value. A StateCallback on the state is stored
     * once and serves both as the back action and, inside the content lambda, as the hide action
     * given to the body. The only default bit is 4, which turns onHidden into null.
     */
    @JvmStatic
    fun CancelableOverlay(
        title: String,
        onCanceled: Action0,
        onHidden: Action0?,
        content: ComposableBlock?,
        composer: s,
        changed: Int,
        defaults: Int
    ) {
        composer.a0(-345138741)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(title)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onCanceled)) 32 else 16)
        }
        // onHidden is slot 2 (mask 0x180); with its default bit set the slot gets both bits and
        // the callback is later replaced by null.
        val onHiddenDefault = defaults and 4
        var onHiddenValue: Action0?
        if (onHiddenDefault != 0) {
            dirty = dirty or 0x180
            onHiddenValue = onHidden
        } else if ((changed and 0x180) == 0) {
            onHiddenValue = onHidden
            dirty = dirty or (if (composer.h(onHidden)) 256 else 128)
        } else {
            onHiddenValue = onHidden
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.h(content)) 2048 else 1024)
        }
        // Mask 0x493 covers bit 0 and the low bits of the four slots title, onCanceled, onHidden
        // and content; 1170 is 0x492.
        if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
            if (onHiddenDefault != 0) {
                onHiddenValue = null
            }
            // The state is created only when composer.M() returns the n_2.a sentinel, then handed
            // to composer.j0; on later calls the returned object is cast back to a1_2. Every other
            // stored object in this file follows the same M, sentinel, j0 pattern.
            var stateValue = composer.M()
            val empty = androidx.compose.runtime.n_2.a
            if (stateValue === empty) {
                // Visible is the starting value, so a new overlay is shown as soon as it is first
                // built.
                stateValue = t_2.C(app.di2.VisibilityState.Visible)
                composer.j0(stateValue)
            }
            val visibilityState = stateValue as a1_2
            // Both callbacks pass through t_2.G with the composer, and the effect receives these
            // results rather than the raw parameters.
            val updatedOnHidden = t_2.G(onHiddenValue, composer)
            val updatedOnCanceled = t_2.G(onCanceled, composer)
            val value = visibilityState.value as app.di2.VisibilityState
            // Kotlin's Boolean or evaluates both checks every time. The effect is rebuilt when
            // either returns true or nothing was stored yet; a change of visibility alone does not
            // rebuild it, because that value reaches t_2.f as a separate argument.
            val effectChanged = composer.f(updatedOnHidden) or composer.f(updatedOnCanceled)
            var effect = composer.M()
            if (effectChanged || effect === empty) {
                effect = effects.VisibilityEffect(visibilityState, updatedOnHidden, updatedOnCanceled, null, 4)
                composer.j0(effect)
            }
            t_2.f(composer, effect as functions.Action2, value)
            var hideValue = composer.M()
            if (hideValue === empty) {
                // Stored once with no inputs, so the same StateCallback instance is used by the
                // back handler and the content lambda on every pass.
                hideValue = callbacks.StateCallback(visibilityState, 3)
                composer.j0(hideValue)
            }
            val hide = hideValue as Action0
            // Lifecycle.State values are ordered, so compareTo(RESUMED) >= 0 holds only for
            // RESUMED; in any lower state no back handler is registered in this pass.
            if ((interop.ComposeUtils.lifecycleState(composer).value as androidx.lifecycle.Lifecycle.State)
                    .compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0
            ) {
                // Both branches call Y with their own key and then p(false), the empty one
                // included, so each path makes exactly one pair.
                composer.Y(124664701)
                navigation.BackHandlers.handle(hide, composer, 6)
                composer.p(false)
            } else {
                composer.Y(124720439)
                composer.p(false)
            }
            // visibilityState.value is read again here rather than reusing value. Flags: title's
            // slot 0 is moved to slot 1 by the left shift by 3, and 0x180 gives slot 2, the
            // content lambda, both bits.
            overlays.Overlays.show(
                visibilityState.value as app.di2.VisibilityState,
                title,
                lambdas.ComposableLambdas.remember(
                    -1519541450, dialogs.DialogContentLambda(content, hide, visibilityState, 3), composer
                ),
                null,
                false,
                composer,
                ((dirty shl 3) and 0x70) or 0x180,
                24
            )
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            // HeaderRestart is shared with ColumnHeader; this call passes 1 as its last argument
            // where ColumnHeader passes 0.
            scope.d = HeaderRestart(title, onCanceled, onHiddenValue, content, changed, defaults, 1)
        }
    }

    /**
     * Box aligned bottom-center that holds a SnackbarHosts.host for snackbarHostState, using the
     * shared snackbarContent. modifier must be non-null, since !! is applied before HostElement is
     * chained onto it.
     */
    @JvmStatic
    fun SnackbarBox(snackbarHostState: SnackbarQueue, modifier: UiModifier?, composer: s, changed: Int) {
        composer.a0(-695167763)
        // Both slots are always filled from checks and OR-ed onto changed, so caller bits are kept
        // and combined with 2 or 4 and 16 or 32.
        val dirty = (if (composer.f(snackbarHostState)) 4 else 2) or changed or (if (composer.f(modifier)) 32 else 16)
        // Mask 0x13 covers bit 0 and the low bits of slots 0 and 1; 18 is 0x12.
        if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
            val alignment = uimodifier.Alignments.bottomCenter
            val boxModifier = modifier!!.then(uimodifier.HostElement())
            val policy: MeasureRules = layout.BoxLayout.measurePolicy(alignment, false)
            // Layout sequence repeated by every container here: take composer.T.hashCode(), the
            // map from composer.l() and the materialized modifier; call c0; call k(factory) when
            // composer.S is true, otherwise m0; run the five UiNodeCompanion setters; emit
            // children; then call p(true).
            val hash = composer.T.hashCode()
            val localMap: q1_2 = composer.l()
            val materialized = uimodifier.ModifierMaterializer.materialize(composer, boxModifier)
            val factory = node.UiNodeCompanion.factory
            composer.c0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.m0()
            }
            // Setter order is measure policy, local map, composite key hash, initNode, modifier;
            // the modifier is set last, after initNode.
            t_2.I(composer, node.UiNodeCompanion.setMeasurePolicy, policy)
            t_2.I(composer, node.UiNodeCompanion.setLocalMap, localMap)
            t_2.v(composer, hash, node.UiNodeCompanion.setCompositeKeyHash)
            t_2.E(composer, node.UiNodeCompanion.initNode)
            t_2.I(composer, node.UiNodeCompanion.setModifier, materialized)
            // Only slot 0 (the queue) is forwarded; 0x180 gives slot 2, snackbarContent, both
            // bits, and slot 1 gets nothing because null is passed.
            SnackbarHosts.host(snackbarHostState, null, snackbarContent, composer, (dirty and 0xe) or 0x180)
            // Pairs with the c0 call above; every container in this file ends with p(true) after
            // its children.
            composer.p(true)
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = restart.RestartLambda(snackbarHostState, modifier, changed, 14)
        }
    }

    /**
     * Row header with a tinted back icon followed by a title. The default bit 8 makes the icon
     * come from the ic_navigation_back drawable through j1_2.C; when the resolved icon is null a
     * spacer with start padding Spacing.medium + 24 takes its place. The title fills the remaining
     * width and has an end padding of 2 × Spacing.medium + 24.
     */
    @JvmStatic
    fun BackHeader(
        text: String,
        onBackClick: Action0,
        modifier: UiModifier?,
        icon: painting.ImagePainter?,
        iconPadding: Float,
        composer: s,
        changed: Int,
        defaults: Int
    ) {
        // iconValue and paddingValue are vars because the resolving branch may replace them and
        // the restart object must see the replacements.
        var iconValue = icon
        var paddingValue = iconPadding
        composer.a0(1919181953)
        val base: Int = if ((changed and 6) == 0) {
            (if (composer.f(text)) 4 else 2) or changed
        } else {
            changed
        }
        // onBackClick is slot 1; 0x180 gives the modifier slot 2 both bits without any check.
        val withClick =
            (if ((changed and 0x30) == 0) base or (if (composer.h(onBackClick)) 32 else 16) else base) or 0x180
        // The icon's slot 3 (0xc00) chooses its check by the caller's third bit of that slot,
        // 0x1000: f when clear, h when set. A defaulted icon skips the check and gets 1024.
        // Finally 0x6000 gives slot 4, iconPadding, both bits.
        var dirty = (
            if ((changed and 0xc00) == 0) {
                withClick or (
                    if ((defaults and 8) == 0 &&
                        (if ((changed and 0x1000) == 0) composer.f(icon) else composer.h(icon))
                    ) 2048 else 1024
                    )
            } else {
                withClick
            }
            ) or 0x6000
        val modifierValue: UiModifier?
        if (composer.P(dirty and 1, (dirty and 0x2493) != 9362)) {
            composer.U()
            val empty: UiModifier = uimodifier.EmptyModifier.Empty
            // Taken when bit 0 of changed is set and composer.z() returns false: the passed
            // modifier and icon are kept, and a defaulted icon's slot 3 is cleared with
            // 0x1c00.inv() so the bits are not forwarded to Icon.
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
                modifierValue = modifier
                dirty = if ((defaults and 8) != 0) dirty and 0x1c00.inv() else dirty
            } else {
                // Otherwise a defaulted icon is loaded through j1_2.C and slot 3 is cleared,
                // because the caller's check did not cover the loaded painter; the modifier
                // resolves to EmptyModifier.Empty in this branch.
                if ((defaults and 8) != 0) {
                    iconValue = j1_2.C(R.drawable.ic_navigation_back, composer)
                    dirty = dirty and 0x1c00.inv()
                }
                paddingValue = 6.5f
                modifierValue = empty
            }
            // Pairs with composer.U() above; every default-resolving function brackets its two
            // branches between U and q.
            composer.q()
            val fillWidth: UiModifier = Sizes.fillWidth
            // The row fills the width and gets edge paddings 0, Spacing.xlarge, 0 and
            // Spacing.large; the !! requires modifierValue to be non-null, which the branch above
            // guarantees only when it sets Empty.
            val rowModifier = layout.Paddings.paddingEdges(
                modifierValue!!.then(fillWidth), 0f, dimens.Spacing.xlarge, 0f, dimens.Spacing.large, 5
            )
            // Children are laid out with Arrangements.start and top alignment.
            val policy: RowMeasurePolicy =
                RowLayout.measurePolicy(layout.Arrangements.start, uimodifier.Alignments.top, composer, 0)
            val hash = composer.T.hashCode()
            val localMap: q1_2 = composer.l()
            val materialized = uimodifier.ModifierMaterializer.materialize(composer, rowModifier)
            val factory = node.UiNodeCompanion.factory
            composer.c0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.m0()
            }
            t_2.I(composer, node.UiNodeCompanion.setMeasurePolicy, policy)
            t_2.I(composer, node.UiNodeCompanion.setLocalMap, localMap)
            t_2.v(composer, hash, node.UiNodeCompanion.setCompositeKeyHash)
            t_2.E(composer, node.UiNodeCompanion.initNode)
            t_2.I(composer, node.UiNodeCompanion.setModifier, materialized)
            // Only one of the two groups runs; each is opened with its own Y key and closed with
            // p(false).
            if (iconValue != null) {
                composer.Y(1684356940)
                // The icon tint is the theme's primaryText color from AppColorLocals.local.
                val tint = (composer.j(app.theme2.AppColorLocals.local) as app.theme2.DalnoraColors).primaryText
                val iconModifier = layout.Paddings.paddingEdges(
                    layout.Paddings.inset(empty, paddingValue), dimens.Spacing.medium, 0f, 0f, 0f, 14
                )
                // IconSemantics(0) is stored once and wrapped in a CallbackElement on the icon
                // modifier before clickable is applied.
                var semanticsValue = composer.M()
                if (semanticsValue === androidx.compose.runtime.n_2.a) {
                    semanticsValue = IconSemantics(0)
                    composer.j0(semanticsValue)
                }
                val semantics = semanticsValue as functions.Action1
                // Flags: shifting dirty right by 9 brings BackHeader's icon slot 3 down to Icon's
                // painter slot 0; 0x38 adds 8, which makes Icon check the painter with h, and 0x30
                // for the null contentDescription in slot 1.
                Icon(
                    iconValue,
                    null,
                    interop.ComposeUtils.clickable(
                        iconModifier.then(CallbackElement(semantics)), onBackClick, false, 0L, 16f, null, 102
                    ),
                    tint,
                    composer,
                    0x38 or ((dirty shr 9) and 0xe),
                    0
                )
                composer.p(false)
            } else {
                composer.Y(1684948110)
                // The spacer's start padding of Spacing.medium + 24 holds the place of the missing
                // icon.
                layout.Paddings.spacer(
                    composer,
                    layout.Paddings.paddingEdges(empty, dimens.Spacing.medium + 24, 0f, 0f, 0f, 14)
                )
                composer.p(false)
            }
            // The title style is the typography's title passed through withPrimaryContent; the
            // text gets fillWidth plus a BaselineElement on Baselines.first.
            val style = app.theme2.DalnoraTypography2.withPrimaryContent((composer.j(app.theme2.DalnoraTypography2.LocalTypography) as app.theme2.DalnoraTypography).title)
            val baseline: measure.BaselineLine = measure.Baselines.first
            val textModifier = fillWidth.then(BaselineElement(baseline))
            val spacing = dimens.Spacing.medium
            // Text receives BackHeader's slot 0 (dirty and 0xe). Defaults 756 sets the bits for
            // color, lineHeight, overflow, softWrap and maxLines, plus 0x200 which Text does not
            // test; textAlign 3 and the given style are kept.
            Text(
                text,
                layout.Paddings.paddingEdges(textModifier, spacing, 0f, 2 * spacing + 24, 0f, 10),
                0L, 3, 0L, 0, false, 0, style, composer, dirty and 0xe, 756
            )
            // Closes the row begun with c0 above.
            composer.p(true)
        } else {
            // The else branch keeps the passed modifier for the restart object; iconValue and
            // paddingValue still hold the arguments.
            composer.S()
            modifierValue = modifier
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = BackHeaderRestart(text, onBackClick, modifierValue, iconValue, paddingValue, changed, defaults)
        }
    }

    /**
     * Renders a StyledString: a TextStyleSpec built from color, textAlign and lineHeight is merged
     * into style, and the merged style with overflow, softWrap and maxLines is passed to
     * BasicTexts.annotated. style must be non-null because of the !! before merge. There is no
     * defaults mask; Text resolves defaults before calling it.
     */
    @JvmStatic
    fun AnnotatedText(
        text: StyledString?,
        modifier: UiModifier?,
        color: Long,
        textAlign: Int,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        style: TextStyleSpec?,
        composer: s,
        changed: Int
    ) {
        composer.a0(-674317749)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(text)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.e(color)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.d(textAlign)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.e(lineHeight)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.d(overflow)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer.g(softWrap)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composer.d(maxLines)) 8388608 else 4194304)
        }
        if ((0x6000000 and changed) == 0) {
            dirty = dirty or (if (composer.f(style)) 67108864 else 33554432)
        }
        if ((0x30000000 and changed) == 0) {
            // Slot 9 (mask 0x30000000) has no parameter here; it is filled from a check on a null
            // argument.
            dirty = dirty or (if (composer.h(null)) 536870912 else 268435456)
        }
        // Mask 0x12492493 covers bit 0 and the low bits of all ten slots; 306783378 is 0x12492492.
        if (composer.P(dirty and 1, (0x12492493 and dirty) != 306783378)) {
            composer.U()
            // Between U() and q() nothing is resolved because there are no defaults; the only
            // effect is the S() call when bit 0 of changed is set and z() returns false.
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
            }
            composer.q()
            // merge is called on the caller's style with a spec holding only color, textAlign and
            // lineHeight, the remaining fields zero or null.
            val merged = style!!.merge(TextStyleSpec(color, 0L, null, null, 0L, textAlign, 0, lineHeight, null, 16613374))
            // text and modifier keep slots 0 and 1 (0x7e); the other bits are taken from dirty
            // after shifts by 3 and 18, so any reorder of this function's parameters must update
            // these shifts.
            val shifted = dirty shr 3
            textfield.BasicTexts.annotated(
                text, modifier, merged, overflow, softWrap, maxLines, 0, null, composer,
                (shifted and 0x380000) or ((dirty and 0x7e) or ((dirty shr 18) and 0x1c00) or (0xe000 and shifted) or
                    (0x70000 and shifted))
            )
        } else {
            // With no defaults, the else branch needs no reassignment; the arguments go straight
            // to the restart object.
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = TextRestart(
                text, modifier, color, textAlign, lineHeight, overflow, softWrap, maxLines, style, changed, 1
            )
        }
    }

    /**
     * Entry point for any CharSequence: resolves defaults, then dispatches on the runtime type to
     * StringText or AnnotatedText. Default bits are 2 modifier (Empty), 4 color
     * (ColorValue.unspecified), 8 textAlign (0), 0x10 lineHeight (TextUnits.unspecified), 0x20
     * overflow (1), 0x80 maxLines (Int.MAX_VALUE) and 0x100 style (typography body). A Spannable
     * throws IllegalArgumentException.
     */
    @JvmStatic
    fun Text(
        sequence: CharSequence,
        modifier: UiModifier?,
        color: Long,
        textAlign: Int,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        style: TextStyleSpec?,
        composer: s,
        changed: Int,
        defaults: Int
    ) {
        // Locals for every value the resolving branch can replace, so the restart object sees the
        // resolved values.
        var colorValue = color
        var alignValue = textAlign
        var lineHeightValue = lineHeight
        var overflowValue = overflow
        var softWrapValue = softWrap
        var maxLinesValue = maxLines
        composer.a0(474717987)
        var base: Int
        if ((changed and 6) == 0) {
            // The sequence is checked with h rather than f, unlike StringText, where the same slot
            // holds a String.
            base = (if (composer.h(sequence)) 4 else 2) or changed
        } else {
            base = changed
        }
        val modifierDefault = defaults and 2
        if (modifierDefault != 0) {
            base = base or 0x30
        } else if ((changed and 0x30) == 0) {
            base = base or (if (composer.f(modifier)) 32 else 16)
        }
        val colorDefault = defaults and 4
        if (colorDefault != 0) {
            base = base or 0x180
        } else if ((changed and 0x180) == 0) {
            base = base or (if (composer.e(color)) 256 else 128)
        }
        // textAlign has no early 0xc00 for its default; a defaulted align records 1024 here and
        // its slot is cleared later with 0x1c00.inv().
        if ((changed and 0xc00) == 0) {
            val alignFlag: Int
            if ((defaults and 8) == 0 && composer.d(textAlign)) {
                alignFlag = 2048
            } else {
                alignFlag = 1024
            }
            base = base or alignFlag
        }
        val lineHeightDefault = defaults and 0x10
        if (lineHeightDefault != 0) {
            base = base or 0x6000
        } else if ((changed and 0x6000) == 0) {
            base = base or (if (composer.e(lineHeight)) 16384 else 8192)
        }
        val overflowDefault = defaults and 0x20
        if (overflowDefault != 0) {
            base = base or 0x30000
        } else if ((0x30000 and changed) == 0) {
            base = base or (if (composer.d(overflow)) 131072 else 65536)
        }
        // softWrap's slot 6 always gets both bits (0x180000) and is never checked.
        var withSoftWrap = base or 0x180000
        val maxLinesDefault = defaults and 0x80
        // 0xd80000 combines the softWrap bits with both bits for slot 7; it is OR-ed onto base,
        // not withSoftWrap, but includes the same 0x180000 so nothing is lost.
        if (maxLinesDefault != 0) {
            withSoftWrap = base or 0xd80000
        } else if ((changed and 0xc00000) == 0) {
            withSoftWrap = withSoftWrap or (if (composer.d(maxLines)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            // style uses the same pattern as textAlign: a defaulted style records 33554432 and its
            // slot is cleared later with 0xf1ffffff, which zeroes bits 25 to 27.
            withSoftWrap = withSoftWrap or (if ((defaults and 0x100) == 0 && composer.f(style)) 67108864 else 33554432)
        }
        // Slot 9 has no parameter and always gets both bits.
        var dirty = withSoftWrap or 0x30000000
        val modifierValue: UiModifier?
        val styleValue: TextStyleSpec?
        if (composer.P(dirty and 1, (dirty and 0x12492493) != 306783378)) {
            composer.U()
            // First branch: taken when bit 0 of changed is set and composer.z() returns false;
            // only the slots of defaulted textAlign and style are cleared, and the passed modifier
            // and style are used.
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
                if ((defaults and 0x100) != 0) {
                    dirty = dirty and 0xf1ffffff.toInt()
                }
                modifierValue = modifier
                styleValue = style
            } else {
                // Second branch: every default bit is applied in turn; for example defaults 0x24
                // gives EmptyModifier.Empty for the modifier and overflow 1.
                modifierValue = if (modifierDefault != 0) uimodifier.EmptyModifier.Empty else modifier
                colorValue = if (colorDefault != 0) graphics.ColorValue.unspecified else colorValue
                // Clearing slot 3 keeps the caller's textAlign check from describing the
                // substituted 0.
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                    alignValue = 0
                }
                lineHeightValue = if (lineHeightDefault != 0) units.TextUnits.unspecified else lineHeightValue
                if (overflowDefault != 0) {
                    overflowValue = 1
                }
                // Int.MAX_VALUE as the maxLines fallback means no line limit is passed down unless
                // the caller sets one.
                maxLinesValue = if (maxLinesDefault != 0) Int.MAX_VALUE else maxLinesValue
                // The body style comes from the typography local, and slot 8 is cleared because it
                // no longer describes the passed style.
                if ((defaults and 0x100) != 0) {
                    styleValue = (composer.j(app.theme2.DalnoraTypography2.LocalTypography) as app.theme2.DalnoraTypography).body
                    dirty = dirty and 0xf1ffffff.toInt()
                } else {
                    styleValue = style
                }
                softWrapValue = true
            }
            // Pairs with composer.U() above.
            composer.q()
            // Dispatch by runtime type: String goes to StringText and StyledString to
            // AnnotatedText. Both share Text's slot layout, so dirty passes through with only bit
            // 0 and bit 31 cleared by 0x7ffffffe.
            if (sequence is String) {
                composer.Y(937467592)
                StringText(
                    sequence, modifierValue, colorValue, alignValue, lineHeightValue, overflowValue, softWrapValue,
                    maxLinesValue, styleValue, composer, dirty and 0x7ffffffe
                )
                composer.p(false)
            } else if (sequence is StyledString) {
                composer.Y(937471816)
                AnnotatedText(
                    sequence, modifierValue, colorValue, alignValue, lineHeightValue, overflowValue, softWrapValue,
                    maxLinesValue, styleValue, composer, dirty and 0x7ffffffe
                )
                composer.p(false)
            } else {
                // Spannable is tested after String and StyledString, so a StyledString that also
                // implements Spannable still reaches AnnotatedText.
                if (sequence is Spannable) {
                    composer.Y(937475817)
                    composer.p(false)
                    // p(false) is called before the throw, so Y(937475817) is matched even on this
                    // path.
                    throw IllegalArgumentException("Spannable cannot be used in compose.")
                }
                // Any other CharSequence is logged through AppLog.log with an
                // IllegalArgumentException naming its class and then drawn from its toString().
                composer.Y(-1002919900)
                logging.AppLog.log(
                    7, null, IllegalArgumentException("Unsupported text type " + sequence::class + ".")
                )
                // The mask 0x7ffffff0 also clears slot 0, because the new string from toString()
                // is not the object that slot 0 was checked against.
                StringText(
                    sequence.toString(), modifierValue, colorValue, alignValue, lineHeightValue, overflowValue,
                    softWrapValue, maxLinesValue, styleValue, composer, dirty and 0x7ffffff0
                )
                composer.p(false)
            }
        } else {
            composer.S()
            // The else branch keeps the passed modifier and style; the other locals still hold
            // their arguments.
            modifierValue = modifier
            styleValue = style
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = CharSequenceTextRestart(
                sequence, modifierValue, colorValue, alignValue, lineHeightValue, overflowValue, softWrapValue,
                maxLinesValue, styleValue, changed, defaults
            )
        }
    }

    /**
     * Plain-string counterpart of AnnotatedText with the same ten-slot layout: it merges color,
     * textAlign and lineHeight into style and hands the result to BasicTexts.plain together with
     * overflow, softWrap and maxLines. style must be non-null because of the !!.
     */
    @JvmStatic
    fun StringText(
        text: String?,
        modifier: UiModifier?,
        color: Long,
        textAlign: Int,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        style: TextStyleSpec?,
        composer: s,
        changed: Int
    ) {
        composer.a0(-310534455)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(text)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.e(color)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.d(textAlign)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.e(lineHeight)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.d(overflow)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer.g(softWrap)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composer.d(maxLines)) 8388608 else 4194304)
        }
        if ((0x6000000 and changed) == 0) {
            dirty = dirty or (if (composer.f(style)) 67108864 else 33554432)
        }
        if ((0x30000000 and changed) == 0) {
            dirty = dirty or (if (composer.h(null)) 536870912 else 268435456)
        }
        // Same ten-slot test as Text, so Text's dirty, minus bit 0 and bit 31, is valid here.
        if (composer.P(dirty and 1, (0x12492493 and dirty) != 306783378)) {
            composer.U()
            // No defaults exist here, so the bracket between U() and q() only decides whether S()
            // is called.
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
            }
            composer.q()
            // Identical merge to AnnotatedText: only color, textAlign and lineHeight are set in
            // the spec applied to style.
            val merged = style!!.merge(TextStyleSpec(color, 0L, null, null, 0L, textAlign, 0, lineHeight, null, 16613374))
            val shifted = dirty shr 3
            // text and modifier keep slots 0 and 1; other bits are reshuffled by shifts of 3 and
            // 18 before BasicTexts.plain, and the final 896 is passed as given.
            textfield.BasicTexts.plain(
                text, modifier, merged, overflow, softWrap, maxLines, 0, composer,
                (dirty and 0x7e) or ((dirty shr 18) and 0x1c00) or (0xe000 and shifted) or (0x70000 and shifted) or
                    (shifted and 0x380000),
                896
            )
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            // TextRestart is shared with AnnotatedText; this call passes 0 as the last argument
            // where AnnotatedText passes 1.
            scope.d = TextRestart(
                text, modifier, color, textAlign, lineHeight, overflow, softWrap, maxLines, style, changed, 0
            )
        }
    }

    /**
     * Button showing a text label: it picks the label style from the button size, builds a
     * ButtonLabel from the highlighted flag, text, style, enabled flag and colors, and passes it
     * to BaseButton with the default horizontal padding. Default bits are 4 modifier (Empty), 0x10
     * size (ButtonSize.Large) and 0x40 enabled (true). A Large size takes typography buttonLarge,
     * any other size buttonSmall.
     */
    @JvmStatic
    fun TextButton(
        text: String,
        onClick: Action0,
        modifier: UiModifier?,
        colors: app.theme2.ButtonColors,
        size: ButtonSize?,
        style: TextStyleSpec?,
        enabled: Boolean,
        highlighted: Boolean,
        composer: s,
        changed: Int,
        defaults: Int
    ) {
        var enabledValue = enabled
        var highlightedValue = highlighted
        composer.a0(-654376346)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(text)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onClick)) 32 else 16)
        }
        // A defaulted modifier marks slot 2 with 0x180; the Empty replacement happens later in the
        // resolving branch.
        val modifierDefault = defaults and 4
        var modifierValue: UiModifier?
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
            modifierValue = modifier
        } else if ((changed and 0x180) == 0) {
            modifierValue = modifier
            dirty = dirty or (if (composer.f(modifier)) 256 else 128)
        } else {
            modifierValue = modifier
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(colors)) 2048 else 1024)
        }
        // size is slot 4 (mask 0x6000); a defaulted size skips the check because Large will be
        // used.
        val sizeDefault = defaults and 0x10
        if (sizeDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            // The enum is checked through its ordinal, with -1 standing for null, so null and each
            // constant produce distinct Int inputs.
            dirty = dirty or (if (composer.d(if (size == null) -1 else size.ordinal)) 16384 else 8192)
        }
        // style's slot 5 gets 65536 without any check and is cleared from finalFlags in both
        // branches.
        if ((0x30000 and changed) == 0) {
            dirty = dirty or 0x10000
        }
        val enabledDefault = defaults and 0x40
        if (enabledDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.g(enabled)) 1048576 else 524288)
        }
        // 0xc00000 gives slot 7, highlighted, both bits without a check.
        val flags = dirty or 0xc00000
        val styleValue: TextStyleSpec?
        val sizeValue: ButtonSize?
        if (composer.P(flags and 1, (0x492493 and flags) != 4793490)) {
            composer.U()
            val finalFlags: Int
            // First branch: taken when bit 0 of changed is set and composer.z() returns false; the
            // passed size and style are kept and only the style slot is cleared.
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
                // Clearing 0x70000 drops slot 5 so BaseButton never receives bits describing the
                // style.
                finalFlags = flags and 0x70000.inv()
                sizeValue = size
                styleValue = style
            } else {
                modifierValue = if (modifierDefault != 0) uimodifier.EmptyModifier.Empty else modifierValue
                // Large is the fallback size, which also selects buttonLarge below.
                if (sizeDefault != 0) {
                    sizeValue = ButtonSize.Large
                } else {
                    sizeValue = size
                }
                // Each style lookup sits between its own Y key and p(false), so only one pair runs
                // per pass.
                if (sizeValue == ButtonSize.Large) {
                    composer.Y(331050542)
                    styleValue = (composer.j(app.theme2.DalnoraTypography2.LocalTypography) as app.theme2.DalnoraTypography).buttonLarge
                    composer.p(false)
                } else {
                    composer.Y(331102281)
                    styleValue = (composer.j(app.theme2.DalnoraTypography2.LocalTypography) as app.theme2.DalnoraTypography).buttonSmall
                    composer.p(false)
                }
                finalFlags = flags and 0x70000.inv()
                enabledValue = if (enabledDefault != 0) true else enabledValue
                highlightedValue = true
            }
            composer.q()
            // styleValue!! requires a style: the resolving branch always sets one, while the first
            // branch relies on the caller's style being non-null.
            val content = lambdas.ComposableLambdas.remember(
                976952650, ButtonLabel(highlightedValue, text, styleValue!!, enabledValue, colors), composer
            )
            // Remap into BaseButton after a shift right by 3: onClick slot 1 to 0, modifier 2 to
            // 1, colors 3 to 2, size 4 to 3, enabled 6 to 5; 0x180000 gives content slot 6 both
            // bits and defaults 16 selects BaseButton's default padding.
            val shifted = finalFlags shr 3
            BaseButton(
                onClick, modifierValue, colors, sizeValue, 0f, enabledValue, content, composer,
                (shifted and 0x70000) or ((shifted and 0xe) or 0x180000 or (shifted and 0x70) or (shifted and 0x380) or
                    (shifted and 0x1c00)),
                16
            )
        } else {
            // The else branch keeps the passed size and style for the restart object.
            composer.S()
            sizeValue = size
            styleValue = style
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = TextButtonRestart(
                text, onClick, modifierValue, colors, sizeValue, styleValue, enabledValue, highlightedValue, changed,
                defaults
            )
        }
    }

    /**
     * Text field: it resolves about thirty styling and behavior arguments, wraps the label, hint,
     * icon, underline and supporting text in a TextFieldDecorator, and passes state, behavior
     * options, a cursor brush and the decorator to BasicFields.field. Parameters spill over three
     * changed masks and two defaults masks. In the resolving branch the theme typography and
     * palette supply styles and colors: accent when focused, secondaryText when unfocused, error
     * for errors. The cursor color falls back to accent when the text style's color is 16L.
     */
    @JvmStatic
    fun TextField(
        state: input.InputState,
        modifier: UiModifier?,
        enabled: Boolean,
        inputFilter: input.InputFilter?,
        textStyle: TextStyleSpec?,
        keyboard: KeyboardSettings?,
        outputFormatter: input.OutputFormatter?,
        lineLimit: input.LineLimit?,
        interactionSource: interaction.InteractionSource?,
        scrollPosition: ScrollPosition?,
        isError: Boolean,
        contentPadding: Padding?,
        label: String?,
        labelStyle: TextStyleSpec?,
        placeholderStyle: TextStyleSpec?,
        labelFocusedColor: Long,
        labelUnfocusedColor: Long,
        labelErrorColor: Long,
        hint: String?,
        hintStyle: TextStyleSpec?,
        hintColor: Long,
        icon: painting.ImagePainter?,
        iconTint: Long,
        onIconClick: Action0?,
        labelSpacing: Float,
        lineThickness: Float,
        lineFocusedColor: Long,
        lineUnfocusedColor: Long,
        lineErrorColor: Long,
        supportingText: String?,
        supportingStyle: TextStyleSpec?,
        supportingFocusedColor: Long,
        supportingUnfocusedColor: Long,
        supportingErrorColor: Long,
        supportingSpacing: Float,
        composer: s,
        changed: Int,
        changed1: Int,
        changed2: Int,
        defaults: Int,
        defaults1: Int
    ) {
        // Every value the resolving branch can replace has a local copy so the decorator and the
        // restart object use the replaced values.
        var enabledValue = enabled
        var isErrorValue = isError
        var labelFocused = labelFocusedColor
        var labelUnfocused = labelUnfocusedColor
        var labelError = labelErrorColor
        var hintColorValue = hintColor
        var iconTintValue = iconTint
        var labelSpacingValue = labelSpacing
        var lineThicknessValue = lineThickness
        var lineFocused = lineFocusedColor
        var lineUnfocused = lineUnfocusedColor
        var lineError = lineErrorColor
        var supportingFocused = supportingFocusedColor
        var supportingUnfocused = supportingUnfocusedColor
        var supportingErrorValue = supportingErrorColor
        var supportingSpacingValue = supportingSpacing
        composer.a0(1652517761)
        var base: Int
        if ((changed and 6) == 0) {
            base = (if (composer.f(state)) 4 else 2) or changed
        } else {
            base = changed
        }
        if ((changed and 0x30) == 0) {
            base = base or (if (composer.f(modifier)) 32 else 16)
        }
        val enabledDefault = defaults and 4
        if (enabledDefault != 0) {
            base = base or 0x180
        } else if ((changed and 0x180) == 0) {
            base = base or (if (composer.g(enabled)) 256 else 128)
        }
        // Slot 3 has no parameter and always gets both bits (0xc00).
        var dirty = base or 0xc00
        val filterDefault = defaults and 0x10
        var filterValue: input.InputFilter?
        if (filterDefault != 0) {
            // A defaulted inputFilter ORs 0x6c00 onto base, which repeats the slot 3 bits and
            // gives slot 4 both bits.
            dirty = base or 0x6c00
            filterValue = inputFilter
        } else if ((changed and 0x6000) == 0) {
            filterValue = inputFilter
            dirty = dirty or (if (composer.f(inputFilter)) 16384 else 8192)
        } else {
            filterValue = inputFilter
        }
        var styleValue: TextStyleSpec?
        if ((changed and 0x30000) == 0) {
            styleValue = textStyle
            dirty = dirty or (if ((defaults and 0x20) == 0 && composer.f(textStyle)) 131072 else 65536)
        } else {
            styleValue = textStyle
        }
        val keyboardDefault = defaults and 0x40
        var keyboardValue: KeyboardSettings?
        if (keyboardDefault != 0) {
            dirty = dirty or 0x180000
            keyboardValue = keyboard
        } else {
            keyboardValue = keyboard
            // keyboard is slot 6; a defaulted keyboard gets both bits and is later replaced by
            // KeyboardSettings.defaults.
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.f(keyboard)) 1048576 else 524288)
            }
        }
        val outputDefault = defaults and 0x80
        if (outputDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.f(outputFormatter)) 8388608 else 4194304)
        }
        // lineLimit (slot 8) follows the same late-clear pattern as textStyle, using 0xf1ffffff.
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if ((defaults and 0x100) == 0 && composer.f(lineLimit)) 67108864 else 33554432)
        }
        val sourceDefault = defaults and 0x200
        if (sourceDefault != 0) {
            dirty = dirty or 0x30000000
        } else if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.f(interactionSource)) 536870912 else 268435456)
        }
        // The second mask is built from constants and never reads changed1; 3254 is 0xb6 plus
        // 0xc00, so a defaulted isError gives slot 3 both bits.
        val isErrorDefault = defaults and 0x2000
        val errorFlags: Int
        if (isErrorDefault != 0) {
            errorFlags = 3254
        } else {
            errorFlags = 0xb6 or (if (composer.g(isError)) 2048 else 1024)
        }
        val labelDefault = defaults and 0x8000
        // label goes into slot 5 after both bits in slot 4; 0x12480000 then puts 2 into slots 6
        // through 9.
        val dirty1 = (
            if (labelDefault != 0) {
                errorFlags or 0x36000
            } else {
                errorFlags or 0x6000 or (if (composer.f(label)) 131072 else 65536)
            }
            ) or 0x12480000
        // The third mask starts from changed1: an empty slot 0 gets 2, hint goes to slot 1 with
        // default bit 0x200000, and slots 2 and 3 get 2 when empty.
        var hintFlags: Int
        if ((changed1 and 6) == 0) {
            hintFlags = changed1 or 2
        } else {
            hintFlags = changed1
        }
        val hintDefault = defaults and 0x200000
        if (hintDefault != 0) {
            hintFlags = hintFlags or 0x30
        } else if ((changed1 and 0x30) == 0) {
            hintFlags = hintFlags or (if (composer.f(hint)) 32 else 16)
        }
        if ((changed1 and 0x180) == 0) {
            hintFlags = hintFlags or 0x80
        }
        if ((changed1 and 0xc00) == 0) {
            hintFlags = hintFlags or 0x400
        }
        val iconDefault = 0x1000000 and defaults
        if (iconDefault != 0) {
            hintFlags = hintFlags or 0x6000
        } else if ((changed1 and 0x6000) == 0) {
            // The icon check follows the caller's third slot bit 0x8000: f when clear, h when set;
            // the negation only swaps the order of the two results.
            hintFlags = hintFlags or (
                if (!(if ((changed1 and 0x8000) == 0) composer.f(icon) else composer.h(icon))) 8192 else 16384
                )
        }
        // Slot 5 always gets both bits; a defaulted iconTint ORs 0x1b0000, which repeats them and
        // gives slot 6 both bits.
        var iconFlags = hintFlags or 0x30000
        val tintDefault = defaults and 0x4000000
        if (tintDefault != 0) {
            iconFlags = hintFlags or 0x1b0000
        } else if ((changed1 and 0x180000) == 0) {
            iconFlags = iconFlags or (if (composer.e(iconTint)) 1048576 else 524288)
        }
        val iconClickDefault = defaults and 0x8000000
        if (iconClickDefault != 0) {
            iconFlags = iconFlags or 0xc00000
        } else if ((changed1 and 0xc00000) == 0) {
            iconFlags = iconFlags or (if (composer.h(onIconClick)) 8388608 else 4194304)
        }
        // 0x36000000 gives slots 8 and 9 both bits without checks.
        val dirty2 = iconFlags or 0x36000000
        // The fourth mask starts from changed2 with 2 in slots 0, 1 and 2.
        val supportingFlags = changed2 or 0x92
        val supportingDefault = defaults1 and 4
        val supportingBase: Int
        if (supportingDefault != 0) {
            // 3218 is 0x92 plus 0xc00; with supportingText defaulted the caller's changed2 bits
            // are dropped entirely.
            supportingBase = 3218
        } else {
            supportingBase = if ((changed2 and 0xc00) == 0) {
                supportingFlags or (if (!composer.f(supportingText)) 1024 else 2048)
            } else {
                supportingFlags
            }
        }
        // supportingFocusedColor is checked only when its defaults1 bit 0x10 is clear, and
        // supportingUnfocusedColor only when bit 0x20 is clear; 0x6400000 fills slots 7 and 8.
        val dirty3 = supportingBase or 0x2000 or
            (if ((defaults1 and 0x10) == 0 && composer.e(supportingFocusedColor)) 131072 else 65536) or
            (if ((defaults1 and 0x20) != 0 || !composer.e(supportingUnfocusedColor)) 524288 else 1048576) or
            0x6400000
        // P receives four comparisons: all ten slots of the first three masks and nine slots of
        // the fourth (0x2492493 against 38347922, which is 0x2492492). Any slot lacking its low
        // bit makes the second argument true.
        val interactionValue: interaction.InteractionSource?
        val lineLimitValue: input.LineLimit?
        val paddingValue: Padding?
        val labelValue: String?
        val hintValue: String?
        val outputValue: input.OutputFormatter?
        val scrollValue: ScrollPosition?
        val placeholderStyleValue: TextStyleSpec?
        val iconValue: painting.ImagePainter?
        val supportingTextValue: String?
        val labelStyleValue: TextStyleSpec?
        val supportingStyleValue: TextStyleSpec?
        val onIconClickValue: Action0?
        val hintStyleValue: TextStyleSpec?
        if (composer.P(
                dirty and 1,
                (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 ||
                    (dirty2 and 0x12492493) != 306783378 || (dirty3 and 0x2492493) != 38347922
            )
        ) {
            composer.U()
            // First branch: taken when bit 0 of changed is set and composer.z() returns false;
            // only the slots of defaulted textStyle and lineLimit are cleared, and every other
            // value is taken from the arguments.
            val source: interaction.InteractionSource?
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
                if ((defaults and 0x20) != 0) {
                    dirty = dirty and 0x70000.inv()
                }
                // Clearing bits 25 to 27 drops lineLimit's slot 8 when it was defaulted.
                dirty = if ((defaults and 0x100) != 0) dirty and 0xf1ffffff.toInt() else dirty
                outputValue = outputFormatter
                lineLimitValue = lineLimit
                source = interactionSource
                scrollValue = scrollPosition
                paddingValue = contentPadding
                labelValue = label
                labelStyleValue = labelStyle
                placeholderStyleValue = placeholderStyle
                hintValue = hint
                hintStyleValue = hintStyle
                iconValue = icon
                onIconClickValue = onIconClick
                supportingStyleValue = supportingStyle
                supportingTextValue = supportingText
            } else {
                // Second branch: each default bit is applied to its own value, and many styling
                // values come from the theme without a default bit being consulted.
                if (enabledDefault != 0) {
                    enabledValue = true
                }
                if (filterDefault != 0) {
                    filterValue = null
                }
                // The typography body becomes the text style, and slot 5 is cleared since it no
                // longer describes the argument.
                if ((defaults and 0x20) != 0) {
                    styleValue = (composer.j(app.theme2.DalnoraTypography2.LocalTypography) as app.theme2.DalnoraTypography).body
                    dirty = dirty and 0x70000.inv()
                }
                // KeyboardSettings.defaults replaces a defaulted keyboard.
                if (keyboardDefault != 0) {
                    keyboardValue = KeyboardSettings.defaults
                }
                if (outputDefault != 0) {
                    outputValue = null
                } else {
                    outputValue = outputFormatter
                }
                // LineLimitDefaults.singleLine is the fallback line limit, so a defaulted field is
                // single-line.
                if ((defaults and 0x100) != 0) {
                    lineLimitValue = input.LineLimitDefaults.singleLine
                    dirty = 0xf1ffffff.toInt() and dirty
                } else {
                    lineLimitValue = lineLimit
                }
                // A defaulted interaction source is created once, stored through j0 and reused on
                // later passes, so its identity stays stable.
                if (sourceDefault != 0) {
                    var remembered = composer.M()
                    if (remembered === androidx.compose.runtime.n_2.a) {
                        remembered = interaction.InteractionSource()
                        composer.j0(remembered)
                    }
                    source = remembered as interaction.InteractionSource
                } else {
                    source = interactionSource
                }
                // The scroll position always comes from Foundations.rememberScroll in this branch.
                scrollValue = drawing.Foundations.rememberScroll(composer)
                if (isErrorDefault != 0) {
                    isErrorValue = false
                }
                // Content padding is built with paddingValues(0, 4, 0, 11, 5).
                paddingValue = layout.Paddings.paddingValues(0f, 4f, 0f, 11f, 5)
                labelValue = if (labelDefault != 0) null else label
                // Label and placeholder styles come from typography body and hint.
                val typography: androidx.compose.runtime.CompositionLocal<*> = app.theme2.DalnoraTypography2.LocalTypography
                labelStyleValue = (composer.j(typography) as app.theme2.DalnoraTypography).body
                placeholderStyleValue = (composer.j(typography) as app.theme2.DalnoraTypography).hint
                val palette: androidx.compose.runtime.CompositionLocal<*> = app.theme2.AppColorLocals.local
                labelFocused = (composer.j(palette) as app.theme2.DalnoraColors).accent
                labelUnfocused = (composer.j(palette) as app.theme2.DalnoraColors).secondaryText
                labelError = (composer.j(palette) as app.theme2.DalnoraColors).error
                // hint and icon fall back to null when their default bits are set; iconTint falls
                // back to ColorValue.unspecified.
                hintValue = if (hintDefault != 0) null else hint
                hintStyleValue = (composer.j(typography) as app.theme2.DalnoraTypography).body
                hintColorValue = (composer.j(palette) as app.theme2.DalnoraColors).secondaryText
                // With a null icon the decorator is given no icon; onIconClick is resolved
                // independently and may still be non-null.
                iconValue = if (iconDefault != 0) null else icon
                if (tintDefault != 0) {
                    iconTintValue = graphics.ColorValue.unspecified
                }
                if (iconClickDefault != 0) {
                    onIconClickValue = null
                } else {
                    onIconClickValue = onIconClick
                }
                // Spacing.small is the label spacing and, below, also the supporting-text spacing.
                labelSpacingValue = dimens.Spacing.small
                val colors = composer.j(palette) as app.theme2.DalnoraColors
                lineThicknessValue = 1f
                lineFocused = colors.accent
                lineUnfocused = (composer.j(palette) as app.theme2.DalnoraColors).secondaryText
                lineError = (composer.j(palette) as app.theme2.DalnoraColors).error
                // supportingText is nulled only by defaults1 bit 4.
                if (supportingDefault != 0) {
                    supportingTextValue = null
                } else {
                    supportingTextValue = supportingText
                }
                supportingStyleValue = (composer.j(typography) as app.theme2.DalnoraTypography).caption
                // The supporting focused and unfocused colors use secondaryText only when their
                // defaults1 bits are set; otherwise the passed colors stay.
                if ((defaults1 and 0x10) != 0) {
                    supportingFocused = (composer.j(palette) as app.theme2.DalnoraColors).secondaryText
                }
                if ((defaults1 and 0x20) != 0) {
                    supportingUnfocused = (composer.j(palette) as app.theme2.DalnoraColors).secondaryText
                }
                supportingErrorValue = (composer.j(palette) as app.theme2.DalnoraColors).error
                // The supporting spacing copies the label spacing, so both equal Spacing.small.
                supportingSpacingValue = labelSpacingValue
            }
            composer.q()
            interactionValue = source
            // TextFieldDecorator receives every resolved styling value plus the state and
            // interaction source; PasswordField builds the same type with 0 as its last argument
            // where this passes 1.
            val decorator = TextFieldDecorator(
                state, interactionValue, isErrorValue, paddingValue, labelValue, labelStyleValue,
                placeholderStyleValue, labelFocused, labelUnfocused, labelError, hintValue, hintStyleValue,
                hintColorValue, iconValue, iconTintValue, onIconClickValue, labelSpacingValue, lineThicknessValue,
                lineFocused, lineUnfocused, lineError, supportingTextValue, supportingStyleValue, supportingFocused,
                supportingUnfocused, supportingErrorValue, supportingSpacingValue, 1
            )
            composer.Y(-1068195739)
            // styleValue!! requires a text style; when its color() is 16L the cursor uses the
            // theme accent instead.
            var cursorColor = styleValue!!.color()
            if (cursorColor == 16L) {
                cursorColor = (composer.j(app.theme2.AppColorLocals.local) as app.theme2.DalnoraColors).accent
            }
            val brush = graphics.SolidBrush(cursorColor)
            composer.p(false)
            // Bit 0 and the top bits are cleared from dirty for the first mask; the second carries
            // the interaction-source slot 9 down to slot 0 (shift right by 27) plus 0x180.
            textfield.BasicFields.field(
                state, modifier, enabledValue, filterValue, styleValue, keyboardValue, outputValue, lineLimitValue,
                interactionValue, brush, decorator, scrollValue, composer, dirty and 0xffffffe,
                ((dirty shr 27) and 0xe) or 0x180
            )
        } else {
            // The else branch copies every argument into the locals so the restart object holds
            // what was passed.
            composer.S()
            interactionValue = interactionSource
            scrollValue = scrollPosition
            paddingValue = contentPadding
            labelStyleValue = labelStyle
            placeholderStyleValue = placeholderStyle
            hintValue = hint
            hintStyleValue = hintStyle
            iconValue = icon
            onIconClickValue = onIconClick
            supportingTextValue = supportingText
            supportingStyleValue = supportingStyle
            outputValue = outputFormatter
            lineLimitValue = lineLimit
            labelValue = label
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = TextFieldRestart(
                state, modifier, enabledValue, filterValue, styleValue, keyboardValue, outputValue, lineLimitValue,
                interactionValue, scrollValue, isErrorValue, paddingValue, labelValue, labelStyleValue,
                placeholderStyleValue, labelFocused, labelUnfocused, labelError, hintValue, hintStyleValue,
                hintColorValue, iconValue, iconTintValue, onIconClickValue, labelSpacingValue, lineThicknessValue,
                lineFocused, lineUnfocused, lineError, supportingTextValue, supportingStyleValue, supportingFocused,
                supportingUnfocused, supportingErrorValue, supportingSpacingValue, changed, changed1, changed2,
                defaults, defaults1
            )
        }
    }

    /**
     * Text-field decoration: it derives the field's input phase from focus and text, builds a
     * TextFieldLayoutLambda with every styling value and the inner field, and passes it to
     * TextFieldTransition, which animates the colors and label scale for that phase. Focus is read
     * from interactionSource through b_2.t; without a source the field counts as unfocused.
     */
    @JvmStatic
    fun TextFieldDecoration(
        text: String?,
        innerField: ComposableBlock?,
        interactionSource: interaction.InteractionSource?,
        isError: Boolean,
        contentPadding: Padding?,
        label: String?,
        labelStyle: TextStyleSpec?,
        placeholderStyle: TextStyleSpec?,
        labelFocusedColor: Long,
        labelUnfocusedColor: Long,
        labelErrorColor: Long,
        hint: String?,
        hintStyle: TextStyleSpec?,
        hintColor: Long,
        icon: painting.ImagePainter?,
        iconTint: Long,
        onIconClick: Action0?,
        labelSpacing: Float,
        lineThickness: Float,
        lineFocusedColor: Long,
        lineUnfocusedColor: Long,
        lineErrorColor: Long,
        supportingText: String?,
        supportingStyle: TextStyleSpec?,
        supportingFocusedColor: Long,
        supportingUnfocusedColor: Long,
        supportingErrorColor: Long,
        supportingSpacing: Float,
        composer: s,
        changed: Int
    ) {
        composer.a0(-1563348872)
        var base: Int
        if ((changed and 6) == 0) {
            base = (if (composer.f(text)) 4 else 2) or changed
        } else {
            base = changed
        }
        if ((changed and 0x30) == 0) {
            base = base or (if (composer.h(innerField)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            base = base or (if (composer.f(interactionSource)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            base = base or (if (composer.g(isError)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            base = base or (if (composer.f(contentPadding)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            base = base or (if (composer.f(label)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            base = base or (if (composer.f(labelStyle)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            base = base or (if (composer.f(placeholderStyle)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            base = base or (if (composer.e(labelFocusedColor)) 67108864 else 33554432)
        }
        val dirty = if ((changed and 0x30000000) == 0) {
            base or (if (composer.e(labelUnfocusedColor)) 536870912 else 268435456)
        } else {
            base
        }
        // The second mask checks labelErrorColor, hint, hintStyle, hintColor and icon, and 0x8000
        // sets the third bit of slot 4; caller bits for these parameters are not consulted.
        val hintFlags = 0x8000 or (if (composer.e(labelErrorColor)) 4 else 2) or (if (composer.f(hint)) 32 else 16) or
            (if (composer.f(hintStyle)) 256 else 128) or (if (composer.e(hintColor)) 2048 else 1024) or
            (if (composer.h(icon)) 16384 else 8192)
        // Slot 5 is filled from a check on null; the rest hold iconTint, onIconClick, labelSpacing
        // and lineThickness.
        val dirty1 = (if (composer.f(null)) 131072 else 65536) or hintFlags or
            (if (composer.e(iconTint)) 1048576 else 524288) or (if (composer.h(onIconClick)) 8388608 else 4194304) or
            (if (composer.c(labelSpacing)) 67108864 else 33554432) or
            (if (composer.c(lineThickness)) 536870912 else 268435456)
        // The third mask checks the line colors, supporting text, style, colors and spacing, nine
        // slots in all.
        val dirty2 = (if (composer.e(lineFocusedColor)) 4 else 2) or (if (composer.e(lineUnfocusedColor)) 32 else 16) or
            (if (composer.e(lineErrorColor)) 256 else 128) or (if (composer.f(supportingText)) 2048 else 1024) or
            (if (composer.f(supportingStyle)) 16384 else 8192) or
            (if (composer.e(supportingFocusedColor)) 131072 else 65536) or
            (if (composer.e(supportingUnfocusedColor)) 1048576 else 524288) or
            (if (composer.e(supportingErrorColor)) 8388608 else 4194304) or
            (if (composer.c(supportingSpacing)) 67108864 else 33554432)
        // Fallback focus value used when no interaction source is given.
        val notFocused = false
        if (composer.P(
                dirty and 1,
                (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 ||
                    (dirty2 and 0x2492493) != 38347922
            )
        ) {
            val focusState: h3_2<*>?
            if (interactionSource == null) {
                composer.Y(900140560)
                composer.p(false)
                focusState = null
            } else {
                composer.Y(860320785)
                // The interaction source's slot 2 is moved to slot 0 (shift right by 6) for b_2.t.
                focusState = com.google.android.play.core.appupdate.b_2.t(
                    interactionSource, composer, (dirty shr 6) and 0xe
                )
                composer.p(false)
            }
            // focusState.value is cast to Boolean, so the state returned by b_2.t must hold a
            // Boolean.
            val focused = if (focusState != null) focusState.value as Boolean else notFocused
            // Phase rule: focused wins; otherwise an empty text gives UnfocusedEmpty and any other
            // text UnfocusedNotEmpty. text!! requires a non-null text when unfocused; a focused
            // field never reads it.
            val phase = if (focused) {
                InputPhase.Focused
            } else if (text!!.length == 0) {
                InputPhase.UnfocusedEmpty
            } else {
                InputPhase.UnfocusedNotEmpty
            }
            // The layout lambda captures nineteen values, including focused and text, so the
            // lambda body can place the label and hint.
            val content = lambdas.ComposableLambdas.remember(
                1108134644,
                TextFieldLayoutLambda(
                    contentPadding, placeholderStyle, labelSpacing, isError, supportingText, lineThickness, label,
                    labelStyle, hint, text, focused, hintColor, hintStyle, icon, iconTint, supportingSpacing,
                    supportingStyle, innerField, onIconClick
                ),
                composer
            )
            // Remap into TextFieldTransition: isError slot 3 to 1, labelFocused slot 8 to 2,
            // labelUnfocused 9 to 3, labelErrorColor from the second mask's slot 0 to 4, line
            // colors from the third mask's slots 0 and 1 to 5 and 6, supporting colors into 7, 8
            // and 9; lineErrorColor goes to slot 0 of the second argument and 0x30 marks content.
            val shifted18 = dirty shr 18
            val shifted15 = dirty2 shl 15
            val shifted9 = dirty2 shl 9
            TextFieldTransition(
                phase, isError, labelFocusedColor, labelUnfocusedColor, labelErrorColor, lineFocusedColor,
                lineUnfocusedColor, supportingErrorColor, supportingFocusedColor, supportingUnfocusedColor,
                lineErrorColor, content, composer,
                ((dirty shr 6) and 0x70) or (shifted18 and 0x380) or (shifted18 and 0x1c00) or
                    ((dirty1 shl 12) and 0xe000) or (0x70000 and shifted15) or (shifted15 and 0x380000) or
                    (dirty2 and 0x1c00000) or (0xe000000 and shifted9) or (shifted9 and 0x70000000),
                ((dirty2 shr 6) and 0xe) or 0x30
            )
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = DecorationRestart(
                text, innerField, interactionSource, isError, contentPadding, label, labelStyle, placeholderStyle,
                labelFocusedColor, labelUnfocusedColor, labelErrorColor, hint, hintStyle, hintColor, icon, iconTint,
                onIconClick, labelSpacing, lineThickness, lineFocusedColor, lineUnfocusedColor, lineErrorColor,
                supportingText, supportingStyle, supportingFocusedColor, supportingUnfocusedColor,
                supportingErrorColor, supportingSpacing, changed
            )
        }
    }

    /**
     * Animates a text field between input phases: one transition keyed on phase drives a label
     * scale and three colors (label, underline, supporting text), each eased with tween(150, 0,
     * null, 6). Each color resolves to its error color when isError is true; otherwise phase
     * ordinal 0 picks the focused color and ordinals 1 and 2 the unfocused one. The scale is 0 for
     * ordinal 1 and 1 for ordinals 0 and 2. The four current values are handed to content.call.
     */
    @JvmStatic
    fun TextFieldTransition(
        phase: InputPhase,
        isError: Boolean,
        labelFocusedColor: Long,
        labelUnfocusedColor: Long,
        labelErrorColor: Long,
        lineFocusedColor: Long,
        lineUnfocusedColor: Long,
        supportingErrorColor: Long,
        supportingFocusedColor: Long,
        supportingUnfocusedColor: Long,
        lineErrorColor: Long,
        content: ComposableBlock,
        composer: s,
        changed: Int,
        changed1: Int
    ) {
        // One shared vector converter; each color animation pairs it with a ColorConverterLambda
        // for its own color space.
        val colorConverter = animutil.ColorVectorConverter.INSTANCE
        composer.a0(-971049540)
        // phase's slot is filled from its ordinal every time and OR-ed onto changed, so caller
        // bits for slot 0 are kept alongside.
        val phaseChanged = composer.d(phase.ordinal)
        var dirty = (if (phaseChanged) 4 else 2) or changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(isError)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.e(labelFocusedColor)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.e(labelUnfocusedColor)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.e(labelErrorColor)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.e(lineFocusedColor)) 131072 else 65536)
        }
        var flags = (
            if ((0x180000 and changed) == 0) {
                dirty or (if (composer.e(lineUnfocusedColor)) 1048576 else 524288)
            } else {
                dirty
            }
            ) or (if (composer.e(supportingErrorColor)) 8388608 else 4194304)
        if ((0x6000000 and changed) == 0) {
            flags = flags or (if (composer.e(supportingFocusedColor)) 67108864 else 33554432)
        }
        if ((0x30000000 and changed) == 0) {
            flags = flags or (if (composer.e(supportingUnfocusedColor)) 536870912 else 268435456)
        }
        val errorFlags: Int
        if ((changed1 and 6) == 0) {
            // lineErrorColor and content spill into changed1 slots 0 and 1.
            errorFlags = changed1 or (if (!composer.e(lineErrorColor)) 2 else 4)
        } else {
            errorFlags = changed1
        }
        val dirty1 = if ((changed1 and 0x30) == 0) errorFlags or (if (composer.h(content)) 32 else 16) else errorFlags
        // Ten slots of the first mask and two of the second are tested.
        if (composer.P(flags and 1, (0x12492493 and flags) != 306783378 || (dirty1 and 0x13) != 18)) {
            // The transition is labeled TextFieldInputState and keyed on phase; phase's slot 0 is
            // forwarded and 0x30 marks the label.
            val transition: StateTransition = Transitions.update(phase, "TextFieldInputState", composer, (flags and 0xe) or 0x30)
            val targetHolder: h3_2<*> = transition.targetStateHolder
            val currentHolder: animation.CurrentStateHolder = transition.currentStateHolder
            val floatConverter: animation.ValueConverter = app.flow2.AnimationSpecs.floatConverter
            // When not seeking, the current phase is read once and stored until the transition
            // changes; when seeking it is read directly on every pass.
            val seeking = transition.isSeeking()
            val empty = androidx.compose.runtime.n_2.a
            var current: Any?
            if (!seeking) {
                composer.Y(1666573488)
                val transitionChanged = composer.f(transition)
                current = composer.M()
                if (transitionChanged || current === empty) {
                    // Snapshots.restore is in a finally block, so the saved frame, the entered
                    // value and the read observer are handed back even if currentHolder.I()
                    // throws.
                    val frame = snapshot.Snapshots.current()
                    val observer: functions.Action1?
                    if (frame != null) {
                        observer = frame.readObserver()
                    } else {
                        observer = null
                    }
                    val entered = snapshot.Snapshots.enter(frame)
                    try {
                        current = currentHolder.I()
                    } finally {
                        snapshot.Snapshots.restore(frame, entered, observer)
                    }
                    composer.j0(current)
                }
                composer.p(false)
            } else {
                composer.Y(1666827533)
                composer.p(false)
                current = currentHolder.I()
            }
            val currentPhase = current as InputPhase
            composer.Y(-1388188460)
            // Initial scale from the current phase: ordinal 1 gives 0, ordinals 0 and 2 give 1,
            // and any other ordinal throws NoWhenBranchMatchedException.
            val ordinal = currentPhase.ordinal
            var targetScale = 1.0f
            val initialScale: Float
            if (ordinal != 0) {
                if (ordinal == 1) {
                    initialScale = 0.0f
                } else {
                    if (ordinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    initialScale = 1.0f
                }
            } else {
                initialScale = 1.0f
            }
            composer.p(false)
            val initialScaleBoxed: Float = initialScale
            // The scale's target phase comes from a stored SegmentLambda state rebuilt whenever
            // the check on transition returns true; each animation below uses its own
            // SegmentLambda instance.
            val scaleTargetChanged = composer.f(transition)
            var scaleTarget = composer.M()
            if (scaleTargetChanged || scaleTarget === empty) {
                scaleTarget = t_2.s(animutil.SegmentLambda(transition, 12))
                composer.j0(scaleTarget)
            }
            val targetPhase = (scaleTarget as h3_2<*>).value as InputPhase
            composer.Y(-1388188460)
            val targetOrdinal = targetPhase.ordinal
            // Target scale starts at 1 and drops to 0 only for ordinal 1; going from ordinal 0 to
            // ordinal 1 animates the scale from 1 to 0.
            if (targetOrdinal != 0) {
                if (targetOrdinal != 1) {
                    if (targetOrdinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                } else {
                    targetScale = 0.0f
                }
            }
            composer.p(false)
            val targetScaleBoxed: Float = targetScale
            val scaleSegmentChanged = composer.f(transition)
            var scaleSegment = composer.M()
            if (scaleSegmentChanged || scaleSegment === empty) {
                scaleSegment = t_2.s(animutil.SegmentLambda(transition, 13))
                composer.j0(scaleSegment)
            }
            (scaleSegment as h3_2<*>).value as animation.TransitionSegment
            composer.Y(-1817081970)
            // All four animations use the same tween(150, 0, null, 6) specification.
            val scaleSpec: TweenSpecification = app.flow2.AnimationSpecs.tween(150, 0, null, 6)
            composer.p(false)
            val scaleAnimation: TransitionValue = Transitions.animation(
                transition, initialScaleBoxed, targetScaleBoxed, scaleSpec, floatConverter, composer, 196608
            )

            // The target computed from targetHolder is used only to pick the color space for the
            // converter; the animation's start and end colors come from the current phase and the
            // segment state.
            val labelTargetPhase = targetHolder.value as InputPhase
            composer.Y(2140700342)
            val labelTarget: Long
            // Error takes precedence over phase: with isError true the label color is
            // labelErrorColor in every phase, so toggling only the phase animates nothing for it.
            if (isError) {
                labelTarget = labelErrorColor
            } else {
                val phaseOrdinal = labelTargetPhase.ordinal
                if (phaseOrdinal != 0) {
                    if (phaseOrdinal != 1 && phaseOrdinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    labelTarget = labelUnfocusedColor
                } else {
                    labelTarget = labelFocusedColor
                }
            }
            composer.p(false)
            // The converter is rebuilt when the check on the target's color space returns true, so
            // a target in a new color space gets a matching converter.
            val labelSpace = graphics.ColorValue.colorSpaceOf(labelTarget)
            val labelSpaceChanged = composer.f(labelSpace)
            var labelConverterValue = composer.M()
            if (labelSpaceChanged || labelConverterValue === empty) {
                val converterLambda = converters.ColorConverterLambda(labelSpace, 16)
                labelConverterValue = animation.ValueConverter(colorConverter, converterLambda)
                composer.j0(labelConverterValue)
            }
            val labelConverter = labelConverterValue as animation.ValueConverter
            var labelCurrent: Any?
            if (!transition.isSeeking()) {
                composer.Y(1666573488)
                val transitionChanged = composer.f(transition)
                labelCurrent = composer.M()
                if (transitionChanged || labelCurrent === empty) {
                    val frame = snapshot.Snapshots.current()
                    val observer: functions.Action1?
                    if (frame != null) {
                        observer = frame.readObserver()
                    } else {
                        observer = null
                    }
                    val entered = snapshot.Snapshots.enter(frame)
                    try {
                        labelCurrent = currentHolder.I()
                    } finally {
                        snapshot.Snapshots.restore(frame, entered, observer)
                    }
                    composer.j0(labelCurrent)
                }
                composer.p(false)
            } else {
                composer.Y(1666827533)
                composer.p(false)
                labelCurrent = currentHolder.I()
            }
            val labelCurrentPhase = labelCurrent as InputPhase
            composer.Y(2140700342)
            val labelInitial: Long
            if (isError) {
                labelInitial = labelErrorColor
            } else {
                val phaseOrdinal = labelCurrentPhase.ordinal
                if (phaseOrdinal != 0) {
                    if (phaseOrdinal != 1 && phaseOrdinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    labelInitial = labelUnfocusedColor
                } else {
                    labelInitial = labelFocusedColor
                }
            }
            composer.p(false)
            // labelInitial is wrapped as a ColorValue because Transitions.animation takes boxed
            // values.
            val labelInitialColor = graphics.ColorValue(labelInitial)
            val labelTargetStateChanged = composer.f(transition)
            var labelTargetState = composer.M()
            if (labelTargetStateChanged || labelTargetState === empty) {
                labelTargetState = t_2.s(animutil.SegmentLambda(transition, 6))
                composer.j0(labelTargetState)
            }
            val labelNextPhase = (labelTargetState as h3_2<*>).value as InputPhase
            composer.Y(2140700342)
            val labelNext: Long
            if (isError) {
                labelNext = labelErrorColor
            } else {
                val phaseOrdinal = labelNextPhase.ordinal
                if (phaseOrdinal != 0) {
                    if (phaseOrdinal != 1 && phaseOrdinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    labelNext = labelUnfocusedColor
                } else {
                    labelNext = labelFocusedColor
                }
            }
            composer.p(false)
            val labelNextColor = graphics.ColorValue(labelNext)
            val labelSegmentChanged = composer.f(transition)
            var labelSegment = composer.M()
            if (labelSegmentChanged || labelSegment === empty) {
                labelSegment = t_2.s(animutil.SegmentLambda(transition, 7))
                composer.j0(labelSegment)
            }
            (labelSegment as h3_2<*>).value as animation.TransitionSegment
            composer.Y(-2007552011)
            val labelSpec: TweenSpecification = app.flow2.AnimationSpecs.tween(150, 0, null, 6)
            composer.p(false)
            // The label color animates between the current-phase and segment-phase colors through
            // the converter matching the target's color space.
            val labelAnimation: TransitionValue = Transitions.animation(
                transition, labelInitialColor, labelNextColor, labelSpec, labelConverter, composer, 196608
            )

            // Line colors repeat the label logic with lineErrorColor, lineFocusedColor and
            // lineUnfocusedColor.
            val lineTargetPhase = targetHolder.value as InputPhase
            composer.Y(-1436895919)
            val lineTarget: Long
            if (isError) {
                lineTarget = lineErrorColor
            } else {
                val phaseOrdinal = lineTargetPhase.ordinal
                if (phaseOrdinal != 0) {
                    if (phaseOrdinal != 1 && phaseOrdinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    lineTarget = lineUnfocusedColor
                } else {
                    lineTarget = lineFocusedColor
                }
            }
            composer.p(false)
            val lineSpace = graphics.ColorValue.colorSpaceOf(lineTarget)
            val lineSpaceChanged = composer.f(lineSpace)
            var lineConverterValue = composer.M()
            if (lineSpaceChanged || lineConverterValue === empty) {
                val converterLambda = converters.ColorConverterLambda(lineSpace, 16)
                lineConverterValue = animation.ValueConverter(colorConverter, converterLambda)
                composer.j0(lineConverterValue)
            }
            val lineConverter = lineConverterValue as animation.ValueConverter
            var lineCurrent: Any?
            if (!transition.isSeeking()) {
                composer.Y(1666573488)
                val transitionChanged = composer.f(transition)
                lineCurrent = composer.M()
                if (transitionChanged || lineCurrent === empty) {
                    val frame = snapshot.Snapshots.current()
                    val observer: functions.Action1?
                    if (frame != null) {
                        observer = frame.readObserver()
                    } else {
                        observer = null
                    }
                    val entered = snapshot.Snapshots.enter(frame)
                    try {
                        lineCurrent = currentHolder.I()
                    } finally {
                        snapshot.Snapshots.restore(frame, entered, observer)
                    }
                    composer.j0(lineCurrent)
                }
                composer.p(false)
            } else {
                composer.Y(1666827533)
                composer.p(false)
                lineCurrent = currentHolder.I()
            }
            val lineCurrentPhase = lineCurrent as InputPhase
            composer.Y(-1436895919)
            val lineInitial: Long
            if (isError) {
                lineInitial = lineErrorColor
            } else {
                val phaseOrdinal = lineCurrentPhase.ordinal
                if (phaseOrdinal != 0) {
                    if (phaseOrdinal != 1 && phaseOrdinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    lineInitial = lineUnfocusedColor
                } else {
                    lineInitial = lineFocusedColor
                }
            }
            composer.p(false)
            val lineInitialColor = graphics.ColorValue(lineInitial)
            val lineTargetStateChanged = composer.f(transition)
            var lineTargetState = composer.M()
            if (lineTargetStateChanged || lineTargetState === empty) {
                lineTargetState = t_2.s(animutil.SegmentLambda(transition, 8))
                composer.j0(lineTargetState)
            }
            val lineNextPhase = (lineTargetState as h3_2<*>).value as InputPhase
            composer.Y(-1436895919)
            val lineNext: Long
            if (isError) {
                lineNext = lineErrorColor
            } else {
                val phaseOrdinal = lineNextPhase.ordinal
                if (phaseOrdinal != 0) {
                    if (phaseOrdinal != 1 && phaseOrdinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    lineNext = lineUnfocusedColor
                } else {
                    lineNext = lineFocusedColor
                }
            }
            composer.p(false)
            val lineNextColor = graphics.ColorValue(lineNext)
            val lineSegmentChanged = composer.f(transition)
            var lineSegment = composer.M()
            if (lineSegmentChanged || lineSegment === empty) {
                lineSegment = t_2.s(animutil.SegmentLambda(transition, 9))
                composer.j0(lineSegment)
            }
            (lineSegment as h3_2<*>).value as animation.TransitionSegment
            composer.Y(-439308528)
            val lineSpec: TweenSpecification = app.flow2.AnimationSpecs.tween(150, 0, null, 6)
            composer.p(false)
            val lineAnimation: TransitionValue = Transitions.animation(
                transition, lineInitialColor, lineNextColor, lineSpec, lineConverter, composer, 196608
            )

            // Supporting-text colors repeat the same logic with the three supporting colors.
            val supportingTargetPhase = targetHolder.value as InputPhase
            composer.Y(687127070)
            val supportingTarget: Long
            if (isError) {
                supportingTarget = supportingErrorColor
            } else {
                val phaseOrdinal = supportingTargetPhase.ordinal
                if (phaseOrdinal != 0) {
                    if (phaseOrdinal != 1 && phaseOrdinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    supportingTarget = supportingUnfocusedColor
                } else {
                    supportingTarget = supportingFocusedColor
                }
            }
            composer.p(false)
            val supportingSpace = graphics.ColorValue.colorSpaceOf(supportingTarget)
            val supportingSpaceChanged = composer.f(supportingSpace)
            var supportingConverterValue = composer.M()
            if (supportingSpaceChanged || supportingConverterValue === empty) {
                val converterLambda = converters.ColorConverterLambda(supportingSpace, 16)
                supportingConverterValue = animation.ValueConverter(colorConverter, converterLambda)
                composer.j0(supportingConverterValue)
            }
            val supportingConverter = supportingConverterValue as animation.ValueConverter
            var supportingCurrent: Any?
            if (!transition.isSeeking()) {
                composer.Y(1666573488)
                val transitionChanged = composer.f(transition)
                supportingCurrent = composer.M()
                if (transitionChanged || supportingCurrent === empty) {
                    val frame = snapshot.Snapshots.current()
                    val observer: functions.Action1?
                    if (frame != null) {
                        observer = frame.readObserver()
                    } else {
                        observer = null
                    }
                    val entered = snapshot.Snapshots.enter(frame)
                    try {
                        supportingCurrent = currentHolder.I()
                    } finally {
                        snapshot.Snapshots.restore(frame, entered, observer)
                    }
                    composer.j0(supportingCurrent)
                }
                composer.p(false)
            } else {
                composer.Y(1666827533)
                composer.p(false)
                supportingCurrent = currentHolder.I()
            }
            val supportingCurrentPhase = supportingCurrent as InputPhase
            composer.Y(687127070)
            val supportingInitial: Long
            if (isError) {
                supportingInitial = supportingErrorColor
            } else {
                val phaseOrdinal = supportingCurrentPhase.ordinal
                if (phaseOrdinal != 0) {
                    if (phaseOrdinal != 1 && phaseOrdinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    supportingInitial = supportingUnfocusedColor
                } else {
                    supportingInitial = supportingFocusedColor
                }
            }
            composer.p(false)
            val supportingInitialColor = graphics.ColorValue(supportingInitial)
            val supportingTargetStateChanged = composer.f(transition)
            var supportingTargetState = composer.M()
            if (supportingTargetStateChanged || supportingTargetState === empty) {
                supportingTargetState = t_2.s(animutil.SegmentLambda(transition, 10))
                composer.j0(supportingTargetState)
            }
            val supportingNextPhase = (supportingTargetState as h3_2<*>).value as InputPhase
            composer.Y(687127070)
            val supportingNext: Long
            if (isError) {
                supportingNext = supportingErrorColor
            } else {
                val phaseOrdinal = supportingNextPhase.ordinal
                if (phaseOrdinal != 0) {
                    if (phaseOrdinal != 1 && phaseOrdinal != 2) {
                        throw NoWhenBranchMatchedException()
                    }
                    supportingNext = supportingUnfocusedColor
                } else {
                    supportingNext = supportingFocusedColor
                }
            }
            composer.p(false)
            val supportingNextColor = graphics.ColorValue(supportingNext)
            val supportingSegmentChanged = composer.f(transition)
            var supportingSegment = composer.M()
            if (supportingSegmentChanged || supportingSegment === empty) {
                supportingSegment = t_2.s(animutil.SegmentLambda(transition, 11))
                composer.j0(supportingSegment)
            }
            (supportingSegment as h3_2<*>).value as animation.TransitionSegment
            composer.Y(1590902813)
            val supportingSpec: TweenSpecification = app.flow2.AnimationSpecs.tween(150, 0, null, 6)
            composer.p(false)
            val supportingAnimation: TransitionValue = Transitions.animation(
                transition, supportingInitialColor, supportingNextColor, supportingSpec, supportingConverter,
                composer, 196608
            )
            // The scale is read as a Number and converted to Float; the colors are unpacked
            // through packed and rewrapped before the call.
            val labelScale: Float = (scaleAnimation.valueState.value as Number).toFloat()
            val labelColor = (labelAnimation.valueState.value as graphics.ColorValue).packed
            val labelColorValue = graphics.ColorValue(labelColor)
            val lineColor = (lineAnimation.valueState.value as graphics.ColorValue).packed
            val lineColorValue = graphics.ColorValue(lineColor)
            val supportingColor = (supportingAnimation.valueState.value as graphics.ColorValue).packed
            // The content slot 1 of the second mask is moved to slot 4 of the call's flags (left
            // shift by 9), after the four animated values.
            content.call(
                labelScale, labelColorValue, lineColorValue, graphics.ColorValue(supportingColor), composer,
                (dirty1 shl 9) and 0xe000
            )
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = TransitionRestart(
                phase, isError, labelFocusedColor, labelUnfocusedColor, labelErrorColor, lineFocusedColor,
                lineUnfocusedColor, supportingErrorColor, supportingFocusedColor, supportingUnfocusedColor,
                lineErrorColor, content, changed, changed1
            )
        }
    }

    /**
     * Pill-shaped outlined button with an icon and text: a 1-unit border in the theme's divider
     * color around the caller's modifier, the outlined button colors, size Large and horizontal
     * padding Spacing.medium, with an IconLabel as content.
     */
    @JvmStatic
    fun OutlinedIconButton(
        text: String,
        icon: painting.ImagePainter?,
        onClick: Action0,
        modifier: UiModifier?,
        enabled: Boolean,
        composer: s,
        changed: Int
    ) {
        composer.a0(1409662965)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(text)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            // The icon check follows the caller's third slot bit 0x40: f when clear, h when set.
            dirty = dirty or (if (if ((changed and 0x40) == 0) composer.f(icon) else composer.h(icon)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(onClick)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.g(enabled)) 16384 else 8192)
        }
        if (composer.P(dirty and 1, (dirty and 0x2493) != 9362)) {
            // The border shape uses PercentCorner(100) on all four corners.
            val borderColor = (composer.j(app.theme2.AppColorLocals.local) as app.theme2.DalnoraColors).divider
            val circle: shapes.RoundedShape = shapes.ShapeFactory.circle
            val corner = shapes.PercentCorner(100)
            // Remap into BaseButton: onClick slot 2 to 0 (shift right by 6), enabled slot 4 to 5
            // (shift left by 3); 0x186c00 gives size slot 3, padding slot 4 and content slot 6
            // both bits; defaults 0 means the given padding is used.
            BaseButton(
                onClick,
                drawing.Foundations.border(modifier, 1f, borderColor, shapes.RoundedShape(corner, corner, corner, corner)),
                (composer.j(app.theme2.ButtonColorsDefaults.local) as app.theme2.DalnoraButtonColors).outlined,
                ButtonSize.Large,
                dimens.Spacing.medium,
                enabled,
                lambdas.ComposableLambdas.remember(1453765081, labels.IconLabel(7, text, icon), composer),
                composer,
                ((dirty shl 3) and 0x70000) or (((dirty shr 6) and 0xe) or 0x186c00),
                0
            )
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = components.ButtonRestart(text, icon, onClick, modifier, enabled, changed, 3)
        }
    }

    /**
     * Large button with caller-supplied colors whose content is a ButtonLabelLambda built from
     * enabled, colors and text; colors must be non-null because of the !! at the BaseButton call.
     */
    @JvmStatic
    fun ColoredButton(
        text: String,
        colors: app.theme2.ButtonColors?,
        onClick: Action0,
        modifier: UiModifier?,
        enabled: Boolean,
        composer: s,
        changed: Int
    ) {
        composer.a0(-1560334730)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(text)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(colors)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(onClick)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.g(enabled)) 16384 else 8192)
        }
        if (composer.P(dirty and 1, (dirty and 0x2493) != 9362)) {
            val size = ButtonSize.Large
            // The content lambda captures enabled, colors and text, so those three drive the
            // label's look.
            val content = lambdas.ComposableLambdas.remember(-1649823214, ButtonLabelLambda(enabled, colors, text), composer)
            val shiftedRight = dirty shr 6
            val shiftedLeft = dirty shl 3
            // Remap into BaseButton: onClick slot 2 to 0 and modifier 3 to 1 (shift right by 6),
            // colors 1 to 2 and enabled 4 to 5 (shift left by 3); 0x180c00 marks size and content,
            // and defaults 16 selects the default padding.
            BaseButton(
                onClick, modifier, colors!!, size, 0f, enabled, content, composer,
                (shiftedRight and 0x70) or ((shiftedRight and 0xe) or 0x180c00) or (shiftedLeft and 0x380) or
                    (shiftedLeft and 0x70000),
                16
            )
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = components.ButtonRestart(text, colors, onClick, modifier, enabled, changed, 2)
        }
    }

    /**
     * Top bar row: a clickable back icon or, without one, a spacer of width Spacing.medium × 2 +
     * 24; then the weighted title; then a trailing spacer of the same width. The title style is
     * typography header through withPrimaryContent, copied with FontWeights.semiBold. Default bits
     * are 8 for maxLines (3) and 0x20 for the icon (ic_navigation_back through j1_2.C).
     */
    @JvmStatic
    fun CenteredTopBar(
        title: String?,
        onBackClick: Action0,
        modifier: UiModifier?,
        maxLines: Int,
        style: TextStyleSpec?,
        icon: painting.ImagePainter?,
        composer: s,
        changed: Int,
        defaults: Int
    ) {
        var iconValue = icon
        var maxLinesValue = maxLines
        composer.a0(-659104805)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(title)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onBackClick)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 256 else 128)
        }
        // maxLines has no early default marking; a defaulted value records 1024 and its slot is
        // cleared later with 0x1c00.inv().
        if ((changed and 0xc00) == 0) {
            val maxLinesFlag: Int
            if ((defaults and 8) == 0 && composer.d(maxLines)) {
                maxLinesFlag = 2048
            } else {
                maxLinesFlag = 1024
            }
            dirty = dirty or maxLinesFlag
        }
        // style's slot 4 gets 2 (0x2000) without a check and is cleared in both branches.
        if ((changed and 0x6000) == 0) {
            dirty = dirty or 0x2000
        }
        // The icon check follows the caller's third slot bit 0x40000: f when clear, h when set; a
        // defaulted icon records 65536.
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (
                if ((defaults and 0x20) == 0 &&
                    (if ((0x40000 and changed) == 0) composer.f(icon) else composer.h(icon))
                ) 131072 else 65536
                )
        }
        val styleValue: TextStyleSpec?
        if (composer.P(dirty and 1, (0x12493 and dirty) != 74898)) {
            // Mask 0x12493 covers bit 0 and six slots; 74898 is 0x12492.
            composer.U()
            val flags: Int
            // First branch: taken when bit 0 of changed is set and composer.z() returns false; the
            // passed style is kept, the style slot is cleared, and a defaulted icon also clears
            // slot 5 (0x7e000 covers slots 4 and 5).
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
                var withoutStyle = dirty and 0xe000.inv()
                if ((defaults and 0x20) != 0) {
                    withoutStyle = dirty and 0x7e000.inv()
                }
                flags = withoutStyle
                styleValue = style
            } else {
                // Second branch: 3 becomes the fallback maxLines and the header style is always
                // built here.
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                    maxLinesValue = 3
                }
                styleValue = TextStyleSpec.copy(
                    app.theme2.DalnoraTypography2.withPrimaryContent((composer.j(app.theme2.DalnoraTypography2.LocalTypography) as app.theme2.DalnoraTypography).header),
                    0L, 0L, fonts.FontWeights.semiBold, null, 0L, 0L, null, 0, 16777211
                )
                // Slot 4 is dropped, and slot 5 too when the icon comes from the drawable.
                var withoutStyle = 0xe000.inv() and dirty
                if ((defaults and 0x20) != 0) {
                    iconValue = j1_2.C(R.drawable.ic_navigation_back, composer)
                    withoutStyle = dirty and 0x7e000.inv()
                }
                flags = withoutStyle
            }
            composer.q()
            // modifier!! requires a non-null modifier; the row fills the width after it.
            val rowModifier = modifier!!.then(Sizes.fillWidth)
            val policy: RowMeasurePolicy =
                RowLayout.measurePolicy(layout.Arrangements.start, uimodifier.Alignments.top, composer, 0)
            val hash = composer.T.hashCode()
            val localMap: q1_2 = composer.l()
            val materialized = uimodifier.ModifierMaterializer.materialize(composer, rowModifier)
            val factory = node.UiNodeCompanion.factory
            composer.c0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.m0()
            }
            t_2.I(composer, node.UiNodeCompanion.setMeasurePolicy, policy)
            t_2.I(composer, node.UiNodeCompanion.setLocalMap, localMap)
            t_2.v(composer, hash, node.UiNodeCompanion.setCompositeKeyHash)
            t_2.E(composer, node.UiNodeCompanion.initNode)
            t_2.I(composer, node.UiNodeCompanion.setModifier, materialized)
            val empty = uimodifier.EmptyModifier.Empty
            // Icon flags: the icon's slot 5 is moved to slot 0 (shift right by 15), and 0x38 makes
            // Icon check the painter with h.
            if (iconValue != null) {
                composer.Y(932934152)
                val tint = (composer.j(app.theme2.AppColorLocals.local) as app.theme2.DalnoraColors).primaryText
                Icon(
                    iconValue,
                    null,
                    interop.ComposeUtils.clickable(
                        layout.Paddings.paddingAll(layout.WeightModifier(1.0f, true), dimens.Spacing.medium), onBackClick, false,
                        0L, 16f, null, 102
                    ),
                    tint,
                    composer,
                    0x38 or ((flags shr 15) and 0xe),
                    0
                )
                composer.p(false)
            } else {
                composer.Y(933328720)
                // The leading spacer has the same width as the trailing one, so with no icon the
                // title sits between two equal side slots.
                layout.Paddings.spacer(composer, Sizes.width(empty, dimens.Spacing.medium * 2 + 24))
                composer.p(false)
            }
            // The title's color is the theme's primaryText.
            val textColor = (composer.j(app.theme2.AppColorLocals.local) as app.theme2.DalnoraColors).primaryText
            val fontSize = com.google.android.play.core.appupdate.b_2.j0(15)
            // title!! requires a non-null title. Flags pass slot 0 and slot 3 in place and give
            // slot 4 both bits; defaults 736 marks overflow, softWrap and maxLines, plus 0x200
            // which Text does not test.
            Text(
                title!!,
                Weights.weighted(layout.Paddings.paddingSymmetric(layout.WeightModifier(1.0f, true), 0f, dimens.Spacing.small, 1)),
                textColor, maxLinesValue, fontSize, 0, false, 0, styleValue, composer,
                (flags and 0xe) or 0x6000 or (flags and 0x1c00), 736
            )
            // Trailing spacer matching the no-icon leading spacer.
            layout.Paddings.spacer(composer, Sizes.width(empty, dimens.Spacing.medium * 2 + 24))
            composer.p(true)
        } else {
            composer.S()
            styleValue = style
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = TopBarRestart(title, onBackClick, modifier, maxLinesValue, styleValue, iconValue, changed, defaults)
        }
    }

    /**
     * Full-screen loading view with back support: a LoadingIndicator padded for the system bars,
     * and a back handler whose action is a SwitchEffect built from the context, onBackClick and a
     * stored Int state starting at 0. The only default bit is 2, which turns text into null.
     */
    @JvmStatic
    fun LoadingScreenWithBack(
        modifier: UiModifier?,
        text: String?,
        onBackClick: Action0,
        composer: s,
        changed: Int,
        defaults: Int
    ) {
        var textValue = text
        composer.a0(-2117399164)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val textDefault = defaults and 2
        if (textDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(textValue)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(onBackClick)) 256 else 128)
        }
        // Mask 0x93 covers bit 0 and three slots; 146 is 0x92.
        if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
            if (textDefault != 0) {
                textValue = null
            }
            // Only text's slot 1 (0x70) is forwarded; the modifier is new after systemBarsPadding,
            // so its slot is not.
            LoadingIndicator(layout.Paddings.systemBarsPadding(modifier), textValue, composer, dirty and 0x70, 0)
            var counterValue = composer.M()
            val empty = androidx.compose.runtime.n_2.a
            if (counterValue === empty) {
                // The counter starts at 0 through t_2.z and is stored once; the same instance
                // reaches every later SwitchEffect.
                counterValue = t_2.z(0)
                composer.j0(counterValue)
            }
            val counter = counterValue as u2_2
            val context = composer.j(platform.Locals.context) as Context
            // (dirty and 0x380) == 256 holds when onBackClick's slot 2 is exactly 4, for example
            // when the h check returned true; together with the h check on the context this
            // decides whether the effect is rebuilt.
            val effectChanged = composer.h(context) or ((dirty and 0x380) == 256)
            var backEffect = composer.M()
            if (effectChanged || backEffect === empty) {
                backEffect = shared.SwitchEffect(context, onBackClick, counter, 28)
                composer.j0(backEffect)
            }
            // The stored effect is cast to Action0 and handed to BackHandlers.handle with flags 0.
            navigation.BackHandlers.handle(backEffect as Action0, composer, 0)
        } else {
            composer.S()
        }
        // finalText is a val copy so the restart object receives the resolved text.
        val finalText = textValue
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = androidx.compose.foundation.lazy.layout.o0_2(modifier, finalText, onBackClick, changed, defaults, 1)
        }
    }

    /**
     * Bottom sheet with a dimming scrim, driven by one transition on visible labeled "sheet
     * state". The scrim's color animates between black at 0.33 alpha and transparent; the sheet's
     * vertical offset fraction animates between 0 (shown) and 1 (hidden), both with spring(0f, 0f,
     * null, 7). The content is placed while the current or target state is visible, and a back
     * handler calls onDismiss only then. In the resolving branch the shape is topRounded(15, 15)
     * and the elevation 16.
     */
    @JvmStatic
    fun BottomSheet(
        visible: Boolean,
        onDismiss: Action0,
        shape: graphics.OutlineShape?,
        elevation: Float,
        content: ComposableBlock,
        composer: s,
        changed: Int
    ) {
        var elevationValue = elevation
        composer.a0(345513164)
        var base: Int
        if ((changed and 6) == 0) {
            base = (if (composer.g(visible)) 4 else 2) or changed
        } else {
            base = changed
        }
        if ((changed and 0x30) == 0) {
            base = base or (if (composer.h(onDismiss)) 32 else 16)
        }
        // shape's slot 2 gets 2 without a check, 0x6c00 gives slots 3 and 4 both bits, and content
        // is checked into slot 5 (mask 0x30000).
        var dirty = (if ((changed and 0x180) == 0) base or 0x80 else base) or 0x6c00
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.h(content)) 131072 else 65536)
        }
        val shapeValue: graphics.OutlineShape?
        if (composer.P(dirty and 1, (0x12493 and dirty) != 74898)) {
            composer.U()
            val flags: Int
            // First branch: taken when bit 0 of changed is set and composer.z() returns false; the
            // passed shape and elevation are kept and slot 2 is cleared.
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
                shapeValue = shape
                flags = dirty and 0x380.inv()
            } else {
                // Both radii are 15, so only the top corners are rounded through topRounded.
                val radius = 15f
                shapeValue = shapes.ShapeFactory.topRounded(radius, radius)
                flags = dirty and 0x380.inv()
                // 16 becomes the elevation in this branch.
                elevationValue = 16f
            }
            composer.q()
            // visible's slot 0 is forwarded and 0x30 marks the label.
            val transition: StateTransition = Transitions.update(visible, "sheet state", composer, (flags and 0xe) or 0x30)
            val targetHolder: h3_2<*> = transition.targetStateHolder
            val currentHolder: animation.CurrentStateHolder = transition.currentStateHolder
            val targetVisible = targetHolder.value as Boolean
            composer.Y(1283115125)
            // The target scrim color is used only to choose the color space for the stored
            // converter.
            val scrimTarget = if (targetVisible) {
                graphics.ColorValue.withAlpha(graphics.ColorValue.black, 0.33f)
            } else {
                graphics.ColorValue.transparent
            }
            composer.p(false)
            // The converter is rebuilt when the check on the target color space returns true or
            // nothing was stored yet.
            val scrimSpace = graphics.ColorValue.colorSpaceOf(scrimTarget)
            val scrimSpaceChanged = composer.f(scrimSpace)
            var converterValue = composer.M()
            val empty = androidx.compose.runtime.n_2.a
            if (scrimSpaceChanged || converterValue === empty) {
                val colorConverter = animutil.ColorVectorConverter.INSTANCE
                val converterLambda = converters.ColorConverterLambda(scrimSpace, 16)
                val created = animation.ValueConverter(colorConverter, converterLambda)
                composer.j0(created)
                converterValue = created
            }
            val scrimConverter = converterValue as animation.ValueConverter
            var current: Any?
            if (!transition.isSeeking()) {
                composer.Y(1666573488)
                val transitionChanged = composer.f(transition)
                current = composer.M()
                if (transitionChanged || current === empty) {
                    val frame = snapshot.Snapshots.current()
                    val observer: functions.Action1?
                    if (frame != null) {
                        observer = frame.readObserver()
                    } else {
                        observer = null
                    }
                    val entered = snapshot.Snapshots.enter(frame)
                    try {
                        current = currentHolder.I()
                    } finally {
                        snapshot.Snapshots.restore(frame, entered, observer)
                    }
                    composer.j0(current)
                }
                composer.p(false)
            } else {
                composer.Y(1666827533)
                composer.p(false)
                current = currentHolder.I()
            }
            val currentVisible = current as Boolean
            composer.Y(1283115125)
            val scrimInitial: Long
            if (currentVisible) {
                scrimInitial = graphics.ColorValue.withAlpha(graphics.ColorValue.black, 0.33f)
            } else {
                scrimInitial = graphics.ColorValue.transparent
            }
            composer.p(false)
            val scrimInitialColor = graphics.ColorValue(scrimInitial)
            val scrimTargetStateChanged = composer.f(transition)
            var scrimTargetState = composer.M()
            if (scrimTargetStateChanged || scrimTargetState === empty) {
                scrimTargetState = t_2.s(animutil.SegmentLambda(transition, 2))
                composer.j0(scrimTargetState)
            }
            // The end color comes from the SegmentLambda(transition, 2) state; the start color
            // from the stored current state.
            val nextVisible = (scrimTargetState as h3_2<*>).value as Boolean
            composer.Y(1283115125)
            val scrimNext: Long
            if (nextVisible) {
                scrimNext = graphics.ColorValue.withAlpha(graphics.ColorValue.black, 0.33f)
            } else {
                scrimNext = graphics.ColorValue.transparent
            }
            composer.p(false)
            val scrimNextColor = graphics.ColorValue(scrimNext)
            val scrimSegmentChanged = composer.f(transition)
            var scrimSegment = composer.M()
            if (scrimSegmentChanged || scrimSegment === empty) {
                scrimSegment = t_2.s(animutil.SegmentLambda(transition, 3))
                composer.j0(scrimSegment)
            }
            (scrimSegment as h3_2<*>).value as animation.TransitionSegment
            composer.Y(-781456724)
            // The scrim uses a spring spec rather than the tween used by the text field.
            val scrimSpec: SpringSpecification = app.flow2.AnimationSpecs.spring(0f, 0f, null, 7)
            composer.p(false)
            val scrimAnimation: TransitionValue = Transitions.animation(
                transition, scrimInitialColor, scrimNextColor, scrimSpec, scrimConverter, composer, 196608
            )
            // When both current and target are false, the branch only makes a Y/p(false) pair, so
            // nothing of the sheet is placed; it stays placed while hiding, since the current
            // state is still true until the transition settles.
            if (!(currentHolder.I() as Boolean) && !(targetHolder.value as Boolean)) {
                composer.Y(-1851788138)
                composer.p(false)
            } else {
                composer.Y(-1853262312)
                // The back handler is registered only while the sheet is placed; onDismiss's slot
                // 1 is moved to slot 0 (shift right by 3).
                navigation.BackHandlers.handle(onDismiss, composer, (flags shr 3) and 0xe)
                val fillSize: layout.FillElement = Sizes.fillSize
                val insetViews = InsetsHolder.views
                val systemBars: layout.Insets = layout.InsetsProvider.current(composer).systemBars
                val sides = layout.Paddings.defaultSides
                // The outer box fills the size and is padded by the system-bar insets limited to
                // Paddings.defaultSides.
                val boxModifier = layout.Paddings.windowInsetsPadding(fillSize, LimitedInsets(systemBars, sides))
                val topStart: uimodifier.BoxAlignment = uimodifier.Alignments.topStart
                val policy: MeasureRules = layout.BoxLayout.measurePolicy(topStart, false)
                val hash = composer.T.hashCode()
                val localMap: q1_2 = composer.l()
                val materialized = uimodifier.ModifierMaterializer.materialize(composer, boxModifier)
                val factory = node.UiNodeCompanion.factory
                composer.c0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.m0()
                }
                val setMeasurePolicy: node.NodeSetter = node.UiNodeCompanion.setMeasurePolicy
                t_2.I(composer, setMeasurePolicy, policy)
                val setLocalMap: node.NodeSetter = node.UiNodeCompanion.setLocalMap
                t_2.I(composer, setLocalMap, localMap)
                val setHash: node.NodeSetter = node.UiNodeCompanion.setCompositeKeyHash
                t_2.v(composer, hash, setHash)
                val initNode: node.NodeInitializer = node.UiNodeCompanion.initNode
                t_2.E(composer, initNode)
                val setModifier: node.NodeSetter = node.UiNodeCompanion.setModifier
                t_2.I(composer, setModifier, materialized)
                // The scrim is a sibling box that fills the size, paints the animated scrim color
                // and calls onDismiss on click.
                layout.BoxLayout.box(
                    drawing.Foundations.clickable(
                        drawing.Foundations.background(
                            fillSize, (scrimAnimation.valueState.value as graphics.ColorValue).packed,
                            graphics.ShapeDefaults.rectangle
                        ),
                        null, null, false, null, onDismiss, 28
                    ),
                    composer,
                    0
                )
                var offsetValue = composer.M()
                if (offsetValue === empty) {
                    // The sheet's height starts at 0 and is written by the s2_2 callback attached
                    // through onPlaced below.
                    offsetValue = t_2.z(0)
                    composer.j0(offsetValue)
                }
                val sheetHeight = offsetValue as u2_2
                val floatConverter: animation.ValueConverter = app.flow2.AnimationSpecs.floatConverter
                var sheetCurrent: Any?
                if (!transition.isSeeking()) {
                    composer.Y(1666573488)
                    val transitionChanged = composer.f(transition)
                    sheetCurrent = composer.M()
                    if (transitionChanged || sheetCurrent === empty) {
                        val frame = snapshot.Snapshots.current()
                        val observer: functions.Action1?
                        if (frame != null) {
                            observer = frame.readObserver()
                        } else {
                            observer = null
                        }
                        val entered = snapshot.Snapshots.enter(frame)
                        try {
                            sheetCurrent = currentHolder.I()
                        } finally {
                            snapshot.Snapshots.restore(frame, entered, observer)
                        }
                        composer.j0(sheetCurrent)
                    }
                    composer.p(false)
                } else {
                    composer.Y(1666827533)
                    composer.p(false)
                    sheetCurrent = currentHolder.I()
                }
                val sheetVisible = sheetCurrent as Boolean
                composer.Y(-431075270)
                // Offset fraction 0 means shown and 1 hidden, so showing animates it from 1 to 0.
                val initialOffset = if (sheetVisible) 0.0f else 1.0f
                composer.p(false)
                val initialOffsetBoxed: Float = initialOffset
                val offsetTargetChanged = composer.f(transition)
                var offsetTarget = composer.M()
                if (offsetTargetChanged || offsetTarget === empty) {
                    offsetTarget = t_2.s(animutil.SegmentLambda(transition, 4))
                    composer.j0(offsetTarget)
                }
                val nextSheetVisible = (offsetTarget as h3_2<*>).value as Boolean
                composer.Y(-431075270)
                // Same mapping for the target taken from SegmentLambda(transition, 4).
                val targetOffset = if (nextSheetVisible) 0.0f else 1.0f
                composer.p(false)
                val targetOffsetBoxed: Float = targetOffset
                val offsetSegmentChanged = composer.f(transition)
                var offsetSegment = composer.M()
                if (offsetSegmentChanged || offsetSegment === empty) {
                    offsetSegment = t_2.s(animutil.SegmentLambda(transition, 5))
                    composer.j0(offsetSegment)
                }
                (offsetSegment as h3_2<*>).value as animation.TransitionSegment
                composer.Y(-985243360)
                val offsetSpec: SpringSpecification = app.flow2.AnimationSpecs.spring(0f, 0f, null, 7)
                composer.p(false)
                val offsetAnimation: TransitionValue = Transitions.animation(
                    transition, initialOffsetBoxed, targetOffsetBoxed, offsetSpec, floatConverter, composer, 196608
                )
                val bottomCenter: uimodifier.BoxAlignment = uimodifier.Alignments.bottomCenter
                val boxScope = layout.BoxScopeInstance.INSTANCE
                // The sheet is aligned bottom-center inside the box scope and fills the width.
                val sheetModifier = boxScope.align(uimodifier.EmptyModifier.Empty, bottomCenter).then(Sizes.fillWidth)
                // The sheet gets its own click handler, a stored NoOpAction(4), applied without
                // indication; the scrim's onDismiss is on the separate box above.
                var consumeClickValue = composer.M()
                if (consumeClickValue === empty) {
                    consumeClickValue = callbacks.NoOpAction(4)
                    composer.j0(consumeClickValue)
                }
                val clickConsumed = drawing.Foundations.clickableNoIndication(
                    null, consumeClickValue as Action0, sheetModifier, false, 14
                )
                var sizeCallbackValue = composer.M()
                if (sizeCallbackValue === empty) {
                    // s2_2 is created once with sheetHeight, so every placement writes to the same
                    // state.
                    sizeCallbackValue = s2_2(sheetHeight, 6)
                    composer.j0(sizeCallbackValue)
                }
                val measured = measure.LayoutCallbacks.onPlaced(clickConsumed, sizeCallbackValue as functions.Action1)
                // The offset lambda is rebuilt when the check on offsetAnimation returns true; it
                // receives the measured height and the offset animation.
                val offsetChanged = composer.f(offsetAnimation)
                var offsetLambda = composer.M()
                if (offsetChanged || offsetLambda === empty) {
                    offsetLambda = progressui.OffsetLambda(2, sheetHeight, offsetAnimation)
                    composer.j0(offsetLambda)
                }
                // Order on the sheet: offset first, then a shadow with the given elevation and
                // shape, then a clip to the same shape.
                val sheetSurface = draw.DrawModifiers.clip(
                    draw.DrawModifiers.shadow(
                        layout.Paddings.offset(measured, offsetLambda as functions.Action1), elevationValue, shapeValue, 24
                    ),
                    shapeValue
                )
                // The inner box's policy passes true where the outer box passes false.
                val sheetPolicy: MeasureRules = layout.BoxLayout.measurePolicy(topStart, true)
                val sheetHash = composer.T.hashCode()
                val sheetLocalMap: q1_2 = composer.l()
                val sheetMaterialized = uimodifier.ModifierMaterializer.materialize(composer, sheetSurface)
                composer.c0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.m0()
                }
                t_2.I(composer, setMeasurePolicy, sheetPolicy)
                t_2.I(composer, setLocalMap, sheetLocalMap)
                // NodeUpdates.setHash covers the hash and init steps that the outer box did with
                // t_2.v and t_2.E.
                nodes.NodeUpdates.setHash(sheetHash, composer, setHash, composer, initNode)
                t_2.I(composer, setModifier, sheetMaterialized)
                // Content's slot 5 is moved to slot 1 of the call (shift right by 12), and 6 marks
                // the box scope.
                content.call(boxScope, composer, ((flags shr 12) and 0x70) or 6)
                // Two p(true) calls pair with the two c0 calls (inner and outer box), and the
                // p(false) closes Y(-1853262312).
                composer.p(true)
                composer.p(true)
                composer.p(false)
            }
        } else {
            composer.S()
            // The else branch keeps the passed shape; elevationValue still holds the argument.
            shapeValue = shape
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = BottomSheetRestart(visible, onDismiss, shapeValue, elevationValue, content, changed)
        }
    }

    /**
     * Base for every button here: a pill-shaped box clipped to PercentCorner(100) corners, filled
     * with colors.normal when enabled and colors.disabled otherwise, clickable with colors.ripple,
     * and padded horizontally by horizontalPadding (Spacing.large under default bit 0x10) and
     * vertically by the size. Size ordinal 0 gives vertical padding 7 and ordinal 1 gives 10; a
     * Large button also gets a minimum width of 200. content is called inside a centered box.
     */
    @JvmStatic
    fun BaseButton(
        onClick: Action0,
        modifier: UiModifier?,
        colors: app.theme2.ButtonColors,
        size: ButtonSize?,
        horizontalPadding: Float,
        enabled: Boolean,
        content: ComposableBlock?,
        composer: s,
        changed: Int,
        defaults: Int
    ) {
        var paddingValue = horizontalPadding
        composer.a0(-498737014)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.h(onClick)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(colors)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            // The size enum is checked by ordinal, with -1 for null.
            dirty = dirty or (if (composer.d(if (size == null) -1 else size.ordinal)) 2048 else 1024)
        }
        val paddingDefault = defaults and 0x10
        if (paddingDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.c(horizontalPadding)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.g(enabled)) 131072 else 65536)
        }
        // Mask 0x92493 covers bit 0 and seven slots; 599186 is 0x92492.
        val flags = if ((0x180000 and changed) == 0) dirty or (if (composer.h(content)) 1048576 else 524288) else dirty
        if (composer.P(flags and 1, (0x92493 and flags) != 599186)) {
            // The default padding is resolved here, inside the branch, so the restart object
            // stores Spacing.large for a defaulted call.
            paddingValue = if (paddingDefault != 0) dimens.Spacing.large else paddingValue
            val circle: shapes.RoundedShape = shapes.ShapeFactory.circle
            val corner = shapes.PercentCorner(100)
            // One PercentCorner(100) instance is shared by all four corners.
            val pill = shapes.RoundedShape(corner, corner, corner, corner)
            // size!! requires a size; an ordinal other than 0 or 1 throws
            // NoWhenBranchMatchedException.
            val ordinal = size!!.ordinal
            val verticalPadding: Int
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw NoWhenBranchMatchedException()
                }
                verticalPadding = 10
            } else {
                verticalPadding = 7
            }
            val verticalPaddingValue = verticalPadding.toFloat()
            val center: uimodifier.BoxAlignment = uimodifier.Alignments.center
            // Background comes before clip, which comes before clickable, all on the caller's
            // modifier, with enabled forwarded to clickable.
            val clickableSurface = interop.ComposeUtils.clickable(
                draw.DrawModifiers.clip(
                    drawing.Foundations.background(modifier, if (enabled) colors.normal else colors.disabled, pill),
                    pill
                ),
                onClick, enabled, colors.ripple, 0f, null, 120
            )
            // minWidth applies only to ButtonSize.Large.
            val padded = layout.Paddings.paddingHV(
                if (size == ButtonSize.Large) Sizes.minWidth(clickableSurface, 200f, 2) else clickableSurface,
                paddingValue,
                verticalPaddingValue
            )
            // Content's slot 6 lands in slot 1 of the call's flags after shifts by 9 and then 6;
            // 0x30 adds nothing to that slot once the second shift runs.
            val contentFlags = ((flags shr 9) and 0x1c00) or 0x30
            val policy: MeasureRules = layout.BoxLayout.measurePolicy(center, false)
            val hash = composer.T.hashCode()
            val localMap: q1_2 = composer.l()
            val materialized = uimodifier.ModifierMaterializer.materialize(composer, padded)
            val factory = node.UiNodeCompanion.factory
            composer.c0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.m0()
            }
            t_2.I(composer, node.UiNodeCompanion.setMeasurePolicy, policy)
            t_2.I(composer, node.UiNodeCompanion.setLocalMap, localMap)
            t_2.v(composer, hash, node.UiNodeCompanion.setCompositeKeyHash)
            t_2.E(composer, node.UiNodeCompanion.initNode)
            t_2.I(composer, node.UiNodeCompanion.setModifier, materialized)
            // content!! requires content; 6 marks the BoxScopeInstance argument.
            content!!.call(layout.BoxScopeInstance.INSTANCE, composer, ((contentFlags shr 6) and 0x70) or 6)
            composer.p(true)
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            // The restart object stores the resolved padding but the original size.
            scope.d = BaseButtonRestart(onClick, modifier, colors, size, paddingValue, enabled, content, changed, defaults)
        }
    }

    /**
     * Section header row: an optional 16-unit icon followed by the text in upper case with the
     * typography label style. Without an icon the text's start padding grows from Spacing.medium
     * to Spacing.medium + 16, and its end padding is always 16 + Spacing.medium.
     */
    @JvmStatic
    fun SectionHeader(text: String?, icon: painting.ImagePainter?, composer: s, changed: Int) {
        composer.a0(2109050544)
        // Both slots are always checked and OR-ed onto changed.
        val dirty = (if (composer.f(text)) 4 else 2) or changed or (if (composer.h(icon)) 32 else 16)
        if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
            val fillWidth: layout.FillElement = Sizes.fillWidth
            val centerVertically: util.VerticalAlignment = uimodifier.Alignments.centerVertically
            // Children are vertically centered in the row.
            val policy: RowMeasurePolicy = RowLayout.measurePolicy(layout.Arrangements.start, centerVertically, composer, 48)
            val hash = composer.T.hashCode()
            val localMap: q1_2 = composer.l()
            val materialized = uimodifier.ModifierMaterializer.materialize(composer, fillWidth)
            val factory = node.UiNodeCompanion.factory
            composer.c0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.m0()
            }
            t_2.I(composer, node.UiNodeCompanion.setMeasurePolicy, policy)
            t_2.I(composer, node.UiNodeCompanion.setLocalMap, localMap)
            t_2.v(composer, hash, node.UiNodeCompanion.setCompositeKeyHash)
            t_2.E(composer, node.UiNodeCompanion.initNode)
            t_2.I(composer, node.UiNodeCompanion.setModifier, materialized)
            // The same 16 is used for the icon size and both padding calculations.
            val iconSize = 16f
            if (icon != null) {
                composer.Y(1753772063)
                // Icon flags: 0x1b8 gives slots 1 and 2 both bits plus 8, the h selector for the
                // painter; the icon's slot 1 is moved to slot 0.
                Icon(
                    icon, null, Sizes.size(uimodifier.EmptyModifier.Empty, iconSize, iconSize), 0L, composer,
                    0x1b8 or ((dirty shr 3) and 0xe), 8
                )
                composer.p(false)
            } else {
                composer.Y(1753957846)
                composer.p(false)
            }
            // Locale.ROOT keeps the uppercase result independent of the device locale; text!!
            // requires non-null text.
            val upper = text!!.uppercase(Locale.ROOT)
            val style = app.theme2.DalnoraTypography2.withPrimaryContent((composer.j(app.theme2.DalnoraTypography2.LocalTypography) as app.theme2.DalnoraTypography).label)
            val spacing = dimens.Spacing.medium
            // changed 0 passes no slot information, so Text checks every slot itself; defaults 756
            // as in BackHeader.
            Text(
                upper,
                layout.Paddings.paddingEdges(
                    fillWidth, if (icon == null) spacing + iconSize else spacing, 0f, iconSize + dimens.Spacing.medium,
                    0f, 10
                ),
                0L, 3, 0L, 0, false, 0, style, composer, 0, 756
            )
            composer.p(true)
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = restart.RestartLambda(text, icon, changed, 17)
        }
    }

    /**
     * Date picker dialog: a DateState is created from selectedDate, the default year range, a
     * DateFormatter and the first configured locale, saved through a StateSaver, and shown with
     * DateDialogs.show with confirm, dismiss and content lambdas. In the resolving branch the
     * twelve colors come from the theme palette, with both disabled colors set to accent at 0.5
     * alpha, and the modifier becomes Empty.
     */
    @JvmStatic
    fun DatePickerDialog(
        onDateSelected: functions.Action1,
        onDismiss: Action0,
        modifier: UiModifier?,
        selectedDate: Long?,
        containerColor: Long,
        headlineColor: Long,
        disabledColor: Long,
        textColor: Long,
        selectedColor: Long,
        disabledDayColor: Long,
        accentColor: Long,
        todayColor: Long,
        errorColor: Long,
        weekdayColor: Long,
        yearColor: Long,
        dividerColor: Long,
        composer: s,
        changed: Int
    ) {
        var containerValue = containerColor
        var headlineValue = headlineColor
        var disabledValue = disabledColor
        var textValue = textColor
        var selectedValue = selectedColor
        var disabledDayValue = disabledDayColor
        var accentValue = accentColor
        var todayValue = todayColor
        var errorValue = errorColor
        var weekdayValue = weekdayColor
        var yearValue = yearColor
        var dividerValue = dividerColor
        composer.a0(-1917158288)
        // Only onDateSelected, onDismiss and selectedDate are checked; 0x180 marks the modifier
        // and 0x12492000 puts 2 into slots 4 through 9, so the color parameters are never checked.
        val dirty = changed or (if (composer.h(onDateSelected)) 4 else 2) or (if (composer.h(onDismiss)) 32 else 16) or
            0x180 or (if (composer.f(selectedDate)) 2048 else 1024) or 0x12492000
        val modifierValue: UiModifier?
        if (composer.P(dirty and 1, (0x12492493 and dirty) != 306783378)) {
            composer.U()
            val flags: Int
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
                // 0x80001fff keeps bit 0, slots 0 to 3 and bit 31, dropping the constant color
                // slots in both branches.
                flags = dirty and 0x80001fff.toInt()
                modifierValue = modifier
            } else {
                // Each color is read from AppColorLocals.local separately.
                val palette: androidx.compose.runtime.CompositionLocal<*> = app.theme2.AppColorLocals.local
                containerValue = (composer.j(palette) as app.theme2.DalnoraColors).surface
                headlineValue = (composer.j(palette) as app.theme2.DalnoraColors).contrast
                // The disabled text color and the disabled day color are both accent at 0.5 alpha.
                disabledValue = graphics.ColorValue.withAlpha((composer.j(palette) as app.theme2.DalnoraColors).accent, 0.5f)
                textValue = (composer.j(palette) as app.theme2.DalnoraColors).primaryText
                selectedValue = (composer.j(palette) as app.theme2.DalnoraColors).highlight
                disabledDayValue = graphics.ColorValue.withAlpha((composer.j(palette) as app.theme2.DalnoraColors).accent, 0.5f)
                flags = dirty and 0x80001fff.toInt()
                accentValue = (composer.j(palette) as app.theme2.DalnoraColors).accent
                todayValue = (composer.j(palette) as app.theme2.DalnoraColors).accent
                errorValue = (composer.j(palette) as app.theme2.DalnoraColors).error
                weekdayValue = (composer.j(palette) as app.theme2.DalnoraColors).contrast
                yearValue = (composer.j(palette) as app.theme2.DalnoraColors).contrast
                dividerValue = (composer.j(palette) as app.theme2.DalnoraColors).muted
                modifierValue = uimodifier.EmptyModifier.Empty
            }
            composer.q()
            // A new DateFormatter is created each time this branch runs.
            val formatter = DateFormatter()
            val shifted = flags shr 9
            val pickerWidth = DatePickerDims.width
            val years: ranges.YearRange = components.DateDefaults.years
            composer.Y(2088426481)
            // locales.get(0) takes the first entry of the configuration's LocaleList.
            val locale = (composer.j(platform.Locals.configuration) as Configuration).locales.get(0)
            composer.p(false)
            // An empty inputs array is passed, so only the saver and the stored factory affect the
            // state call.
            val inputs = arrayOf<Any>()
            val saver: saving.StateSaver = saveable.SaveableStates.saver(
                savers.SaverLambda(9, 0.toByte()), shared.SwitchFactory(21, formatter, locale)
            )
            // The first term is true when selectedDate's slot, moved down by the shift by 9, has
            // clear low bits and f returns true, or when the slot's low bits are exactly 4: slot
            // value 2 gives 2 xor 6 = 4, not above 4, so f is skipped there. Kotlin's or then runs
            // the other checks on selectedDate, years, 0, formatter and locale every time.
            val stateChanged = ((((shifted and 0xe) xor 6) > 4 && composer.f(selectedDate)) || (shifted and 6) == 4) or
                composer.f(selectedDate) or composer.h(years) or composer.d(0) or composer.f(formatter) or
                composer.h(locale)
            var factoryValue = composer.M()
            // When that result is true or nothing was stored, a new DateStateFactory is built from
            // selectedDate (passed twice), years, formatter and locale.
            if (stateChanged || factoryValue === androidx.compose.runtime.n_2.a) {
                factoryValue = components.DateStateFactory(selectedDate, selectedDate, years, formatter, locale, 1)
                composer.j0(factoryValue)
            }
            // The restored or new state must be a DateState, given the cast.
            val dateState = saveable.SaveableStates.rememberWithSaver(inputs, saver, factoryValue as Action0, composer, 0) as DateState
            // The formatter is written into the state on every pass, so a restored state uses the
            // current formatter.
            dateState.formatterState.value = formatter
            val dateDefaults = components.DateDefaults.INSTANCE
            // Only the container color is passed to DateDefaults.colors; the other color arguments
            // are 0L and null.
            val dateColors: components.DateColors = components.DateDefaults.colors(
                containerValue, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                null, composer, 33554430
            )
            // onDismiss's slot 1 is moved to slot 0 for DateDialogs.show; the confirm lambda
            // captures onDateSelected and dateState, the dismiss lambda onDismiss, and the content
            // lambda the twelve colors and dateState.
            components.DateDialogs.show(
                onDismiss,
                lambdas.ComposableLambdas.remember(933804958, restart.RestartLambda(13, onDateSelected, dateState), composer),
                modifierValue,
                lambdas.ComposableLambdas.remember(1914555740, dismiss.DismissButton(8, onDismiss), composer),
                null,
                0f,
                dateColors,
                null,
                lambdas.ComposableLambdas.remember(
                    446052391,
                    DatePickerDialogContent(
                        containerValue, accentValue, textValue, todayValue, disabledDayValue, selectedValue,
                        headlineValue, disabledValue, yearValue, dividerValue, weekdayValue, errorValue, dateState
                    ),
                    composer
                ),
                composer,
                ((flags shr 3) and 0xe) or 0x6000db0
            )
        } else {
            composer.S()
            modifierValue = modifier
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = DatePickerRestart(
                onDateSelected, onDismiss, modifierValue, selectedDate, containerValue, headlineValue, disabledValue,
                textValue, selectedValue, disabledDayValue, accentValue, todayValue, errorValue, weekdayValue,
                yearValue, dividerValue, changed
            )
        }
    }

    /**
     * Dialog wrapper: passes onDismissRequest and DialogOptions(false) to j1_2.a, with a
     * SwitchLambda that holds the modifier, onDismissRequest and content as the body. The only
     * default bit is 2, giving the modifier EmptyModifier.Empty.
     */
    @JvmStatic
    fun BasicDialog(
        onDismissRequest: Action0,
        modifier: UiModifier?,
        content: ComposableBlock?,
        composer: s,
        changed: Int,
        defaults: Int
    ) {
        var modifierValue = modifier
        composer.a0(-195046047)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.h(onDismissRequest)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val modifierDefault = defaults and 2
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(modifierValue)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(content)) 256 else 128)
        }
        if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
            if (modifierDefault != 0) {
                modifierValue = uimodifier.EmptyModifier.Empty
            }
            // Flags: onDismissRequest keeps slot 0, and 0x1b0 gives slots 1 and 2 both bits.
            j1_2.a(
                onDismissRequest,
                dialogwindow.DialogOptions(false),
                lambdas.ComposableLambdas.remember(
                    727469944, SwitchLambda(modifierValue, onDismissRequest, content, 27), composer
                ),
                composer,
                (dirty and 0xe) or 0x1b0
            )
        } else {
            composer.S()
        }
        // finalModifier is a val copy so the restart object gets the resolved modifier.
        val finalModifier = modifierValue
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = androidx.compose.foundation.lazy.layout.o0_2(
                onDismissRequest, finalModifier, content, changed, defaults, 3
            )
        }
    }

    /**
     * Horizontal line: a box of the full width and the resolved height filled with the color on a
     * rectangle. In the resolving branch the thickness becomes 1 and the color the theme's
     * divider. A thickness equal to 0 gives a height of 1 / density, so at density 3.0 the height
     * is about 0.333.
     */
    @JvmStatic
    fun Divider(modifier: UiModifier?, thickness: Float, color: Long, composer: s, changed: Int, defaults: Int) {
        var modifierValue = modifier
        var thicknessValue = thickness
        var colorValue = color
        composer.a0(-1884010226)
        val modifierDefault = defaults and 1
        // The only default bit is 1 for the modifier; 0xb0 gives slot 1 both bits and slot 2 the
        // value 2, so thickness and color are never checked.
        val dirty = (
            if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                changed or (if (composer.f(modifier)) 4 else 2)
            } else {
                changed
            }
            ) or 0xb0
        // Mask 0x93 covers three slots; slot 2 was given 2 above, so its low bit is always set.
        if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
            composer.U()
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
            } else {
                if (modifierDefault != 0) {
                    modifierValue = uimodifier.EmptyModifier.Empty
                }
                // Thickness and color are replaced in this branch whatever was passed;
                // ActionSheetLayout's 0 thickness ends as 1 here.
                thicknessValue = 1f
                colorValue = (composer.j(app.theme2.AppColorLocals.local) as app.theme2.DalnoraColors).divider
            }
            composer.q()
            val height: Float
            // Dps.same compares with 0, and that case reads the density local to compute the
            // height.
            if (units.Dps.same(thicknessValue, 0.0f)) {
                composer.Y(84164574)
                height = 1.0f / (composer.j(DensityLocals.density) as units.ScreenDensity).density
                composer.p(false)
            } else {
                composer.Y(84223195)
                composer.p(false)
                height = thicknessValue
            }
            // Order: full width, then the height, then the background.
            layout.BoxLayout.box(
                drawing.Foundations.background(
                    Sizes.height(modifierValue!!.then(Sizes.fillWidth), height), colorValue,
                    graphics.ShapeDefaults.rectangle
                ),
                composer,
                0
            )
        } else {
            composer.S()
        }
        val finalModifier = modifierValue
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = DividerRestart(finalModifier, thicknessValue, colorValue, changed, defaults)
        }
    }

    /**
     * Dropdown menu: forwards to Menus.dropdown with the modifier padded 8 horizontally, a
     * rounded(15) shape and the container color, which in the resolving branch becomes the theme's
     * divider.
     */
    @JvmStatic
    fun DropdownMenu(
        expanded: Boolean,
        onDismissRequest: Action0,
        modifier: UiModifier?,
        offset: Long,
        containerColor: Long,
        content: ComposableBlock?,
        composer: s,
        changed: Int
    ) {
        var containerValue = containerColor
        composer.a0(-1963679163)
        var base: Int
        if ((changed and 6) == 0) {
            base = (if (composer.g(expanded)) 4 else 2) or changed
        } else {
            base = changed
        }
        // 0x180 gives the modifier slot 2 both bits without a check.
        var dirty = (if ((changed and 0x30) == 0) base or (if (composer.h(onDismissRequest)) 32 else 16) else base) or 0x180
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.e(offset)) 2048 else 1024)
        }
        // containerColor's slot 4 gets 2 without a check and is cleared from flags in both
        // branches.
        if ((changed and 0x6000) == 0) {
            dirty = dirty or 0x2000
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.h(content)) 131072 else 65536)
        }
        val modifierValue: UiModifier?
        if (composer.P(dirty and 1, (0x12493 and dirty) != 74898)) {
            composer.U()
            val flags: Int
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
                // Clearing 0xe000 removes slot 4 so the menu never receives bits for the container
                // color.
                flags = dirty and 0xe000.inv()
                modifierValue = modifier
            } else {
                // The divider color always replaces the passed container color in this branch.
                containerValue = (composer.j(app.theme2.AppColorLocals.local) as app.theme2.DalnoraColors).divider
                val empty = uimodifier.EmptyModifier.Empty
                flags = dirty and 0xe000.inv()
                modifierValue = empty
            }
            composer.q()
            // The rounded(15) shape is passed to the menu with the container color.
            val shape: shapes.RoundedShape = shapes.ShapeFactory.rounded(15)
            // 0x1c7e keeps slots 0, 1 and 3 (expanded, onDismissRequest, offset); content's slot 5
            // is moved to slot 1 of the second mask.
            components.Menus.dropdown(
                expanded, onDismissRequest, layout.Paddings.paddingSymmetric(modifierValue, 8f, 0f, 2), offset, null,
                null, shape, containerValue, 0f, 0f, content, composer, flags and 0x1c7e, (flags shr 12) and 0x70
            )
        } else {
            composer.S()
            modifierValue = modifier
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = DropdownRestart(expanded, onDismissRequest, modifierValue, offset, containerValue, content, changed)
        }
    }

    /**
     * Clickable text with padding Spacing.small; the click runs onClick, and the default body
     * style is used through Text's defaults 1020.
     */
    @JvmStatic
    fun LinkText(text: String, onClick: Action0, modifier: UiModifier?, composer: s, changed: Int) {
        composer.a0(-413565224)
        // 0x180 gives the modifier slot 2 both bits without a check.
        val dirty = changed or (if (composer.f(text)) 4 else 2) or (if (composer.h(onClick)) 32 else 16) or 0x180
        val modifierValue: UiModifier?
        if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
            val empty = uimodifier.EmptyModifier.Empty
            // The clickable is placed on EmptyModifier.Empty before the padding, so the padding
            // lies inside the clickable area.
            Text(
                text,
                layout.Paddings.paddingAll(
                    clicks.ClickModifiers.clickable(empty, onClick, false, 0L, null, null, 30), dimens.Spacing.small
                ),
                0L, 0, 0L, 0, false, 0, null, composer, dirty and 0xe, 1020
            )
            // In this branch the restart object receives Empty as the modifier.
            modifierValue = empty
        } else {
            composer.S()
            modifierValue = modifier
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = SwitchLambda(text, onClick, modifierValue, changed, 28)
        }
    }

    /**
     * Column header: a clickable back icon on top, tinted with primaryText, and below it the title
     * centered horizontally with horizontal padding Spacing.medium × 2 + 24. The only default bit
     * is 4, giving the modifier Empty.
     */
    @JvmStatic
    fun ColumnHeader(
        text: String,
        onBackClick: Action0,
        modifier: UiModifier?,
        icon: painting.ImagePainter?,
        composer: s,
        changed: Int,
        defaults: Int
    ) {
        composer.a0(96378231)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(text)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onBackClick)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        var modifierValue: UiModifier?
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
            modifierValue = modifier
        } else if ((changed and 0x180) == 0) {
            modifierValue = modifier
            dirty = dirty or (if (composer.f(modifier)) 256 else 128)
        } else {
            modifierValue = modifier
        }
        // The icon's slot 3 gets 2 (0x400) without a check and is cleared in both branches.
        if ((changed and 0xc00) == 0) {
            dirty = dirty or 0x400
        }
        val iconValue: painting.ImagePainter?
        if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
            composer.U()
            val empty = uimodifier.EmptyModifier.Empty
            val flags: Int
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
                // First branch: taken when bit 0 of changed is set and composer.z() returns false;
                // the passed icon is kept.
                flags = dirty and 0x1c00.inv()
                iconValue = icon
            } else {
                if (modifierDefault != 0) {
                    modifierValue = empty
                }
                // In the second branch the icon always comes from the ic_navigation_back drawable
                // through j1_2.C.
                iconValue = j1_2.C(R.drawable.ic_navigation_back, composer)
                flags = dirty and 0x1c00.inv()
            }
            composer.q()
            // modifierValue!! needs a non-null modifier when the default bit is clear.
            val columnModifier = modifierValue!!.then(Sizes.fillWidth)
            val policy: layout.ColumnMeasurePolicy =
                layout.ColumnLayout.measurePolicy(layout.Arrangements.top, uimodifier.Alignments.start, composer, 0)
            val hash = composer.T.hashCode()
            val localMap: q1_2 = composer.l()
            val materialized = uimodifier.ModifierMaterializer.materialize(composer, columnModifier)
            val factory = node.UiNodeCompanion.factory
            composer.c0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.m0()
            }
            t_2.I(composer, node.UiNodeCompanion.setMeasurePolicy, policy)
            t_2.I(composer, node.UiNodeCompanion.setLocalMap, localMap)
            t_2.v(composer, hash, node.UiNodeCompanion.setCompositeKeyHash)
            t_2.E(composer, node.UiNodeCompanion.initNode)
            t_2.I(composer, node.UiNodeCompanion.setModifier, materialized)
            if (iconValue != null) {
                composer.Y(-507811977)
                val tint = (composer.j(app.theme2.AppColorLocals.local) as app.theme2.DalnoraColors).primaryText
                val spacing = dimens.Spacing.medium
                // Flags 56 give slot 1 both bits and set 8, the h selector for the painter; the
                // painter's own slot bits are not forwarded.
                Icon(
                    iconValue,
                    null,
                    interop.ComposeUtils.clickable(
                        layout.Paddings.paddingEdges(empty, spacing, spacing, 0f, 0f, 12), onBackClick, false, 0L, 16f,
                        null, 102
                    ),
                    tint,
                    composer,
                    56,
                    0
                )
                composer.p(false)
            } else {
                composer.Y(-507441620)
                val spacing = dimens.Spacing.medium
                // With no icon, a spacer padded by medium, medium, 0 and large takes its place.
                layout.Paddings.spacer(
                    composer, layout.Paddings.paddingEdges(empty, spacing, spacing, 0f, dimens.Spacing.large, 4)
                )
                composer.p(false)
            }
            val style = app.theme2.DalnoraTypography2.withPrimaryContent((composer.j(app.theme2.DalnoraTypography2.LocalTypography) as app.theme2.DalnoraTypography).title)
            val centerHorizontally: uimodifier.HorizontalAlignment = uimodifier.Alignments.centerHorizontally
            // The title's horizontal padding of Spacing.medium × 2 + 24 is applied on both sides,
            // keeping it centered.
            Text(
                text,
                layout.Paddings.paddingHV(
                    layout.HorizontalAlignModifier(centerHorizontally), dimens.Spacing.medium * 2 + 24,
                    dimens.Spacing.small
                ),
                0L, 3, 0L, 0, false, 0, style, composer, flags and 0xe, 756
            )
            composer.p(true)
        } else {
            composer.S()
            iconValue = icon
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = HeaderRestart(text, onBackClick, modifierValue, iconValue, changed, defaults, 0)
        }
    }

    /**
     * Centered title and subtitle in a column with horizontal padding Spacing.xlarge: the title in
     * primaryText with the typography title style, the subtitle lowercased with Locale.ROOT in the
     * subtitle style and a top padding of Spacing.small.
     */
    @JvmStatic
    fun TitleWithSubtitle(title: String, subtitle: String, modifier: UiModifier?, composer: s, changed: Int) {
        composer.a0(-1350409465)
        val dirty = changed or (if (composer.f(title)) 4 else 2) or (if (composer.f(subtitle)) 32 else 16)
        if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
            // The caller's modifier is padded directly; it has no slot in dirty.
            val columnModifier = layout.Paddings.paddingSymmetric(modifier, dimens.Spacing.xlarge, 0f, 2)
            val policy: layout.ColumnMeasurePolicy =
                layout.ColumnLayout.measurePolicy(layout.Arrangements.top, uimodifier.Alignments.start, composer, 0)
            val hash = composer.T.hashCode()
            val localMap: q1_2 = composer.l()
            val materialized = uimodifier.ModifierMaterializer.materialize(composer, columnModifier)
            val factory = node.UiNodeCompanion.factory
            composer.c0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.m0()
            }
            t_2.I(composer, node.UiNodeCompanion.setMeasurePolicy, policy)
            t_2.I(composer, node.UiNodeCompanion.setLocalMap, localMap)
            t_2.v(composer, hash, node.UiNodeCompanion.setCompositeKeyHash)
            t_2.E(composer, node.UiNodeCompanion.initNode)
            t_2.I(composer, node.UiNodeCompanion.setModifier, materialized)
            val titleColor = (composer.j(app.theme2.AppColorLocals.local) as app.theme2.DalnoraColors).primaryText
            val typography: androidx.compose.runtime.CompositionLocal<*> = app.theme2.DalnoraTypography2.LocalTypography
            val titleStyle = (composer.j(typography) as app.theme2.DalnoraTypography).title
            val centerHorizontally: uimodifier.HorizontalAlignment = uimodifier.Alignments.centerHorizontally
            // Defaults 760 marks textAlign, lineHeight, overflow, softWrap and maxLines, so the
            // passed titleColor is kept while the alignment falls back to 0.
            Text(
                title, layout.HorizontalAlignModifier(centerHorizontally), titleColor, 0, 0L, 0, false, 0, titleStyle,
                composer, dirty and 0xe, 760
            )
            // Locale.ROOT keeps the lowercase form independent of the device locale.
            val lower = subtitle.lowercase(Locale.ROOT)
            val subtitleStyle = (composer.j(typography) as app.theme2.DalnoraTypography).subtitle
            // Defaults 764 also marks the color, so the subtitle uses the style's own color.
            Text(
                lower,
                layout.Paddings.paddingEdges(
                    layout.HorizontalAlignModifier(centerHorizontally), 0f, dimens.Spacing.small, 0f, 0f, 13
                ),
                0L, 0, 0L, 0, false, 0, subtitleStyle, composer, 0, 764
            )
            composer.p(true)
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = SwitchLambda(title, subtitle, modifier, changed, 29)
        }
    }

    /**
     * Action sheet with an icon header: an IconSheetContent built from icon, title, description
     * and detail is placed in ActionSheetLayout above a first button and an action button, with no
     * second button. Default bits are 4 for the modifier (Empty) and 0x10 for detailText (null).
     */
    @JvmStatic
    fun IconActionSheet(
        icon: painting.ImagePainter,
        titleText: String,
        modifier: UiModifier?,
        descriptionText: String,
        detailText: String?,
        firstButtonText: String,
        firstButtonClick: Action0,
        actionButtonText: String,
        actionButtonClick: Action0,
        composer: s,
        changed: Int,
        changed1: Int,
        defaults: Int
    ) {
        composer.a0(-97371256)
        var dirty: Int
        if ((changed and 6) == 0) {
            // The icon check follows the caller's third slot bit 8: f when clear, h when set.
            dirty = (if (if ((changed and 8) == 0) composer.f(icon) else composer.h(icon)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(titleText)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        var modifierValue: UiModifier?
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
            modifierValue = modifier
        } else if ((changed and 0x180) == 0) {
            modifierValue = modifier
            dirty = dirty or (if (composer.f(modifier)) 256 else 128)
        } else {
            modifierValue = modifier
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(descriptionText)) 2048 else 1024)
        }
        val detailDefault = defaults and 0x10
        var detailValue: String?
        if (detailDefault != 0) {
            dirty = dirty or 0x6000
            detailValue = detailText
        } else if ((changed and 0x6000) == 0) {
            detailValue = detailText
            dirty = dirty or (if (composer.f(detailText)) 16384 else 8192)
        } else {
            detailValue = detailText
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.f(firstButtonText)) 131072 else 65536)
        }
        // 0x6c00000 gives slots 7 and 8 both bits without checks; actionButtonText is checked into
        // slot 9 and actionButtonClick into slot 0 of changed1.
        val withClick = (
            if ((changed and 0x180000) == 0) {
                dirty or (if (composer.h(firstButtonClick)) 1048576 else 524288)
            } else {
                dirty
            }
            ) or 0x6c00000
        // actionButtonText is slot 9 (mask 0x30000000).
        val flags = if ((changed and 0x30000000) == 0) {
            withClick or (if (composer.f(actionButtonText)) 536870912 else 268435456)
        } else {
            withClick
        }
        val flags1: Int
        // The negation swaps only the order of results: a true h check still gives 4.
        if ((changed1 and 6) == 0) {
            flags1 = changed1 or (if (!composer.h(actionButtonClick)) 2 else 4)
        } else {
            flags1 = changed1
        }
        // Ten slots of the first mask and one of the second are tested.
        if (composer.P(flags and 1, (flags and 0x12492493) != 306783378 || (flags1 and 3) != 2)) {
            if (modifierDefault != 0) {
                modifierValue = uimodifier.EmptyModifier.Empty
            }
            if (detailDefault != 0) {
                detailValue = null
            }
            // The header lambda captures icon, title, description and the resolved detail.
            val header = lambdas.ComposableLambdas.remember(
                -1080182937, visibility.IconSheetContent(icon, titleText, descriptionText, detailValue, 4), composer
            )
            // Remap into ActionSheetLayout: modifier slot 2 to 0; after the shift by 12,
            // firstButtonText 5 to 1 and firstButtonClick 6 to 2; the constant slots 7 and 8 fill
            // the second-button slots 3 and 4 that receive null; actionButtonText 9 to 5;
            // actionButtonClick from changed1 slot 0 to 6; 0xc00000 marks the header.
            val shifted = flags shr 12
            ActionSheetLayout(
                modifierValue, firstButtonText, firstButtonClick, null, null, actionButtonText, actionButtonClick,
                header, composer,
                ((flags shr 6) and 0xe) or 0xc00000 or (shifted and 0x70) or (shifted and 0x380) or
                    (shifted and 0x1c00) or (0xe000 and shifted) or (shifted and 0x70000) or
                    ((flags1 shl 18) and 0x380000)
            )
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = IconSheetRestart(
                icon, titleText, modifierValue, descriptionText, detailValue, firstButtonText, firstButtonClick,
                actionButtonText, actionButtonClick, changed, changed1, defaults
            )
        }
    }

    /**
     * Action sheet with a text header: a DialogContentLambda from title, description and detail
     * heads an ActionSheetLayout with a first button, an optional second button and an action
     * button. Default bits are 2 for the modifier (Empty), 8 for detailText, 0x40 for
     * secondButtonText and 0x80 for secondButtonClick, each of the last three becoming null.
     */
    @JvmStatic
    fun ActionSheet(
        titleText: String,
        modifier: UiModifier?,
        descriptionText: String,
        detailText: String?,
        firstButtonText: String,
        firstButtonClick: Action0,
        secondButtonText: String?,
        secondButtonClick: Action0?,
        actionButtonText: String,
        actionButtonClick: Action0,
        composer: s,
        changed: Int,
        defaults: Int
    ) {
        composer.a0(1995846311)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(titleText)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val modifierDefault = defaults and 2
        var modifierValue: UiModifier?
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
            modifierValue = modifier
        } else if ((changed and 0x30) == 0) {
            modifierValue = modifier
            dirty = dirty or (if (composer.f(modifier)) 32 else 16)
        } else {
            modifierValue = modifier
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(descriptionText)) 256 else 128)
        }
        val detailDefault = defaults and 8
        var detailValue: String?
        if (detailDefault != 0) {
            dirty = dirty or 0xc00
            detailValue = detailText
        } else if ((changed and 0xc00) == 0) {
            detailValue = detailText
            dirty = dirty or (if (composer.f(detailText)) 2048 else 1024)
        } else {
            detailValue = detailText
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.f(firstButtonText)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.h(firstButtonClick)) 131072 else 65536)
        }
        // The second button's text and click are optional; ActionSheetLayout omits the second
        // button when its text is null.
        val secondTextDefault = defaults and 0x40
        var secondTextValue: String?
        if (secondTextDefault != 0) {
            dirty = dirty or 0x180000
            secondTextValue = secondButtonText
        } else if ((0x180000 and changed) == 0) {
            secondTextValue = secondButtonText
            dirty = dirty or (if (composer.f(secondButtonText)) 1048576 else 524288)
        } else {
            secondTextValue = secondButtonText
        }
        // A defaulted click gives slot 7 both bits and becomes null.
        val secondClickDefault = defaults and 0x80
        if (secondClickDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.h(secondButtonClick)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.f(actionButtonText)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.h(actionButtonClick)) 536870912 else 268435456)
        }
        val secondClickValue: Action0?
        if (composer.P(dirty and 1, (dirty and 0x12492493) != 306783378)) {
            if (modifierDefault != 0) {
                modifierValue = uimodifier.EmptyModifier.Empty
            }
            if (detailDefault != 0) {
                detailValue = null
            }
            if (secondTextDefault != 0) {
                secondTextValue = null
            }
            // A null click with non-null text is replaced by a stored NoOpAction inside
            // ActionSheetLayout.
            if (secondClickDefault != 0) {
                secondClickValue = null
            } else {
                secondClickValue = secondButtonClick
            }
            // The header lambda captures title, description and the resolved detail.
            val header = lambdas.ComposableLambdas.remember(
                -852558458, dialogs.DialogContentLambda(titleText, descriptionText, detailValue, 1), composer
            )
            // Remap into ActionSheetLayout: modifier slot 1 to 0 (shift right by 3); after the
            // shift by 9, firstButtonText 4 to 1 through actionButtonClick 9 to 6, each moving
            // down three slots; 0xc00000 marks the header.
            val shifted = dirty shr 9
            ActionSheetLayout(
                modifierValue, firstButtonText, firstButtonClick, secondTextValue, secondClickValue, actionButtonText,
                actionButtonClick, header, composer,
                ((dirty shr 3) and 0xe) or 0xc00000 or (shifted and 0x70) or (shifted and 0x380) or
                    (shifted and 0x1c00) or (0xe000 and shifted) or (0x70000 and shifted) or (shifted and 0x380000)
            )
        } else {
            composer.S()
            secondClickValue = secondButtonClick
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = actions.ActionSheetRestart(
                titleText, modifierValue, descriptionText, detailValue, firstButtonText, firstButtonClick,
                secondTextValue, secondClickValue, actionButtonText, actionButtonClick, changed, defaults
            )
        }
    }

    /**
     * Column of the header followed by text buttons, centered horizontally and padded by
     * Spacing.xlarge at two edges above the bottom inset padding. The first button is always
     * shown; the second only when its text is non-null; then a Divider and the action button. Each
     * button is full-width text in the label style with primaryText color, clickable over a
     * rectangle with paddings xlarge and medium.
     */
    @JvmStatic
    fun ActionSheetLayout(
        modifier: UiModifier?,
        firstButtonText: String?,
        firstButtonClick: Action0?,
        secondButtonText: String?,
        secondButtonClick: Action0?,
        actionButtonText: String?,
        actionButtonClick: Action0?,
        header: functions.Action3,
        composer: s,
        changed: Int
    ) {
        var secondClick = secondButtonClick
        composer.a0(1679447332)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(firstButtonText)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(firstButtonClick)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(secondButtonText)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.h(secondButtonClick)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.f(actionButtonText)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer.h(actionButtonClick)) 1048576 else 524288)
        }
        val flags = if ((0xc00000 and changed) == 0) dirty or (if (composer.h(header)) 8388608 else 4194304) else dirty
        // Eight slots are tested.
        if (composer.P(flags and 1, (flags and 0x492493) != 4793490)) {
            val centerHorizontally: uimodifier.HorizontalAlignment = uimodifier.Alignments.centerHorizontally
            // The bottom inset padding is applied to the caller's modifier before the column
            // paddings.
            val insetModifier = insets.InsetModifiers.bottomPadding(modifier)
            val xlarge = dimens.Spacing.xlarge
            val columnModifier = layout.Paddings.paddingEdges(insetModifier, 0f, xlarge, 0f, xlarge, 5)
            val policy: layout.ColumnMeasurePolicy =
                layout.ColumnLayout.measurePolicy(layout.Arrangements.top, centerHorizontally, composer, 48)
            val hash = composer.T.hashCode()
            val localMap: q1_2 = composer.l()
            val materialized = uimodifier.ModifierMaterializer.materialize(composer, columnModifier)
            val factory = node.UiNodeCompanion.factory
            composer.c0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.m0()
            }
            t_2.I(composer, node.UiNodeCompanion.setMeasurePolicy, policy)
            t_2.I(composer, node.UiNodeCompanion.setLocalMap, localMap)
            t_2.v(composer, hash, node.UiNodeCompanion.setCompositeKeyHash)
            t_2.E(composer, node.UiNodeCompanion.initNode)
            t_2.I(composer, node.UiNodeCompanion.setModifier, materialized)
            // Header slot 7 is moved to slot 1 (shift right by 18), and 6 marks the
            // ColumnScopeInstance argument.
            header.call(layout.ColumnScopeInstance.INSTANCE, composer, ((flags shr 18) and 0x70) or 6)
            // One copied label style with primaryText color serves all three buttons.
            val buttonStyle = TextStyleSpec.copy(
                (composer.j(app.theme2.DalnoraTypography2.LocalTypography) as app.theme2.DalnoraTypography).label,
                (composer.j(app.theme2.AppColorLocals.local) as app.theme2.DalnoraColors).primaryText,
                0L, null, null, 0L, 0L, null, 0, 16777214
            )
            // withPrimaryContent is applied to the same buttonStyle three times, once per button.
            val firstStyle = app.theme2.DalnoraTypography2.withPrimaryContent(buttonStyle)
            val fillWidth: layout.FillElement = Sizes.fillWidth
            val firstModifier = layout.Paddings.paddingEdges(fillWidth, 0f, dimens.Spacing.large, 0f, 0f, 13)
            val medium = dimens.Spacing.medium
            // Padding(xlarge, medium, xlarge, medium) is passed to the first button's clickable;
            // the other two build their own equal Padding.
            val buttonPadding = Padding(xlarge, medium, xlarge, medium)
            val rectangle: graphics.RectShape = graphics.ShapeDefaults.rectangle
            // firstButtonText!! requires a non-null first text; its slot 1 is moved to Text's slot
            // 0.
            Text(
                firstButtonText!!,
                clicks.ClickModifiers.clickable(firstModifier, firstButtonClick, false, 0L, rectangle, buttonPadding, 6),
                0L, 3, 0L, 0, false, 0, firstStyle, composer, (flags shr 3) and 0xe, 756
            )
            // The second button is placed only for non-null text; a null text makes just a
            // Y/p(false) pair.
            if (secondButtonText != null) {
                composer.Y(-2003254531)
                val secondStyle = app.theme2.DalnoraTypography2.withPrimaryContent(buttonStyle)
                val secondModifier = layout.Paddings.paddingEdges(fillWidth, 0f, dimens.Spacing.small, 0f, 0f, 13)
                // A null click with non-null text gets a NoOpAction(4) stored once, so the button
                // is clickable but does nothing.
                if (secondButtonClick == null) {
                    composer.Y(-2002900046)
                    var noOpValue = composer.M()
                    if (noOpValue === androidx.compose.runtime.n_2.a) {
                        noOpValue = callbacks.NoOpAction(4)
                        composer.j0(noOpValue)
                    }
                    secondClick = noOpValue as Action0
                    composer.p(false)
                } else {
                    composer.Y(-1172988987)
                    composer.p(false)
                }
                // The second text's slot 3 is moved to Text's slot 0 (shift right by 9).
                Text(
                    secondButtonText,
                    clicks.ClickModifiers.clickable(
                        secondModifier, secondClick, false, 0L, rectangle, Padding(xlarge, medium, xlarge, medium), 6
                    ),
                    0L, 3, 0L, 0, false, 0, secondStyle, composer, (flags shr 9) and 0xe, 756
                )
                composer.p(false)
            } else {
                composer.Y(-2002699724)
                composer.p(false)
            }
            val small = dimens.Spacing.small
            // Changed 6 gives the Divider's modifier slot both bits, and defaults 6 leaves its
            // modifier bit 1 clear, so the padded modifier is used.
            Divider(
                layout.Paddings.paddingEdges(uimodifier.EmptyModifier.Empty, 0f, small, 0f, 0f, 13), 0f, 0L, composer,
                6, 6
            )
            val actionStyle = app.theme2.DalnoraTypography2.withPrimaryContent(buttonStyle)
            // actionButtonText!! requires a non-null text; its slot 5 is moved to slot 0 (shift
            // right by 15).
            Text(
                actionButtonText!!,
                clicks.ClickModifiers.clickable(
                    layout.Paddings.paddingEdges(fillWidth, 0f, small, 0f, 0f, 13), actionButtonClick, false, 0L,
                    rectangle, Padding(xlarge, medium, xlarge, medium), 6
                ),
                0L, 3, 0L, 0, false, 0, actionStyle, composer, (flags shr 15) and 0xe, 756
            )
            composer.p(true)
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = sheets.ActionSheetRestart(
                modifier, firstButtonText, firstButtonClick, secondButtonText, secondButtonClick, actionButtonText,
                actionButtonClick, header, changed
            )
        }
    }

    /**
     * Icon wrapper over IconRenderer.render with the painter, description, modifier and tint.
     * Default bits are 4 for the modifier (Empty) and 8 for the tint (ColorValue.unspecified).
     */
    @JvmStatic
    fun Icon(
        painter: painting.ImagePainter,
        contentDescription: String?,
        modifier: UiModifier?,
        tint: Long,
        composer: s,
        changed: Int,
        defaults: Int
    ) {
        var modifierValue = modifier
        var tintValue = tint
        composer.a0(-1695701606)
        var dirty: Int
        if ((changed and 6) == 0) {
            // The painter check follows the caller's third slot bit 8: f when clear, h when set;
            // callers pass 8 to select h.
            dirty = (if (if ((changed and 8) == 0) composer.f(painter) else composer.h(painter)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(contentDescription)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 256 else 128)
        }
        val tintDefault = defaults and 8
        if (tintDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.e(tint)) 2048 else 1024)
        }
        val finalModifier: UiModifier?
        if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
            if (modifierDefault != 0) {
                modifierValue = uimodifier.EmptyModifier.Empty
            }
            // An unspecified tint is passed down when the tint default bit is set.
            if (tintDefault != 0) {
                tintValue = graphics.ColorValue.unspecified
            }
            finalModifier = modifierValue
            // Slots 0 to 3 are passed in place and 8 is added, the h selector for the painter in
            // this file's convention.
            IconRenderer.render(
                painter, contentDescription, finalModifier, tintValue, composer,
                (dirty and 0xe) or 8 or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00), 0
            )
        } else {
            composer.S()
            finalModifier = modifierValue
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = components.IconRestart(painter, contentDescription, finalModifier, tintValue, changed, defaults, 1)
        }
    }

    /**
     * Lazy column with a scrollbar drawn over its content: a ScrollbarDrawer built from the list
     * state, the show flag, the color and the always-visible flag is attached with
     * drawWithContent, and g4_2.c builds the column with the state, content padding and content.
     * modifier must be non-null because of the !!.
     */
    @JvmStatic
    fun ScrollbarLazyColumn(
        scrollbarColor: Long,
        modifier: UiModifier?,
        state: lists.ListState?,
        contentPadding: Padding?,
        showScrollbar: Boolean,
        alwaysVisible: Boolean,
        content: functions.Action1,
        composer: s,
        changed: Int
    ) {
        var alwaysVisibleValue = alwaysVisible
        composer.a0(1921330289)
        // Only scrollbarColor, contentPadding and content are checked; 0x80 gives slot 2 the value
        // 2, and 0x36000 gives slots 4 and 5 both bits without checks.
        val dirty = changed or (if (composer.e(scrollbarColor)) 4 else 2) or 0x80 or
            (if (composer.f(contentPadding)) 2048 else 1024) or 0x36000 or (if (composer.h(content)) 1048576 else 524288)
        var showValue = true
        val stateValue: lists.ListState?
        val finalShow: Boolean
        val finalAlwaysVisible: Boolean
        // Seven slots are tested; 599186 is 0x92492.
        if (composer.P(dirty and 1, (0x92493 and dirty) != 599186)) {
            composer.U()
            val listState: lists.ListState?
            val flags: Int
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
                listState = state
                showValue = showScrollbar
                flags = dirty and 0x380.inv()
            } else {
                // The resolving branch creates a list state through ListStates.remember(0,
                // composer, 3) and clears slot 2, since the passed state is not used.
                listState = lists.ListStates.remember(0, composer, 3)
                flags = dirty and 0x380.inv()
                alwaysVisibleValue = true
            }
            composer.q()
            stateValue = listState
            finalShow = showValue
            finalAlwaysVisible = alwaysVisibleValue
            // The drawer is rebuilt on every pass through this branch, with no stored copy.
            val drawer = ScrollbarDrawer(stateValue, finalShow, scrollbarColor, finalAlwaysVisible)
            // Slots 2 and 3 are moved to slots 1 and 2 (shift right by 3), and content's slot 6 is
            // moved to slot 9 (shift left by 9).
            g4_2.c(
                modifier!!.then(draw.DrawModifiers.drawWithContent(uimodifier.EmptyModifier.Empty, drawer)),
                stateValue, contentPadding, null, null, null, false, null, content, composer,
                ((flags shr 3) and 0x3f0) or ((flags shl 9) and 0x70000000), 504
            )
        } else {
            composer.S()
            stateValue = state
            finalShow = showScrollbar
            finalAlwaysVisible = alwaysVisibleValue
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = ScrollListRestart(
                scrollbarColor, modifier, stateValue, contentPadding, finalShow, finalAlwaysVisible, content, changed
            )
        }
    }

    /**
     * Thin progress bar: progress() is read on each pass, passed through b5_2.i with bounds 0 and
     * 1, and drawn by a ProgressDrawer on a canvas 2 units high at full width. In the resolving
     * branch the bar color is the theme's contrast and the track the theme's divider.
     */
    @JvmStatic
    fun ProgressBar(
        progress: Action0,
        modifier: UiModifier?,
        color: Long,
        trackColor: Long,
        composer: s,
        changed: Int
    ) {
        var colorValue = color
        var trackValue = trackColor
        composer.a0(1248096915)
        // 0x480 gives slots 2 and 3 the value 2, so the colors are never checked.
        val dirty = changed or (if (composer.h(progress)) 4 else 2) or 0x480
        if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
            composer.U()
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
            } else {
                val palette: androidx.compose.runtime.CompositionLocal<*> = app.theme2.AppColorLocals.local
                // Both colors are replaced in this branch whatever was passed.
                colorValue = (composer.j(palette) as app.theme2.DalnoraColors).contrast
                trackValue = (composer.j(palette) as app.theme2.DalnoraColors).divider
            }
            composer.q()
            // progress must return a Number; any other result makes the cast throw
            // ClassCastException.
            val fraction = b5_2.i((progress.invoke() as Number).toFloat(), 0.0f, 1.0f)
            // The height is set before fillWidth on the caller's modifier.
            val barModifier = Sizes.height(modifier, 2f).then(Sizes.fillWidth)
            // Kotlin's or runs all three checks; the drawer is rebuilt when any returns true or
            // nothing was stored, so a new fraction gives a new drawer.
            val drawerChanged = composer.e(trackValue) or composer.e(colorValue) or composer.c(fraction)
            var drawerValue = composer.M()
            if (drawerChanged || drawerValue === androidx.compose.runtime.n_2.a) {
                val drawer = ProgressDrawer(trackValue, colorValue, fraction)
                composer.j0(drawer)
                drawerValue = drawer
            }
            // The stored drawer is cast to Action1 for the canvas.
            drawing.Foundations.canvas(barModifier, drawerValue as functions.Action1, composer, 0)
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = progressui.ProgressRestart(progress, modifier, colorValue, trackValue, changed, 3)
        }
    }

    /**
     * Error dialog: the title comes from R.string.dialog_title_error and the message from
     * error.messageRes, both through Strings.get, and everything goes to AlertDialog without a
     * clickable text. Default bits are 4 for negativeButtonText and 0x10 for onNegativeClick, both
     * null. error must be non-null: !! is applied to its ordinal and its messageRes.
     */
    @JvmStatic
    fun ErrorDialog(
        positiveButtonText: String,
        error: ErrorType?,
        negativeButtonText: String?,
        onPositiveClick: Action0?,
        onNegativeClick: Action0?,
        onDismissed: Action0,
        composer: s,
        changed: Int,
        defaults: Int
    ) {
        var negativeTextValue = negativeButtonText
        composer.a0(96840745)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(positiveButtonText)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            // The error enum is checked by ordinal; a null error throws here when its slot is
            // empty.
            dirty = dirty or (if (composer.d(error!!.ordinal)) 32 else 16)
        }
        val negativeTextDefault = defaults and 4
        if (negativeTextDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(negativeTextValue)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.h(onPositiveClick)) 2048 else 1024)
        }
        val negativeClickDefault = defaults and 0x10
        val negativeClickParam: Action0?
        if (negativeClickDefault != 0) {
            dirty = dirty or 0x6000
            negativeClickParam = onNegativeClick
        } else if ((changed and 0x6000) == 0) {
            negativeClickParam = onNegativeClick
            dirty = dirty or (if (composer.h(onNegativeClick)) 16384 else 8192)
        } else {
            negativeClickParam = onNegativeClick
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.h(onDismissed)) 131072 else 65536)
        }
        var negativeClickValue: Action0?
        val finalNegativeText: String?
        if (composer.P(dirty and 1, (0x12493 and dirty) != 74898)) {
            // negativeClickValue starts at null and takes the argument only when the default bit
            // is clear.
            negativeClickValue = null
            if (negativeTextDefault != 0) {
                negativeTextValue = null
            }
            if (negativeClickDefault == 0) {
                negativeClickValue = negativeClickParam
            }
            // Both strings are read through Strings.get in this branch on every pass.
            val title = resources.Strings.get(R.string.dialog_title_error, composer)
            val message = resources.Strings.get(error!!.messageRes, composer)
            // Remap into AlertDialog: positiveButtonText slot 0 to confirmText slot 2 (shift left
            // by 6), negativeButtonText 2 to 3, onPositiveClick 3 to 4 and onNegativeClick 4 to 5
            // (shift left by 3), onDismissed 5 to onDismissRequest 7 (shift left by 6); title and
            // text slots stay empty.
            val shifted6 = dirty shl 6
            val shifted3 = dirty shl 3
            finalNegativeText = negativeTextValue
            // Defaults 64 sets only AlertDialog's onTextClick default; the resolved negative text
            // and click are passed even when null.
            AlertDialog(
                title, message, positiveButtonText, finalNegativeText, onPositiveClick, negativeClickValue, null,
                onDismissed, composer,
                (shifted3 and 0x70000) or ((shifted6 and 0x380) or (shifted3 and 0x1c00) or (0xe000 and shifted3)) or
                    (shifted6 and 0x1c00000),
                64
            )
        } else {
            composer.S()
            negativeClickValue = negativeClickParam
            finalNegativeText = negativeTextValue
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = ErrorDialogRestart(
                positiveButtonText, error, finalNegativeText, onPositiveClick, negativeClickValue, onDismissed, changed,
                defaults
            )
        }
    }

    /**
     * Error dialog with a single Close button: the text from R.string.dialog_button_close becomes
     * ErrorDialog's positive text and onCloseClick its positive action. error must be non-null
     * because of the !! on its ordinal.
     */
    @JvmStatic
    fun ErrorCloseDialog(error: ErrorType?, onCloseClick: Action0, onDismissed: Action0, composer: s, changed: Int) {
        composer.a0(-875427279)
        var dirty: Int
        if ((changed and 6) == 0) {
            // A null error throws here when its slot is empty.
            dirty = (if (composer.d(error!!.ordinal)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onCloseClick)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(onDismissed)) 256 else 128)
        }
        if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
            // Remap into ErrorDialog: error slot 0 to 1, onCloseClick 1 to 3, onDismissed 2 to 5.
            // Defaults 20 is 4 + 16, so the negative text and click fall back to null.
            ErrorDialog(
                resources.Strings.get(R.string.dialog_button_close, composer), error, null, onCloseClick, null,
                onDismissed, composer, ((dirty shl 3) and 0x70) or ((dirty shl 6) and 0x1c00) or ((dirty shl 9) and 0x70000),
                20
            )
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = androidx.compose.foundation.lazy.layout.b0_2(error, onCloseClick, onDismissed, changed, 24)
        }
    }

    /**
     * Password field: builds a TextFieldDecorator whose icon is the shown or hidden toggle
     * drawable chosen by passwordVisible, and passes it with the state, style, keyboard, action
     * handler, interaction source and a cursor brush to BasicTexts.secure. Mask mode 1 is passed
     * when the password is hidden and 0 when shown. The resolving branch fills styles and colors
     * from the theme as TextField does; default bits are 0x100 for the handler, 0x4000 for label
     * and 0x100000 for hint, each becoming null.
     */
    @JvmStatic
    fun PasswordField(
        state: input.InputState,
        modifier: UiModifier?,
        enabled: Boolean,
        passwordVisible: Boolean,
        textStyle: TextStyleSpec?,
        keyboard: KeyboardSettings?,
        outputFormatter: androidx.compose.foundation.text.input.KeyboardActionHandler?,
        interactionSource: interaction.InteractionSource?,
        scrollPosition: ScrollPosition?,
        isError: Boolean,
        contentPadding: Padding?,
        label: String?,
        labelStyle: TextStyleSpec?,
        placeholderStyle: TextStyleSpec?,
        labelFocusedColor: Long,
        labelUnfocusedColor: Long,
        labelErrorColor: Long,
        hint: String?,
        hintStyle: TextStyleSpec?,
        hintColor: Long,
        iconTint: Long,
        onIconClick: Action0?,
        labelSpacing: Float,
        lineThickness: Float,
        lineFocusedColor: Long,
        lineUnfocusedColor: Long,
        lineErrorColor: Long,
        supportingText: String?,
        supportingStyle: TextStyleSpec?,
        supportingFocusedColor: Long,
        supportingUnfocusedColor: Long,
        supportingErrorColor: Long,
        supportingSpacing: Float,
        composer: s,
        changed: Int,
        defaults: Int
    ) {
        var enabledValue = enabled
        var labelFocused = labelFocusedColor
        var labelUnfocused = labelUnfocusedColor
        var labelError = labelErrorColor
        var hintColorValue = hintColor
        var labelSpacingValue = labelSpacing
        var lineThicknessValue = lineThickness
        var lineFocused = lineFocusedColor
        var lineUnfocused = lineUnfocusedColor
        var lineError = lineErrorColor
        var supportingFocused = supportingFocusedColor
        var supportingUnfocused = supportingUnfocusedColor
        var supportingErrorValue = supportingErrorColor
        var supportingSpacingValue = supportingSpacing
        composer.a0(986304174)
        // Only state, modifier and passwordVisible are checked here; 0xd80 gives slots 2 and 3
        // both bits.
        val base = changed or (if (composer.f(state)) 4 else 2) or (if (composer.f(modifier)) 32 else 16) or 0xd80 or
            (if (composer.g(passwordVisible)) 16384 else 8192)
        // 0xb0000 gives slot 5 both bits and slot 6 the value 2; keyboard is never checked.
        val withKeyboard = 0xb0000 or base
        val outputDefault = defaults and 0x100
        val withOutput: Int
        var outputValue: androidx.compose.foundation.text.input.KeyboardActionHandler?
        if (outputDefault != 0) {
            // A defaulted handler gives slot 8 both bits through 0x60b0000, which also includes
            // the 0xb0000 constant.
            withOutput = base or 0x60b0000
            outputValue = outputFormatter
        } else {
            outputValue = outputFormatter
            withOutput = withKeyboard or (if (composer.f(outputFormatter)) 67108864 else 33554432)
        }
        val dirty = withOutput or 0x30000000
        val errorFlag: Int
        // isError goes into slot 2 of the second mask; 0xc16 gives slots 0 and 3 both bits and
        // slot 1 the value 2.
        if (composer.g(isError)) {
            errorFlag = 256
        } else {
            errorFlag = 128
        }
        val errorFlags = errorFlag or 0xc16
        val labelDefault = defaults and 0x4000
        val labelFlags: Int
        var labelValue: String?
        if (labelDefault != 0) {
            // A defaulted label ORs 0x6c16, which adds both bits in slot 4 to the same constant.
            labelFlags = errorFlag or 0x6c16
            labelValue = label
        } else {
            labelValue = label
            labelFlags = errorFlags or (if (composer.f(label)) 16384 else 8192)
        }
        // 0x12490000 gives slots 5 through 9 the value 2.
        val dirty1 = labelFlags or 0x12490000
        val hintDefault = defaults and 0x100000
        val hintFlag: Int
        var hintValue: String?
        if (hintDefault != 0) {
            // A defaulted hint gives slot 0 of the third mask both bits.
            hintFlag = 6
            hintValue = hint
        } else {
            hintValue = hint
            hintFlag = if (composer.f(hint)) 4 else 2
        }
        // Only hint, iconTint and onIconClick are checked in the third mask; the rest are
        // constants.
        val dirty2 = hintFlag or 0xc90 or (if (composer.e(iconTint)) 16384 else 8192) or
            (if (composer.h(onIconClick)) 131072 else 65536) or 0x12d80000
        // Only supportingText is checked in the fourth mask, in slot 1.
        val dirty3 = (if (composer.f(supportingText)) 32 else 16) or 0x192482
        val supportingStyleValue: TextStyleSpec?
        val interactionValue: interaction.InteractionSource?
        val scrollValue: ScrollPosition?
        val paddingValue: Padding?
        val labelStyleValue: TextStyleSpec?
        val placeholderStyleValue: TextStyleSpec?
        val styleValue: TextStyleSpec?
        val hintStyleValue: TextStyleSpec?
        if (composer.P(
                dirty and 1,
                (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 ||
                    (dirty2 and 0x12492493) != 306783378 || (dirty3 and 0x92493) != 599186
            )
        ) {
            composer.U()
            val flags: Int
            // First branch: taken when bit 0 of changed is set and composer.z() returns false; the
            // passed styles, padding, scroll and source are kept and slot 6 is cleared with
            // 0x380000.inv().
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
                flags = dirty and 0x380000.inv()
                styleValue = textStyle
                scrollValue = scrollPosition
                labelStyleValue = labelStyle
                placeholderStyleValue = placeholderStyle
                supportingStyleValue = supportingStyle
                interactionValue = interactionSource
                paddingValue = contentPadding
                hintStyleValue = hintStyle
            } else {
                val typography: androidx.compose.runtime.CompositionLocal<*> = app.theme2.DalnoraTypography2.LocalTypography
                styleValue = (composer.j(typography) as app.theme2.DalnoraTypography).body
                flags = 0x380000.inv() and dirty
                if (outputDefault != 0) {
                    outputValue = null
                }
                // The interaction source is always created and stored once in this branch,
                // whatever was passed.
                var remembered = composer.M()
                if (remembered === androidx.compose.runtime.n_2.a) {
                    remembered = interaction.InteractionSource()
                    composer.j0(remembered)
                }
                interactionValue = remembered as interaction.InteractionSource
                scrollValue = drawing.Foundations.rememberScroll(composer)
                // Content padding is paddingValues(0, 4, 0, 11, 5), as in TextField.
                paddingValue = layout.Paddings.paddingValues(0f, 4f, 0f, 11f, 5)
                labelValue = if (labelDefault != 0) null else labelValue
                labelStyleValue = (composer.j(typography) as app.theme2.DalnoraTypography).body
                placeholderStyleValue = (composer.j(typography) as app.theme2.DalnoraTypography).hint
                val palette: androidx.compose.runtime.CompositionLocal<*> = app.theme2.AppColorLocals.local
                labelFocused = (composer.j(palette) as app.theme2.DalnoraColors).accent
                labelUnfocused = (composer.j(palette) as app.theme2.DalnoraColors).secondaryText
                labelError = (composer.j(palette) as app.theme2.DalnoraColors).error
                hintValue = if (hintDefault != 0) null else hintValue
                hintStyleValue = (composer.j(typography) as app.theme2.DalnoraTypography).body
                hintColorValue = (composer.j(palette) as app.theme2.DalnoraColors).secondaryText
                supportingSpacingValue = dimens.Spacing.small
                val colors = composer.j(palette) as app.theme2.DalnoraColors
                lineThicknessValue = 1f
                lineFocused = colors.accent
                lineUnfocused = (composer.j(palette) as app.theme2.DalnoraColors).secondaryText
                lineError = (composer.j(palette) as app.theme2.DalnoraColors).error
                supportingStyleValue = (composer.j(typography) as app.theme2.DalnoraTypography).caption
                supportingFocused = (composer.j(palette) as app.theme2.DalnoraColors).secondaryText
                supportingUnfocused = (composer.j(palette) as app.theme2.DalnoraColors).secondaryText
                supportingErrorValue = (composer.j(palette) as app.theme2.DalnoraColors).error
                enabledValue = true
                labelSpacingValue = supportingSpacingValue
            }
            composer.q()
            // The toggle icon is loaded on every pass, switching with passwordVisible.
            val toggleIcon = j1_2.C(
                if (passwordVisible) R.drawable.ic_password_toggle_shown else R.drawable.ic_password_toggle_hidden,
                composer
            )
            val decorator = TextFieldDecorator(
                state, interactionValue, isError, paddingValue, labelValue, labelStyleValue, placeholderStyleValue,
                labelFocused, labelUnfocused, labelError, hintValue, hintStyleValue, hintColorValue, toggleIcon,
                iconTint, onIconClick, labelSpacingValue, lineThicknessValue, lineFocused, lineUnfocused, lineError,
                supportingText, supportingStyleValue, supportingFocused, supportingUnfocused, supportingErrorValue,
                supportingSpacingValue, 0
            )
            // Hidden passwords pass 1 and visible ones 0 as the mode.
            val maskMode = if (!passwordVisible) 1 else 0
            composer.Y(-1349317614)
            // styleValue!! requires a text style; a color() of 16L gives an accent cursor.
            val styleColor = styleValue!!.color()
            val cursorColor = if (styleColor == 16L) {
                (composer.j(app.theme2.AppColorLocals.local) as app.theme2.DalnoraColors).accent
            } else {
                styleColor
            }
            val brush = graphics.SolidBrush(cursorColor)
            composer.p(false)
            // Slots 0 to 3 and bits 5 to 12 pass through via 0x1ffe, slot 8 is moved down by 3
            // into 0x1c00000, and fixed bits 0x186000 and 0x30000000 mark the brush, decorator and
            // other arguments.
            textfield.BasicTexts.secure(
                state, modifier, enabledValue, styleValue, keyboard, outputValue, interactionValue, brush, decorator,
                maskMode, '\u0000', scrollValue, composer,
                ((flags shr 3) and 0x1c00000) or ((flags and 0x1ffe) or 0x186000) or 0x30000000, 0
            )
        } else {
            composer.S()
            styleValue = textStyle
            interactionValue = interactionSource
            scrollValue = scrollPosition
            paddingValue = contentPadding
            labelStyleValue = labelStyle
            placeholderStyleValue = placeholderStyle
            hintStyleValue = hintStyle
            supportingStyleValue = supportingStyle
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = PasswordFieldRestart(
                state, modifier, enabledValue, passwordVisible, styleValue, keyboard, outputValue, interactionValue,
                scrollValue, isError, paddingValue, labelValue, labelStyleValue, placeholderStyleValue, labelFocused,
                labelUnfocused, labelError, hintValue, hintStyleValue, hintColorValue, iconTint, onIconClick,
                labelSpacingValue, lineThicknessValue, lineFocused, lineUnfocused, lineError, supportingText,
                supportingStyleValue, supportingFocused, supportingUnfocused, supportingErrorValue,
                supportingSpacingValue, changed, defaults
            )
        }
    }

    /**
     * Switch drawn by Toggles.toggle with colors from the theme's button toggle colors. Any of
     * them equal to 16L falls back to a ToggleColors cached on the scheme: primary and secondary
     * for the on state, and primaryDisabled and secondaryDisabled at 0.38 alpha for the off state.
     */
    @JvmStatic
    fun ToggleSwitch(changed: Int, composer: s, modifier: UiModifier?, checked: Boolean) {
        composer.a0(1210153669)
        // checked is slot 0; 0x180 gives slot 2 both bits.
        val dirty = (if (composer.g(checked)) 4 else 2) or changed or 0x180
        if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
            val buttons: androidx.compose.runtime.CompositionLocal<*> = app.theme2.ButtonColorsDefaults.local
            // Thumb and track read the same toggle.on value, and both off colors the same
            // toggle.off value.
            val thumbOn = (composer.j(buttons) as app.theme2.DalnoraButtonColors).toggle.on
            val trackOn = (composer.j(buttons) as app.theme2.DalnoraButtonColors).toggle.on
            val thumbOff = (composer.j(buttons) as app.theme2.DalnoraButtonColors).toggle.off
            val trackOff = (composer.j(buttons) as app.theme2.DalnoraButtonColors).toggle.off
            val scheme = composer.j(components.SchemeAccess.local) as components.SchemeColors
            // The cache is built on first use and stored on scheme.toggleColorsCache, so later
            // calls with the same scheme reuse it.
            var defaultsColors: ToggleColors? = scheme.toggleColorsCache
            if (defaultsColors == null) {
                // The disabled colors use 0.38 alpha over their tokens.
                defaultsColors = ToggleColors(
                    components.SchemeAccess.colorFor(scheme, tokens.ColorTokens.primary),
                    components.SchemeAccess.colorFor(scheme, tokens.ColorTokens.secondary),
                    graphics.ColorValue.withAlpha(
                        components.SchemeAccess.colorFor(scheme, tokens.ColorTokens.primaryDisabled), 0.38f
                    ),
                    graphics.ColorValue.withAlpha(
                        components.SchemeAccess.colorFor(scheme, tokens.ColorTokens.secondaryDisabled), 0.38f
                    )
                )
                scheme.toggleColorsCache = defaultsColors
            }
            // Each color falls back independently, so a theme can override some and leave others
            // at 16L.
            val thumb = if (thumbOn == 16L) defaultsColors.thumb else thumbOn
            val track = if (trackOn == 16L) defaultsColors.track else trackOn
            val disabledThumb = if (thumbOff == 16L) defaultsColors.disabledThumb else thumbOff
            val disabledTrack = if (trackOff == 16L) defaultsColors.disabledTrack else trackOff
            // checked's slot 0 is forwarded, and 0x1b0 gives slots 1 and 2 both bits; false is
            // passed as the third argument.
            Toggles.toggle(
                checked, modifier, false, ToggleColors(thumb, track, disabledThumb, disabledTrack), composer,
                (dirty and 0xe) or 0x1b0
            )
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = ToggleRestart(checked, modifier, changed)
        }
    }

    /**
     * Spinning progress icon: the progress_bar_indeterminate_dalnora drawable is rotated by an
     * infinite float from 0 to 360 that restarts after each linear tween(1100). Default bits are 1
     * for the modifier (Empty) and 2 for the color (theme accent).
     */
    @JvmStatic
    fun ProgressIndicator(changed: Int, defaults: Int, color: Long, composer: s, modifier: UiModifier?) {
        var colorValue = color
        composer.a0(-445176340)
        val modifierDefault = defaults and 1
        // The color's slot 1 is checked only when its default bit 2 is clear.
        var dirty = (
            if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            ) or (if ((defaults and 2) == 0 && composer.e(color)) 32 else 16)
        val modifierValue: UiModifier?
        if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
            composer.U()
            if ((changed and 1) != 0 && !composer.z()) {
                composer.S()
                // A defaulted color clears slot 1 in both branches.
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
                modifierValue = modifier
            } else {
                if (modifierDefault != 0) {
                    modifierValue = uimodifier.EmptyModifier.Empty
                } else {
                    modifierValue = modifier
                }
                // accent replaces the color only when default bit 2 is set.
                if ((defaults and 2) != 0) {
                    colorValue = (composer.j(app.theme2.AppColorLocals.local) as app.theme2.DalnoraColors).accent
                    dirty = dirty and 0x70.inv()
                }
            }
            composer.q()
            // The infinite transition is labeled "Progress indicator" and its float "Progress
            // indicator angle"; Restart makes the angle jump back to 0 after 360.
            val angle: animation.InfiniteAnimation = app.flow2.AnimationSpecs.infiniteFloat(
                app.flow2.AnimationSpecs.infiniteTransition("Progress indicator", composer),
                0.0f,
                360.0f,
                app.flow2.AnimationSpecs.repeatable(
                    app.flow2.AnimationSpecs.tween(1100, 0, animation.Easings.linear, 2),
                    animation.RepeatBehavior.Restart
                ),
                "Progress indicator angle",
                composer,
                29112
            )
            // Flags: the color's slot 1 is moved to the tint slot 3 (shift left by 6), and 0x38
            // sets the painter's h selector and slot 1.
            Icon(
                j1_2.C(R.drawable.progress_bar_indeterminate_dalnora, composer),
                null,
                draw.DrawModifiers.rotate(modifierValue, (angle.valueState.value as Number).toFloat()),
                colorValue,
                composer,
                0x38 or ((dirty shl 6) and 0x1c00),
                0
            )
        } else {
            composer.S()
            modifierValue = modifier
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = ProgressIndicatorRestart(modifierValue, colorValue, changed, defaults)
        }
    }

    /**
     * Centered column with a ProgressIndicator and, when text is non-null, the text below it with
     * top padding Spacing.medium; the column is padded by Spacing.medium on all sides. Default
     * bits are 1 for the modifier (Empty) and 2 for the text (null).
     */
    @JvmStatic
    fun LoadingIndicator(modifier: UiModifier?, text: String?, composer: s, changed: Int, defaults: Int) {
        composer.a0(-332379208)
        val modifierDefault = defaults and 1
        var dirty: Int
        var modifierValue: UiModifier?
        if (modifierDefault != 0) {
            dirty = changed or 6
            modifierValue = modifier
        } else if ((changed and 6) == 0) {
            modifierValue = modifier
            dirty = changed or (if (composer.f(modifier)) 4 else 2)
        } else {
            modifierValue = modifier
            dirty = changed
        }
        val textDefault = defaults and 2
        var textValue: String?
        if (textDefault != 0) {
            dirty = dirty or 0x30
            textValue = text
        } else if ((changed and 0x30) == 0) {
            textValue = text
            dirty = dirty or (if (composer.f(text)) 32 else 16)
        } else {
            textValue = text
        }
        if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
            val empty = uimodifier.EmptyModifier.Empty
            if (modifierDefault != 0) {
                modifierValue = empty
            }
            if (textDefault != 0) {
                textValue = null
            }
            // Children are centered on both axes.
            val center: layout.ArrangementSpec = layout.Arrangements.center
            val centerHorizontally: uimodifier.HorizontalAlignment = uimodifier.Alignments.centerHorizontally
            val spacing = dimens.Spacing.medium
            val columnModifier = layout.Paddings.paddingAll(modifierValue, spacing)
            val policy: layout.ColumnMeasurePolicy =
                layout.ColumnLayout.measurePolicy(center, centerHorizontally, composer, 54)
            val hash = composer.T.hashCode()
            val localMap: q1_2 = composer.l()
            val materialized = uimodifier.ModifierMaterializer.materialize(composer, columnModifier)
            val factory = node.UiNodeCompanion.factory
            composer.c0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.m0()
            }
            t_2.I(composer, node.UiNodeCompanion.setMeasurePolicy, policy)
            t_2.I(composer, node.UiNodeCompanion.setLocalMap, localMap)
            t_2.v(composer, hash, node.UiNodeCompanion.setCompositeKeyHash)
            t_2.E(composer, node.UiNodeCompanion.initNode)
            t_2.I(composer, node.UiNodeCompanion.setModifier, materialized)
            // Defaults 3 makes ProgressIndicator use Empty and the theme accent, so nothing from
            // here reaches it.
            ProgressIndicator(0, 3, 0L, composer, null)
            if (textValue != null) {
                composer.Y(-2115541826)
                // The text's slot 1 is moved to Text's slot 0, 0x30 marks the modifier, and
                // defaults 1020 selects the body style.
                Text(
                    textValue, layout.Paddings.paddingEdges(empty, 0f, spacing, 0f, 0f, 13), 0L, 0, 0L, 0, false, 0,
                    null, composer, ((dirty shr 3) and 0xe) or 0x30, 1020
                )
                composer.p(false)
            } else {
                composer.Y(-2115416896)
                composer.p(false)
            }
            composer.p(true)
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = loading.LoadingRestart(modifierValue, textValue, changed, defaults)
        }
    }

    /**
     * Session-expired alert: a saved Boolean state starts from visible, and while it is true an
     * AlertDialog shows the session-expired title, message and OK text. Confirm and dismiss are
     * StateCallbacks on that state.
     */
    @JvmStatic
    fun SessionExpiredDialog(changed: Int, composer: s, visible: Boolean) {
        composer.a0(-1806373618)
        val dirty = (if (composer.g(visible)) 4 else 2) or changed
        // Only slot 0 is tested: mask 3 keeps bit 0 and the slot's low bit.
        if (composer.P(dirty and 1, (dirty and 3) != 2)) {
            val inputs = arrayOf<Any>()
            // The initializer is rebuilt only when visible's slot holds exactly 4.
            val visibleChanged = if ((dirty and 0xe) == 4) 1 else 0
            var initializer = composer.M()
            val empty = androidx.compose.runtime.n_2.a
            // A new BooleanInitializer is stored when that holds or nothing was stored.
            if (visibleChanged != 0 || initializer === empty) {
                initializer = effects.BooleanInitializer(visible, 3)
                composer.j0(initializer)
            }
            // An empty inputs array is passed, so the saved value comes from the initializer only
            // when nothing is restored.
            val shown = saveable.SaveableStates.remember(inputs, initializer as Action0, composer, 0) as a1_2
            // When the state is false only a Y/p(false) pair is made and no dialog is placed.
            if (shown.value as Boolean) {
                composer.Y(-2031029148)
                val title = resources.Strings.get(R.string.Alert_SessionExpired_Title, composer)
                val message = resources.Strings.get(R.string.Alert_SessionExpired_Message, composer)
                val okText = resources.Strings.get(R.string.Alert_OKButtonTitle, composer)
                // Both callbacks are rebuilt when the check on the state returns true, so they
                // always refer to the current state object.
                val confirmChanged = composer.f(shown)
                var confirmValue = composer.M()
                if (confirmChanged || confirmValue === empty) {
                    confirmValue = callbacks.StateCallback(shown, 1)
                    composer.j0(confirmValue)
                }
                val onConfirm = confirmValue as Action0
                val dismissChanged = composer.f(shown)
                var dismissValue = composer.M()
                if (dismissChanged || dismissValue === empty) {
                    dismissValue = callbacks.StateCallback(shown, 2)
                    composer.j0(dismissValue)
                }
                // changed 0 makes AlertDialog check every slot; defaults 104 nulls dismissText,
                // onDismiss and onTextClick.
                AlertDialog(title, message, okText, null, onConfirm, null, null, dismissValue as Action0, composer, 0, 104)
                composer.p(false)
            } else {
                composer.Y(-2030613996)
                composer.p(false)
            }
        } else {
            composer.S()
        }
        val scope: v1_2? = composer.r()
        if (scope != null) {
            scope.d = SessionExpiredRestart(visible, changed)
        }
    }
}
