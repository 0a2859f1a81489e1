// Kinds of ServerSelectLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/domain/ServerSelectLambda.kt (session 5, K14). The only constructor call of app.domain.ServerSelectLambda
// in the tree is ServerSelectLambda(6, action, textFieldState) in app/screens/ComposableLambda.kt kind 15, and no file constructs
// ComposableLambda kind 15 (its (ChangeFieldFragment, ThunkFunction, h3_2, NameTextFieldState) constructor has no caller;
// ChangeFieldFragment's content app.screens.ScreenLambdas(this, 5) exists nowhere). Tags 0 (with its (servers, onServerSelect)
// constructor; servers/ServerListLambda.kt draws that list), 4, 7, 8 and 9: no constructor call anywhere. Each needs names that
// exist nowhere in the tree (layout.LayoutFill/PaddingModifiersKt/RowMeasurePolicies, theme.Dimens, devices.ChipoloIdle,
// listcontent.ContentBuilder, searchresult.SearchResultScreen, activesearch.ActiveSearchScreen, textinput.*, actions.DoneAction...).

package app.domain

// Imports these lines use:
import actions.DoneAction
import activesearch.ActiveSearchScreen
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.foundation.lazy.layout.g1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import net.dalnora.app.R
import app.compose.ui.TextComponents
import composegroups.ComposeGroups
import devices.ChipoloIdle
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import graphics.IconImage
import app.compat2.s1_2
import input.KeyboardSettings
import app.lazy.UnitValue
import layout.Arrangement
import layout.LayoutFill
import layout.PaddingModifiersKt
import e2.PaddingValuesValue
import layout.RowMeasurePolicies
import listcontent.ContentBuilder
import listcontent.ContentStyle
import modifier.ComposedModifiers
import util.FillSize
import util.Modifier2
import layout.ComposeNodeConstants
import app.search.state.ActiveSearchState
import app.search.state.SearchAndRePairViewState as SearchAndRepairViewState
import app.search.state.SearchResultState
import searchresult.SearchResultScreen
import textinput.KeyboardActionHandler
import textinput.LineLimits
import textinput.TextFieldState
import theme.Dimens
import app.ui.util.DalnoraUiUtilsKt

// Constructor of class ServerSelectLambda (builds only tag 0):

    /**
     * Always builds tag 0, the server list, with servers as first and the select callback as
     * second.
     */
    constructor(servers: List<*>?, onServerSelect: UnaryFunction?) : this(0, servers, onServerSelect)

// First lines of invoke(p1, p2, p3) (read by every moved branch, in this file and in ServerSelectLambdaLibraryCopies.kt):

        val empty = n_2.a
        val unit = UnitValue.instance

// Branches of invoke(p1, p2, p3) `when (tag)`:

            0 -> {
                // One clickable row per server, the selected one marked
                val servers = first as List<*>
                val onServerSelect = second as UnaryFunction
                // Fixed at Production, so only the Production row is ever drawn as selected,
                // whatever the list holds.
                val selectedServer = MessageEvent.Production
                val composer = p2 as s
                val changed = p3 as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = Dimens.spacing
                    val modifier = FillSize.instance
                    PaddingModifiersKt.spacer(composer, LayoutFill.height(modifier, spacing))
                    for (item in servers) {
                        // Every element must be a MessageEvent, or the cast throws
                        // ClassCastException partway through the list.
                        val server = item as MessageEvent
                        val centerVertically = Modifier2.centerVertically
                        val fillWidth = LayoutFill.fillWidth
                        val verticalPadding = Dimens.smallSpacing
                        val paddedRow = PaddingModifiersKt.padding(fillWidth, 0.0f, verticalPadding, 0.0f, 0.0f, 13)
                        // A new click lambda is built only when either check reports a change or
                        // the slot still holds the empty marker. Otherwise the stored one is
                        // reused.
                        val invalid = composer.f(onServerSelect) or composer.d(server.ordinal)
                        var onClick = composer.M()
                        if (invalid || onClick === empty) {
                            onClick = g1_2(28, onServerSelect, server)
                            composer.j0(onClick)
                        }
                        val horizontalPadding = Dimens.spacing
                        val clickableRow = DalnoraUiUtilsKt.clickableItem(
                            paddedRow,
                            onClick as ThunkFunction,
                            false,
                            0L,
                            null,
                            PaddingValuesValue(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
                            14,
                        )
                        val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangement.start, centerVertically, composer, 48)
                        val keyHash = composer.T.hashCode()
                        val localMap = composer.l()
                        val materialized = ComposedModifiers.materialize(composer, clickableRow)
                        val factory = ComposeNodeConstants.constructor
                        composer.c0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.m0()
                        }
                        t_2.I(composer, ComposeNodeConstants.setMeasurePolicy, measurePolicy)
                        t_2.I(composer, ComposeNodeConstants.setCompositionLocalMap, localMap)
                        t_2.v(composer, keyHash, ComposeNodeConstants.setCompositeKeyHash)
                        t_2.E(composer, ComposeNodeConstants.initNode)
                        t_2.I(composer, ComposeNodeConstants.setModifier, materialized)
                        val selected = server == selectedServer
                        TextComponents.selectionIndicator(
                            48,
                            composer,
                            PaddingModifiersKt.padding(modifier, 0.0f, 0.0f, horizontalPadding, 0.0f, 11),
                            selected,
                        )
                        // Only ordinals 0 to 2 have labels. A further MessageEvent entry throws
                        // NoWhenBranchMatchedException here until a string is added.
                        val label = when (server.ordinal) {
                            0 -> R.string.develop_server_production
                            1 -> R.string.develop_server_staging
                            2 -> R.string.develop_server_sandbox
                            else -> throw NoWhenBranchMatchedException()
                        }
                        TextComponents.Text(s1_2.H(label, composer), null, 0L, 0, 0L, 0, false, 0, null, composer, 0, 1022)
                        composer.p(true)
                    }
                } else {
                    composer.S()
                }
                unit
            }

            4 -> {
                val onAction = first as ThunkFunction
                val listState = second as f0_2
                val viewState = p1 as SearchAndRepairViewState
                val composer = p2 as s
                val appearance = viewState.appearance
                val uiState = viewState.uiState
                // Only SearchResultState and ActiveSearchState are handled. Any other uiState
                // throws.
                if (uiState is SearchResultState) {
                    composer.Y(1695464493)
                    SearchResultScreen.content(uiState, viewState.info, appearance, onAction, composer, 0)
                    composer.p(false)
                } else {
                    if (uiState !is ActiveSearchState) {
                        // Each branch opens its own group with a distinct key and closes it right
                        // after its screen.
                        throw ComposeGroups.unexpectedBranch(1695462051, composer, false)
                    }
                    composer.Y(1695473100)
                    ActiveSearchScreen.content(uiState, appearance, listState, composer, 0)
                    composer.p(false)
                }
                unit
            }

            6 -> {
                val onDone = first as ThunkFunction
                val fieldState = second as TextFieldState
                val composer = p2 as s
                val changed = p3 as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    val keyboardOptions = KeyboardSettings(0, null, 1, 2, 115)
                    val onDoneChanged = composer.f(onDone)
                    var actionHandler = composer.M()
                    // The done action is rebuilt only when onDone changes or nothing is stored
                    // yet.
                    if (onDoneChanged || actionHandler === empty) {
                        actionHandler = DoneAction(1, onDone)
                        composer.j0(actionHandler)
                    }
                    val lineLimits = LineLimits.defaultLimits
                    TextComponents.TextField(
                        fieldState,
                        PaddingModifiersKt.padding(LayoutFill.fillWidth, 0.0f, Dimens.spacing, 0.0f, 0.0f, 13),
                        false, null, null, keyboardOptions, actionHandler as KeyboardActionHandler, lineLimits,
                        null, null, false, null, null, null, null, 0L, 0L, 0L, null, null, 0L, null, 0L, null,
                        0.0f, 0.0f, 0L, 0L, 0L, null, null, 0L, 0L, 0L, 0.0f, composer, 102236208, 0, 0, 2147483196,
                        255,
                    )
                } else {
                    composer.S()
                }
                unit
            }

            7 -> {
                val label = first as String
                val icon = second as IconImage
                val composer = p2 as s
                val changed = p3 as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    TextComponents.SectionHeader(label, icon, composer, 64)
                } else {
                    composer.S()
                }
                unit
            }

            8 -> {
                val device = first as ChipoloIdle
                val onSetName = second as ThunkFunction
                val composer = p2 as s
                val changed = p3 as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    val groupKey: Int
                    val labelRes: Int
                    // The label depends on canSetTag, and each label uses its own group key so the
                    // two branches stay separate.
                    if (device.canSetTag) {
                        groupKey = 152676765
                        labelRes = R.string.Option_SetNameAndTag
                    } else {
                        groupKey = 152750979
                        labelRes = R.string.Option_SetName
                    }
                    TextComponents.dropdownItem(
                        ComposeGroups.groupStringResource(composer, groupKey, labelRes, composer, false),
                        onSetName,
                        null,
                        composer,
                        0,
                    )
                } else {
                    composer.S()
                }
                unit
            }

            9 -> {
                val contentStyle = first as ContentStyle
                val buildContent = second as UnaryFunction
                val composer = p2 as s
                val changed = p3 as Int
                if (composer.P(changed and 1, (changed and 0x11) != 16)) {
                    // One builder instance is kept across compositions and only its contents are
                    // refreshed.
                    var rememberedValue = composer.M()
                    if (rememberedValue === empty) {
                        rememberedValue = ContentBuilder()
                        composer.j0(rememberedValue)
                    }
                    val builder = rememberedValue as ContentBuilder
                    // Rebuilt from scratch on every composition
                    builder.items.clear()
                    // buildContent runs after the clear, so items from earlier passes never pile
                    // up.
                    buildContent.invoke(builder)
                    builder.render(contentStyle, composer, 0)
                } else {
                    composer.S()
                }
                unit
            }
