// Kinds of DalnoraHelpers that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/dalnora/DalnoraHelpers.kt (session 5, K7): members of its companion object that no live code
// calls, each needing names that exist nowhere in the tree:
// - createName, toSavedLocation, DalnoraButtonsRow, DalnoraPickerScreen, writeDfuMode, isSettingsOnly, isFinished,
//   ViewGroupSnackbar: no file calls them.
// - DontHaveDalnoraButtons, AddPartnerProductRow: called only by androidx/compose/foundation/lazy/layout/a0_2.kt kinds 10
//   and 9, which only these two functions construct (their own restart lambdas).
// - setHighConnectionPriority, setSlowConnectionInterval: called only by app/network/FirstStepContinuation.java and
//   SecondStepContinuation.java, which no file constructs.
// - statusText: called (as getStatusText) only by app/dalnora/detail/DetailStateConsumer.kt, which no file constructs.

package app.dalnora

// Imports these lines used in DalnoraHelpers.kt:
import kotlin.time.toDuration
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.lazy.layout.a0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.datastore.preferences.protobuf.j1_2
import app.guide.actions.CompletedGuideResult
import app.guide.actions.FinishedGuideResult
import app.guide.actions.GuideAction
import app.guide.actions.GuideActionMode
import app.guide.actions.GuideResult
import app.share.HelpActionHandler
import app.util.collections.DalnoraMapEntry
import ble.DalnoraConnection
import bleconfig.Characteristics
import bleio.WriteValue
import app.checks.Preconditions
import net.dalnora.app.R
import chipoloitems.DalnoraItemInfo
import chipoloitems.KnownHolder
import chipoloitems.OtherHolder
import chipoloui.ProductPickerRestarter
import chipoloui.TimeFormatter
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.android.material.snackbar.SnackbarContentLayout
import components.ButtonSize
import app.compose.ui.TextComponents as ChipoloComponents
import nodes.NodeUpdates
import darkmode.ThemeMode
import devices.DeviceIds
import dimens.Dimens
import draw.DrawModifiers as ClipModifiers
import drawing.Foundations as FoundationHelpers
import geo.Coordinates
import graphics.GraphicsHelpers
import items.ItemInfo
import items.PresenceStates
import items.SharedPresence
import lambdas.ProductClickAction
import layout.Arrangements
import layout.ColumnPolicies
import layout.Paddings
import layout.RowPolicies
import layout.Sizes
import layout.WeightModifier
import logging.Logger
import lottieloader.CompositionLoader
import lottieview.AnimationViews
import net.dalnora.domain.savedlocation.SavedLocationId
import node.NodeSetters
import partner.AddPartnerAction
import phoneitems.PhoneItemInfo
import platform.TestTags
import presence.PresenceState
import promo.AnimationHeightCallback
import promo.ComposableRestarter
import protocol.Command
import resources.Strings as StringResources
import savedlocation.SavedLocation
import scale.ContentScales
import scrollbar.ScrollbarModifiers
import shapes.ShapeFactory as RoundedShapes
import layout.Sizes as SizeModifiers
import snackbar.AppSnackbar
import storage.SavedLocationEntity
import app.theme2.DalnoraButtonColors as ButtonColorSet
import app.theme2.DalnoraColors
import app.theme2.DalnoraTypography
import app.theme2.ButtonColorsDefaults as LocalButtonColors
import app.theme2.AppColorLocals as LocalColors
import theme.TypographyStyles
import util.Alignment
import uimodifier.EmptyModifier as BaseModifier
import util.FillSize
import util.Modifier2
import java.util.Date
import kotlin.NoWhenBranchMatchedException
import kotlin.time.DurationUnit

        @JvmStatic
        public fun createName(name: String): DalnoraMapEntry {
            return DalnoraMapEntry(name)
        }

        @JvmStatic
        public fun toSavedLocation(entity: SavedLocationEntity): SavedLocation {
            return SavedLocation(SavedLocationId(entity.id), entity.name, Coordinates(entity.latitude, entity.longitude), entity.radius, entity.address)
        }

        @JvmStatic
        public fun DontHaveDalnoraButtons(onBuyClick: HelpActionHandler, modifier: Modifier2, composer: s, changed: Int) {
            composer.a0(-178075933)
            var dirty: Int
            if ((changed and 6) == 0) {
                // Slot bits 1-3 hold onBuyClick and bits 4-6 hold modifier. If the caller did not
                // fill a slot, 4 marks the argument as changed and 2 as unchanged.
                dirty = changed or (if (composer.h(onBuyClick)) 4 else 2)
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val horizontalAlignment = Alignment.centerHorizontally
                val clipped = ClipModifiers.clip(modifier, RoundedShapes.rounded(10))
                val localColors = LocalColors.colors
                val withBackground = FoundationHelpers.background(clipped, (composer.j(localColors) as DalnoraColors).grayLines, GraphicsHelpers.rectangle)
                val verticalPadding = Dimens.spacingLarge
                val padded = Paddings.padding(withBackground, Dimens.spacingMedium, verticalPadding)
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, horizontalAlignment, composer, 48)
                val compositeKeyHash: Int = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val materialized = FillSize.materialize(composer, padded)
                val constructor = NodeSetters.constructor
                composer.c0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.m0()
                }
                t_2.I(composer, NodeSetters.measurePolicy, measurePolicy)
                t_2.I(composer, NodeSetters.compositionLocals, localMap)
                t_2.v(composer, compositeKeyHash, NodeSetters.compositeKeyHash)
                t_2.E(composer, NodeSetters.reusing)
                t_2.I(composer, NodeSetters.modifier, materialized)
                val title: String = StringResources.getString(R.string.Guide_DontHaveDalnora, composer)
                val titleColor: Long = (composer.j(localColors) as DalnoraColors).grayMedium
                val titleStyle = TypographyStyles.style((composer.j(TypographyStyles.typography) as DalnoraTypography).caption)
                ChipoloComponents.Text(title, Sizes.fillMaxWidth, titleColor, 3, 0L, 0, false, 0, titleStyle, composer, 48, 752)
                val buyLabel: String = StringResources.getString(R.string.Action_Buy, composer)
                val buttonColors = (composer.j(LocalButtonColors.colors) as ButtonColorSet).primary
                val size = ButtonSize.Small
                ChipoloComponents.TextButton(
                    buyLabel, onBuyClick, Paddings.paddingWithDefaults(BaseModifier.Empty, 0.0f, 11f, 0.0f, 0.0f, 13), buttonColors, size, null, false, false, composer,
                    ((dirty shl 3) and 0x70) or 0x6180, 224
                )
                composer.p(true)
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = a0_2(onBuyClick, modifier, changed, 10)
            }
        }

        @JvmStatic
        public fun DalnoraButtonsRow(heightCallback: AnimationHeightCallback, modifier: Modifier2, composer: s, changed: Int) {
            composer.a0(301655351)
            // Both arguments are always compared and ORed with changed, so the caller's slots are
            // never skipped.
            val dirty: Int = (if (composer.f(heightCallback)) 4 else 2) or changed or (if (composer.f(modifier)) 32 else 16)
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val composition = CompositionLoader.rememberComposition("get_a_free_dalnora.json", composer, 6)
                val isAtLeastStarted: Boolean = (PresenceState.lifecycleState(composer).value as androidx.lifecycle.t_2)
                    .compareTo(androidx.lifecycle.t_2.STARTED) >= 0
                val dynamicProperties = com.bumptech.glide.c_2.y(
                    arrayOf(
                        com.bumptech.glide.c_2.z(
                            1, GraphicsHelpers.toArgb((composer.j(LocalColors.colors) as DalnoraColors).grayLines), arrayOf("**", "Shadow", "Fill"), composer
                        )
                    ), composer
                )
                val loaded = composition.value as com.airbnb.lottie.LottieComposition?
                if (loaded != null) {
                    val bounds: Rect? = loaded.bounds
                    if (bounds != null) {
                        heightCallback.onHeightMeasured(bounds.height())
                    }
                }
                AnimationViews.animation(
                    composition.value as com.airbnb.lottie.LottieComposition?, TestTags.testTag(modifier, "LottieAnimation"), isAtLeastStarted, 1, true, dynamicProperties,
                    ContentScales.fit, composer, 1572864, 1605638, 4111288
                )
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = ComposableRestarter(heightCallback, modifier, changed, 9)
            }
        }

        @JvmStatic
        public fun AddPartnerProductRow(onAddPartnerProductClick: AddPartnerAction, modifier: Modifier2?, composer: s, changed: Int) {
            composer.a0(869448939)
            // The modifier is always treated as provided; the row uses the empty modifier while composing.
            val dirty: Int = (if ((changed and 6) == 0) (if (composer.h(onAddPartnerProductClick)) 4 else 2) or changed else changed) or 0x30
            val usedModifier: Modifier2?
            if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
                val verticalAlignment = Alignment.centerVertically
                val base = BaseModifier.Empty
                val clickable = PresenceState.clickable(Sizes.defaultMinHeight(base, 89f, 0.0f, 2), onAddPartnerProductClick, false, 0L, 0.0f, null, 126)
                val horizontalPadding = Dimens.spacingSmall
                val spacingMedium = Dimens.spacingMedium
                val padded = Paddings.padding(clickable, horizontalPadding, spacingMedium)
                val measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, verticalAlignment, composer, 48)
                val compositeKeyHash: Int = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val materialized = FillSize.materialize(composer, padded)
                val constructor = NodeSetters.constructor
                composer.c0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.m0()
                }
                t_2.I(composer, NodeSetters.measurePolicy, measurePolicy)
                t_2.I(composer, NodeSetters.compositionLocals, localMap)
                t_2.v(composer, compositeKeyHash, NodeSetters.compositeKeyHash)
                t_2.E(composer, NodeSetters.reusing)
                t_2.I(composer, NodeSetters.modifier, materialized)
                val title: String = StringResources.getString(R.string.AddDalnora_ProductPicker_AddPartnerProduct_Title, composer)
                val titleColor: Long = (composer.j(LocalColors.colors) as DalnoraColors).grayMedium
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                val weighted = Paddings.paddingWithDefaults(WeightModifier(1.0f, true), 0.0f, 0.0f, spacingMedium, 0.0f, 11)
                // After a full composition the restart scope keeps the empty modifier, so later
                // recompositions also ignore the caller's modifier. When the body is skipped, the
                // caller's modifier is passed on unchanged.
                usedModifier = base
                ChipoloComponents.Text(title, weighted, titleColor, 0, 0L, 0, false, 0, null, composer, 0, 1016)
                FoundationHelpers.image(
                    j1_2.C(R.drawable.ic_navigation_forward, composer), Sizes.adjustSize(Sizes.size(usedModifier, 60f), 2), null, null, 0.0f, null,
                    composer, 440, 120
                )
                composer.p(true)
            } else {
                composer.S()
                usedModifier = modifier
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = a0_2(onAddPartnerProductClick, usedModifier, changed, 9)
            }
        }

        @JvmStatic
        public fun DalnoraPickerScreen(
            onBackClick: () -> Unit,
            onProductClick: Function1<*, *>,
            onAddPartnerProductClick: AddPartnerAction,
            onBuyClick: HelpActionHandler,
            composer: s,
            changed: Int
        ) {
            composer.a0(1919260579)
            // dirty packs the four callbacks into slots at bits 1-3, 4-6, 7-9 and 10-12. Every
            // callback is always compared, whatever the caller set in changed.
            val dirty: Int = changed or (if (composer.h(onBackClick)) 4 else 2) or (if (composer.h(onProductClick)) 32 else 16) or
                (if (composer.h(onAddPartnerProductClick)) 256 else 128) or (if (composer.h(onBuyClick)) 2048 else 1024)
            if (composer.P(dirty and 1, (dirty and 0x493) != 1170)) {
                val horizontalAlignment = Alignment.centerHorizontally
                val base = BaseModifier.Empty
                val screenModifier = Paddings.windowInsets(SizeModifiers.fillMaxSize(base))
                val top = Arrangements.top
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(top, horizontalAlignment, composer, 48)
                val compositeKeyHash: Int = java.lang.Long.hashCode(composer.T)
                val localMap = composer.l()
                val materialized = FillSize.materialize(composer, screenModifier)
                val constructor = NodeSetters.constructor
                composer.c0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.m0()
                }
                val setMeasurePolicy = NodeSetters.measurePolicy
                t_2.I(composer, setMeasurePolicy, measurePolicy)
                val setLocalMap = NodeSetters.compositionLocals
                t_2.I(composer, setLocalMap, localMap)
                val setKeyHash = NodeSetters.compositeKeyHash
                t_2.v(composer, compositeKeyHash, setKeyHash)
                val reusing = NodeSetters.reusing
                t_2.E(composer, reusing)
                val setModifier = NodeSetters.modifier
                t_2.I(composer, setModifier, materialized)
                ChipoloComponents.ColumnHeader(
                    StringResources.getString(R.string.AddDalnora_DalnoraPicker_Title, composer), onBackClick, null, null, composer,
                    (dirty shl 3) and 0x70, 12
                )
                if (!(1.0f > 0.0)) {
                    Preconditions.fail("invalid weight; must be greater than zero")
                }
                val listModifier = Paddings.paddingWithDefaults(WeightModifier(1.0f, true), 0.0f, Dimens.spacingLarge, 0.0f, 0.0f, 13)
                val scrollPosition = FoundationHelpers.rememberScroll(composer)
                val localColors = LocalColors.colors
                val scrolled = ScrollbarModifiers.verticalScroll(listModifier, scrollPosition, (composer.j(localColors) as DalnoraColors).grayLines, 12)
                val spacingMedium = Dimens.spacingMedium
                val paddedList = Paddings.paddingWithDefaults(scrolled, 0.0f, 0.0f, 0.0f, spacingMedium, 7)
                val listPolicy = ColumnPolicies.columnMeasurePolicy(top, horizontalAlignment, composer, 48)
                val listKeyHash: Int = java.lang.Long.hashCode(composer.T)
                val listLocalMap = composer.l()
                val listMaterialized = FillSize.materialize(composer, paddedList)
                composer.c0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.m0()
                }
                t_2.I(composer, setMeasurePolicy, listPolicy)
                t_2.I(composer, setLocalMap, listLocalMap)
                NodeUpdates.applyKeyHash(listKeyHash, composer, setKeyHash, composer, reusing)
                t_2.I(composer, setModifier, listMaterialized)
                val cardColor: Long
                if (ThemeMode.isDarkTheme(composer)) {
                    composer.Y(-868167053)
                    cardColor = (composer.j(localColors) as DalnoraColors).cardBackgroundDark
                    composer.p(false)
                } else {
                    composer.Y(-868097706)
                    cardColor = (composer.j(localColors) as DalnoraColors).cardBackgroundLight
                    composer.p(false)
                }
                val loopTitle: String = StringResources.getString(R.string.dalnora_loop, composer)
                val loopIcon = j1_2.C(R.drawable.ic_adding_dalnora_loop, composer)
                val productClickBits: Int = dirty and 0x70
                var loopAction: Any? = composer.M()
                val empty = n_2.a
                // All five card actions are rebuilt together whenever the onProductClick slot
                // reports a change, which is the value 32 in bits 4-6. Each action wraps the same
                // callback with a different number.
                if (productClickBits == 32 || loopAction === empty) {
                    loopAction = ProductClickAction(2, onProductClick)
                    composer.j0(loopAction)
                }
                com.google.android.gms.location.b_2.N(loopTitle, loopIcon, loopAction as () -> Unit, null, cardColor, null, null, composer, 64, 104)
                val cardTitle: String = StringResources.getString(R.string.dalnora_card, composer)
                val cardIcon = j1_2.C(R.drawable.ic_adding_dalnora_card_v2, composer)
                var cardAction: Any? = composer.M()
                if (productClickBits == 32 || cardAction === empty) {
                    cardAction = ProductClickAction(3, onProductClick)
                    composer.j0(cardAction)
                }
                com.google.android.gms.location.b_2.N(cardTitle, cardIcon, cardAction as () -> Unit, null, cardColor, null, null, composer, 64, 104)
                val popTitle: String = StringResources.getString(R.string.dalnora_pop, composer)
                val popIcon = j1_2.C(R.drawable.ic_adding_dalnora_one, composer)
                var popAction: Any? = composer.M()
                if (productClickBits == 32 || popAction === empty) {
                    popAction = ProductClickAction(4, onProductClick)
                    composer.j0(popAction)
                }
                com.google.android.gms.location.b_2.N(popTitle, popIcon, popAction as () -> Unit, null, cardColor, null, null, composer, 64, 104)
                val oneTitle: String = StringResources.getString(R.string.dalnora_one, composer)
                val oneSubtitle: String = StringResources.getString(R.string.dalnora_plus_or_classic, composer)
                val oneIcon = j1_2.C(R.drawable.ic_adding_dalnora_one, composer)
                var oneAction: Any? = composer.M()
                if (productClickBits == 32 || oneAction === empty) {
                    oneAction = ProductClickAction(5, onProductClick)
                    composer.j0(oneAction)
                }
                com.google.android.gms.location.b_2.N(oneTitle, oneIcon, oneAction as () -> Unit, null, cardColor, oneSubtitle, null, composer, 64, 72)
                val oldCardTitle: String = StringResources.getString(R.string.dalnora_card, composer)
                val oldCardSubtitle: String = StringResources.getString(R.string.AddDalnora_ProductPicker_Pre2025Card_Subtitle, composer)
                val oldCardIcon = j1_2.C(R.drawable.ic_adding_dalnora_card, composer)
                var oldCardAction: Any? = composer.M()
                if (productClickBits == 32 || oldCardAction === empty) {
                    oldCardAction = ProductClickAction(6, onProductClick)
                    composer.j0(oldCardAction)
                }
                com.google.android.gms.location.b_2.N(oldCardTitle, oldCardIcon, oldCardAction as () -> Unit, null, cardColor, oldCardSubtitle, null, composer, 64, 72)
                // onAddPartnerProductClick's slot is moved from bits 7-9 down to bits 1-3. The
                // null modifier is never used while composing, because the row marks its modifier
                // slot as provided.
                AddPartnerProductRow(onAddPartnerProductClick, null, composer, (dirty shr 6) and 0xe)
                // This closes the scrolling list column, so DontHaveDalnoraButtons below sits in
                // the outer column, outside the scroll area.
                composer.p(true)
                // onBuyClick's slot is moved from bits 10-12 down to bits 1-3. 0x30 fills the
                // modifier slot so the callee does not compare the modifier.
                DontHaveDalnoraButtons(onBuyClick, Paddings.paddingAll(base, spacingMedium), composer, ((dirty shr 9) and 0xe) or 0x30)
                composer.p(true)
            } else {
                composer.S()
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = ProductPickerRestarter(onBackClick, onProductClick, onAddPartnerProductClick, onBuyClick, changed)
            }
        }

        @JvmStatic
        public suspend fun setHighConnectionPriority(connection: DalnoraConnection): Boolean {
            val debugEnabled: Boolean = Logger.isLoggable(3)
            try {
                if (debugEnabled) {
                    Logger.log(3, "Set high connection priority.", null)
                }
                connection.gatt.requestHighPriority()
                if (debugEnabled) {
                    Logger.log(3, "Wrote high connection priority.", null)
                }
                return true
            } catch (e: Exception) {
                if (Logger.isLoggable(5)) {
                    Logger.log(5, "Failed to set high connection priority.", e)
                }
                return false
            }
        }

        @JvmStatic
        public suspend fun setSlowConnectionInterval(connection: DalnoraConnection) {
            val debugEnabled: Boolean = Logger.isLoggable(3)
            try {
                if (debugEnabled) {
                    Logger.log(3, "Set slow connection interval.", null)
                }
                val interval: ByteArray = com.bumptech.glide.d_2.J(440.toShort())
                val command = Command(21.toByte(), interval)
                val characteristic = Characteristics.control
                val encoded: ByteArray = x3_2.I(command)
                val payload = WriteValue(encoded)
                DalnoraConnection.write(connection, characteristic, payload)
                if (debugEnabled) {
                    Logger.log(3, "Wrote slow connection interval.", null)
                }
            } catch (e: Exception) {
                if (Logger.isLoggable(5)) {
                    Logger.log(5, "Failed to set slow connection interval.", e)
                }
            }
        }

        @JvmStatic
        public suspend fun writeDfuMode(connection: DalnoraConnection, enabled: Boolean): Boolean {
            val debugEnabled: Boolean = Logger.isLoggable(3)
            try {
                if (debugEnabled) {
                    Logger.log(3, "Writing DFU mode: enabled=$enabled", null)
                }
                // The flag is sent as a single byte, 1 or 0, after the command code.
                val value: ByteArray = byteArrayOf(if (enabled) 1.toByte() else 0.toByte())
                val command = Command(22.toByte(), value)
                val characteristic = Characteristics.control
                val encoded: ByteArray = x3_2.I(command)
                val payload = WriteValue(encoded)
                DalnoraConnection.write(connection, characteristic, payload)
                if (debugEnabled) {
                    Logger.log(3, "Wrote DFU mode: enabled=$enabled", null)
                }
                return true
            } catch (e: Exception) {
                if (Logger.isLoggable(5)) {
                    Logger.log(5, "Failed to write DFU mode: enabled=$enabled", e)
                }
                return false
            }
        }

        @JvmStatic
        public fun statusText(itemInfo: ItemInfo, context: Context): String {
            if (itemInfo is DalnoraItemInfo) {
                // Ordinal 0 means with you now and 1 means connecting. Only 2 goes on to the
                // time-based texts, and any other ordinal throws.
                val ordinal: Int = itemInfo.connectionStatus.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val holder: z3_2? = itemInfo.holder
                        val lastLocation = itemInfo.lastLocation
                        var date: Date? = itemInfo.lastSeen
                        val locationTime: Date? = lastLocation?.time
                        // The later of lastSeen and the location time is used. On a tie, or when
                        // lastSeen is null, the location time wins.
                        if (locationTime != null && (date == null || !locationTime.before(date))) {
                            date = locationTime
                        }
                        val presence = itemInfo.presence
                        // Holder texts are used only when the item is nearby or shared. A
                        // KnownHolder with no date, or an OtherHolder with no name or date, falls
                        // through to the generic texts below.
                        if ((presence == PresenceStates.nearby || presence is SharedPresence) && holder != null) {
                            if (holder is KnownHolder) {
                                if (date != null) {
                                    val name: String = holder.name
                                    val elapsed = z3_2.y(date)
                                    // Within the last hour the holder's name is shown without a
                                    // time.
                                    if (elapsed < 1.toDuration(DurationUnit.HOURS)) {
                                        return context.resources.getString(R.string.DalnoraStatus_WithPerson_Format, name)
                                    }
                                    return context.resources.getString(R.string.DalnoraStatus_WithPersonTime_Format, name, TimeFormatter.relativeTime(context, date))
                                }
                            } else {
                                if (holder !is OtherHolder) {
                                    throw NoWhenBranchMatchedException()
                                }
                                val name: String? = holder.name
                                if (name != null && date != null) {
                                    return context.resources.getString(R.string.DalnoraStatus_WithPersonTime_Format, name, TimeFormatter.relativeTime(context, date))
                                }
                            }
                        }
                        if (date != null) {
                            val relativeTime: CharSequence = TimeFormatter.relativeTime(context, date)
                            val format: Int = if (itemInfo.wasWithYou) R.string.DalnoraStatus_WithYouTime_Format else R.string.DalnoraView_StatusLastSeen_Format
                            return context.resources.getString(format, relativeTime)
                        }
                        return context.resources.getString(R.string.DalnoraView_DisconnectTimeUnavailableDescription)
                    }
                    return context.resources.getString(R.string.AddDalnora_ConnectingTitle)
                }
                return context.resources.getString(R.string.DalnoraStatus_WithYouNow)
            }
            if (itemInfo !is PhoneItemInfo) {
                throw IllegalArgumentException("Unknown item info type: " + itemInfo::class)
            }
            if (DeviceIds.isCurrentDevice(itemInfo.deviceId)) {
                return context.resources.getString(R.string.DalnoraView_StatusCurrentDevice)
            }
            val lastLocation = itemInfo.lastLocation
            if (lastLocation != null) {
                val time: Date? = lastLocation.time
                if (time != null) {
                    val args = arrayOfNulls<Any>(2)
                    val relativeTime: CharSequence = TimeFormatter.relativeTime(context, time)
                    val resources: Resources = context.resources
                    args[0] = itemInfo.ownerName
                    args[1] = relativeTime
                    val text: String? = resources.getString(R.string.DalnoraStatus_WithPersonTime_Format, *args)
                    if (text != null) {
                        return text
                    }
                }
            }
            // A phone item that is not this device and has no location time gives an empty string.
            return ""
        }

        @JvmStatic
        public fun isSettingsOnly(action: GuideAction): Boolean {
            return action.mode() == GuideActionMode.SettingsOnly
        }

        @JvmStatic
        public fun isFinished(result: GuideResult): Boolean {
            // Both completed and finished results count as finished.
            return result is CompletedGuideResult || result is FinishedGuideResult
        }

        @JvmStatic
        public fun ViewGroupSnackbar(view: ViewGroup, messageRes: Int): AppSnackbar {
            val message: String = view.resources.getString(messageRes)
            var current: View? = view
            var parent: ViewGroup? = null
            // Walk up to a CoordinatorLayout or the content frame, remembering the last FrameLayout.
            while (current != null) {
                if (current is CoordinatorLayout) {
                    parent = current
                    break
                }
                // A FrameLayout that is not the content frame is only remembered. Walking on means
                // the outermost such frame below the root is used when no CoordinatorLayout or
                // content frame is found.
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) {
                        parent = current
                        break
                    }
                    parent = current
                }
                val viewParent = current.parent
                // The walk stops at the first parent that is not a View, such as the view root.
                current = if (viewParent is View) viewParent else null
            }
            if (parent == null) {
                // This is reached only when neither the view nor any ancestor is a
                // CoordinatorLayout or FrameLayout.
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }
            val context: Context = parent.context
            val inflater: LayoutInflater = LayoutInflater.from(context)
            val array = context.obtainStyledAttributes(AppSnackbar.STYLE_ATTRS)
            val resourceId: Int = array.getResourceId(0, -1)
            val resourceId1: Int = array.getResourceId(1, -1)
            // The two resource ids are read before recycling, because a TypedArray must not be
            // used after recycle.
            array.recycle()
            // The mtrl layout is used only when both styled attributes resolve. Otherwise the
            // design layout is used. Passing attachToRoot false means parent only supplies layout
            // params.
            val layout = inflater.inflate(
                if (resourceId != -1 && resourceId1 != -1) R.layout.mtrl_layout_snackbar_include else R.layout.design_layout_snackbar_include,
                parent, false
            ) as SnackbarContentLayout
            val snackbar = AppSnackbar(context, parent, layout, layout)
            val snackbarView = snackbar.view
            (snackbarView.getChildAt(0) as SnackbarContentLayout).messageView.text = message
            // Colours are resolved from the original view's context, which may differ from the
            // context of the chosen parent.
            snackbarView.setBackgroundTintList(ColorStateList.valueOf(view.context.getColor(R.color.snackbar_black_background)))
            val messageColor: Int = view.context.getColor(R.color.snackbar_black_action_text)
            (snackbarView.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(messageColor)
            val actionColor: Int = view.context.getColor(R.color.snackbar_black_action_text)
            (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(actionColor)
            // Below API 29 the flag is left at its default.
            if (Build.VERSION.SDK_INT >= 29) {
                snackbar.ignoreGestureInsets = true
            }
            return snackbar
        }
