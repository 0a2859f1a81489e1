/*
 * Builds one of two composable contents from a single callback object, chosen by mode: a help
 * sheet driven by the current event, or a list of permission rows for an out-of-range view state.
 * Both constructors fill the same fields but store different types in state, secondAction and
 * extra, and invoke casts them back according to mode. invoke receives its scope, the composer s
 * and an int as untyped arguments. It tests bits of the int through P, then either draws the
 * chosen content or calls S. Both paths return Done.
 */
package app.permissions.ui

import androidx.compose.runtime.a1_2
import androidx.compose.runtime.s

import net.dalnora.app.R

import core.Done

import app.ui.func.TernaryFunction
import app.ui.func.ThunkFunction

import app.share.HelpActionHandler

import guide.PermissionViewState

import layout.DragState
import layout.HelpSheetScope
import layout.LayoutModifiers
import layout.ScaffoldScope

import compat.IntrinsicsUtils

import app.model6.EventMarker

import app.ui.dialogs.OutOfRangeViewState

import draw.BackgroundModifiers

import app.theme2.AppColorLocals
import app.theme2.AppColors

import widgets.PermissionWidgets

import settings.PermissionSettings

import app.util7.SharedHelpers

import app.compose.ui.TextComponents

import shape.PaddingFactory

/**
 * The two constructors take the same field names in different positional orders, so a caller must
 * match its arguments to the mode-0 or the mode-1 order. Swapping two ThunkFunction arguments in
 * the second constructor still compiles but wires a row to the wrong action.
 */
class PermissionsContent : TernaryFunction<Any, Any, Any, Any> {
    /**
     * Set only by the constructors and read by invoke to choose a branch. A value other than 0
     * takes the permission-list branch.
     */
    val mode: Int
    /**
     * Used as the frequently asked questions click in mode 0 and as the physical activity row's
     * click in mode 1.
     */
    val firstAction: ThunkFunction
    /**
     * Typed Any because the two constructors store different types here. Each branch of invoke
     * casts the field back to the type its own constructor stored.
     */
    val state: Any
    /**
     * Holds a HelpActionHandler in mode 0, passed on as onActionClick, and a ThunkFunction in mode
     * 1, used as the app hibernation row's click.
     */
    val secondAction: Any
    /**
     * thirdAction to sixthAction go to the reset, confirm, shared locations and my devices
     * callbacks in mode 0, and to the location, background location, notification and battery rows
     * in mode 1, in that order.
     */
    val thirdAction: ThunkFunction
    val fourthAction: ThunkFunction
    val fifthAction: ThunkFunction
    val sixthAction: ThunkFunction
    /**
     * In mode 0 this is an a1_2 whose value is read as the nullable EventMarker that decides
     * whether help content is drawn; in mode 1 it is the ThunkFunction for the autostart row.
     */
    val extra: Any

    constructor(
        firstAction: ThunkFunction,
        state: HelpActionHandler,
        secondAction: HelpActionHandler,
        thirdAction: ThunkFunction,
        fourthAction: ThunkFunction,
        fifthAction: ThunkFunction,
        sixthAction: ThunkFunction,
        extra: a1_2,
    ) {
        mode = 0
        this.firstAction = firstAction
        this.state = state
        this.secondAction = secondAction
        this.thirdAction = thirdAction
        this.fourthAction = fourthAction
        this.fifthAction = fifthAction
        this.sixthAction = sixthAction
        this.extra = extra
    }

    /**
     * Here state comes first and secondAction second to last, unlike the mode-0 constructor.
     */
    constructor(
        state: OutOfRangeViewState,
        firstAction: ThunkFunction,
        thirdAction: ThunkFunction,
        fourthAction: ThunkFunction,
        fifthAction: ThunkFunction,
        sixthAction: ThunkFunction,
        secondAction: ThunkFunction,
        extra: ThunkFunction,
    ) {
        mode = 1
        this.state = state
        this.firstAction = firstAction
        this.thirdAction = thirdAction
        this.fourthAction = fourthAction
        this.fifthAction = fifthAction
        this.sixthAction = sixthAction
        this.secondAction = secondAction
        this.extra = extra
    }

    /**
     * Casts receiver, arg1 and arg2 to the types of the current mode, so arguments of the other
     * mode's types fail with ClassCastException.
     */
    override fun invoke(receiver: Any, arg1: Any, arg2: Any): Any {
        when (mode) {
            0 -> {
                val onStartHelpEvent = state as HelpActionHandler
                val onActionClick = secondAction as HelpActionHandler
                val itemContent = receiver as ScaffoldScope
                val composer = arg1 as s
                val intValue = arg2 as Int
                // Passes bit 0 of intValue and whether bits 0 and 4 together differ from bit 4
                // alone: 16 gives (0, false), 17 gives (1, true) and 0 gives (0, true). When P
                // returns false only S is called, and nothing is drawn.
                if (composer.P(intValue and 1, (intValue and 17) != 16)) {
                    // The event is read on every call, so the content follows the current value
                    // held by the a1_2. A null value draws nothing.
                    val event = (extra as a1_2).value as EventMarker?
                    if (event != null) {
                        // Every path through this branch pairs one Y call with one p(false), the
                        // empty else path included, so the calls stay balanced whichever way the
                        // event check goes.
                        composer.Y(-615690877)
                        // Combines DragState.Default, the grayBg colour of the AppColors read
                        // through j for LocalAppColors and PaddingFactory.sheetShape, then passes
                        // the result through decorate.
                        val modifier = LayoutModifiers.decorate(
                            BackgroundModifiers.background(
                                DragState.Default,
                                (composer.j(AppColorLocals.LocalAppColors) as AppColors).grayBg,
                                PaddingFactory.sheetShape,
                            ),
                        )
                        // The event, modifier and composer vary per call. The callbacks are fields
                        // fixed at construction, with state and secondAction cast back to
                        // HelpActionHandler above.
                        SharedHelpers.AddHelpContent(
                            event = event,
                            onFrequentlyAskedQuestionsClick = firstAction,
                            onStartHelpEvent = onStartHelpEvent,
                            onActionClick = onActionClick,
                            onResetAllNotRingingDevicesClick = thirdAction,
                            onConfirmForgotToClaimDevicesClick = fourthAction,
                            onSharedConvenientLocationsClick = fifthAction,
                            onMyDevicesClick = sixthAction,
                            modifier = modifier,
                            composer2 = composer,
                            0,
                        )
                        composer.p(false)
                    } else {
                        composer.Y(-614978776)
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }
                return Done
            }

            else -> {
                // Mode 1 draws up to six permission rows in a fixed order: physical activity,
                // location with background location nested under it, notification, unrestricted
                // battery, app hibernation and autostart. A null view state skips its row.
                val viewState = state as OutOfRangeViewState
                val autostartAction = extra as ThunkFunction
                val response = receiver as HelpSheetScope
                val context = arg1 as s
                val priority = arg2 as Int
                // Same bit test as mode 0, applied to priority.
                if (context.P(priority and 1, (priority and 17) != 16)) {
                    // Set once an item is shown, so that every later item gets a separator above it.
                    var hasPreviousItem = false
                    val content: PermissionViewState? = viewState.physicalActivityPermissionViewState
                    if (content == null) {
                        context.Y(-857424652)
                        context.p(false)
                    } else {
                        context.Y(-857424651)
                        val content2 = IntrinsicsUtils.getStringRes(R.string.assistant_activity_permission_title, context)
                        val context2 = IntrinsicsUtils.getStringRes(R.string.Permission_PhysicalActivity_DescriptionShort, context)
                        // The physical activity row comes first, so it never gets a divider above
                        // it.
                        PermissionWidgets.PermissionItem(
                            title = content2,
                            description = context2,
                            viewState = content,
                            onPermissionClick = firstAction,
                            modifier = null,
                            isSettings = false,
                            composer = context,
                            0,
                            48
                        )
                        context.p(false)
                        hasPreviousItem = true
                    }
                    val content3 = viewState.locationPermissionViewState
                    if (content3 == null) {
                        context.Y(-856814262)
                        context.p(false)
                    } else {
                        context.Y(-856814261)
                        // A divider is drawn only if an earlier row was drawn. For example, when
                        // only location and notification are non-null, location gets none and
                        // notification gets one.
                        if (hasPreviousItem) {
                            context.Y(-1517070633)
                            TextComponents.Divider(null, 0f, 0L, context, 0, 7)
                            context.p(false)
                        } else {
                            context.Y(-1517015856)
                            context.p(false)
                        }
                        PermissionWidgets.PermissionItem(
                            title = IntrinsicsUtils.getStringRes(R.string.Permission_PreciseLocation_TitleShort, context),
                            description = IntrinsicsUtils.getStringRes(R.string.Permission_ForegroundLocation_DescriptionShort, context),
                            viewState = content3,
                            onPermissionClick = thirdAction,
                            modifier = null,
                            isSettings = false,
                            composer = context,
                            0,
                            48
                        )
                        // Background location is checked only inside the non-null location branch,
                        // so with location null it is never drawn, even if its own view state is
                        // set.
                        val content4 = viewState.backgroundLocationPermissionViewState
                        if (content4 == null) {
                            context.Y(-1516483215)
                            context.p(false)
                        } else {
                            context.Y(-1516483214)
                            // No hasPreviousItem check is needed here: the location row was just
                            // drawn, so a divider always separates the two.
                            TextComponents.Divider(null, 0f, 0L, context, 0, 7)
                            val content5 = IntrinsicsUtils.getStringRes(R.string.Permission_BackgroundLocation_TitleShort, context)
                            val context3 = IntrinsicsUtils.getStringRes(R.string.Permission_BackgroundLocation_DescriptionShort, context)
                            // isSettings is derived from the location view state content3, not
                            // from content4, so the background row's settings flag follows the
                            // foreground location state.
                            val isSettings = PermissionSettings.isSettingsEntry(content3)
                            PermissionWidgets.PermissionItem(
                                title = content5,
                                description = context3,
                                viewState = content4,
                                onPermissionClick = fourthAction,
                                modifier = null,
                                isSettings = isSettings,
                                composer = context,
                                0,
                                16
                            )
                            context.p(false)
                        }
                        // Closes the location branch's Y after the nested background-location
                        // pair.
                        context.p(false)
                        // Set whether or not the background row was drawn, so the notification row
                        // gets a divider after any location row.
                        hasPreviousItem = true
                    }
                    val content6 = viewState.notificationPermissionViewState
                    if (content6 == null) {
                        context.Y(-855490066)
                        context.p(false)
                    } else {
                        context.Y(-855490065)
                        if (hasPreviousItem) {
                            context.Y(2023864438)
                            TextComponents.Divider(null, 0f, 0L, context, 0, 7)
                            context.p(false)
                        } else {
                            context.Y(2023919215)
                            context.p(false)
                        }
                        PermissionWidgets.PermissionItem(
                            title = IntrinsicsUtils.getStringRes(R.string.BeginnersGuide_NotificationPermission, context),
                            description = IntrinsicsUtils.getStringRes(R.string.Permission_Notification_DescriptionShort_ContextOutOfRange, context),
                            viewState = content6,
                            onPermissionClick = fifthAction,
                            modifier = null,
                            isSettings = false,
                            composer = context,
                            0,
                            48
                        )
                        context.p(false)
                        hasPreviousItem = true
                    }
                    val content7 = viewState.unrestrictedBatteryPermissionViewState
                    if (content7 == null) {
                        context.Y(-854836338)
                        context.p(false)
                    } else {
                        context.Y(-854836337)
                        if (hasPreviousItem) {
                            context.Y(1269840149)
                            TextComponents.Divider(null, 0f, 0L, context, 0, 7)
                            context.p(false)
                        } else {
                            context.Y(1269894926)
                            context.p(false)
                        }
                        PermissionWidgets.PermissionItem(
                            title = IntrinsicsUtils.getStringRes(R.string.Permission_UnrestrictedBattery_TitleShort, context),
                            description = IntrinsicsUtils.getStringRes(R.string.Permission_UnrestrictedBattery_DescriptionShort, context),
                            viewState = content7,
                            onPermissionClick = sixthAction,
                            modifier = null,
                            isSettings = false,
                            composer = context,
                            0,
                            48
                        )
                        context.p(false)
                        hasPreviousItem = true
                    }
                    val content8 = viewState.appHibernationPermissionViewState
                    if (content8 == null) {
                        context.Y(-854188035)
                        context.p(false)
                    } else {
                        context.Y(-854188034)
                        if (hasPreviousItem) {
                            context.Y(515815860)
                            TextComponents.Divider(null, 0f, 0L, context, 0, 7)
                            context.p(false)
                        } else {
                            context.Y(515870637)
                            context.p(false)
                        }
                        PermissionWidgets.PermissionItem(
                            title = IntrinsicsUtils.getStringRes(R.string.Permission_AppHibernation_TitleShort, context),
                            description = IntrinsicsUtils.getStringRes(R.string.Permission_AppHibernation_DescriptionShort, context),
                            viewState = content8,
                            onPermissionClick = secondAction as ThunkFunction,
                            modifier = null,
                            isSettings = false,
                            composer = context,
                            0,
                            48
                        )
                        context.p(false)
                        hasPreviousItem = true
                    }
                    val content9 = viewState.xiaomiAutostartPermissionViewState
                    if (content9 == null) {
                        context.Y(-853553248)
                        context.p(false)
                    } else {
                        context.Y(-853553247)
                        if (hasPreviousItem) {
                            context.Y(-238208429)
                            TextComponents.Divider(null, 0f, 0L, context, 0, 7)
                            context.p(false)
                        } else {
                            context.Y(-238153652)
                            context.p(false)
                        }
                        PermissionWidgets.PermissionItem(
                            title = IntrinsicsUtils.getStringRes(R.string.Permission_XiaomiAutostart_Name, context),
                            description = IntrinsicsUtils.getStringRes(R.string.Permission_XiaomiAutostart_DescriptionShort, context),
                            viewState = content9,
                            onPermissionClick = autostartAction,
                            modifier = null,
                            isSettings = false,
                            composer = context,
                            0,
                            48
                        )
                        // hasPreviousItem is not updated after this row because no row follows
                        // autostart.
                        context.p(false)
                    }
                } else {
                    context.S()
                }
                return Done
            }
        }
    }
}
