/*
 * Runs a sound reset for a target in a coroutine-friendly way: the engine, target, playback config
 * and options go together into Scopes.runScoped, and resetSound suspends until that call finishes.
 * Failures never escape as exceptions, except coroutine cancellation. They turn into a log entry
 * and a listener callback, so callers must use the listener rather than the return value to learn
 * that a reset went wrong.
 */
package app.quirks

import actions.BoundAction
import android.content.Context
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uimodifier.invokeComposable
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.e3_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.s
import androidx.compose.runtime.s2_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.u2_2
import androidx.datastore.preferences.protobuf.j1_2
import animviews.AnimationViews
import audio.SoundEngine
import buttons.ButtonsRestartLambda
import sound.EvroTraType as AppChannel
import app.checks.Preconditions
import net.dalnora.app.R
import clicks.ClickModifiers as Clickables
import com.google.android.gms.internal.measurement.g4_2
import lambdas.ComposableLambdas
import connection.ConnectionStatus
import connection.StatusViews
import dimens.Spacing
import draw.AlphaModifiers
import effects.PasswordChangedEffect
import extras.EmptyExtras
import factories.StateFactory
import androidx.compose.foundation.text.input.TextFieldState as FieldState
import fields.FieldStates
import fields.FieldStyle
import firmwareui.FirmwareScreens
import firmwareupdate.FirmwareState
import firmwareupdate.FirmwareViewModel
import firmwareupdate.UpdateClosed
import firmwareupdate.UpdateStarted
import androidx.compose.ui.focus.FocusManager as FocusController
import drawing.Foundations as FoundationKit
import graphics.ColorValue
import graphics.GraphicsHelpers as GraphicsUtils
import nodes.NodeUpdates
import guideparts.GuideRestart
import guides.GuideImage
import interop.ComposeUtils as InteractionKit
import java.util.Arrays
import java.util.Collections
import lambdas.IndexedAction
import lambdas.IndexedFunction
import lambdas.RestartGroupLambda
import layout.Arrangements
import layout.BoxLayout
import layout.BoxScopeInstance
import layout.ColumnPolicies
import layout.InsetsCache
import layout.LayoutSupport
import layout.ModifierRestartLambda
import layout.Paddings
import layout.RowPolicies
import layout.Sizes as SizeModifiers
import layout.WeightModifier
import measure.LayoutCallbacks as Placement
import logging.Logger
import misc.MiscTools
import misc.MiscUi
import motion.Animations
import navigation.Navigator
import node.NodeSetters
import notifications.NotificationSender as NotificationHelper
import pages.GuidePages
import account.ui.ErrorState as ChangePasswordError
import account.ui.PasswordState as ChangePasswordState
import account.ui.PasswordViewModel as ChangePasswordViewModel
import password.PasswordChanged
import password.PasswordFormContent
import password.RequestFailed
import account.ui.SubmitPasswordAction as SubmitAction
import account.ui.ValidationError as ValidationFailed
import password.WrongPassword
import passwordui.PasswordRestart
import platform.Locals
import platform.TestTags
import playback.PlaybackConfig
import net.dalnora.app.ui.customviews.VideoTextureView.PlaybackListener
import playback.PlaybackOptions
import reconnect.Connected
import reconnect.Connecting
import reconnect.DeviceLook
import reconnect.Idle
import reconnect.ReconnectFailed
import reconnect.ReconnectState
import resources.Strings
import restarts.ScreenRestartLambda
import restarts.ShareHeaderRestartLambda
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle as TextLook
import text.copy
import saveable.SaveableStates as Saveables
import scopes.Scopes
import screenparts.BackEffect
import screenparts.FormRestart
import screens.ClearFocusAction
import screens.IndexedContent
import screens.MemberRowRestart
import app.screens.ViewModelResolver
import scrollbar.ScrollbarModifiers as ScrollModifiers
import servers.ServerSelectorShown
import servers.ServerSelectorState
import share.ConfirmRemove
import share.Creating
import share.OutOfRangePrompt
import share.Refreshing
import share.Removing
import share.ShareFailed
import share.ShareLoading
import net.dalnora.model.model.ShareStatus
import share.ShareViewState
import sharenav.ShareNavigation
import shareui.ShareListRestart
import sharinginfo.OwnSharingInfo as OwnShare
import sharinginfo.ReceivedSharingInfo as ReceivedShare
import app.share.SharingInfo as ShareInfo
import sharinginfo.SharingParticipant as ShareMember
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
import support.ScreenModifiers
import textinput.KeyboardConfig
import textinput.TextLocals
import texts.TextChecks
import app.theme2.AppColors
import app.theme2.DalnoraTypography as AppTypography
import app.theme2.ButtonColorsDefaults as ButtonLocals
import app.theme2.ButtonColors as ButtonPalette
import app.theme2.DalnoraButtonColors as ButtonPalettes
import app.theme2.AppColorLocals as ColorLocals
import app.theme2.DalnoraTypography2 as TypographyLocals
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import uimodifier.ModifierMaterializer as Materializer
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.unit.Dp as DpValue
import units.ScreenDensity
import updates.UpdateCallback
import app.compose.ui.ErrorType
import app.compose.ui.TextComponents

/**
 * The class has no instance members and cannot be instantiated because it is abstract. It only
 * holds the companion, so code reaches resetSound through the class name.
 */
abstract class UiHelpers {
    companion object {
        /**
         * JvmStatic also exposes resetSound as a static method on UiHelpers for Java callers.
         * Because the function is suspending, those callers still have to supply a Continuation.
         * The declared return type is Any, but the body only ever returns Unit, so callers should
         * not expect a meaningful result.
         */
        @JvmStatic
        suspend fun resetSound(
            engine: SoundEngine,
            target: SoundTarget,
            config: PlaybackConfig,
            options: PlaybackOptions,
            listener: PlaybackListener
        ): Any {
            // Only the runScoped call is guarded. Anything it throws, including failures raised
            // while the scoped work runs, is handled by the catch clauses below.
            try {
                // Any Exception other than cancellation while resetting is logged at level 6 and reported through
                // listener.onReset. On success the listener is not called.
                Scopes.runScoped(e3_2(config, target, engine, options, null))
            } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                // This clause must stay before the generic Exception clause. CancellationException
                // is itself an Exception, so reversing the order would swallow cancellation. The
                // reset would then be reported as a failure, and the calling coroutine would keep
                // running instead of stopping.
                throw e
            } catch (e: Exception) {
                val sink = Logger.sink
                // The message is built only when the logger accepts this level. That skips the
                // string concatenation, which calls the target's toString, when such logging is
                // off. The exception is passed along so its stack trace can appear with the
                // message.
                if (Logger.isLoggable(6)) {
                    Logger.log(6, "Error while resetting sound " + target, e)
                }
                // The listener is notified even when the log level is disabled, so reporting does
                // not depend on the logger configuration. Because this call sits inside the catch
                // block, any exception thrown by onReset itself is not caught here and propagates
                // out of resetSound to the caller.
                listener.onReset()
            }
            // The result is Unit whether or not the reset failed.
            return Unit
        }

    }
}
