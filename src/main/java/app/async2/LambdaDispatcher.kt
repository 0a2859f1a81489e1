/*
 * Implements one function object whose branches do unrelated UI jobs, each picked by a case number
 * fixed at construction. The jobs are: placing Compose layout children, tying a LiveData observer
 * to a DisposableEffect, routing MainActivity after an auth state arrives, and drawing an app
 * widget's RemoteViews for an item or an error state. Others inflate a view binding, build a
 * permission-instructions notification, deliver a LiveData value once, react to a request status,
 * and stroke a path over drawn content. The three fields are read-only after construction, so a
 * dispatcher keeps no state of its own; every branch works only on the objects it was given and on
 * p1.
 */
package app.async2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.datastore.preferences.protobuf.j1_2
import auth.AuthUiState
import androidx.viewbinding.ViewBinding as LayoutBinding
import net.dalnora.app.R
import com.google.android.gms.internal.measurement.z3_2
import dialogs.AlertDialogs
import drawables.ViewHelpers
import app.analytics.AnalyticsLogger as CommonExtensions
import androidx.compose.ui.graphics.Outline.Generic as PathOutline
import androidx.compose.ui.graphics.Path as ShapePath
import androidx.compose.ui.graphics.Brush as StrokeSpec
import app.dalnora.core.MultiPurposeHolder
import androidx.compose.ui.layout.Placeable as PlaceableItem
import androidx.compose.ui.layout.Placeable.PlacementScope as PlacingScope
import app.window.getBackgroundPermissionLabel
import logging.AppLog
import net.dalnora.app.ui.appwidget.view.AppWidgetViews as DalnoraAppWidgetViews
import net.dalnora.app.ui.main.MainActivity
import net.dalnora.app.ui.mainscreen.MainScreenActivity
import net.dalnora.app.ui.mainscreen.MainScreenIntents
import net.dalnora.app.ui.onboarding.OnboardingActivity
import net.dalnora.app.ui.savedlocations.addedit.SavedLocationNameFragment
import app.notify.NotificationBuilder
import app.notification.PermissionAlertHandler
import app.guide.actions.BackgroundLocation.INSTANCE as BackgroundLocationPermission
import app.guide.actions.Camera.INSTANCE as CameraPermission
import app.guide.actions.AppHibernation.INSTANCE as HibernationPermission
import app.guide.actions.Location2.INSTANCE as LocationPermission
import app.guide.actions.NearbyDevices.INSTANCE as NearbyDevicesPermission
import app.guide.actions.Notifications.INSTANCE as NotificationsPermission
import app.guide.actions.DeviceSettingType as PermissionKind
import app.guide.actions.PhysicalActivity.INSTANCE as PhysicalActivityPermission
import app.guide.actions.UnrestrictedBattery.INSTANCE as UnrestrictedBatteryPermission
import app.guide.actions.XiaomiAutostart.INSTANCE as XiaomiAutostartPermission
import app.permission3.PermissionFlows
import geometry.PackedOffset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope as ContentDrawer
import requests.RequestStatus
import app.devicedetail.HiltFragmentBase
import app.widget.DalnoraAppWidgetEntity
import app.widget.WidgetRingIds
import app.widget.DalnoraAppWidgetState as WidgetError
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Single callable that branches on caseId. arg1 and arg2 hold the values captured for that case,
 * and p1 is the call argument. Each branch casts all three to its own types, so pairing a caseId
 * with the wrong arguments fails with ClassCastException on the first call, not at construction.
 * Any caseId not listed, negative ones included, throws NoWhenBranchMatchedException: the cases
 * no file constructs stand in LambdaDispatcherUnbuiltKinds.kt and LambdaDispatcherLibraryCopies.kt.
 */
class LambdaDispatcher : app.ui.func.UnaryFunction<Any?, Any?> {
    /**
     * Chooses the branch in invoke. It is a val, so one instance runs the same branch on every
     * call.
     */
    @JvmField
    val caseId: Int

    /**
     * Meaning depends on caseId: a list of placeables in case 3, a fragment in case 5, a widget
     * view updater in cases 11 and 12, a callback in case 23.
     */
    @JvmField
    val arg1: Any?

    @JvmField
    val arg2: Any?

    constructor(caseId: Int, arg1: Any?, arg2: Any?) {
        this.caseId = caseId
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Shortcut for case 23: arg1 is the loading callback and arg2 the holder whose target is cast
     * to HiltFragmentBase, matching the casts in that branch.
     */
    constructor(callback: (Any?) -> Any?, holder: MultiPurposeHolder) {
        caseId = 23
        arg1 = callback
        arg2 = holder
    }

    /**
     * Most branches return Unit. Case 5 returns the DisposableEffectResult built by onDispose, and
     * case 13 returns the inflated root View.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        // Placement step for a Compose layout: p1 is the PlacementScope, and both lists hold pairs
        // whose first element is a Placeable.
        3 -> {
            val nodes = arg1 as List<*>?
            val paddingModifiers = arg2 as List<*>?
            val frame = p1 as PlacingScope
            // A null list is skipped, so either list may be absent without affecting the other.
            if (nodes != null) {
                val len = nodes.size
                for (idx in 0 until len) {
                    val styled = nodes[idx] as Pair<*, *>
                    // The offset is one Long: the high 32 bits become x and the low 32 bits become
                    // y. For example, 0x0000000500000007 places at (5, 7), and low bits of
                    // 0xFFFFFFFF give y = -1.
                    val packed = (styled.second as PackedOffset).packed
                    with(frame) { (styled.first as PlaceableItem).place(androidx.compose.ui.unit.IntOffset((packed shr 32).toInt(), packed.toInt())) }
                }
            }
            if (paddingModifiers != null) {
                val len = paddingModifiers.size
                for (idx in 0 until len) {
                    val style = paddingModifiers[idx] as Pair<*, *>
                    val theme = style.first as PlaceableItem
                    // The second element is a lambda read at placement time, so the offset
                    // reflects state when placement runs, not when the list was built. A null
                    // lambda gives 0L, which places the child at (0, 0).
                    val offsetOf = style.second as (() -> Any?)?
                    val packed = if (offsetOf != null) (offsetOf.invoke() as PackedOffset).packed else 0L
                    with(frame) { theme.place(androidx.compose.ui.unit.IntOffset((packed shr 32).toInt(), packed.toInt())) }
                }
            }
            Unit
        }
        // Meant as a DisposableEffect body: arg1 is the fragment whose state LiveData is watched,
        // and arg2 is the lifecycle owner that gates delivery.
        5 -> {
            val field = arg1 as SavedLocationNameFragment
            val lifecycleOwner = arg2 as androidx.lifecycle.LifecycleOwner
            // LiveData delivers to the observer only while lifecycleOwner is at least STARTED, and
            // drops it when the owner is destroyed.
            field.viewModel.stateLiveData.observe(lifecycleOwner, field.stateObserver)
            // The effect's result (p1 is its DisposableEffectScope) removes the same observer when
            // the effect leaves the composition or its keys change.
            (p1 as androidx.compose.runtime.DisposableEffectScope).onDispose {
                field.viewModel.stateLiveData.removeObserver(field.stateObserver)
            }
        }
        // Routes MainActivity on an auth result; arg2 is the saved Bundle, and p1 is the
        // AuthUiState.
        8 -> {
            val activity = arg1 as MainActivity
            val night = arg2 as Bundle?
            val ui = p1 as AuthUiState
            // Any state other than Ready does nothing, so the activity stays where it is until a
            // Ready state arrives.
            if (ui is AuthUiState.Ready) {
                if (ui.isLoggedIn) {
                    if (ui.isSetupComplete) {
                        // A non-empty fcm_message extra is forwarded to the main screen as
                        // web_message. A null or empty one starts the same screen without the
                        // extra.
                        val message = activity.intent.getStringExtra("fcm_message")
                        if (message != null && !message.isEmpty()) {
                            val main = Intent(activity, MainScreenActivity::class.java)
                            main.addFlags(603979776)
                            main.putExtra("web_message", message)
                            activity.startActivity(main)
                        } else {
                            val main2 = Intent(activity, MainScreenActivity::class.java)
                            main2.addFlags(603979776)
                            activity.startActivity(main2)
                        }
                        // Only this branch finishes MainActivity; the onboarding branches leave it
                        // open and only mark onboardingStarted.
                        activity.finish()
                    } else if (!activity.isFinishing()) {
                        val intent = Intent(activity, OnboardingActivity::class.java)
                        intent.putExtra("extra_expired", false)
                        activity.startActivity(intent)
                        activity.onboardingStarted = true
                    }
                } else {
                    // The widget-open event is logged only on a fresh start, when arg2 is null and
                    // the launch intent carries from_widget set to true, so recreation with a
                    // saved Bundle doesn't log it again.
                    if (night == null && activity.intent.getBooleanExtra("from_widget", false)) {
                        val widget = activity.widgetEventsLogger
                        CommonExtensions.logEvent(widget.firebaseAnalytics, "widget_open_auth")
                    }
                    if (!activity.isFinishing()) {
                        val intent2 = Intent(activity, OnboardingActivity::class.java)
                        intent2.putExtra("extra_expired", false)
                        activity.startActivity(intent2)
                        activity.onboardingStarted = true
                    }
                }
            }
            Unit
        }
        // Fills a widget's RemoteViews for a known item: arg1 supplies sizes, dimensions and
        // intents, and arg2 supplies the item's name, icon, colour, notice flag and ring state.
        11 -> {
            val updater = arg1 as DalnoraAppWidgetViews
            val entity = arg2 as DalnoraAppWidgetEntity
            val views = p1 as RemoteViews
            // Switches the info and error wrappers to the opposite visibilities from case 12, so
            // one RemoteViews can move between the two states.
            views.setViewVisibility(R.id.dalnoraInfoWrapper, 0)
            views.setViewVisibility(R.id.errorMessageWrapper, 8)
            val size = updater.widgetSize()
            val context = updater.context
            val widthDp = size.width
            val heightDp = size.height
            // With a zero or negative width or height, only the visibility switch above is
            // applied; no padding, text, bitmap or intent is set.
            if (heightDp >= 1 && widthDp >= 1) {
                if (AppLog.isLoggable(3)) {
                    AppLog.log(3, "Widget size width: $widthDp and height: $heightDp", null)
                }
                val heightFloat = heightDp.toFloat()
                // Scale grows with height from minHeight to referenceHeight and is capped at 1.6.
                // With minHeight 40 and referenceHeight 110, a height of 75 gives (75-40)/(110-40)
                // = 0.5; a height of 250 gives 3.0, which is capped to 1.6.
                val baseScale = minOf(
                    (heightFloat - (updater.minHeight.value as Number).toFloat()) /
                            ((updater.referenceHeight.value as Number).toFloat() -
                                    (updater.minHeight.value as Number).toFloat()),
                    1.6f
                )
                // Every padding and text size below is its configured dp value times baseScale, so
                // the whole layout shrinks and grows together.
                val paddingVFloat = (updater.tagTopPadding.value as Number).toFloat() * baseScale
                val paddingHFloat = (updater.horizontalPadding.value as Number).toFloat() * baseScale
                val containerVertical = (updater.buttonTopPadding.value as Number).toFloat() * baseScale
                val nameTopPadding = (updater.nameBottomPadding.value as Number).toFloat() * baseScale
                val separatorPadding = (updater.separatorPadding.value as Number).toFloat() * baseScale
                val buttonHeightFloat = (updater.buttonBottomPadding.value as Number).toFloat() * baseScale
                val two = 2f
                val widthFloat = widthDp.toFloat()
                // Width left for content after the horizontal padding on both sides; for example,
                // 200 - 2×12 = 176. It caps the ring button padding further down.
                val innerWidth = widthFloat - two * paddingHFloat
                // Name text size minus twice the name's bottom padding. At scale 0.5, a text size
                // of 16 and a padding of 4 give 8 - 2×2 = 4.
                val nameFontSize =
                    ((updater.nameTextSize.value as Number).toFloat() * baseScale - two * nameTopPadding) * 1.0f
                val buttonMaxHeight = (updater.buttonTextSize.value as Number).toFloat() * baseScale

                val paddingH = paddingHFloat.toInt()
                views.setViewPadding(
                    R.id.infoContainer,
                    paddingH,
                    0,
                    paddingH,
                    0
                )
                // The tag gets half the container's side padding, a scaled top padding, and the
                // unscaled buttonTopPadding as its bottom padding.
                views.setViewPadding(
                    R.id.dalnoraTag,
                    paddingH / 2,
                    paddingVFloat.toInt(),
                    paddingH / 2,
                    (updater.buttonTopPadding.value as Number).toFloat().toInt()
                )
                views.setViewPadding(R.id.dalnoraName, 0, 0, 0, nameTopPadding.toInt())
                val separatorHorizontalPadding = separatorPadding.toInt()
                views.setViewPadding(
                    R.id.separator,
                    separatorHorizontalPadding,
                    0,
                    separatorHorizontalPadding,
                    0
                )
                views.setViewPadding(
                    R.id.buttonContainer,
                    paddingH,
                    containerVertical.toInt(),
                    paddingH,
                    buttonHeightFloat.toInt()
                )

                // dalnoraId supplies both the detail-screen target and, through longId, the
                // PendingIntent request code below.
                val dalnoraId = updater.widgetParams.dalnoraId
                val googleDevice = entity.fastPairAccountKey
                val intent: Intent
                // A dalnora with a googleDevice opens through the Play Store app, with its
                // identifier appended to the query. All others open the item detail screen.
                if (googleDevice != null) {
                    intent = Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(
                            "market://details?id=com.google.android.apps.adm&url=android%3A%2F%2Ffind%3FdeviceIdentifierType%3DhashedAccountKey%26deviceIdentifier%3D" +
                                    googleDevice.deviceIdentifier()
                        )
                    )
                    intent.setPackage("com.android.vending")
                } else {
                    intent = MainScreenIntents.createItemIntent(
                        context,
                        dalnoraId,
                        MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL_FROM_WIDGET
                    )
                }
                // The request code is the dalnora's long id cut to Int, so each dalnora gets its
                // own PendingIntent, and ids equal in their low 32 bits share one. The flags are
                // FLAG_IMMUTABLE and FLAG_UPDATE_CURRENT, so a later update replaces the extras of
                // the existing intent.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    dalnoraId.longId.toInt(),
                    intent,
                    67108864 or 134217728
                )
                views.setOnClickPendingIntent(R.id.infoContainer, pendingIntent)

                // Icon size is the smaller of width/1.8 and height/3; a 180×120 widget gives
                // min(100, 40) = 40.
                val iconSize = minOf(widthFloat / 1.8f, heightFloat / 3.0f)

                val dalnoraBitmap = z3_2.R(entity.dalnoraIcon, context, entity.tagBackgroundColor, iconSize.toInt())
                val hasNotice = entity.hasNotice
                val strokeColor = context.getColor(R.color.circle_item_in_widget_stroke)
                var tagIconSizeInt = j1_2.G(iconSize)
                // Bitmap.createBitmap throws for a size below 1, so a too-small icon is logged and
                // replaced by the dalnora_tag_size dimension.
                if (tagIconSizeInt < 1) {
                    AppLog.log(
                        7,
                        null,
                        Exception("Tag size is too small: ${tagIconSizeInt}px after roundToInt() from $iconSize")
                    )
                    tagIconSizeInt = context.resources.getDimensionPixelSize(R.dimen.dalnora_tag_size)
                }

                val tagIconBitmap = Bitmap.createBitmap(
                    tagIconSizeInt, tagIconSizeInt, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(tagIconBitmap)

                // The tag bitmap is layered in order: filled circle in the item's colour, stroked
                // border, the item bitmap on top, then the optional notice dot.
                val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.FILL
                    setStrokeWidth(0.0f)
                    setColor(entity.tagBackgroundColor)
                    alpha = 255
                }
                // Border width scales with the icon: 1% of iconSize, so 0.4 px for a 40 px icon.
                val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    setStrokeWidth(iconSize * 0.01f)
                    setColor(strokeColor)
                }
                val center = PointF(canvas.width / 2f, canvas.height / 2f)
                // Radius is pulled in by 2 px from half the width, so the circle and its thin
                // border stay inside the bitmap edge.
                val radius = canvas.width / 2f - two
                canvas.drawCircle(center.x, center.y, radius, circlePaint)
                canvas.drawCircle(center.x, center.y, radius, borderPaint)

                // The source rect covers the whole item bitmap and the destination the whole
                // canvas, so the item bitmap is stretched to the tag size whatever its own size.
                val srcRect = Rect(0, 0, dalnoraBitmap.width, dalnoraBitmap.height)
                val dstRect = Rect(0, 0, canvas.width, canvas.height)
                val bitmapPaint = Paint()
                bitmapPaint.alpha = 255
                canvas.drawBitmap(dalnoraBitmap, srcRect, dstRect, bitmapPaint)

                // The notice dot is drawn only when hasNotice is set, after the item bitmap, so it
                // sits on top.
                if (hasNotice) {
                    val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        style = Paint.Style.FILL
                        setColor(context.getColor(R.color.widget_notice_indicator))
                    }
                    // Radius is 15% of the width, and the centre is (width - r, r), so the dot
                    // touches the top and right edges. A 40 px tag gives r = 6 at (34, 6).
                    val indicatorRadius = canvas.width * 0.15f
                    canvas.drawCircle(
                        (canvas.width - indicatorRadius),
                        indicatorRadius,
                        indicatorRadius,
                        indicatorPaint
                    )
                }

                // Name text size is set with the same unit code 0 used for the ring button text
                // below.
                views.setImageViewBitmap(R.id.dalnoraTag, tagIconBitmap)
                views.setTextViewText(R.id.dalnoraName, entity.name)
                views.setTextViewTextSize(R.id.dalnoraName, 0, nameFontSize)

                // Ring state ordinal picks which of the three button views to show and whether it
                // is enabled: 0 and 1 are ring, 2 and 3 are stopRing, and 4 is ringDisable, always
                // disabled. Any higher ordinal throws.
                val (iconState, ringEnabled) = when (entity.ringButtonState.ordinal) {
                    0 -> Pair(R.id.ring, true)
                    1 -> Pair(R.id.ring, false)
                    2 -> Pair(R.id.stopRing, true)
                    3 -> Pair(R.id.stopRing, false)
                    4 -> Pair(R.id.ringDisable, false)
                    else -> throw NoWhenBranchMatchedException()
                }

                // Both click intents are attached whatever the state, so whichever button is shown
                // already has its action.
                views.setOnClickPendingIntent(R.id.ring, updater.ringIntent)
                views.setOnClickPendingIntent(R.id.stopRing, updater.stopRingIntent)

                // Shows only the id equal to iconState and hides every other id in ringIds; if
                // iconState were absent from that list, no button would show.
                for (item in WidgetRingIds.ringIds) {
                    val id = (item as Number).toInt()
                    if (id == iconState) {
                        views.setViewVisibility(id, 0)
                    } else {
                        views.setViewVisibility(id, 8)
                    }
                }

                // RemoteViews calls the view's setEnabled by reflection, so the shown button
                // becomes clickable or greyed out as mapped above.
                views.setBoolean(iconState, "setEnabled", ringEnabled)
                val text =
                    context.getString(R.string.CustomizeRingtone_TransferSuccess_RingButtonTitle)
                val length = text.length
                // A title longer than 6 characters halves the horizontal padding here and uses a
                // smaller text divisor below, leaving room for the longer text.
                val ratio = if (length > 6) 0.5f else 1.0f
                // Padding is the smaller of the scaled ringButtonPadding and 15% of innerWidth.
                // With a padding of 20, an 8-character title and an innerWidth of 176, this is
                // min(10, 26.4) = 10.
                val paddingHInner = j1_2.G(
                    minOf((updater.ringButtonPadding.value as Number).toFloat() * ratio, 0.15f * innerWidth)
                )
                val four = 4f
                // Top and bottom padding are floored quarters of the button text size; at 25 they
                // are floor(6.0) = 6 and floor(6.375) = 6.
                val paddingVMax = Math.floor((0.96f * buttonMaxHeight / four).toDouble()).toFloat().toInt()
                val buttonHeight = Math.floor((1.02f * buttonMaxHeight / four).toDouble()).toFloat().toInt()
                views.setViewPadding(iconState, paddingHInner, paddingVMax, paddingHInner, buttonHeight)
                // Text size is half the scaled button size divided by 2.0 for long titles or 1.6
                // otherwise; 25 gives 25/2/1.6 ≈ 7.81.
                views.setTextViewTextSize(
                    iconState, 0,
                    buttonMaxHeight / two / if (length > 6) 2.0f else 1.6f
                )
            }
            Unit
        }
        // Fills the widget's error state; arg2's ordinal chooses between the not-logged-in message
        // with a login button and the item-removed message.
        12 -> {
            val updater = arg1 as DalnoraAppWidgetViews
            val state = arg2 as WidgetError
            val views = p1 as RemoteViews
            views.setViewVisibility(R.id.dalnoraInfoWrapper, 8)
            views.setViewVisibility(R.id.errorMessageWrapper, 0)
            val size = updater.widgetSize()
            val loginIntent = updater.loginIntent
            val config = updater.referenceHeight
            val context = updater.context
            val width = size.width
            val height = size.height
            // A zero width or height leaves only the visibility switch applied, as in case 11.
            if (height != 0 && width != 0) {
                val heightFloat = height.toFloat()
                // Both scales are capped at 1.6. With referenceHeight 110, a 220×110 widget gives
                // a heightScale of 1.0 and a widthScale of (110+110)/165 ≈ 1.33. A 400×200 widget
                // caps both at 1.6.
                val heightScale = minOf(
                    heightFloat / (config.value as Number).toFloat(),
                    1.6f
                )
                val widthScale = minOf(
                    (width * 0.5f + heightFloat) /
                            ((config.value as Number).toFloat() * 1.5f),
                    1.6f
                )
                // Padding and message text follow widthScale, while the login icon below follows
                // heightScale.
                val padding = j1_2.G((updater.errorPadding.value as Number).toFloat() * widthScale)
                views.setViewPadding(R.id.errorMessageWrapper, padding, padding, padding, padding)
                views.setTextViewTextSize(
                    R.id.errorMessage, 0,
                    (updater.errorTextSize.value as Number).toFloat() * widthScale
                )
                when (state.ordinal) {
                    0 -> {
                        views.setViewVisibility(R.id.login, 0)
                        // The whole error wrapper and the login button fire the same login intent,
                        // so a tap anywhere on the message opens login.
                        views.setOnClickPendingIntent(R.id.errorMessageWrapper, loginIntent.value as PendingIntent)
                        views.setOnClickPendingIntent(R.id.login, loginIntent.value as PendingIntent)
                        views.setTextViewText(
                            R.id.errorMessage,
                            context.getString(R.string.dalnora_app_widget_error_not_logged_in)
                        )
                        // The icon's target width is the configured login icon size times
                        // heightScale, and its height follows from the drawable's aspect ratio.
                        var scaledW = j1_2.G((updater.loginIconSize.value as Number).toFloat() * heightScale)
                        val drawable = ViewHelpers.loadBitmap(context, R.drawable.ic_widget_login)
                        val aspectRatio = drawable.width.toFloat() / drawable.height
                        val scaledH: Int
                        // Height is width divided by the aspect ratio: a 48×24 drawable has ratio
                        // 2.0, so a target width of 40 becomes 40×20.
                        if (aspectRatio > 0.0f) {
                            scaledH = (scaledW / aspectRatio).toInt()
                        } else {
                            scaledH = scaledW
                            scaledW = (scaledW * aspectRatio).toInt()
                        }
                        val loginBitmap = Bitmap.createScaledBitmap(drawable, scaledW, scaledH, true)
                        views.setImageViewBitmap(R.id.login, loginBitmap)
                        // The loaded source bitmap is recycled once the scaled copy has been
                        // handed to the RemoteViews.
                        drawable.recycle()
                    }
                    // Removed item: the login button is hidden and no click intent is set here.
                    1 -> {
                        views.setViewVisibility(R.id.login, 8)
                        views.setTextViewText(
                            R.id.errorMessage,
                            context.getString(R.string.dalnora_app_widget_error_dalnora_removed)
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            Unit
        }
        // Inflates a view binding for a Context. The fragment's inflater is used when arg1 is
        // present, and LayoutInflater.from otherwise.
        13 -> {
            val owner = arg1 as androidx.fragment.app.Fragment?
            val factoryScope = arg2 as (Any?, Any?, Any?) -> Any?
            val context = p1 as Context
            var inflater: LayoutInflater?
            if (owner != null) {
                // The fragment's own inflater, created and kept by the fragment on first use.
                inflater = owner.layoutInflater
                if (inflater == null) {
                    inflater = LayoutInflater.from(context)
                }
            } else {
                inflater = LayoutInflater.from(context)
            }
            // The binding factory receives the inflater, a fresh FrameLayout that nothing else
            // keeps, and false, so the new view is not attached to that parent.
            val binding = factoryScope.invoke(inflater, FrameLayout(context), false) as LayoutBinding
            val rootView = binding.root
            // Storing the binding under binding_reference lets code holding only the returned root
            // view get the binding back.
            rootView.setTag(R.id.binding_reference, binding)
            rootView
        }
        // Configures a NotificationBuilder telling the user which setting to change for the given
        // permission kind; arg1 supplies the Context through handler.Y.
        20 -> {
            val handler = arg1 as PermissionAlertHandler
            val kind = arg2 as PermissionKind
            val sink = p1 as NotificationBuilder
            val contract = handler.Y as Context
            // Each kind picks its own format string and inserted labels; all end up in
            // contentText, used as title or combined text below.
            val contentText: String = if (kind == NearbyDevicesPermission) {
                contract.getString(
                    R.string.Permission_Instructions_Settings_Notification_Format,
                    contract.getString(R.string.AndroidSystemName_Permission_NearbyDevices),
                    PermissionFlows.getLocalizedString(contract, R.string.AddDalnora_LocationPermissions_Allow)
                )
            } else if (kind == LocationPermission) {
                // Location uses three wordings: API 31 and above names both the while-using and
                // precise options, API 29 to 30 uses the general format with while-using, and
                // older versions use the Android 9 format with only the permission name.
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 31) {
                    contract.getString(
                        R.string.AddDalnora_Permissions_HintSettingsEnable_Notification_Format,
                        PermissionFlows.getLocalizedString(contract, R.string.AddDalnora_LocationPermissions_AllowOnlyWhileUsingTheApp),
                        PermissionFlows.getLocalizedString(contract, R.string.AddDalnora_LocationPermissions_UsePreciseLocation)
                    )
                } else if (sdkInt >= 29) {
                    contract.getString(
                        R.string.Permission_Instructions_Settings_Notification_Format,
                        contract.getString(R.string.AndroidSystemName_Permission_Location),
                        PermissionFlows.getLocalizedString(contract, R.string.AddDalnora_LocationPermissions_AllowOnlyWhileUsingTheApp)
                    )
                } else {
                    contract.getString(
                        R.string.Permission_Instructions_Settings_Notification_Android9_Format,
                        PermissionFlows.getLocalizedString(contract, R.string.AndroidSystemName_Permission_Location)
                    )
                }
            } else if (kind == BackgroundLocationPermission) {
                contract.getString(
                    R.string.Permission_Instructions_Settings_Notification_Format,
                    contract.getString(R.string.AndroidSystemName_Permission_Location),
                    getBackgroundPermissionLabel(contract, true)
                )
            } else if (kind == PhysicalActivityPermission) {
                contract.getString(
                    R.string.Permission_Instructions_Settings_Notification_Format,
                    contract.getString(R.string.AndroidSystemName_Permission_PhysicalActivity),
                    PermissionFlows.getLocalizedString(contract, R.string.AddDalnora_LocationPermissions_Allow)
                )
            } else if (kind == CameraPermission) {
                if (Build.VERSION.SDK_INT >= 29) {
                    contract.getString(
                        R.string.Permission_Instructions_Settings_Notification_Format,
                        contract.getString(R.string.AndroidSystemName_Permission_Camera),
                        PermissionFlows.getLocalizedString(contract, R.string.AddDalnora_LocationPermissions_AllowOnlyWhileUsingTheApp)
                    )
                } else {
                    contract.getString(
                        R.string.Permission_Instructions_Settings_Notification_Android9_Format,
                        PermissionFlows.getLocalizedString(contract, R.string.AndroidSystemName_Permission_Camera)
                    )
                }
            } else if (kind == UnrestrictedBatteryPermission) {
                contract.getString(
                    R.string.Instructions_Notification_Select_Format,
                    PermissionFlows.getLocalizedString(contract, R.string.Permission_UnrestrictedBattery_NoRestrictions)
                )
            } else if (kind == XiaomiAutostartPermission) {
                contract.getString(
                    R.string.CyteRia_XiaomiAutostart_Permission_InstructionSettings_Notification_Format,
                    PermissionFlows.getLocalizedString(contract, R.string.Permission_XiaomiAutostart_Name)
                )
            } else {
                // Hibernation is the last kind with instructions. Notifications throws
                // IllegalArgumentException, and any other kind throws
                // NoWhenBranchMatchedException.
                if (kind != HibernationPermission) {
                    if (kind == NotificationsPermission) {
                        throw IllegalArgumentException("Notifications permission does not have settings instructions.")
                    }
                    throw NoWhenBranchMatchedException()
                }
                contract.getString(
                    R.string.Instructions_Notification_TurnOff_Format,
                    PermissionFlows.getLocalizedString(contract, R.string.AndroidSystemName_Setting_Hibernation)
                )
            }
            // The shared body text follows the kind-specific line in every kind that reaches this
            // point.
            val bodyText =
                contract.getString(R.string.Permission_Instructions_Settings_Notification_Body)
            // Location on API 31 and above passes the title and body joined by a blank line in one
            // call. Every other case sets the title and a length-limited body separately.
            if (kind == LocationPermission && Build.VERSION.SDK_INT >= 31) {
                no.nordicsemi.android.support.v18.scanner.b_2.t(sink, contentText + "\n\n" + bodyText)
            } else {
                sink.setContentTitle(contentText)
                sink.contentText = NotificationBuilder.limitLength(bodyText)
            }
            // Every notification gets the app icon, auto-cancel on tap, and category "msg".
            sink.notification.icon = R.drawable.ic_dalnora_notification
            sink.setAutoCancel(true)
            sink.category = "msg"
            Unit
        }
        // One-shot forwarding from a LiveData to an observer: p1 is the value and arg1 owns the
        // pending flag.
        22 -> {
            // compareAndSet clears the flag atomically, so of several calls racing on one set flag
            // only one reaches the observer. Later calls return Unit until the flag is set true
            // again.
            val liveData = arg1 as androidx.lifecycle.m0_2<*>
            val observer = arg2 as androidx.lifecycle.o0_2
            // Delivers the value only once per pending flag
            if ((liveData.m as AtomicBoolean).compareAndSet(true, false)) {
                observer.a(p1)
            }
            Unit
        }
        // Reacts to each RequestStatus: it updates a loading indicator and opens or closes the
        // network error dialog, with both dialog steps using the tag network_error.
        23 -> {
            val onLoading = arg1 as (Any?) -> Any?
            val listener = arg2 as MultiPurposeHolder
            val flow = p1 as RequestStatus
            // The callback gets true only for InProgress and false for every other status,
            // including NetworkError.
            onLoading.invoke(flow == RequestStatus.InProgress)
            // On NetworkError, builds a dialog with error title, network message, retry and cancel
            // labels and passes it to k0 under the network_error tag.
            if (flow == RequestStatus.NetworkError) {
                AlertDialogs.create(
                    (listener.target as HiltFragmentBase).Z(),
                    "network_error",
                    R.string.dialog_title_error,
                    R.string.ActionSheet_FailedNetworkMessage,
                    R.string.Action_Retry,
                    R.string.ActionSheet_CancelButtonTitle,
                    null
                ).k0((listener.target as HiltFragmentBase).t(), "network_error")
            } else {
                // Every status other than NetworkError, InProgress included, looks up the fragment
                // tagged network_error, and calls f0 on it only when it is an
                // androidx.fragment.app.s.
                val fragment = (listener.target as HiltFragmentBase).t().findFragmentByTag("network_error")
                if (fragment is androidx.fragment.app.s) {
                    fragment.f0()
                }
            }
            Unit
        }
        // Draw modifier body: the content is drawn, then arg1's path is stroked with arg2's brush.
        26 -> {
            val path = arg1 as ShapePath
            val style = arg2 as StrokeSpec
            val drawer = p1 as ContentDrawer
            // The content comes first so the path is painted over it; the reverse order would hide
            // the path under the content.
            drawer.drawContent()
            drawer.drawPath(path, style)
            Unit
        }
        // Same as case 26, but the path comes from a Generic outline instead of being passed
        // directly.
        27 -> {
            val outline = arg1 as PathOutline
            val style = arg2 as StrokeSpec
            val drawer = p1 as ContentDrawer
            drawer.drawContent()
            drawer.drawPath(outline.path, style)
            Unit
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
