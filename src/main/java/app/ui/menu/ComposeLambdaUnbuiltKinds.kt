// Kinds of ComposeLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// The only file that constructs app.ui.menu.ComposeLambda is app/compose/ui/TextFieldContent.java (kinds 15 and 16, the
// restart lambda of its decorationBox), and no file constructs TextFieldContent, so every kind is unbuilt; they need
// names that exist nowhere (kinds 15/16: app.components.IconSlot, app.graphics.IconImage).
package app.ui.menu

import app.components.IconSlot
import app.graphics.IconImage
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.lazy.layout.f0_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.lifecycle.a0_2
import app.actions.CallbackAction
import app.activity.ActivityLauncher
import app.camera.CameraPreviewView
import app.compose.ui.TextComponents
import app.compose.errors.WhenErrors
import app.compose.util.ComposeUtils
import app.destination.DeferredStateAction
import app.destination.LoginNavigationAction
import app.dimens.Dimens
import events.Event
import app.flow2.FlowHolder
import app.flow2.MessageData
import app.graphics.IconImage
import app.header.HeaderComposables
import app.interop.EmbeddedViews
import app.layout.LayoutFill
import e2.PaddingValuesValue
import app.layout.Spacing
import app.login.LoginComposables
import androidx.appcompat.view.menu.MenuBuilder
import app.menu.data.TextMenuController
import app.menu.data.TextMenuData
import app.menu.provider.MenuDataProvider
import app.metrics.ScrollMetrics
import app.misc.GeoPacker
import app.misc.GeoUtils
import clicks.ClickModifiers
import app.overlay.BannerKind
import app.overlay.BasicKind
import app.overlay.CompactKind
import app.overlay.DetailedKind
import app.search.state.ErrorKind
import app.overlay.FooterKind
import app.overlay.HintKind
import app.overlay.InlineKind
import app.overlay.MessageKind
import app.overlay.NoticeKind
import overlay.OverlayState
import app.overlay.TextOverlayState
import app.panels.PanelRenderer
import app.panels.PanelState
import app.permission.overlay.DeniedScreens
import app.permission3.PermissionComposablesKt
import app.preview.PreviewContent
import app.screen.ScreenState
import app.scroll.ScrollPosition
import app.seltezo.SelteZoController
import app.setup.PermissionFlow
import app.setup.screens.PermissionScreens
import app.shapes.FullCorner
import app.shapes.RoundedShape
import app.status.StatusComposables
import app.text.DisplayText
import app.text.TextValues
import app.text.style.LabelStyle
import app.textfield.TextActionCallback
import app.textfield.TextFieldController
import app.theme2.AppColorLocals as AppColors
import app.theme2.DalnoraTypography2 as AppTypography
import app.theme2.AppColors as Palette
import app.theme2.DalnoraTypography as TextStyles
import app.ui.func.ThunkFunction
import app.ui.func.UnaryFunction
import app.ui.lambdas.ConstantFactory
import app.ui.modifier.EmptyModifier
import app.ui.modifier.ViewModifier
import app.ui.util.LifecycleEffects
import app.ui.util.OverlayComposables
import app.viewmodel.EventsViewModel
import net.dalnora.app.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import text.classification.SelectionController
import text.classification.TextClassificationHelper

import app.menu.data.TextMenuController
import app.menu.data.TextMenuData

// From ComposeLambda (the constructor only kind 1 uses; no file calls it):
    /**
     * Stores data first and controller second under kind 1; the Int argument is ignored.
     */
    constructor(controller: TextMenuController, data: TextMenuData, unused: Int) : this(1, data, controller)

// From ComposeLambda.invoke's when (kind):
            0 -> {
                val provider = firstArg as MenuDataProvider
                val controller = secondArg as TextMenuController
                val composer = p1 as s
                val changed = p2 as Int
                // When P returns false only S runs and nothing is rendered; kinds 4, 6 and 13 use
                // the same check. With changed equal to 2 or 6 the low two bits are 2, so P gets
                // false as its second argument.
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    val providerChanged = composer.f(provider)
                    var state = composer.M()
                    // A new state from provider::data is made only when f reports a provider
                    // change or the stored value is still n_2.a, so the same state is reused while
                    // provider stays the same.
                    if (providerChanged || state === companion) {
                        state = t_2.s(provider::data)
                        composer.j0(state)
                    }

                    // The stored object is read as h3_2 and its value must be a TextMenuData.
                    ToolbarMenu.render(controller, (state as h3_2).value as TextMenuData, composer, 0)
                } else {
                    composer.S()
                }

                return unit
            }
            1 -> {
                val controller = secondArg as TextMenuController
                val data = firstArg as TextMenuData
                val composer = p1 as s
                // The incoming Int is cast but unused; a fixed t_2.M value is passed instead.
                // Kinds 2, 3, 7, 8, 10, 11, 12, 14 to 19 and the last branch follow the same
                // pattern, each with its own constant.
                p2 as Int
                ToolbarMenu.render(controller, data, composer, t_2.M(1))
                return unit
            }
            2 -> {
                val painter = firstArg as IconPainter
                val drawable = secondArg as Drawable
                val composer = p1 as s
                p2 as Int
                painter.render(drawable, composer, t_2.M(49))
                return unit
            }
            3 -> {
                val state = firstArg as ScreenState
                val modifier = secondArg as ViewModifier
                val composer = p1 as s
                p2 as Int
                StatusComposables.StatusContent(state, modifier, composer, t_2.M(1))
                return unit
            }
            4 -> {
                val selfieController = firstArg as SelteZoController
                val context = secondArg as Context
                val composer = p1 as s
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    var view = composer.M()
                    // The preview view is created once and then reused; only setController runs on
                    // every pass, so the current camera controller always reaches the kept view.
                    if (view === companion) {
                        view = CameraPreviewView(context)
                        composer.j0(view)
                    }

                    val previewView = view as CameraPreviewView
                    previewView.setController(selfieController.cameraController)

                    // The factory is rebuilt only when h reports a different preview view, so a
                    // stable view passes the same factory instance to embed.
                    val viewChanged = composer.h(previewView)
                    var factory = composer.M()
                    if (viewChanged || factory === companion) {
                        factory = ConstantFactory(previewView, 4)
                        composer.j0(factory)
                    }

                    EmbeddedViews.embed(factory as UnaryFunction, LayoutFill.FILL_ALL, null, composer, 48)
                } else {
                    composer.S()
                }

                return unit
            }
            5 -> {
                val viewModel = firstArg as EventsViewModel
                val event = secondArg as Event
                // The scope is cast but unused; the result of handle is returned unchanged instead
                // of Unit.
                p1 as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val continuation = p2 as Continuation<Any?>
                return viewModel.repository.handle(event, continuation)
            }
            6 -> {
                val scrollPosition = firstArg as ScrollPosition
                val overlayState = secondArg as OverlayState
                val composer = p1 as s
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    val holder = ComposeUtils.rememberIntHolder(composer)
                    // The height comes from scrollPosition and the holder's counter and sizes
                    // every overlay below.
                    val height = ScrollMetrics.headerHeight(scrollPosition, holder.counter.intValue, composer)
                    val modifier = LayoutFill.sized(EmptyModifier.INSTANCE, height)
                    // Only a TextOverlayState supplies a type; any other state yields null and
                    // renders no overlay.
                    val overlay = if (overlayState is TextOverlayState) overlayState else null
                    val type = overlay?.type()

                    // Each branch opens with Y and its own key and closes with p(false); a new
                    // branch needs both calls and a distinct key.
                    if (type == ErrorKind) {
                        composer.Y(-748431852)
                        OverlayComposables.ErrorOverlay(holder, modifier, composer, 0)
                        composer.p(false)
                    } else if (type == DetailedKind) {
                        composer.Y(-748424712)
                        // This cast cannot fail, since a non-null type only comes from a
                        // TextOverlayState.
                        val textOverlay = overlayState as TextOverlayState
                        OverlayComposables.DetailedOverlay(
                            0,
                            TextValues.of(textOverlay.primaryText()),
                            TextValues.of(textOverlay.secondaryText()),
                            composer,
                            modifier,
                            holder,
                        )
                        composer.p(false)
                    } else if (type == MessageKind) {
                        composer.Y(-748412644)
                        OverlayComposables.MessageOverlay(
                            0,
                            TextValues.of((overlayState as TextOverlayState).primaryText()),
                            composer,
                            modifier,
                            holder,
                        )
                        composer.p(false)
                    } else if (type == BasicKind) {
                        composer.Y(-1725658130)
                        OverlayComposables.BasicOverlay(holder, modifier, composer, 0)
                        composer.p(false)
                    } else if (type == NoticeKind) {
                        composer.Y(-748394117)
                        OverlayComposables.NoticeOverlay(
                            0,
                            TextValues.of((overlayState as TextOverlayState).primaryText()),
                            composer,
                            modifier,
                            holder,
                        )
                        composer.p(false)
                    } else if (type == HintKind) {
                        composer.Y(-748384899)
                        OverlayComposables.HintOverlay(
                            0,
                            TextValues.of((overlayState as TextOverlayState).primaryText()),
                            composer,
                            modifier,
                            holder,
                        )
                        composer.p(false)
                    } else if (type == CompactKind) {
                        composer.Y(-748375757)
                        OverlayComposables.CompactOverlay(holder, modifier, composer, 0)
                        composer.p(false)
                    } else if (type == InlineKind) {
                        composer.Y(-748368942)
                        OverlayComposables.InlineOverlay(holder, modifier, composer, 0)
                        composer.p(false)
                    } else if (type == BannerKind) {
                        composer.Y(-748362191)
                        OverlayComposables.BannerOverlay(holder, modifier, composer, 0)
                        composer.p(false)
                    } else if (type == FooterKind) {
                        composer.Y(-748355306)
                        OverlayComposables.FooterOverlay(holder, modifier, composer, 0)
                        composer.p(false)
                    } else {
                        // An unmatched non-null type throws; a null type still makes its own Y and
                        // p(false) pair.
                        if (type != null) {
                            throw WhenErrors.unmatched(-748433082, composer, false)
                        }
                        composer.Y(-1723984223)
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }

                return unit
            }
            7 -> {
                val overlayState = firstArg as OverlayState
                val launcher = secondArg as ActivityLauncher
                val composer = p1 as s
                p2 as Int
                DeniedScreens.DeniedOverlay(overlayState, launcher, composer, t_2.M(1))
                return unit
            }
            8 -> {
                val flow = firstArg as PermissionFlow
                val launcher = secondArg as ActivityLauncher
                val composer = p1 as s
                p2 as Int
                PermissionScreens.PermissionPrompt(flow, launcher, composer, t_2.M(1))
                return unit
            }
            9 -> {
                val controller = firstArg as TextFieldController
                val scope = secondArg as CoroutineScope
                val builder = p1 as MenuBuilder
                val context = p2 as Context
                // Text and selection are passed unmapped here, unlike kind 20, which maps the
                // selection through offsetMapper.
                val editable = controller.isEditable()
                val state = controller.textState
                val text = state.current().text
                val selection = state.current().selection
                TextClassificationHelper.addItems(
                    builder,
                    context,
                    editable,
                    text,
                    GeoUtils(selection),
                    controller.menuState,
                    TextActionCallback(controller, scope, context),
                )
                return unit
            }
            10 -> {
                val modifier = firstArg as ViewModifier
                val text = secondArg as DisplayText
                val composer = p1 as s
                p2 as Int
                HeaderComposables.Header(modifier, text, composer, t_2.M(1))
                return unit
            }
            11 -> {
                val deferredStateAction = firstArg as DeferredStateAction
                val navigationAction = secondArg as LoginNavigationAction
                val composer = p1 as s
                p2 as Int
                LoginComposables.LoginContent(deferredStateAction, navigationAction, composer, t_2.M(1))
                return unit
            }
            12 -> {
                val lifecycleOwner = firstArg as a0_2
                val callback = secondArg as UnaryFunction
                val composer = p1 as s
                p2 as Int
                LifecycleEffects.ObserveLifecycle(lifecycleOwner, callback, composer, t_2.M(391))
                return unit
            }
            13 -> {
                val callback = firstArg as UnaryFunction
                val holder = secondArg as FlowHolder
                val composer = p1 as s
                val changed = p2 as Int
                if (composer.P(changed and 1, (changed and 3) != 2)) {
                    val title = ComposeUtils.stringRes(R.string.Alert_OKButtonTitle, composer)
                    val paletteLocal = AppColors.LocalPalette
                    val textColor = (composer.j(paletteLocal) as Palette).textColor
                    val textStyle = (composer.j(AppTypography.LocalTextStyles) as TextStyles).button
                    val inset = Dimens.buttonInset
                    val modifier = Spacing.pad(EmptyModifier.INSTANCE, 0.0f, 0.0f, inset, inset, 3)

                    // Uses or rather than ||, so f runs for both callback and holder on every
                    // pass.
                    val inputsChanged = composer.f(callback) or composer.f(holder)
                    var onClick = composer.M()
                    if (inputsChanged || onClick === companion) {
                        // The click action is rebuilt only when callback or holder changes;
                        // otherwise the stored instance is reused.
                        onClick = CallbackAction(2, callback, holder)
                        composer.j0(onClick)
                    }

                    val clickAction = onClick as ThunkFunction
                    val background = AppColors.disabledOverlay(composer.j(paletteLocal) as Palette)
                    // One corner object serves all four corners of the shape.
                    val corner = FullCorner()
                    val shape = RoundedShape(corner, corner, corner, corner)
                    val horizontalPadding = Dimens.buttonPadding
                    val verticalPadding = 6f

                    TextComponents.Label(
                        title,
                        ClickModifiers.clickable(
                            modifier,
                            clickAction,
                            false,
                            background,
                            shape,
                            PaddingValuesValue(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
                            2,
                        ),
                        textColor,
                        0,
                        0L,
                        0,
                        false,
                        0,
                        textStyle,
                        composer,
                        0,
                        760,
                    )
                } else {
                    composer.S()
                }

                return unit
            }
            14 -> {
                val message = firstArg as MessageData
                val modifier = secondArg as ViewModifier
                val composer = p1 as s
                p2 as Int
                TextComponents.MessageCard(message, modifier, composer, t_2.M(1))
                return unit
            }
            15 -> {
                val slot = firstArg as IconSlot
                val icon = secondArg as IconImage
                val composer = p1 as s
                p2 as Int
                slot.Content(icon, composer, t_2.M(7))
                return unit
            }
            // Same body as kind 15; both render the icon through slot.Content.
            16 -> {
                val slot = firstArg as IconSlot
                val icon = secondArg as IconImage
                val composer = p1 as s
                p2 as Int
                slot.Content(icon, composer, t_2.M(7))
                return unit
            }
            17 -> {
                val label = firstArg as String
                val style = secondArg as LabelStyle
                val composer = p1 as s
                p2 as Int
                TextComponents.StyledLabel(label, style, composer, t_2.M(65))
                return unit
            }
            18 -> {
                val renderer = firstArg as PanelRenderer
                val panelState = secondArg as PanelState
                val composer = p1 as s
                p2 as Int
                renderer.Content(panelState, composer, t_2.M(1))
                return unit
            }
            19 -> {
                val modifier = firstArg as ViewModifier
                val icon = secondArg as IconImage
                val composer = p1 as s
                p2 as Int
                PermissionComposablesKt.PermissionIcon(modifier, icon, composer, t_2.M(49))
                return unit
            }
            20 -> {
                val selectionController = firstArg as SelectionController
                val scope = secondArg as CoroutineScope
                val builder = p1 as MenuBuilder
                val context = p2 as Context
                val editable = selectionController.isEditable()
                val content = selectionController.content()
                // text is null when content() returns null, and range stays null when there is no
                // selection.
                val text = content?.text
                var range: GeoUtils? = null
                val selection = selectionController.selection
                if (selection != null) {
                    // Start and end offsets are packed into the high and low 32 bits.
                    val packed = selection.packed
                    val mapper = selectionController.offsetMapper
                    // Each end is mapped on its own and repacked start first; for example packed
                    // 0x0000000300000007 gives offsets 3 and 7 before mapping.
                    val transformed =
                        GeoPacker.pack(
                            mapper.toTransformed((packed shr 32).toInt()),
                            mapper.toTransformed((packed and 0xffffffffL).toInt()),
                        )
                    range = GeoUtils(transformed)
                }

                TextClassificationHelper.addItems(
                    builder,
                    context,
                    editable,
                    text,
                    range,
                    selectionController.menuState,
                    TextActionCallback(selectionController, scope, context, 6),
                )
                return unit
            }
            else -> {
                val layoutState = firstArg as f0_2
                val action = secondArg as ThunkFunction
                val composer = p1 as s
                p2 as Int
                PreviewContent.Content(layoutState, action, composer, t_2.M(1))
                return unit
            }
