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

abstract class UiHelpers {
    companion object {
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
            // The result is Unit whether or not the reset failed.
            return Unit
        }

        @JvmStatic
        fun signUpForm(
            state: SignUpState,
            serverState: ServerSelectorState,
            nameField: FieldState,
            emailField: FieldState,
            passwordField: FieldState,
            passwordVisible: Boolean,
            onPasswordVisibilityChange: (Any?) -> Unit,
            onBackClick: () -> Unit,
            onServerSelectorDismiss: () -> Unit,
            onCreateAccountClick: (Any?, Any?, Any?) -> Unit,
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
                val centerHorizontally = Alignment.CenterHorizontally
                val base = Modifier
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
                val focus = composer.j(androidx.compose.ui.platform.LocalFocusManager) as FocusController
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
                TextComponents.BackHeader(title, back as () -> Unit, null, null, 0f, composer, 0, 28)
                val problem = (state as? SignUpError)?.error
                val messages: Pair<Any?, Any?>
                // A taken email shows its message in the email slot; the password slot stays null.
                if (problem == EmailTaken.INSTANCE) {
                    composer.Y(761280446)
                    messages = Pair(Strings.get(R.string.ActionSheet_Register_EmailAlreadyUsedDescription, composer), null)
                    composer.p(false)
                } else if (problem is InvalidInput) {
                    composer.Y(2125058569)
                    val emailError: String?
                    if (problem.emailInvalid) {
                        emailError = y2.l.b(composer, 2125103984, R.string.FormError_InvalidEmail, composer, false)
                    } else {
                        composer.Y(2125199712)
                        composer.p(false)
                        emailError = null
                    }
                    val passwordError: String?
                    if (problem.passwordWeak) {
                        passwordError = y2.l.b(composer, 2125306042, R.string.Form_PasswordHint, composer, false)
                    } else {
                        composer.Y(2125392160)
                        composer.p(false)
                        passwordError = null
                    }
                    messages = Pair(emailError, passwordError)
                    composer.p(false)
                } else {
                    // Any problem other than EmailTaken, InvalidInput, NoProblem or null reaches a
                    // throw during composition.
                    if (problem != NoProblem.INSTANCE && problem != null) {
                        throw y2.l.c(761277076, composer, false)
                    }
                    composer.Y(761302982)
                    composer.p(false)
                    messages = Pair(null, null)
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
                        Paddings.paddingEdges(base, 0f, 0f, 0f, ((bottomPadding as h3_2<*>).value as DpValue).value, 7),
                        FoundationKit.rememberScroll(composer), (composer.j(ColorLocals.colors) as AppColors).accent, 12)
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                // Weight 1 with fill true lets the scrolling form take the height left over inside
                // the outer column.
                val weighted = scrollModifier.then(WeightModifier(1.0f, true))
                val horizontal = Spacing.huge
                val formModifier = Paddings.paddingSymmetric(weighted, horizontal, 0f, 2)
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
                NodeUpdates.applyKeyHash(formKeyHash, composer, setKeyHash, composer, onAttach)
                t_2.I(composer, setModifier, formMaterialized)
                val nameLabel = Strings.get(R.string.Field_Name, composer)
                val keyboard = KeyboardConfig(2, null, 1, 6, 114)
                val style = FieldStyle.STANDARD
                val fillWidth = SizeModifiers.fillWidth
                // (dirty shr 6) and 0xe moves the nameField slot (bits 7-9) into slot 0 of the
                // text field.
                TextComponents.TextField(nameField, Paddings.paddingEdges(fillWidth, 0f, Spacing.tiny, 0f, 0f, 13), false, null, null, keyboard, null,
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
                val canSubmit = !TextChecks.isBlank(nameField.text) && !TextChecks.isBlank(emailField.text) &&
                        !TextChecks.isBlank(passwordField.text)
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
                TextComponents.TextButton(signUpText, submit as () -> Unit, buttonModifier, palette, null, null, canSubmit, false, composer, 0, 176)
                if (serverState is ServerSelectorShown) {
                    composer.Y(-2145475416)
                    // The onServerSelectorDismiss slot (bits 25-27) is shifted down 21 into bits
                    // 4-6. 0x180 marks the modifier slot as 6.
                    MiscTools.serverSheet(serverState.servers(), onServerSelectorDismiss, Paddings.paddingAll(fillWidth, Spacing.large), composer,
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
                        Paddings.systemBarsPadding(Paddings.paddingAll(Placement.onPlaced(base, onPlaced as (Any?) -> Unit), horizontal)),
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
            onBackClick: () -> Unit,
            onCreateAccountClick: (Any?, Any?, Any?) -> Unit,
            onErrorShown: () -> Unit,
            onChangeServerClick: () -> Unit,
            onServerSelectorDismiss: () -> Unit,
            onServerSelected: (Any?) -> Unit,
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
                val passwordVisible = Saveables.remember(inputs, factory as () -> Unit, composer, 48) as a1_2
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
        fun firmwareUpdateScreen(onUpdateFinished: UpdateCallback, navigator: Navigator, onBackClick: () -> Unit, composer: s, changed: Int) {
            composer.a0(-1599976266)
            val dirty = changed or (if (composer.h(onUpdateFinished)) 4 else 2) or (if (composer.h(navigator)) 32 else 16) or
                    (if (composer.h(onBackClick)) 256 else 128)
            // Mask 0x93 covers bit 0 and slots 0 to 2; 146 is 0x92.
            if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
                val owner = b8.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val scope = com.google.android.gms.location.b_2.T(owner, composer)
                val extras = if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE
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
                    t_2.f(composer, effect as (Any?, Any?) -> Unit, true)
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
                    t_2.f(composer, effect as (Any?, Any?) -> Unit, true)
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
                    val ref = viewModel::onUpdateClick
                    composer.j0(ref)
                    update = ref
                }
                val confirmChanged = composer.h(viewModel)
                var confirm = composer.M()
                if (confirmChanged || confirm === empty) {
                    val ref = viewModel::onConfirmClick
                    composer.j0(ref)
                    confirm = ref
                }
                val cancelChanged = composer.h(viewModel)
                var cancel = composer.M()
                if (cancelChanged || cancel === empty) {
                    val ref = viewModel::onConfirmationCancelClick
                    composer.j0(ref)
                    cancel = ref
                }
                val dismissChanged = composer.h(viewModel)
                var dismiss = composer.M()
                if (dismissChanged || dismiss === empty) {
                    val ref = viewModel::onErrorDialogDismissClick
                    composer.j0(ref)
                    dismiss = ref
                }
                val onUpdate = update as () -> Unit
                val onConfirm = confirm as () -> Unit
                val onCancel = cancel as () -> Unit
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
                FirmwareScreens.content(value, onUpdate, onConfirm, onCancel, navigate as () -> Unit, onBackClick, dismiss as () -> Unit,
                        composer, (dirty shl 9) and 0x70000)
            } else {
                composer.S()
            }
            composer.r()?.d = RestartGroupLambda(onUpdateFinished, navigator, onBackClick, changed, 12)
        }

    }
}
