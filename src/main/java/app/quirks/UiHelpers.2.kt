package app.quirks

import actions.BoundAction
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.b3_2
import androidx.compose.runtime.e3_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.s
import androidx.compose.runtime.s2_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.u2_2
import androidx.datastore.preferences.protobuf.j1_2
import animation.DynamicProp
import anims.AnimAssets
import animviews.AnimationViews
import audio.SoundEngine
import basics.Done
import basics.Duo
import basics.Trio
import builders.ListAccumulator
import buttons.ButtonsRestartLambda
import camera.DeviceQuirk
import camera.QuirkConfig
import channels.AppChannel
import app.checks.Preconditions
import net.dalnora.app.R
import clicks.Clickables
import clients.ConnectionListener
import clientsettings.ClientSettingsData
import colls.ArrayCollection
import colls.ArrayUtils
import colls.EmptyListImpl
import com.google.android.gms.common.api.c_2
import com.google.android.gms.common.api.i_2
import com.google.android.gms.common.api.j_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.libraries.places.internal.ja0
import compare.Comparisons
import composing.ComposableLambdas
import connection.ConnectionStatus
import connection.StatusViews
import core.CompatContract
import ctx.EmptyContext
import dims.Spacing
import draw.AlphaModifiers
import effects.PasswordChangedEffect
import extras.EmptyExtras
import factories.StateFactory
import fields.FieldState
import fields.FieldStates
import fields.FieldStyle
import firmwareui.FirmwareScreens
import firmwareupdate.FirmwareState
import firmwareupdate.FirmwareViewModel
import firmwareupdate.UpdateClosed
import firmwareupdate.UpdateStarted
import flows.StateStream
import fn.Callback0
import fn.Callback1
import fn.Callback2
import fn.Callback3
import focus.FocusController
import fontfamily.FamilyEntry
import fonts.FontEntry
import foundation.FoundationKit
import graphics.ColorValue
import graphics.GraphicsUtils
import groups.GroupHelpers
import guideparts.GuideRestart
import guides.GuideImage
import handlers.NoArgRef
import interaction.InteractionKit
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import lambdas.IndexedAction
import lambdas.IndexedFunction
import lambdas.LifecycleCollectLambda
import lambdas.RestartGroupLambda
import layout.Arrangements
import layout.BoxPolicies
import layout.BoxScopeImpl
import layout.ColumnPolicies
import layout.InsetsCache
import layout.LayoutSupport
import layout.ModifierRestartLambda
import layout.Paddings
import layout.RowPolicies
import layout.SizeModifiers
import layout.WeightModifier
import layouts.Placement
import layouts.Scales
import lifecycles.LifecycleLocals
import loading.LoadingRestart
import logging.Logger
import messages.PairFormat
import misc.MiscTools
import misc.MiscUi
import motion.Animations
import navigation.Navigator
import node.NodeSetters
import notify.NotificationHelper
import pages.GuidePages
import parcels.ParcelHelper
import password.ChangePasswordError
import password.ChangePasswordState
import password.ChangePasswordViewModel
import password.PasswordChanged
import password.PasswordFormContent
import app.guide.actions.RequestFailed
import password.SubmitAction
import password.ValidationFailed
import password.WrongPassword
import passwordui.PasswordRestart
import platform.Locals
import platform.Tags
import playback.PlaybackConfig
import net.dalnora.app.ui.customviews.VideoTextureView.PlaybackListener
import playback.PlaybackOptions
import reconnect.Connected
import reconnect.Connecting
import reconnect.DeviceLook
import reconnect.Idle
import reconnect.ReconnectFailed
import reconnect.ReconnectState
import references.TripleRef
import res.Strings
import restarts.ScreenRestartLambda
import restarts.ShareHeaderRestartLambda
import richtext.OpenRange
import richtext.RichTextBuilder
import richtext.SpanLook
import richtext.TextLook
import saving.Saveables
import scopes.Scopes
import screenparts.BackEffect
import screenparts.FormRestart
import screens.ClearFocusAction
import screens.IndexedContent
import screens.MemberRowRestart
import screens.ViewModelResolver
import scrolling.ScrollModifiers
import servers.ServerSelectorShown
import servers.ServerSelectorState
import share.ConfirmRemove
import share.Creating
import share.OutOfRangePrompt
import share.Refreshing
import share.Removing
import share.ShareButtonRestart
import share.ShareFailed
import share.ShareLoading
import net.dalnora.model.model.ShareStatus
import share.ShareViewState
import sharenav.ShareNavigation
import shareui.ShareListRestart
import sharing.OwnShare
import sharing.ReceivedShare
import sharing.ShareInfo
import sharing.ShareMember
import signup.EmailTaken
import signup.InvalidInput
import signup.KeyboardOffsetLambda
import signup.NoProblem
import signup.SignUpContentLambda
import signup.SignUpError
import signup.SignUpFormRestart
import signup.SignUpLoading
import signup.SignUpState
import signup.Submitting
import signupui.CredentialsFields
import snack.MessageHostState
import sounds.SoundTarget
import strings.IntFormat
import support.AttributionRequest
import support.ScreenModifiers
import textinput.KeyboardConfig
import textinput.MethodRef
import textinput.TextLocals
import texts.TextChecks
import app.theme2.AppColors
import app.theme2.DalnoraTypography as AppTypography
import app.theme2.ButtonColorsDefaults as ButtonLocals
import app.theme2.ButtonColors as ButtonPalette
import app.theme2.DalnoraButtonColors as ButtonPalettes
import app.theme2.AppColorLocals as ColorLocals
import app.theme2.DalnoraTypography2 as TypographyLocals
import ui.Alignments
import ui.EmptyModifier
import ui.Materializer
import ui.UiModifier
import units.DpValue
import units.ScreenDensity
import updates.UpdateCallback
import usage.UsageAttribution
import viewmodels.OwnerLocals
import widgets.Status
import widgets.Widgets
import wrappers.ContextWrapperBinder

abstract class UiHelpers : CompatContract {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(unused: Int)

    /**
     * The base implementation always throws. Its message restricts it to API 29 and later, where a
     * subclass must override it.
     */
    open fun createFromFontInfoWithFallback(context: Context, fonts: List<Any?>, style: Int): Typeface? {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    open fun createFromResourcesFontFile(context: Context, resources: Resources, id: Int, path: String?, style: Int): Typeface? {
        // No temporary file available means no typeface. The same applies when copying the
        // resource fails or createFromFile throws a RuntimeException.
        val file = MiscTools.tempFile(context) ?: return null
        try {
            if (!MiscTools.copyResource(file, resources, id)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // The temporary copy is deleted on every exit path, including after a successful load.
            file.delete()
        }
    }

    // Picks the font whose weight and italic flag are closest to the requested style.
    open fun findBestFont(fonts: Array<FontEntry>, style: Int): FontEntry? {
        ja0(29)
        // Bit 1 of style (Typeface.BOLD) selects weight 700, otherwise 400.
        val weight = if ((style and 1) == 0) 400 else 700
        // Bit 2 of style (Typeface.ITALIC) requests italic.
        val italic = (style and 2) != 0
        var best: FontEntry? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // Weight distance is doubled and an italic mismatch adds only 1, so weight always
            // decides first. Example: a request for bold non-italic (700) scores a 700 italic font
            // 1 and a 600 non-italic font 200.
            val score = Math.abs(font.weight - weight) * 2 + (if (font.italic == italic) 0 else 1)
            // The strict comparison keeps the earliest font among equal scores. An empty array
            // returns null.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    open fun buildClient(context: Context, looper: Looper, settings: ClientSettingsData, options: Any?, callbacks: i_2, listener: j_2): c_2 {
        // Both callback objects are cast to ConnectionListener; an argument that is not one fails
        // with ClassCastException.
        return buildApiClient(context, looper, settings, options, callbacks as ConnectionListener, listener as ConnectionListener)
    }

    open fun buildApiClient(context: Context, looper: Looper, settings: ClientSettingsData, options: Any?, callbacks: ConnectionListener, listener: ConnectionListener): c_2 {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    abstract fun createFromFamily(context: Context, entry: FamilyEntry, resources: Resources, id: Int): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<FontEntry>, style: Int): Typeface?

    abstract fun getAccessor(type: Class<*>, field: Field): Method?

    abstract fun getCanonicalConstructor(type: Class<*>): Constructor<*>?

    abstract fun getRecordComponentNames(type: Class<*>): Array<String>?

    abstract fun isRecord(type: Class<*>): Boolean

    companion object {
        const val DEFAULT_STATE = 0
        const val DEFAULT_MODE = 0
        const val DEFAULT_FLAGS = 0
        const val DEFAULT_INDEX = 0
        const val DEFAULT_COUNT = 0
        const val DEFAULT_OFFSET = 0
        const val DEFAULT_LEVEL = 0
        const val DEFAULT_TYPE = 0

        @JvmStatic
        fun newListBuilder(): ListAccumulator {
            return ListAccumulator(10)
        }

        @JvmStatic
        fun colors(composer: s): AppColors {
            return composer.j(ColorLocals.colors) as AppColors
        }

        @JvmStatic
        fun lastIndex(list: List<*>): Int {
            // An empty list gives -1.
            return list.size - 1
        }

        @JvmStatic
        fun typography(composer: s): AppTypography {
            return composer.j(TypographyLocals.typography) as AppTypography
        }

        @JvmStatic
        fun channelExists(helper: NotificationHelper, channel: AppChannel): Boolean {
            val id = channel.id
            return helper.manager.getNotificationChannel(id) != null
        }

        // True when notifications posted to the channel cannot be shown.
        @JvmStatic
        fun isChannelBlocked(helper: NotificationHelper, context: Context, channel: AppChannel): Boolean {
            val manager = helper.manager
            val id = channel.id
            // If the context check fails or notifications are disabled for the app as a whole, the
            // method falls through and reports the channel as blocked.
            if (com.bumptech.glide.d_2.y(context) && manager.areNotificationsEnabled()) {
                val notificationChannel = manager.getNotificationChannel(id)
                // Importance 0 is NotificationManager.IMPORTANCE_NONE, which counts as blocked. A
                // channel that does not exist is not treated as blocked here.
                if (notificationChannel == null || notificationChannel.importance != 0) {
                    val current = manager.getNotificationChannel(id)
                    val groupBlocked: Boolean
                    // With no channel, or a channel whose group is not found, the group counts as
                    // not blocked.
                    if (current != null) {
                        val group = manager.getNotificationChannelGroup(current.group)
                        val blocked: Boolean? = group?.isBlocked
                        groupBlocked = blocked ?: false
                    } else {
                        groupBlocked = false
                    }
                    if (!groupBlocked) {
                        return false
                    }
                }
            }
            // Reached when notifications are off for the app, the context check fails, the
            // channel's importance is none, or its group is blocked.
            return true
        }

        @JvmStatic
        fun listOfOne(item: Any?): List<Any?> {
            return Collections.singletonList(item)
        }

        @JvmStatic
        fun listOfAll(vararg items: Any?): List<Any?> {
            // Zero items return the shared EmptyListImpl instance, not a new list.
            if (items.size > 0) {
                return ArrayUtils.asList(items)
            }
            return EmptyListImpl.INSTANCE
        }

        @JvmStatic
        fun loadResourceArray(context: Context, bundle: Bundle, key: String): Array<String> {
            // A missing key yields an empty array without logging. The result is never null.
            if (!bundle.containsKey(key)) {
                return arrayOf()
            }
            // -1 is both the default and the value reported as "not found", so a key that holds a
            // non-int value is treated the same as an id of -1.
            val resourceId = bundle.getInt(key, -1)
            if (resourceId == -1) {
                g4_2.q0("QuirkSettingsLoader", "Resource ID not found for key: " + key)
                return arrayOf()
            }
            try {
                // An id that no longer resolves is logged and yields an empty array.
                return context.resources.getStringArray(resourceId)
            } catch (e: Resources.NotFoundException) {
                g4_2.r0("QuirkSettingsLoader", "Quirk class names resource not found: " + resourceId, e)
                return arrayOf()
            }
        }

        @JvmStatic
        fun mutableListOfAll(vararg elements: Any?): ArrayList<Any?> {
            // An empty call still returns a new mutable ArrayList, never a shared instance.
            if (elements.size == 0) {
                return ArrayList()
            }
            return ArrayList(ArrayCollection(elements, true))
        }

        @JvmStatic
        fun optimizeList(list: List<Any?>): List<Any?> {
            val size = list.size
            if (size != 0) {
                // Two or more elements return the same list instance. One element is rewrapped as
                // a singleton list, and an empty list becomes the shared empty instance.
                if (size != 1) {
                    return list
                }
                return listOfOne(list[0])
            }
            return EmptyListImpl.INSTANCE
        }

        @JvmStatic
        suspend fun resetSound(
            engine: SoundEngine,
            target: SoundTarget,
            config: PlaybackConfig,
            options: PlaybackOptions,
            listener: PlaybackListener
        ): Any {
            try {
                // Any Exception while resetting is logged at level 6 and reported through
                // listener.onReset. On success the listener is not called.
                Scopes.runScoped(e3_2(config, target, engine, options, null))
            } catch (e: Exception) {
                val sink = Logger.sink
                if (Logger.isLoggable(6)) {
                    Logger.log(6, "Error while resetting sound " + target, e)
                }
                listener.onReset()
            }
            // The result is Done.INSTANCE whether or not the reset failed.
            return Done.INSTANCE
        }

        @JvmStatic
        fun loadQuirkClasses(names: Array<String>): HashSet<Class<*>> {
            val set = HashSet<Class<*>>()
            for (name in names) {
                var quirkClass: Class<*>?
                try {
                    val quirkType = DeviceQuirk::class.java
                    // Class.forName(String) initializes the class. Only ClassNotFoundException is
                    // caught, so errors raised while linking or initializing reach the caller.
                    quirkClass = Class.forName(name)
                    // Classes that are not DeviceQuirk subtypes are logged and left out.
                    if (!quirkType.isAssignableFrom(quirkClass)) {
                        g4_2.q0("QuirkSettingsLoader", name + " does not implement the Quirk interface.")
                        quirkClass = null
                    }
                } catch (e: ClassNotFoundException) {
                    g4_2.r0("QuirkSettingsLoader", "Class not found: " + name, e)
                    quirkClass = null
                }
                // Names that fail either check are skipped. Duplicate names collapse into one
                // entry of the set.
                if (quirkClass != null) {
                    set.add(quirkClass)
                }
            }
            return set
        }

        @JvmStatic
        fun throwIndexOverflow() {
            // Always throws; used where an index count would pass Int.MAX_VALUE.
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun actionButtons(
            mainActionText: String,
            onMainActionClick: Callback0,
            modifier: UiModifier,
            mainPalette: ButtonPalette?,
            subActionText: String?,
            subPalette: ButtonPalette?,
            tertiaryActionText: String?,
            onSubActionClick: Callback0?,
            onTertiaryActionClick: Callback0?,
            enabled: Boolean,
            composer: s,
            changed: Int,
            defaults: Int
        ) {
            var isEnabled = enabled
            composer.a0(-163692366)
            var dirty: Int
            // Each parameter owns a 3-bit slot in `changed` and `dirty`. Slot i sits at bits 3i+1
            // to 3i+3, so slot 0 is mask 6, slot 1 is 0x30, slot 2 is 0x180, and so on up to slot
            // 9 at 0x30000000. A slot the caller leaves at zero is filled here: 4 << 3i when the
            // composer check returns true, 2 << 3i otherwise. For slot 0 that gives 4 or 2.
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(mainActionText)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onMainActionClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            }
            var mainColors = mainPalette
            // A defaulted palette is recorded as 1024 (slot value 2) rather than checked. Its real
            // value comes from ButtonLocals.palettes further down, after which its slot is cleared
            // with 0x1c00.inv().
            if ((changed and 0xc00) == 0) {
                val bits = if ((defaults and 8) == 0) {
                    if (composer.f(mainPalette)) 2048 else 1024
                } else {
                    1024
                }
                dirty = dirty or bits
            }
            // Bits of `defaults` follow parameter position: 1 << 3 (8) is mainPalette, 0x10 is
            // subActionText, 0x20 subPalette, 0x40 tertiaryActionText, 0x80 onSubActionClick,
            // 0x100 onTertiaryActionClick and 0x200 enabled.
            val subTextDefault = defaults and 0x10
            var subText = subActionText
            if (subTextDefault != 0) {
                // A defaulted parameter gets slot value 6 (both the 2 and 4 bits, here 0x6000).
                // Because its 2 bit is set, a defaulted argument alone never forces this branch to
                // run.
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(subActionText)) 16384 else 8192)
            }
            var subColors = subPalette
            if ((0x30000 and changed) == 0) {
                val bits = if ((defaults and 0x20) == 0) {
                    if (composer.f(subPalette)) 131072 else 65536
                } else {
                    65536
                }
                dirty = dirty or bits
            }
            val tertiaryTextDefault = defaults and 0x40
            var tertiaryText = tertiaryActionText
            if (tertiaryTextDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.f(tertiaryActionText)) 1048576 else 524288)
            }
            val subClickDefault = defaults and 0x80
            var subClick = onSubActionClick
            if (subClickDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onSubActionClick)) 8388608 else 4194304)
            }
            val tertiaryClickDefault = defaults and 0x100
            if (tertiaryClickDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.h(onTertiaryActionClick)) 67108864 else 33554432)
            }
            val enabledDefault = defaults and 0x200
            if (enabledDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.g(enabled)) 536870912 else 268435456)
            }
            // The second argument to composer.P is false only when bit 0 of dirty is clear and
            // every slot has its "2" bit set. The mask 0x12492493 picks bit 0 plus the low bit of
            // slots 0 to 9; 306783378 is 0x12492492, the same bits without bit 0. If any slot
            // holds 4, this branch runs and emits the column. Otherwise only composer.S() is
            // called.
            val tertiaryClick: Callback0?
            if (composer.P(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                composer.U()
                // When bit 0 of `changed` is set and composer.z() is false, defaults are not
                // recomputed. Palettes keep the values passed in, and only their slots are
                // cleared.
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.S()
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                    tertiaryClick = onTertiaryActionClick
                    dirty = if ((defaults and 0x20) != 0) dirty and 0x70000.inv() else dirty
                } else {
                    // Defaults resolve as follows: main palette is the standard one, sub palette
                    // is subtle, texts and click callbacks are null, and enabled is true.
                    if ((defaults and 8) != 0) {
                        mainColors = (composer.j(ButtonLocals.palettes) as ButtonPalettes).standard
                        dirty = dirty and 0x1c00.inv()
                    }
                    val noClick: Callback0? = null
                    if (subTextDefault != 0) {
                        subText = null
                    }
                    if ((defaults and 0x20) != 0) {
                        subColors = (composer.j(ButtonLocals.palettes) as ButtonPalettes).subtle
                        dirty = 0x70000.inv() and dirty
                    }
                    if (tertiaryTextDefault != 0) {
                        tertiaryText = null
                    }
                    if (subClickDefault != 0) {
                        subClick = null
                    }
                    tertiaryClick = if (tertiaryClickDefault == 0) onTertiaryActionClick else noClick
                    if (enabledDefault != 0) {
                        isEnabled = true
                    }
                }
                composer.q()
                val centerHorizontally = Alignments.centerHorizontally
                val start = Arrangements.start
                val spaced = Arrangements.spacedBy(Spacing.large)
                val columnModifier = modifier.then(SizeModifiers.fillWidth)
                val policy = ColumnPolicies.columnPolicy(spaced, centerHorizontally, composer, 54)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, columnModifier)
                val create = NodeSetters.create
                composer.c0()
                if (composer.S) {
                    composer.k(create)
                } else {
                    composer.m0()
                }
                t_2.I(composer, NodeSetters.setPolicy, policy)
                t_2.I(composer, NodeSetters.setLocals, locals)
                t_2.v(composer, keyHash, NodeSetters.setKeyHash)
                t_2.E(composer, NodeSetters.onAttach)
                t_2.I(composer, NodeSetters.setModifier, materialized)
                // Slot bits are remapped to the button's parameter layout. 0x1c7e keeps the text,
                // click and palette slots where they are, at bits 1-6 and 10-12. The enabled slot
                // moves from bits 28-30 down by 9 to bits 19-21 (0x30000000 shr 9 = 0x180000,
                // inside 0x380000).
                Widgets.button(mainActionText, onMainActionClick, null, mainColors, null, null, isEnabled, false, composer,
                        (dirty and 0x1c7e) or ((dirty shr 9) and 0x380000), 180)
                // The text is tested before the callback. A sub click without sub text is ignored
                // silently, but sub text without a click throws during composition.
                if (subText == null) {
                    composer.Y(1288507664)
                    composer.p(false)
                } else {
                    composer.Y(1288507665)
                    if (subClick == null) {
                        throw IllegalStateException("Sub action text provided without onSubActionClick")
                    }
                    Widgets.button(subText, subClick, null, subColors, null, null, false, false, composer,
                            ((dirty shr 18) and 0x70) or ((dirty shr 6) and 0x1c00), 244)
                    composer.p(false)
                }
                if (tertiaryText == null) {
                    composer.Y(1288858739)
                    composer.p(false)
                } else {
                    composer.Y(1288858740)
                    // Same rule as the sub action: tertiary text requires onTertiaryActionClick,
                    // or composition throws IllegalStateException.
                    if (tertiaryClick == null) {
                        throw IllegalStateException("Tertiary action text provided without onTertiaryActionClick")
                    }
                    // The tertiary link gets a 6 top padding only when no sub button sits above
                    // it.
                    val topPadding = if (subText != null) 0f else 6f
                    val style = TextLook.copy(TypographyLocals.adjust((composer.j(TypographyLocals.typography) as AppTypography).small),
                            0L, 0L, null, null, 0L, 0L, null, 0, 16773119)
                    val color = (composer.j(ColorLocals.colors) as AppColors).secondaryText
                    Widgets.text(tertiaryText, Clickables.clickable(Paddings.symmetric(EmptyModifier.INSTANCE, 0f, topPadding, 1),
                            tertiaryClick, false, 0L, null, null, 30), color, 3, 0L, 0, false, 0, style, composer,
                            (dirty shr 18) and 0xe, 752)
                    composer.p(false)
                }
                composer.p(true)
            } else {
                composer.S()
                tertiaryClick = onTertiaryActionClick
            }
            // The restart lambda receives the values after defaults were applied (mainColors,
            // subText, subColors, …) together with the original changed and defaults masks.
            composer.r()?.d = ButtonsRestartLambda(mainActionText, onMainActionClick, modifier, mainColors, subText, subColors,
                    tertiaryText, subClick, tertiaryClick, isEnabled, changed, defaults)
        }

        @JvmStatic
        fun changePasswordScreen(onPasswordChanged: Callback0, onCancel: Callback0, composer: s, changed: Int) {
            composer.a0(1626971053)
            val dirty = (if (composer.h(onPasswordChanged)) 4 else 2) or changed or (if (composer.h(onCancel)) 32 else 16)
            // Mask 0x13 covers bit 0 and the 2 bits of slots 0 and 1; 18 is 0x12.
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val owner = OwnerLocals.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val scope = com.google.android.gms.location.b_2.T(owner, composer)
                val extras = if (owner is androidx.lifecycle.o_2) owner.e() else EmptyExtras.INSTANCE
                val viewModel = ViewModelResolver.resolve(ChangePasswordViewModel::class, owner, scope, extras, composer)
                        as ChangePasswordViewModel
                val state = collectWithLifecycle(viewModel.state, composer)
                // Only the PasswordChanged singleton starts the completion effect. Every other
                // state adds an empty group.
                val passwordChanged = (state.value as ChangePasswordState) == PasswordChanged.INSTANCE
                val empty = androidx.compose.runtime.n_2.a
                if (passwordChanged) {
                    composer.Y(389015526)
                    var effect = composer.M()
                    // A new effect is stored when the onPasswordChanged slot holds 4, or when
                    // nothing has been stored yet.
                    if ((dirty and 0xe) == 4 || effect === empty) {
                        effect = PasswordChangedEffect(onPasswordChanged, null, 1)
                        composer.j0(effect)
                    }
                    t_2.f(composer, effect as Callback2, true)
                    composer.p(false)
                } else {
                    composer.Y(389122197)
                    composer.p(false)
                }
                val value = state.value as ChangePasswordState
                val viewModelChanged = composer.h(viewModel)
                var submit = composer.M()
                if (viewModelChanged || submit === empty) {
                    // This reference is invoked with the three field texts, matching
                    // changeUserAccountPassword(String, String, String). It is rebuilt only when
                    // composer.h(viewModel) is true.
                    val ref = TripleRef(3, viewModel, ChangePasswordViewModel::class.java, "changeUserAccountPassword",
                            "changeUserAccountPassword(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0, 3)
                    composer.j0(ref)
                    submit = ref
                }
                val onSubmit = submit as Callback3
                val viewModelChangedAgain = composer.h(viewModel)
                var errorShown = composer.M()
                if (viewModelChangedAgain || errorShown === empty) {
                    val ref = NoArgRef(0, viewModel, ChangePasswordViewModel::class.java, "onErrorShown", "onErrorShown()V", 0, 13)
                    composer.j0(ref)
                    errorShown = ref
                }
                // Slot bits are moved to changePasswordContent's layout. onPasswordChanged goes
                // from bits 1-3 shl 6 to bits 7-9 (slot 2). onCancel goes from bits 4-6 shl 9 to
                // bits 13-15 (slot 4). The state and the view-model callbacks get zero slots and
                // are checked there.
                changePasswordContent(value, onSubmit, onPasswordChanged, errorShown as Callback0, onCancel, composer,
                        ((dirty shl 9) and 0xe000) or ((dirty shl 6) and 0x380))
            } else {
                composer.S()
            }
            composer.r()?.d = PasswordRestart(onPasswordChanged, onCancel, changed, 2)
        }

        @JvmStatic
        fun changePasswordContent(
            state: ChangePasswordState,
            onSubmit: Callback3,
            onPasswordChanged: Callback0,
            onErrorShown: Callback0,
            onCancel: Callback0,
            composer: s,
            changed: Int
        ) {
            composer.a0(1981965618)
            var dirty: Int
            if ((changed and 6) == 0) {
                val stateChanged = if ((changed and 8) == 0) composer.f(state) else composer.h(state)
                dirty = (if (stateChanged) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onSubmit)) 32 else 16)
            }
            val onDone = onPasswordChanged
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onPasswordChanged)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onErrorShown)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onCancel)) 16384 else 8192)
            }
            // Mask 0x2493 covers bit 0 and slots 0 to 4; 9362 is 0x2492.
            if (composer.P(dirty and 1, (dirty and 0x2493) != 9362)) {
                val currentField = FieldStates.remember(null, composer, 3)
                val currentInputs = arrayOfNulls<Any>(0)
                var currentFactory = composer.M()
                val empty = androidx.compose.runtime.n_2.a
                if (currentFactory === empty) {
                    currentFactory = StateFactory(20)
                    composer.j0(currentFactory)
                }
                // Each of the three fields keeps its own saveable visibility flag. They come from
                // separate factories stored once in the slot table.
                val currentVisible = Saveables.remember(currentInputs, currentFactory as Callback0, composer, 48) as a1_2
                val newField = FieldStates.remember(null, composer, 3)
                val newInputs = arrayOfNulls<Any>(0)
                var newFactory = composer.M()
                if (newFactory === empty) {
                    newFactory = StateFactory(21)
                    composer.j0(newFactory)
                }
                val newVisible = Saveables.remember(newInputs, newFactory as Callback0, composer, 48) as a1_2
                val repeatField = FieldStates.remember(null, composer, 3)
                val repeatInputs = arrayOfNulls<Any>(0)
                var repeatFactory = composer.M()
                if (repeatFactory === empty) {
                    repeatFactory = StateFactory(22)
                    composer.j0(repeatFactory)
                }
                val repeatVisible = Saveables.remember(repeatInputs, repeatFactory as Callback0, composer, 48) as a1_2
                val focus = composer.j(Locals.focusManager) as FocusController
                // The submit action is rebuilt when the focus controller changes, when the
                // onSubmit slot holds 4 (32), or when any of the three field states changes.
                val invalid = composer.h(focus) or ((dirty and 0x70) == 32) or composer.f(currentField) or
                        composer.f(newField) or composer.f(repeatField)
                var submit = composer.M()
                if (invalid || submit === empty) {
                    submit = SubmitAction(focus, onSubmit, currentField, newField, repeatField, 0)
                    composer.j0(submit)
                }
                val submitAction = submit as Callback0
                // Only a ChangePasswordError carries an error. Any other state leaves every field
                // message null.
                val error = (state as? ChangePasswordError)?.error
                val messages: Trio
                if (error is ValidationFailed) {
                    composer.Y(1823679664)
                    val currentError: String?
                    if (error.currentMissing) {
                        currentError = GroupHelpers.groupString(composer, 1998493573, R.string.FormError_PasswordRequired, composer, false)
                    } else {
                        composer.Y(1823836523)
                        composer.p(false)
                        currentError = null
                    }
                    // For the new password, "required" takes precedence over the weak-password
                    // hint.
                    val newError: String?
                    if (error.newMissing) {
                        newError = GroupHelpers.groupString(composer, 1998500005, R.string.FormError_PasswordRequired, composer, false)
                    } else if (error.newTooWeak) {
                        newError = GroupHelpers.groupString(composer, 1998503260, R.string.Form_PasswordHint, composer, false)
                    } else {
                        composer.Y(1824128171)
                        composer.p(false)
                        newError = null
                    }
                    // For the repeat field, "required" takes precedence over the mismatch message.
                    val repeatError: String?
                    if (error.repeatMissing) {
                        repeatError = GroupHelpers.groupString(composer, 1998509701, R.string.FormError_PasswordRequired, composer, false)
                    } else if (error.mismatch) {
                        repeatError = GroupHelpers.groupString(composer, 1998513162, R.string.FormError_PasswordCheckMismatch, composer, false)
                    } else {
                        composer.Y(1824448587)
                        composer.p(false)
                        repeatError = null
                    }
                    messages = Trio(currentError, newError, repeatError)
                    composer.p(false)
                } else if (error == WrongPassword.INSTANCE) {
                    composer.Y(1998522392)
                    messages = Trio(Strings.get(R.string.FormError_IncorrectPassword, composer), null, null)
                    composer.p(false)
                } else {
                    composer.Y(1998527242)
                    composer.p(false)
                    messages = Trio(null, null, null)
                }
                // A RequestFailed error produces no field messages. It opens the failure dialog
                // below, with onErrorShown used for both of its callbacks.
                val currentError = messages.first as String?
                val newError = messages.second as String?
                val repeatError = messages.third as String?
                if (error is RequestFailed) {
                    composer.Y(1824904381)
                    // The onErrorShown slot (bits 10-12) is copied twice: shr 3 puts it at bits
                    // 7-9 and shr 6 at bits 4-6. The trailing 6 marks the constant Status.Failed
                    // in slot 0.
                    Widgets.statusDialog(Status.Failed, onErrorShown, onErrorShown, composer,
                            ((dirty shr 3) and 0x380) or (((dirty shr 6) and 0x70) or 6))
                    composer.p(false)
                } else {
                    composer.Y(1825076400)
                    composer.p(false)
                }
                val isChanged = state is PasswordChanged
                val buttons: Duo
                // After success only a Close button is shown, with no cancel text, and confirm
                // calls onPasswordChanged. Before that, OK submits and Cancel calls onCancel.
                if (isChanged) {
                    composer.Y(1825192030)
                    buttons = Duo(Strings.get(R.string.Alert_Device_CloseButtonTitle, composer), null)
                    composer.p(false)
                } else {
                    composer.Y(1825280380)
                    buttons = Duo(Strings.get(R.string.Alert_OKButtonTitle, composer), Strings.get(R.string.Alert_CancelButtonTitle, composer))
                    composer.p(false)
                }
                val confirmText = buttons.first as String
                val cancelText = buttons.second as String?
                val confirmAction = if (isChanged) onDone else submitAction
                // onCancel fills two parameters. Its slot (bits 13-15) is copied to bits 16-18
                // (shl 3, 0x70000) and bits 19-21 (shl 6, 0x380000). 0xc00000 marks the content
                // lambda's slot as 6.
                Widgets.formScreen(Strings.get(R.string.NetworkSettings_ChangePassword_ScreenTitle, composer), confirmText, cancelText,
                        false, confirmAction, onCancel, onCancel,
                        ComposableLambdas.remember(-1261873488, PasswordFormContent(state, currentError, currentField, currentVisible,
                                newError, newField, newVisible, submitAction, repeatError, repeatField, repeatVisible), composer),
                        composer, ((dirty shl 3) and 0x70000) or 0xc00000 or (0x380000 and (dirty shl 6)), 8)
            } else {
                composer.S()
            }
            composer.r()?.d = FormRestart(state, onSubmit, onPasswordChanged, onErrorShown, onCancel, changed, 6)
        }

        @JvmStatic
        fun signUpForm(
            state: SignUpState,
            serverState: ServerSelectorState,
            nameField: FieldState,
            emailField: FieldState,
            passwordField: FieldState,
            passwordVisible: Boolean,
            onPasswordVisibilityChange: Callback1,
            onBackClick: Callback0,
            onServerSelectorDismiss: Callback0,
            onCreateAccountClick: Callback3,
            messageHost: MessageHostState,
            composer: s,
            changed: Int
        ) {
            composer.a0(1891746880)
            // Every slot is computed here regardless of `changed`, so caller-supplied slot bits
            // are never reused by this function.
            val dirty = changed or (if (composer.f(state)) 4 else 2) or (if (composer.f(serverState)) 32 else 16) or
                    (if (composer.f(nameField)) 256 else 128) or (if (composer.f(emailField)) 2048 else 1024) or
                    (if (composer.f(passwordField)) 16384 else 8192) or (if (composer.g(passwordVisible)) 131072 else 65536) or
                    (if (composer.h(onPasswordVisibilityChange)) 1048576 else 524288) or
                    (if (composer.h(onBackClick)) 8388608 else 4194304) or
                    (if (composer.h(onServerSelectorDismiss)) 67108864 else 33554432) or
                    (if (composer.h(onCreateAccountClick)) 536870912 else 268435456)
            // messageHost is the eleventh argument and does not fit in the ten slots of one Int.
            // It gets slot 0 of a second mask, which must also read "unchanged" for the skip at
            // composer.P.
            val dirty1 = if (composer.h(messageHost)) 4 else 2
            // Mask 0x12492493 covers bit 0 and slots 0 to 9; 306783378 is 0x12492492.
            if (composer.P(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
                val centerHorizontally = Alignments.centerHorizontally
                val base = EmptyModifier.INSTANCE
                val screenModifier = ScreenModifiers.screenPadded(base).then(SizeModifiers.fillSize)
                val top = Arrangements.top
                val policy = ColumnPolicies.columnPolicy(top, centerHorizontally, composer, 48)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, screenModifier)
                val create = NodeSetters.create
                composer.c0()
                if (composer.S) {
                    composer.k(create)
                } else {
                    composer.m0()
                }
                val setPolicy = NodeSetters.setPolicy
                t_2.I(composer, setPolicy, policy)
                val setLocals = NodeSetters.setLocals
                t_2.I(composer, setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                t_2.v(composer, keyHash, setKeyHash)
                val onAttach = NodeSetters.onAttach
                t_2.E(composer, onAttach)
                val setModifier = NodeSetters.setModifier
                t_2.I(composer, setModifier, materialized)
                val focus = composer.j(Locals.focusManager) as FocusController
                val title = Strings.get(R.string.Auth_SignUp_Title, composer)
                // Rebuilt when the focus controller changes or the onBackClick slot (bits 22-24)
                // holds 4, which is 8388608 = 0x800000.
                val backInvalid = composer.h(focus) or ((dirty and 0x1c00000) == 8388608)
                var back = composer.M()
                val empty = androidx.compose.runtime.n_2.a
                if (backInvalid || back === empty) {
                    back = ClearFocusAction(focus, onBackClick, 1)
                    composer.j0(back)
                }
                Widgets.topBar(title, back as Callback0, null, null, 0f, composer, 0, 28)
                val problem = (state as? SignUpError)?.error
                val messages: Duo
                // A taken email shows its message in the email slot; the password slot stays null.
                if (problem == EmailTaken.INSTANCE) {
                    composer.Y(761280446)
                    messages = Duo(Strings.get(R.string.ActionSheet_Register_EmailAlreadyUsedDescription, composer), null)
                    composer.p(false)
                } else if (problem is InvalidInput) {
                    composer.Y(2125058569)
                    val emailError: String?
                    if (problem.emailInvalid) {
                        emailError = GroupHelpers.groupString(composer, 2125103984, R.string.FormError_InvalidEmail, composer, false)
                    } else {
                        composer.Y(2125199712)
                        composer.p(false)
                        emailError = null
                    }
                    val passwordError: String?
                    if (problem.passwordWeak) {
                        passwordError = GroupHelpers.groupString(composer, 2125306042, R.string.Form_PasswordHint, composer, false)
                    } else {
                        composer.Y(2125392160)
                        composer.p(false)
                        passwordError = null
                    }
                    messages = Duo(emailError, passwordError)
                    composer.p(false)
                } else {
                    // Any problem other than EmailTaken, InvalidInput, NoProblem or null reaches a
                    // throw during composition.
                    if (problem != NoProblem.INSTANCE && problem != null) {
                        throw GroupHelpers.invalidBranch(761277076, composer, false)
                    }
                    composer.Y(761302982)
                    composer.p(false)
                    messages = Duo(null, null)
                }
                val emailError = messages.first as String?
                val passwordError = messages.second as String?
                var offsetHolder = composer.M()
                // Created once with 0. The same holder is handed to KeyboardOffsetLambda below and
                // to the onPlaced callback at the end, which ties the bottom padding to where the
                // message host is placed.
                if (offsetHolder === empty) {
                    offsetHolder = t_2.z(0)
                    composer.j0(offsetHolder)
                }
                val measuredOffset = offsetHolder as u2_2
                val cache = InsetsCache.views
                val ime = LayoutSupport.holder(composer).ime
                val densityLocal = Locals.density
                val density = composer.j(densityLocal) as ScreenDensity
                val imeBottom = t_2.G(ime.values().bottom, composer)
                val currentDensity = composer.j(densityLocal) as ScreenDensity
                var bottomPadding = composer.M()
                if (bottomPadding === empty) {
                    // Stored once and never rebuilt. It combines the density read at first
                    // composition, the IME bottom inset holder, and measuredOffset.
                    bottomPadding = t_2.s(KeyboardOffsetLambda(currentDensity, imeBottom, measuredOffset, 0))
                    composer.j0(bottomPadding)
                }
                // Only the bottom side takes the computed padding; the other three are 0.
                val scrollModifier = ScrollModifiers.verticalScroll(
                        Paddings.sides(base, 0f, 0f, 0f, ((bottomPadding as h3_2).value as DpValue).value, 7),
                        FoundationKit.rememberScroll(composer), (composer.j(ColorLocals.colors) as AppColors).accent, 12)
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                // Weight 1 with fill true lets the scrolling form take the height left over inside
                // the outer column.
                val weighted = scrollModifier.then(WeightModifier(1.0f, true))
                val horizontal = Spacing.huge
                val formModifier = Paddings.symmetric(weighted, horizontal, 0f, 2)
                val formPolicy = ColumnPolicies.columnPolicy(top, centerHorizontally, composer, 48)
                val formKeyHash = composer.T.hashCode()
                val formLocals = composer.l()
                val formMaterialized = Materializer.materialize(composer, formModifier)
                composer.c0()
                if (composer.S) {
                    composer.k(create)
                } else {
                    composer.m0()
                }
                t_2.I(composer, setPolicy, formPolicy)
                t_2.I(composer, setLocals, formLocals)
                GroupHelpers.applyKeyHash(formKeyHash, composer, setKeyHash, composer, onAttach)
                t_2.I(composer, setModifier, formMaterialized)
                val nameLabel = Strings.get(R.string.Field_Name, composer)
                val keyboard = KeyboardConfig(2, null, 1, 6, 114)
                val style = FieldStyle.STANDARD
                val fillWidth = SizeModifiers.fillWidth
                // (dirty shr 6) and 0xe moves the nameField slot (bits 7-9) into slot 0 of the
                // text field.
                Widgets.textField(nameField, Paddings.sides(fillWidth, 0f, Spacing.tiny, 0f, 0f, 13), false, null, null, keyboard, null,
                        style, null, null, false, null, nameLabel, null, null, 0L, 0L, 0L, null, null, 0L, null, 0L, null, 0f, 0f,
                        0L, 0L, 0L, "", null, 0L, 0L, 0L, 0f, composer, ((dirty shr 6) and 0xe) or 0x6180030, 0, 3072,
                        2147450556, 251)
                val cursorLocal = TextLocals.cursorColor
                val defaultColor = ColorValue.DEFAULT
                t_2.a(cursorLocal.a(ColorValue(defaultColor)),
                        ComposableLambdas.remember(-1261572884, CredentialsFields(emailError, emailField, focus, onCreateAccountClick,
                                nameField, passwordField, passwordError, passwordVisible, onPasswordVisibilityChange), composer),
                        composer, 56)
                val signUpText = Strings.get(R.string.Action_SignUp, composer)
                val palette = (composer.j(ButtonLocals.palettes) as ButtonPalettes).accent
                // The sign-up button is enabled only when name, email and password are all
                // non-blank per TextChecks.isBlank. The values are read from each field's current
                // snapshot.
                val canSubmit = !TextChecks.isBlank(nameField.snapshot().text) && !TextChecks.isBlank(emailField.snapshot().text) &&
                        !TextChecks.isBlank(passwordField.snapshot().text)
                val zero = 0f
                val buttonModifier = MiscUi.offsetPadding(base, zero, 0f, zero, zero, 2)
                // Rebuilt when the focus controller changes, or when the slot of
                // onCreateAccountClick (bits 28-30, value 0x20000000), nameField (256), emailField
                // (2048) or passwordField (16384) holds 4.
                val submitInvalid = composer.h(focus) or ((0x70000000 and dirty) == 536870912) or ((dirty and 0x380) == 256) or
                        ((dirty and 0x1c00) == 2048) or ((0xe000 and dirty) == 16384)
                var submit = composer.M()
                if (submitInvalid || submit === empty) {
                    val action = SubmitAction(focus, onCreateAccountClick, nameField, emailField, passwordField, 1)
                    composer.j0(action)
                    submit = action
                }
                Widgets.button(signUpText, submit as Callback0, buttonModifier, palette, null, null, canSubmit, false, composer, 0, 176)
                if (serverState is ServerSelectorShown) {
                    composer.Y(-2145475416)
                    // The onServerSelectorDismiss slot (bits 25-27) is shifted down 21 into bits
                    // 4-6. 0x180 marks the modifier slot as 6.
                    MiscTools.serverSheet(serverState.servers(), onServerSelectorDismiss, Paddings.all(fillWidth, Spacing.large), composer,
                            ((dirty shr 21) and 0x70) or 0x180)
                    composer.p(false)
                } else {
                    composer.Y(-2145154442)
                    composer.p(false)
                }
                // Closes the inner form column. The outer column is closed after the message host.
                composer.p(true)
                var onPlaced = composer.M()
                if (onPlaced === empty) {
                    onPlaced = s2_2(measuredOffset, 5)
                    composer.j0(onPlaced)
                }
                MiscUi.messageHost(messageHost,
                        Paddings.withSystemPadding(Paddings.all(Placement.onPlaced(base, onPlaced as Callback1), horizontal)),
                        composer, dirty1 and 0xe, 0)
                composer.p(true)
            } else {
                composer.S()
            }
            composer.r()?.d = SignUpFormRestart(state, serverState, nameField, emailField, passwordField, passwordVisible,
                    onPasswordVisibilityChange, onBackClick, onServerSelectorDismiss, onCreateAccountClick, messageHost, changed)
        }

        @JvmStatic
        fun signUpScreen(
            viewState: SignUpState,
            serverSelectorViewState: ServerSelectorState,
            onBackClick: Callback0,
            onCreateAccountClick: Callback3,
            onErrorShown: Callback0,
            onChangeServerClick: Callback0,
            onServerSelectorDismiss: Callback0,
            onServerSelected: Callback1,
            messageHost: MessageHostState,
            composer: s,
            changed: Int
        ) {
            composer.a0(-785662663)
            var dirty: Int
            if ((changed and 6) == 0) {
                // Bit 3 of `changed` (value 8) selects which composer check is used for the state.
                // Bit 6 (0x40) does the same for the server state.
                val stateChanged = if ((changed and 8) == 0) composer.f(viewState) else composer.h(viewState)
                dirty = (if (stateChanged) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                val serverChanged = if ((changed and 0x40) == 0) composer.f(serverSelectorViewState) else composer.h(serverSelectorViewState)
                dirty = dirty or (if (serverChanged) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onBackClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onCreateAccountClick)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onErrorShown)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onChangeServerClick)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onServerSelectorDismiss)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onServerSelected)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.h(messageHost)) 67108864 else 33554432)
            }
            // Mask 0x2492493 covers bit 0 and slots 0 to 8; 38347922 is 0x2492492.
            if (composer.P(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                val nameField = FieldStates.remember(null, composer, 3)
                val emailField = FieldStates.remember(null, composer, 3)
                val passwordField = FieldStates.remember(null, composer, 3)
                val inputs = arrayOfNulls<Any>(0)
                var factory = composer.M()
                if (factory === androidx.compose.runtime.n_2.a) {
                    factory = StateFactory(25)
                    composer.j0(factory)
                }
                // The three field states and the password-visibility flag live here, above the
                // content lambda, so they are kept while viewState changes.
                val passwordVisible = Saveables.remember(inputs, factory as Callback0, composer, 48) as a1_2
                // The first argument is true only while the state is Submitting or SignUpLoading.
                no.nordicsemi.android.support.v18.scanner.b_2.a(viewState == Submitting.INSTANCE || viewState == SignUpLoading.INSTANCE, null,
                        ComposableLambdas.remember(-1978671480, IndexedContent(5, onBackClick), composer),
                        ComposableLambdas.remember(896971785, SignUpContentLambda(viewState, onErrorShown, serverSelectorViewState,
                                onServerSelected, onServerSelectorDismiss, nameField, emailField, passwordField, passwordVisible,
                                onBackClick, onChangeServerClick, onCreateAccountClick, messageHost), composer),
                        composer, 3456)
            } else {
                composer.S()
            }
            composer.r()?.d = ScreenRestartLambda(viewState, serverSelectorViewState, onBackClick, onCreateAccountClick, onErrorShown,
                    onChangeServerClick, onServerSelectorDismiss, onServerSelected, messageHost, changed)
        }

        @JvmStatic
        fun shareList(
            isTag: Boolean,
            shareInfo: ShareInfo,
            status: ShareStatus,
            onCreateShareCodeClick: Callback0,
            onRemoveShareClick: Callback1,
            modifier: UiModifier?,
            composer: s,
            changed: Int
        ) {
            composer.a0(1625667318)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.g(isTag)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(shareInfo)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                val statusChanged = if ((changed and 0x200) == 0) composer.f(status) else composer.h(status)
                dirty = dirty or (if (statusChanged) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onCreateShareCodeClick)) 2048 else 1024)
            }
            // The modifier slot (slot 5) is forced to 6 (0x30000), and mask 0x12493 covers only
            // bit 0 and slots 0 to 4, so the modifier never decides whether this runs.
            val flags = (if ((changed and 0x6000) == 0) dirty or (if (composer.h(onRemoveShareClick)) 16384 else 8192) else dirty) or 0x30000
            val usedModifier: UiModifier?
            if (composer.P(flags and 1, (0x12493 and flags) != 74898)) {
                val top = Arrangements.top
                val policy = ColumnPolicies.columnPolicy(top, Alignments.start, composer, 0)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val base = EmptyModifier.INSTANCE
                val materialized = Materializer.materialize(composer, base)
                val create = NodeSetters.create
                composer.c0()
                if (composer.S) {
                    composer.k(create)
                } else {
                    composer.m0()
                }
                val setPolicy = NodeSetters.setPolicy
                t_2.I(composer, setPolicy, policy)
                val setLocals = NodeSetters.setLocals
                t_2.I(composer, setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                t_2.v(composer, keyHash, setKeyHash)
                val onAttach = NodeSetters.onAttach
                t_2.E(composer, onAttach)
                val setModifier = NodeSetters.setModifier
                t_2.I(composer, setModifier, materialized)
                val title = Strings.get(R.string.Sharing_ScreenTitle, composer).uppercase()
                val titleStyle = typography(composer).caption
                val titleColor = colors(composer).primary
                val large = Spacing.large
                Widgets.text(title, Paddings.all(base, large), titleColor, 0, 0L, 0, false, 0, titleStyle, composer, 48, 760)
                val texts: Duo
                // An owner (OwnShare) gets a description plus a button title. Any other ShareInfo
                // gets only a description, which leaves the footer out. isTag picks the tag or
                // device wording.
                if (isTag) {
                    if (shareInfo is OwnShare) {
                        texts = Duo(R.string.Sharing_Description, R.string.Sharing_ShareButtonTitle)
                    } else {
                        texts = Duo(R.string.Sharing_SharedDalnora_Description, null)
                    }
                } else if (shareInfo is OwnShare) {
                    texts = Duo(R.string.Sharing_DeviceDescription, R.string.DalnoraView_Action_ShareDevice)
                } else {
                    texts = Duo(R.string.Sharing_SharedDevice_Description, null)
                }
                // The description id is always present; buttonTextId is null for shares the user
                // does not own.
                val descriptionId = (texts.first as Number).toInt()
                val buttonTextId = texts.second as Int?
                val description = Strings.get(descriptionId, composer)
                val bodyStyle = typography(composer).body
                val bodyColor = colors(composer).secondaryText
                Widgets.text(description, Paddings.symmetric(base, large, 0f, 2), bodyColor, 0, 0L, 0, false, 0, bodyStyle, composer, 48, 760)
                Widgets.divider(Paddings.symmetric(base, 0f, large, 1), 0f, 0L, composer, 6, 6)
                // The owner section appears only for ReceivedShare. A ShareInfo that is neither
                // OwnShare nor ReceivedShare gets the received wording without it.
                if (shareInfo is ReceivedShare) {
                    composer.Y(1414805215)
                    val ownerLabel = Strings.get(R.string.Sharing_OwnerLabel, composer)
                    val labelStyle = typography(composer).label
                    val labelColor = colors(composer).primary
                    Widgets.text(ownerLabel, Paddings.symmetric(base, large, 0f, 2), labelColor, 0, 0L, 0, false, 0, labelStyle, composer, 48, 760)
                    Widgets.text(shareInfo.ownerName, Paddings.sides(base, large, Spacing.medium, large, 0f, 8), 0L, 0, 0L, 0, false, 0,
                            null, composer, 48, 1020)
                    Widgets.divider(Paddings.symmetric(base, 0f, large, 1), 0f, 0L, composer, 6, 6)
                    composer.p(false)
                } else {
                    composer.Y(1415423138)
                    composer.p(false)
                }
                val sharedToTitle = Strings.get(R.string.Sharing_SharedTo_Title, composer)
                val sharedToStyle = typography(composer).label
                val sharedToColor = colors(composer).primary
                Widgets.text(sharedToTitle, Paddings.sides(base, large, 0f, large, 0f, 10), sharedToColor, 0, 0L, 0, false, 0,
                        sharedToStyle, composer, 48, 760)
                val listModifier = Paddings.sides(base, large, Spacing.medium, large, 0f, 8).then(SizeModifiers.fillSize)
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                val weighted = listModifier.then(WeightModifier(1.0f, true))
                // The list content is rebuilt when shareInfo changes, when the status slot holds 4
                // (256) or bit 0x200 is set and composer.h(status) is true, or when the
                // onRemoveShareClick slot holds 4 (16384).
                val contentInvalid = composer.h(shareInfo) or
                        ((flags and 0x380) == 256 || ((flags and 0x200) != 0 && composer.h(status))) or
                        ((0xe000 and flags) == 16384)
                var content = composer.M()
                if (contentInvalid || content === androidx.compose.runtime.n_2.a) {
                    content = IndexedFunction(shareInfo, status, onRemoveShareClick, 7)
                    composer.j0(content)
                }
                g4_2.c(weighted, null, null, null, null, null, false, null, content as Callback1, composer, 0, 510)
                if (buttonTextId == null) {
                    composer.Y(1416150087)
                    composer.p(false)
                } else {
                    composer.Y(1416150088)
                    val centerHorizontally = Alignments.centerHorizontally
                    val footerModifier = FoundationKit.background(base, colors(composer).surface, GraphicsUtils.rectangle)
                    val footerPolicy = ColumnPolicies.columnPolicy(top, centerHorizontally, composer, 48)
                    val footerKeyHash = composer.T.hashCode()
                    val footerLocals = composer.l()
                    val footerMaterialized = Materializer.materialize(composer, footerModifier)
                    composer.c0()
                    if (composer.S) {
                        composer.k(create)
                    } else {
                        composer.m0()
                    }
                    t_2.I(composer, setPolicy, footerPolicy)
                    t_2.I(composer, setLocals, footerLocals)
                    GroupHelpers.applyKeyHash(footerKeyHash, composer, setKeyHash, composer, onAttach)
                    t_2.I(composer, setModifier, footerMaterialized)
                    Widgets.divider(null, 0f, 0L, composer, 0, 7)
                    val buttonText = Strings.get(buttonTextId, composer)
                    // The share button shows progress while a code is being created or the share
                    // is loading.
                    val busy = status is Creating || status is ShareLoading
                    // (flags shr 3) and 0x380 moves the onCreateShareCodeClick slot (bits 10-12)
                    // into shareButton's onClick slot (bits 7-9). The other slots are left at
                    // zero, so shareButton computes them.
                    shareButton((flags shr 3) and 0x380, composer, onCreateShareCodeClick, buttonText,
                            MiscUi.offsetPadding(base, 0f, 0f, 0f, 0f, 15), busy)
                    // Closes the footer column, then the footer's branch group.
                    composer.p(true)
                    composer.p(false)
                }
                composer.p(true)
                usedModifier = base
            } else {
                composer.S()
                usedModifier = modifier
            }
            composer.r()?.d = ShareListRestart(isTag, shareInfo, status, onCreateShareCodeClick, onRemoveShareClick, usedModifier, changed)
        }

        @JvmStatic
        fun shareHeader(isTag: Boolean, status: ShareStatus, onCreateShareCodeClick: Callback0, modifier: UiModifier, composer: s, changed: Int) {
            composer.a0(-1647215839)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.g(isTag)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                val statusChanged = if ((changed and 0x40) == 0) composer.f(status) else composer.h(status)
                dirty = dirty or (if (statusChanged) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onCreateShareCodeClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
            }
            // Mask 0x493 covers bit 0 and slots 0 to 3; 1170 is 0x492.
            if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
                val center = Arrangements.center
                val centerHorizontally = Alignments.centerHorizontally
                val padded = Paddings.symmetric(modifier, Spacing.huge, 0f, 2)
                val policy = ColumnPolicies.columnPolicy(center, centerHorizontally, composer, 54)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, padded)
                val create = NodeSetters.create
                composer.c0()
                if (composer.S) {
                    composer.k(create)
                } else {
                    composer.m0()
                }
                t_2.I(composer, NodeSetters.setPolicy, policy)
                t_2.I(composer, NodeSetters.setLocals, locals)
                t_2.v(composer, keyHash, NodeSetters.setKeyHash)
                t_2.E(composer, NodeSetters.onAttach)
                t_2.I(composer, NodeSetters.setModifier, materialized)
                FoundationKit.image(j1_2.C(R.drawable.ic_share, composer), null, null, null, 0f, null, composer, 56, 124)
                val title = Strings.get(R.string.Sharing_ScreenTitle, composer)
                val typographyLocal = TypographyLocals.typography
                val titleStyle = (composer.j(typographyLocal) as AppTypography).title
                val large = Spacing.large
                val base = EmptyModifier.INSTANCE
                Widgets.text(title, Paddings.symmetric(base, 0f, large, 1), 0L, 3, 0L, 0, false, 0, titleStyle, composer, 48, 756)
                val texts: Duo
                // Unlike shareList, both variants here always include a button title.
                if (isTag) {
                    texts = Duo(R.string.Sharing_Description, R.string.Sharing_ShareButtonTitle)
                } else {
                    texts = Duo(R.string.Sharing_DeviceDescription, R.string.DalnoraView_Action_ShareDevice)
                }
                val descriptionId = (texts.first as Number).toInt()
                val buttonTextId = (texts.second as Number).toInt()
                val description = Strings.get(descriptionId, composer)
                val bodyStyle = (composer.j(typographyLocal) as AppTypography).body
                Widgets.text(description, null, (composer.j(ColorLocals.colors) as AppColors).secondaryText, 3, 0L, 0, false, 0,
                        bodyStyle, composer, 0, 754)
                val buttonText = Strings.get(buttonTextId, composer)
                val busy = status is Creating || status is ShareLoading
                // onCreateShareCodeClick is slot 2 in both functions, so its bits pass through
                // unchanged. 0xc00 marks the modifier slot as 6.
                shareButton((dirty and 0x380) or 0xc00, composer, onCreateShareCodeClick, buttonText,
                        Paddings.sides(base, 0f, large, 0f, 0f, 13), busy)
                composer.p(true)
            } else {
                composer.S()
            }
            composer.r()?.d = ShareHeaderRestartLambda(isTag, status, onCreateShareCodeClick, modifier, changed)
        }

        @JvmStatic
        fun nativeAppGuide(changed: Int, composer: s, onContinueClick: Callback0, onCloseClick: BoundAction) {
            composer.a0(1360376762)
            // Slots follow onContinueClick then onCloseClick, not the order of the signature,
            // which puts changed and composer first.
            val dirty = (if (composer.h(onContinueClick)) 4 else 2) or changed or (if (composer.h(onCloseClick)) 32 else 16)
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val scroll = FoundationKit.rememberScroll(composer)
                val descriptions = arrayOfNulls<String>(2)
                val descriptionArgs = arrayOfNulls<Any>(1)
                val titleArgs = arrayOfNulls<Any>(1)
                // The same app name fills the title format and the second description.
                val appName = Strings.get(R.string.AndroidSystemAppName_FindMyDevice, composer)
                titleArgs[0] = appName
                descriptionArgs[0] = appName
                val title = Strings.format(R.string.BeginnersGuide_LocateWithNativeApp_Title_Format, titleArgs, composer)
                descriptions[0] = Strings.get(R.string.BeginnersGuide_LocateWithNativeApp_Description_1, composer)
                descriptions[1] = Strings.format(R.string.BeginnersGuide_LocateWithNativeApp_Description_2_Format, descriptionArgs, composer)
                // (dirty shl 3) and 0x380 moves the onCloseClick slot (bits 4-6) to slot 2.
                // 0x1b0000 is 0x30000 | 0x180000: value 6 for the image lambda in slot 5 and the
                // button lambda in slot 6.
                GuidePages.list(title, ArrayUtils.asList(descriptions), onCloseClick, null, scroll,
                        ComposableLambdas.remember(-1758449297, GuideImage(scroll, 1), composer),
                        ComposableLambdas.remember(-1586035216, IndexedContent(2, onContinueClick), composer), composer,
                        0x1b0000 or ((dirty shl 3) and 0x380), 8)
            } else {
                composer.S()
            }
            composer.r()?.d = GuideRestart(onContinueClick, onCloseClick, changed, 0)
        }

        @JvmStatic
        fun firmwareUpdateScreen(onUpdateFinished: UpdateCallback, navigator: Navigator, onBackClick: Callback0, composer: s, changed: Int) {
            composer.a0(-1599976266)
            val dirty = changed or (if (composer.h(onUpdateFinished)) 4 else 2) or (if (composer.h(navigator)) 32 else 16) or
                    (if (composer.h(onBackClick)) 256 else 128)
            // Mask 0x93 covers bit 0 and slots 0 to 2; 146 is 0x92.
            if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
                val owner = OwnerLocals.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val scope = com.google.android.gms.location.b_2.T(owner, composer)
                val extras = if (owner is androidx.lifecycle.o_2) owner.e() else EmptyExtras.INSTANCE
                val viewModel = ViewModelResolver.resolve(FirmwareViewModel::class, owner, scope, extras, composer) as FirmwareViewModel
                val state = collectWithLifecycle(viewModel.state, composer)
                val event = (state.value as FirmwareState).event
                val started = event is UpdateStarted
                val empty = androidx.compose.runtime.n_2.a
                // Reactions to UpdateStarted and UpdateClosed happen here, not inside
                // FirmwareScreens.content. Any other event adds an empty group.
                if (started) {
                    composer.Y(654473986)
                    val currentCallback = t_2.G(onUpdateFinished, composer)
                    val invalid = composer.f(currentCallback) or composer.h(event)
                    var effect = composer.M()
                    if (invalid || effect === empty) {
                        effect = androidx.lifecycle.u_2(event, currentCallback, null, 24)
                        composer.j0(effect)
                    }
                    t_2.f(composer, effect as Callback2, true)
                    composer.p(false)
                } else if (event is UpdateClosed) {
                    composer.Y(654696535)
                    val currentBack = t_2.G(onBackClick, composer)
                    val invalid = composer.f(currentBack)
                    var effect = composer.M()
                    if (invalid || effect === empty) {
                        effect = BackEffect(currentBack, null, 3)
                        composer.j0(effect)
                    }
                    t_2.f(composer, effect as Callback2, true)
                    composer.p(false)
                } else {
                    composer.Y(654839724)
                    composer.p(false)
                }
                val value = state.value as FirmwareState
                // Each of the four view-model method references is rebuilt only when
                // composer.h(viewModel) is true.
                val updateChanged = composer.h(viewModel)
                var update = composer.M()
                if (updateChanged || update === empty) {
                    val ref = MethodRef(0, viewModel, FirmwareViewModel::class.java, "onUpdateClick", "onUpdateClick()V", 0, 1)
                    composer.j0(ref)
                    update = ref
                }
                val confirmChanged = composer.h(viewModel)
                var confirm = composer.M()
                if (confirmChanged || confirm === empty) {
                    val ref = MethodRef(0, viewModel, FirmwareViewModel::class.java, "onConfirmClick", "onConfirmClick()V", 0, 2)
                    composer.j0(ref)
                    confirm = ref
                }
                val cancelChanged = composer.h(viewModel)
                var cancel = composer.M()
                if (cancelChanged || cancel === empty) {
                    val ref = MethodRef(0, viewModel, FirmwareViewModel::class.java, "onConfirmationCancelClick",
                            "onConfirmationCancelClick()V", 0, 3)
                    composer.j0(ref)
                    cancel = ref
                }
                val dismissChanged = composer.h(viewModel)
                var dismiss = composer.M()
                if (dismissChanged || dismiss === empty) {
                    val ref = MethodRef(0, viewModel, FirmwareViewModel::class.java, "onErrorDialogDismissClick",
                            "onErrorDialogDismissClick()V", 0, 4)
                    composer.j0(ref)
                    dismiss = ref
                }
                val onUpdate = update as Callback0
                val onConfirm = confirm as Callback0
                val onCancel = cancel as Callback0
                // Rebuilt when the collected state holder changes or the navigator slot holds 4
                // (0x70 == 32).
                val navigateInvalid = composer.f(state) or ((dirty and 0x70) == 32)
                var navigate = composer.M()
                if (navigateInvalid || navigate === empty) {
                    navigate = BoundAction(18, state, navigator)
                    composer.j0(navigate)
                }
                // (dirty shl 9) and 0x70000 moves the onBackClick slot (bits 7-9) to bits 16-18,
                // its sixth position in content.
                FirmwareScreens.content(value, onUpdate, onConfirm, onCancel, navigate as Callback0, onBackClick, dismiss as Callback0,
                        composer, (dirty shl 9) and 0x70000)
            } else {
                composer.S()
            }
            composer.r()?.d = RestartGroupLambda(onUpdateFinished, navigator, onBackClick, changed, 12)
        }

        @JvmStatic
        fun firmwareGuide(changed: Int, composer: s, onContinueClick: Callback0, onCloseClick: BoundAction) {
            composer.a0(2105247041)
            val dirty = (if (composer.h(onContinueClick)) 4 else 2) or changed or (if (composer.h(onCloseClick)) 32 else 16)
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val scroll = FoundationKit.rememberScroll(composer)
                GuidePages.list(Strings.get(R.string.BeginnersGuide_FirmwareUpdate_Title, composer),
                        ArrayUtils.asList(arrayOf(Strings.get(R.string.BeginnersGuide_FirmwareUpdate_Description_1, composer),
                                Strings.get(R.string.BeginnersGuide_FirmwareUpdate_Description_2, composer))), onCloseClick, null, scroll,
                        ComposableLambdas.remember(-1248246036, GuideImage(scroll, 2), composer),
                        ComposableLambdas.remember(-1932476341, IndexedContent(3, onContinueClick), composer), composer,
                        0x1b0000 or ((dirty shl 3) and 0x380), 8)
            } else {
                composer.S()
            }
            composer.r()?.d = GuideRestart(onContinueClick, onCloseClick, changed, 2)
        }

        @JvmStatic
        fun loadingLabel(modifier: UiModifier, text: String, loading: Boolean, composer: s, changed: Int) {
            composer.a0(-996105672)
            val dirty = changed or (if (composer.f(modifier)) 4 else 2) or (if (composer.f(text)) 32 else 16) or
                    (if (composer.g(loading)) 256 else 128)
            if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
                val center = Arrangements.center
                val centerHorizontally = Alignments.centerHorizontally
                val medium = Spacing.medium
                val padded = Paddings.all(modifier, medium)
                val policy = ColumnPolicies.columnPolicy(center, centerHorizontally, composer, 54)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, padded)
                val create = NodeSetters.create
                composer.c0()
                if (composer.S) {
                    composer.k(create)
                } else {
                    composer.m0()
                }
                t_2.I(composer, NodeSetters.setPolicy, policy)
                t_2.I(composer, NodeSetters.setLocals, locals)
                t_2.v(composer, keyHash, NodeSetters.setKeyHash)
                t_2.E(composer, NodeSetters.onAttach)
                t_2.I(composer, NodeSetters.setModifier, materialized)
                // The progress indicator is placed above the text only while loading; the text is
                // always shown.
                if (loading) {
                    composer.Y(-811163910)
                    Widgets.progress(0, 3, 0L, composer, null)
                    composer.p(false)
                } else {
                    composer.Y(-811108172)
                    composer.p(false)
                }
                // (dirty shr 3) and 0xe moves the text slot (bits 4-6) into slot 0. 0x30 marks the
                // modifier slot as 6.
                Widgets.text(text, Paddings.sides(EmptyModifier.INSTANCE, 0f, medium, 0f, 0f, 13), 0L, 0, 0L, 0, false, 0, null,
                        composer, ((dirty shr 3) and 0xe) or 0x30, 1020)
                composer.p(true)
            } else {
                composer.S()
            }
            composer.r()?.d = LoadingRestart(modifier, text, loading, changed)
        }

        @JvmStatic
        fun promotionAnimation(modifier: UiModifier, composer: s, changed: Int) {
            composer.a0(1781561389)
            val dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if (composer.P(dirty and 1, (dirty and 3) != 2)) {
                val composition = AnimAssets.rememberAsset("promotions.json", composer, 6)
                // isPlaying becomes false once the lifecycle state compares below STARTED.
                val isPlaying = (InteractionKit.lifecycleState(composer).value as androidx.lifecycle.t_2)
                        .compareTo(androidx.lifecycle.t_2.STARTED) >= 0
                val origin = com.airbnb.lottie.c0_2.a
                // The theme accent, converted to ARGB, is applied through the key path "**",
                // "Shadow", "Fill" of the animation.
                val properties = com.bumptech.glide.c_2.y(arrayOf<DynamicProp>(com.bumptech.glide.c_2.z(1,
                        GraphicsUtils.toArgb((composer.j(ColorLocals.colors) as AppColors).accent), arrayOf("**", "Shadow", "Fill"),
                        composer)), composer)
                AnimationViews.animation(composition.value as com.airbnb.lottie.LottieComposition, Tags.tagged(modifier, "LottieAnimation"), isPlaying,
                        1, true, properties, Scales.fit, composer, 1572864, 1605638, 4111288)
            } else {
                composer.S()
            }
            composer.r()?.d = ModifierRestartLambda(modifier, changed, 5, 0.toByte())
        }

        @JvmStatic
        fun reconnectContent(state: ReconnectState, look: DeviceLook, onDoneClick: f0_2, composer: s, changed: Int) {
            composer.a0(-729516065)
            val dirty = changed or (if (composer.f(state)) 4 else 2) or (if (composer.h(look)) 32 else 16) or
                    (if (composer.h(onDoneClick)) 256 else 128)
            if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
                val centerHorizontally = Alignments.centerHorizontally
                val base = EmptyModifier.INSTANCE
                val screenModifier = Paddings.withSystemPadding(ScreenModifiers.screenPadded(base).then(SizeModifiers.fillSize))
                val policy = ColumnPolicies.columnPolicy(Arrangements.top, centerHorizontally, composer, 48)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, screenModifier)
                val create = NodeSetters.create
                composer.c0()
                if (composer.S) {
                    composer.k(create)
                } else {
                    composer.m0()
                }
                t_2.I(composer, NodeSetters.setPolicy, policy)
                t_2.I(composer, NodeSetters.setLocals, locals)
                t_2.v(composer, keyHash, NodeSetters.setKeyHash)
                t_2.E(composer, NodeSetters.onAttach)
                t_2.I(composer, NodeSetters.setModifier, materialized)
                val status: Duo
                // Connecting is in progress and Connected is success; both show a status text.
                // Idle and ReconnectFailed show Stopped with no text. Any other state throws.
                if (state == Connecting.INSTANCE) {
                    composer.Y(-212050429)
                    status = Duo(ConnectionStatus.InProgress, Strings.get(R.string.ReconnectDalnora_Status_Connecting, composer))
                    composer.p(false)
                } else if (state is Connected) {
                    composer.Y(-212044515)
                    status = Duo(ConnectionStatus.Success, Strings.get(R.string.ReconnectDalnora_Status_Success, composer))
                    composer.p(false)
                } else {
                    if (state != Idle.INSTANCE && state !is ReconnectFailed) {
                        throw GroupHelpers.invalidBranch(-212052014, composer, false)
                    }
                    composer.Y(-212037733)
                    composer.p(false)
                    status = Duo(ConnectionStatus.Stopped, null)
                }
                val connectionStatus = status.first as ConnectionStatus
                val statusText = status.second as String?
                val color = GraphicsUtils.colorOf(look.color)
                val image = look.image
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                // The status card takes weight 1 and fills the height left above the Done button.
                StatusViews.statusCard(connectionStatus, WeightModifier(1.0f, true), statusText, ColorValue(color), image, null, null,
                        composer, 0, 96)
                // The Done button always occupies its space. Only its alpha animates, towards 1
                // when Connected and towards 0 otherwise.
                val alpha = Animations.animateFloat(if (state is Connected) 1.0f else 0.0f, null, "Button alpha", composer, 3072, 22)
                val doneText = Strings.get(R.string.Action_Done, composer)
                val palette = (composer.j(ButtonLocals.palettes) as ButtonPalettes).accent
                // (dirty shr 3) and 0x70 moves the onDoneClick slot (bits 7-9) into the button's
                // click slot (bits 4-6).
                Widgets.button(doneText, onDoneClick,
                        MiscUi.offsetPadding(AlphaModifiers.alpha(base, (alpha.value as Number).toFloat()), 0f, 0f, 0f, 0f, 13),
                        palette, null, null, false, false, composer, (dirty shr 3) and 0x70, 240)
                composer.p(true)
            } else {
                composer.S()
            }
            composer.r()?.d = RestartGroupLambda(state, look, onDoneClick, changed, 17)
        }

        @JvmStatic
        fun referralGuide(changed: Int, composer: s, onContinueClick: Callback0, onCloseClick: BoundAction) {
            composer.a0(818646805)
            val dirty = (if (composer.h(onContinueClick)) 4 else 2) or changed or (if (composer.h(onCloseClick)) 32 else 16)
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val scroll = FoundationKit.rememberScroll(composer)
                GuidePages.single(Strings.get(R.string.Feature_Referral, composer),
                        Strings.get(R.string.BeginnersGuide_Referral_Description, composer), onCloseClick, null, scroll,
                        ComposableLambdas.remember(899037504, GuideImage(scroll, 3), composer),
                        ComposableLambdas.remember(506038559, IndexedContent(4, onContinueClick), composer), composer,
                        ((dirty shl 3) and 0x380) or 0x1b0000, 8)
            } else {
                composer.S()
            }
            composer.r()?.d = GuideRestart(onContinueClick, onCloseClick, changed, 4)
        }

        @JvmStatic
        fun shareButton(changed: Int, composer: s, onClick: Callback0, text: String, modifier: UiModifier, loading: Boolean) {
            composer.a0(-290438585)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(text)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(loading)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
            }
            if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
                // The progress indicator and the button share one centered box, so the indicator
                // sits where the button is.
                val policy = BoxPolicies.boxPolicy(Alignments.center, false)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, modifier)
                val create = NodeSetters.create
                composer.c0()
                if (composer.S) {
                    composer.k(create)
                } else {
                    composer.m0()
                }
                t_2.I(composer, NodeSetters.setPolicy, policy)
                t_2.I(composer, NodeSetters.setLocals, locals)
                t_2.v(composer, keyHash, NodeSetters.setKeyHash)
                t_2.E(composer, NodeSetters.onAttach)
                t_2.I(composer, NodeSetters.setModifier, materialized)
                if (loading) {
                    composer.Y(1592407035)
                    Widgets.progress(0, 3, 0L, composer, null)
                    composer.p(false)
                } else {
                    composer.Y(1592462773)
                    composer.p(false)
                }
                val palette = (composer.j(ButtonLocals.palettes) as ButtonPalettes).standard
                // While loading, the button is passed enabled = false as well as being made
                // transparent.
                val enabled = !loading
                // The button stays in the layout but is hidden while the progress indicator shows.
                val alpha = if (loading) 0.0f else 1.0f
                // 0x38e keeps slot 0 (text, 0xe) and slot 2 (onClick, 0x380), which line up with
                // smallButton's text and click positions. The palette slot stays zero.
                Widgets.smallButton(text, palette, onClick, AlphaModifiers.alpha(EmptyModifier.INSTANCE, alpha), enabled, composer,
                        dirty and 0x38e)
                composer.p(true)
            } else {
                composer.S()
            }
            composer.r()?.d = ShareButtonRestart(text, loading, onClick, modifier, changed)
        }

        @JvmStatic
        fun memberRow(member: ShareMember, status: ShareStatus, onRemoveShareClick: Callback1, modifier: UiModifier?, composer: s, changed: Int) {
            composer.a0(-1642614882)
            // The modifier slot is fixed at 6 (0xc00); its 2 bit (0x400) is set, so it never
            // forces this to run.
            val dirty = changed or (if (composer.h(member)) 4 else 2) or (if (composer.f(status)) 32 else 16) or
                    (if (composer.h(onRemoveShareClick)) 256 else 128) or 0xc00
            val usedModifier: UiModifier?
            if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
                val centerVertically = Alignments.centerVertically
                val fillWidth = SizeModifiers.fillWidth
                val policy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composer, 48)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, fillWidth)
                val create = NodeSetters.create
                composer.c0()
                if (composer.S) {
                    composer.k(create)
                } else {
                    composer.m0()
                }
                t_2.I(composer, NodeSetters.setPolicy, policy)
                t_2.I(composer, NodeSetters.setLocals, locals)
                t_2.v(composer, keyHash, NodeSetters.setKeyHash)
                t_2.E(composer, NodeSetters.onAttach)
                t_2.I(composer, NodeSetters.setModifier, materialized)
                composer.Y(-1967158812)
                val builder = RichTextBuilder()
                val name = member.name
                val text = builder.text
                text.append(name)
                // The current user's name gets a suffix of a space plus the "me" string.
                if (member.isCurrentUser) {
                    composer.Y(-366325936)
                    val span = SpanLook((composer.j(ColorLocals.colors) as AppColors).secondaryText, 0L, null, null, null, null, null,
                            0L, null, null, null, 0L, null, null, 65534)
                    // The span starts at the current text length, so only the suffix takes the
                    // secondary color, not the name.
                    val range = OpenRange(span, text.length, 0, 12)
                    val ranges = builder.ranges
                    ranges.add(range)
                    builder.openRanges.add(range)
                    val index = ranges.size - 1
                    // The range is popped in finally, so it is closed even if the string lookup
                    // throws.
                    try {
                        text.append(" " + Strings.get(R.string.Sharing_Me, composer))
                    } finally {
                        builder.pop(index)
                    }
                    composer.p(false)
                } else {
                    composer.Y(-366148151)
                    composer.p(false)
                }
                val label = builder.build()
                composer.p(false)
                val colorsLocal = ColorLocals.colors
                val nameColor = (composer.j(colorsLocal) as AppColors).primary
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                Widgets.richText(label, Paddings.symmetric(fillWidth.then(WeightModifier(1.0f, true)), 0f, Spacing.small, 1), nameColor,
                        0, 0L, 0, false, 0, null, composer, 0, 1016)
                val removable = member.removable
                val base = EmptyModifier.INSTANCE
                // The remove icon appears only for removable members.
                if (removable) {
                    composer.Y(-851787345)
                    val icon = j1_2.C(R.drawable.ic_button_remove, composer)
                    val removeText = Strings.get(R.string.Action_Remove, composer)
                    val iconColor = (composer.j(colorsLocal) as AppColors).primary
                    val iconModifier = Paddings.sides(base, Spacing.medium, 0f, 0f, 0f, 14)
                    val removing = status is Removing
                    val rippleRadius = 16f
                    // The click action is rebuilt when member changes or the onRemoveShareClick
                    // slot holds 4 (256).
                    val callbackChanged = (dirty and 0x380) == 256
                    val invalid = composer.h(member) or callbackChanged
                    var onRemove = composer.M()
                    if (invalid || onRemove === androidx.compose.runtime.n_2.a) {
                        // The action carries the member, so a click reports which member to
                        // remove.
                        onRemove = BoundAction(1, onRemoveShareClick, member)
                        composer.j0(onRemove)
                    }
                    Widgets.iconButton(icon, removeText,
                            InteractionKit.rippleClickable(iconModifier, onRemove as Callback0, removing, 0L, rippleRadius, null, 100),
                            iconColor, composer, 8, 0)
                    composer.p(false)
                } else {
                    composer.Y(-851199864)
                    composer.p(false)
                }
                composer.p(true)
                usedModifier = base
            } else {
                composer.S()
                usedModifier = modifier
            }
            composer.r()?.d = MemberRowRestart(member, status, onRemoveShareClick, usedModifier, changed)
        }

        @JvmStatic
        fun sharingScreen(
            viewState: ShareViewState,
            onCreateShareCodeClick: Callback0,
            onRemoveShareClick: Callback1,
            onRemoveShareConfirmClick: Callback0,
            onRemoveShareConfirmationCancelClick: Callback0,
            onDisableOutOfRangeClick: Callback0,
            onDisableOutOfRangeCancelClick: Callback0,
            onErrorShown: Callback0,
            navigation: ShareNavigation,
            composer: s,
            changed: Int
        ) {
            val status = viewState.status
            composer.a0(1967537123)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(viewState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onCreateShareCodeClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onRemoveShareClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onRemoveShareConfirmClick)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onRemoveShareConfirmationCancelClick)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onDisableOutOfRangeClick)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onDisableOutOfRangeCancelClick)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.h(onErrorShown)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.h(navigation)) 67108864 else 33554432)
            }
            // Mask 0x2492493 covers bit 0 and slots 0 to 8; 38347922 is 0x2492492.
            if (composer.P(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                if (status is ConfirmRemove) {
                    composer.Y(1480275208)
                    val groupKey: Int
                    val messageId: Int
                    if (viewState.isTag) {
                        groupKey = 1480307789
                        messageId = R.string.ActionSheet_Sharing_RemoveMessage
                    } else {
                        groupKey = 1480395271
                        messageId = R.string.ActionSheet_Sharing_RemoveDeviceMessage
                    }
                    val message = GroupHelpers.groupString(composer, groupKey, messageId, composer, false)
                    // The cancel callback is used for both cancel and dismiss. Confirm and cancel
                    // slots (bits 10-15) shift up 3 into bits 13-18. The cancel slot is also
                    // copied to bits 22-24 (shl 9).
                    Widgets.confirmDialog(Strings.get(R.string.ActionSheet_ConfirmationTitle, composer), message,
                            Strings.get(R.string.Action_Remove, composer), Strings.get(R.string.Alert_CancelButtonTitle, composer),
                            onRemoveShareConfirmClick, onRemoveShareConfirmationCancelClick, null, onRemoveShareConfirmationCancelClick,
                            composer, ((dirty shl 3) and 0x7e000) or ((dirty shl 9) and 0x1c00000), 64)
                    composer.p(false)
                } else {
                    composer.Y(1480973855)
                    composer.p(false)
                }
                if (status is ShareFailed) {
                    composer.Y(1481068715)
                    val retryText = Strings.get(R.string.Action_Retry, composer)
                    val cancelText = Strings.get(R.string.Action_Cancel, composer)
                    val failed = Status.Failed
                    // Rebuilt when the onCreateShareCodeClick slot holds 4 (32), viewState
                    // changes, or the onRemoveShareConfirmClick slot holds 4 (2048).
                    val invalid = ((dirty and 0x70) == 32) or composer.h(viewState) or ((dirty and 0x1c00) == 2048)
                    var onRetry = composer.M()
                    if (invalid || onRetry === androidx.compose.runtime.n_2.a) {
                        // Both the create and the remove-confirm callbacks are bound together with
                        // viewState.
                        onRetry = IndexedAction(viewState, onCreateShareCodeClick, onRemoveShareConfirmClick, 12)
                        composer.j0(onRetry)
                    }
                    // The onErrorShown slot (bits 22-24) is copied to bits 13-15 (shr 9) and bits
                    // 16-18 (shr 6). 0x30 marks the constant failed status as 6.
                    Widgets.errorPrompt(retryText, failed, cancelText, onRetry as Callback0, onErrorShown, onErrorShown, composer,
                            (0xe000 and (dirty shr 9)) or 0x30 or ((dirty shr 6) and 0x70000), 0)
                    composer.p(false)
                } else {
                    composer.Y(1481708927)
                    composer.p(false)
                }
                if (status is OutOfRangePrompt) {
                    composer.Y(1481800470)
                    // The turn-off and cancel slots (bits 16-21) shift down 3 into bits 13-18. The
                    // cancel slot (bits 19-21) also shifts up 3 into bits 22-24, since it is used
                    // for dismiss as well.
                    Widgets.confirmDialog(Strings.get(R.string.Sharing_OutOfRange_Title, composer),
                            Strings.get(R.string.Sharing_OutOfRange_Notice, composer), Strings.get(R.string.Action_TurnOff, composer),
                            Strings.get(R.string.Alert_CancelButtonTitle, composer), onDisableOutOfRangeClick, onDisableOutOfRangeCancelClick,
                            null, onDisableOutOfRangeCancelClick, composer, ((dirty shr 3) and 0x7e000) or ((dirty shl 3) and 0x1c00000), 64)
                    composer.p(false)
                } else {
                    composer.Y(1482301151)
                    composer.p(false)
                }
                val fillSize = SizeModifiers.fillSize
                val screenModifier = ScreenModifiers.screenPadded(fillSize)
                val policy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = Materializer.materialize(composer, screenModifier)
                val create = NodeSetters.create
                composer.c0()
                if (composer.S) {
                    composer.k(create)
                } else {
                    composer.m0()
                }
                val setPolicy = NodeSetters.setPolicy
                t_2.I(composer, setPolicy, policy)
                val setLocals = NodeSetters.setLocals
                t_2.I(composer, setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                t_2.v(composer, keyHash, setKeyHash)
                val onAttach = NodeSetters.onAttach
                t_2.E(composer, onAttach)
                val setModifier = NodeSetters.setModifier
                t_2.I(composer, setModifier, materialized)
                val title = viewState.title.uppercase()
                val surface = (composer.j(ColorLocals.colors) as AppColors).surface
                val rectangle = GraphicsUtils.rectangle
                val base = EmptyModifier.INSTANCE
                // (dirty shr 21) and 0x70 moves the navigation slot (bits 25-27) into the header's
                // slot 1.
                Widgets.header(title, navigation, Paddings.withStatusPadding(FoundationKit.background(base, surface, rectangle)), 5, null,
                        null, composer, (dirty shr 21) and 0x70, 48)
                Widgets.divider(null, 0f, 0L, composer, 0, 7)
                // (dirty shr 18) and 0x380 below moves the navigation slot into slot 2 of the list
                // call.
                if (status is Refreshing) {
                    composer.Y(825656446)
                    val barsModifier = Paddings.withSystemPadding(fillSize)
                    val cache = InsetsCache.views
                    Widgets.list(Paddings.insetsPadded(barsModifier, LayoutSupport.holder(composer).ime), null, navigation, composer,
                            (dirty shr 18) and 0x380, 2)
                    composer.p(false)
                } else {
                    composer.Y(825922953)
                    composer.p(false)
                }
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.topStart, false)
                val boxKeyHash = composer.T.hashCode()
                val boxLocals = composer.l()
                val boxMaterialized = Materializer.materialize(composer, fillSize)
                composer.c0()
                if (composer.S) {
                    composer.k(create)
                } else {
                    composer.m0()
                }
                t_2.I(composer, setPolicy, boxPolicy)
                t_2.I(composer, setLocals, boxLocals)
                GroupHelpers.applyKeyHash(boxKeyHash, composer, setKeyHash, composer, onAttach)
                t_2.I(composer, setModifier, boxMaterialized)
                val shareInfo = viewState.shareInfo
                // Without shareInfo, the header is centered in the box instead of the list.
                val shown: Done?
                if (shareInfo == null) {
                    composer.Y(-1958796579)
                    composer.p(false)
                    shown = null
                } else {
                    composer.Y(-1958796578)
                    // (dirty shl 6) and 0xfc00 moves the create and remove slots (bits 4-9) to
                    // shareList's slots 3 and 4. isTag, shareInfo and status get zero slots there.
                    shareList(viewState.isTag, shareInfo, status, onCreateShareCodeClick, onRemoveShareClick, null, composer,
                            (dirty shl 6) and 0xfc00)
                    composer.p(false)
                    shown = Done.INSTANCE
                }
                if (shown == null) {
                    composer.Y(-1725743514)
                    val isTag = viewState.isTag
                    val center = Alignments.center
                    // (dirty shl 3) and 0x380 moves the onCreateShareCodeClick slot (bits 4-6) to
                    // slot 2.
                    shareHeader(isTag, status, onCreateShareCodeClick, BoxScopeImpl.INSTANCE.align(base, center), composer,
                            (dirty shl 3) and 0x380)
                    composer.p(false)
                } else {
                    composer.Y(-1725755418)
                    composer.p(false)
                }
                // Closes the box, then the outer column.
                composer.p(true)
                composer.p(true)
            } else {
                composer.S()
            }
            composer.r()?.d = ScreenRestartLambda(viewState, onCreateShareCodeClick, onRemoveShareClick, onRemoveShareConfirmClick,
                    onRemoveShareConfirmationCancelClick, onDisableOutOfRangeClick, onDisableOutOfRangeCancelClick, onErrorShown,
                    navigation, changed, 1)
        }

        @JvmStatic
        fun addUsageAttribution(context: Context, attributionId: String) {
            try {
                val request = AttributionRequest(context, attributionId)
                // When the service is available, the binder wrapper and the id are sent right away
                // as transaction 12. Otherwise the request is queued in pending and the method
                // returns.
                if (UsageAttribution.service != null) {
                    val service = UsageAttribution.service
                    val wrapper = ContextWrapperBinder(context)
                    val parcel = service.W()
                    ParcelHelper.writeBinder(parcel, wrapper)
                    parcel.writeString(attributionId)
                    service.Y(parcel, 12)
                    return
                }
                UsageAttribution.pending.add(request)
                return
            } catch (e: RemoteException) {
                Log.e("g", "Failed to add internal usage attribution id.", e)
                return
            }
        }

        @JvmStatic
        fun arrayListOfAll(vararg items: Any?): ArrayList<Any?> {
            // Same contract as mutableListOfAll: a new ArrayList even for zero items.
            if (items.size == 0) {
                return ArrayList()
            }
            return ArrayList(ArrayCollection(items, true))
        }

        // Returns the index of the key, or -(insertion point + 1) when it is absent.
        @JvmStatic
        fun binarySearchOf(list: ArrayList<*>, key: Comparable<*>?): Int {
            var high = list.size
            val size = list.size
            if (high < 0) {
                throw IllegalArgumentException(IntFormat.wrap(high, "fromIndex (0) is greater than toIndex (", ")."))
            }
            if (high > size) {
                throw IndexOutOfBoundsException(PairFormat.build("toIndex (", high, ") is greater than size (", ").", size))
            }
            high--
            var low = 0
            while (low <= high) {
                // Unsigned shift halves the sum without going negative, even if low + high exceeds
                // Int.MAX_VALUE.
                val mid = (low + high) ushr 1
                // The list must already be sorted ascending under Comparisons.compareNullable.
                // Elements that are not Comparable fail the cast.
                val comparison = Comparisons.compareNullable(list[mid] as Comparable<*>?, key)
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                // Reaching here means the comparison is not negative, so zero is a match. Anything
                // positive moves the upper bound left.
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            // The loop ends with low at the insertion point, so the result is -(low + 1). Example:
            // searching [1, 3, 5] for 4 ends with low = 2 and returns -3. An empty list returns
            // -1. With duplicate keys, any matching index may be returned.
            low++
            return -low
        }

        @JvmStatic
        fun buildList(builder: List<*>): ListAccumulator {
            val list = builder as ListAccumulator
            list.checkMutable()
            // The accumulator is marked read-only in place. An empty one is replaced by the shared
            // ListAccumulator.EMPTY, so the returned object may not be the argument.
            list.readOnly = true
            if (list.length > 0) {
                return list
            }
            return ListAccumulator.EMPTY
        }

        @JvmStatic
        fun loadQuirkSettings(context: Context, bundle: Bundle): QuirkConfig {
            // Quirks default to enabled when the metadata key is absent.
            val defaultEnabled = bundle.getBoolean("androidx.camera.core.quirks.DEFAULT_QUIRK_ENABLED", true)
            val forceEnabled = loadResourceArray(context, bundle, "androidx.camera.core.quirks.FORCE_ENABLED")
            val forceDisabled = loadResourceArray(context, bundle, "androidx.camera.core.quirks.FORCE_DISABLED")
            g4_2.x("QuirkSettingsLoader", "Loaded quirk settings from metadata:")
            g4_2.x("QuirkSettingsLoader", "  KEY_DEFAULT_QUIRK_ENABLED = " + defaultEnabled)
            g4_2.x("QuirkSettingsLoader", "  KEY_QUIRK_FORCE_ENABLED = " + Arrays.toString(forceEnabled))
            g4_2.x("QuirkSettingsLoader", "  KEY_QUIRK_FORCE_DISABLED = " + Arrays.toString(forceDisabled))
            // Class names are resolved only after the raw arrays are logged, so unresolvable names
            // still appear in the log.
            val enabled = loadQuirkClasses(forceEnabled)
            // The config gets copies of the sets. A class listed in both arrays ends up in both
            // sets.
            val enabledCopy = HashSet(enabled)
            val disabled = loadQuirkClasses(forceDisabled)
            val disabledCopy = HashSet(disabled)
            return QuirkConfig(defaultEnabled, enabledCopy, disabledCopy)
        }

        @JvmStatic
        fun checkState(condition: Boolean, format: String, vararg args: Any?) {
            // The message is formatted only when the condition fails.
            if (!condition) {
                throw IllegalStateException(String.format(format, *args))
            }
        }

        // Collects the flow while the lifecycle is at least STARTED and exposes the latest value as state.
        @JvmStatic
        fun collectWithLifecycle(flow: StateStream, composer: s): a1_2 {
            // The flow, lifecycle, minimum state and context are the four keys of the collecting
            // effect.
            val keys = arrayOfNulls<Any>(4)
            keys[0] = flow
            val lifecycleOwner = composer.j(LifecycleLocals.owner) as androidx.lifecycle.a0_2
            val minState = androidx.lifecycle.t_2.STARTED
            val initial = flow.value
            val lifecycle = lifecycleOwner.l()
            keys[1] = lifecycle
            keys[2] = minState
            val context = EmptyContext.INSTANCE
            keys[3] = context
            // The producer block is rebuilt when the lifecycle, the minimum state's ordinal, the
            // context or the flow changes.
            val invalid = composer.h(lifecycle) or composer.d(minState.ordinal) or composer.h(context) or composer.h(flow)
            var producer = composer.M()
            val empty = androidx.compose.runtime.n_2.a
            if (invalid || producer === empty) {
                val block = LifecycleCollectLambda(lifecycle, minState, context, flow, null, 26)
                composer.j0(block)
                producer = block
            }
            val producerBlock = producer as Callback2
            var holder = composer.M()
            // The holder is seeded with flow.value only at first composition. Afterwards its value
            // changes only through the effect it is passed to.
            if (holder === empty) {
                holder = t_2.C(initial)
                composer.j0(holder)
            }
            val result = holder as a1_2
            val keysCopy = Arrays.copyOf(keys, 4)
            val producerChanged = composer.h(producerBlock)
            var effect = composer.M()
            // A new effect object is stored only when the producer block changes or nothing is
            // stored yet.
            if (producerChanged || effect === empty) {
                effect = b3_2(producerBlock, result, null, 2)
                composer.j0(effect)
            }
            t_2.h(keysCopy, effect as Callback2, composer)
            return result
        }
    }
}
