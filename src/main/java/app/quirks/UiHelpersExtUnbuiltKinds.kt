// Functions of UiHelpersExt.kt that nothing calls and that need names existing nowhere, moved out unchanged so the rest can build; left out of the build.

package app.quirks

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import app.logging.Logger2
import android.view.View
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import androidx.core.view.allViews
import androidx.datastore.preferences.protobuf.j1_2
import app.actions.ScreenAction
import app.annotated.AnnotatedStrings
import app.ble.RequestStatus
import app.ble.RequestStatuses
import app.ble.UnknownRequestStatus
import app.buttons.ActionButtons
import app.clicks.ClickContentLambda
import app.components.Components
import app.device.DeviceDetails
import app.dimens.Dimens
import app.guide.GuideLayout
import app.lambdas.ViewStateContentLambda
import app.lastseen.GuideViewState
import app.lastseen.GuideViewStateLoaded
import app.social.LinkOpener
import app.location.DeviceLocation
import geo.Coordinates as LocationCoordinates
import app.modifiers.Modifiers
import app.padding.ScreenPadding
import app.permissions2.PermissionImageLabel
import resources.Strings as StringResources
import app.scroll.ScrollModifiers
import app.text.LocalizedText
import app.text.PlainText
import app.theme2.AppColors
import app.theme2.DalnoraTypography as AppTypography
import app.theme2.ButtonColors as ButtonStyle
import app.theme2.DalnoraButtonColors as ButtonStyles
import app.theme2.ButtonColorsDefaults as ThemeButtons
import app.theme2.AppColorLocals as ThemeColors
import app.theme2.DalnoraTypography2 as ThemeTypography
import net.dalnora.app.R
import app.misc.i0_2
import app.misc.q0
import e2.l1_2
import e2.u_2
import e2.w_2
import androidx.core.content.res.ResourcesCompat
import app.font.r_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import app.dalnora.sync.i_2
import net.dalnora.ble.communication.exception.RequestFailedException
import t4.h0_2
import t4.l0_2
import app.dalnora.ui2.o_2


fun String.boldSubstrings(useAnnotatedString: Boolean, vararg substrings: String): CharSequence {
  if (useAnnotatedString) {
    return AnnotatedStrings.withSpanStyle(
      this,
      substrings.toList(),
      i0_2(0L, 0L, r_2.n0, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531),
    )
  }
  // Only the first occurrence of each substring is bolded. Each substring must occur, since a
  // start of -1 makes setSpan throw.
  val string = SpannableString(this)
  for (substring in substrings) {
    val start = string.indexOf(substring)
    string.setSpan(StyleSpan(Typeface.BOLD), start, substring.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
  }
  return string
}

fun UiHelpers.Companion.MapWithKnownLocation(modifier: s3.s, mapImage: z3.f_2, overlayImage: z3.f_2, composer: s, changed: Int) {
  composer.a0(840504137)
  val dirty = changed or 6 or (if (composer.h(mapImage)) 32 else 16) or (if (composer.h(overlayImage)) 256 else 128)
  val currentModifier: s3.s
  if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
    val measurePolicy = e2.p_2.d(s3.c_2.l0, false)
    val compositeKeyHash = composer.T.hashCode()
    val localMap = composer.l()
    val defaultModifier = s3.p_2.X
    val materialized = s3.a_2.c(composer, defaultModifier)
    val factory = s4.f_2.b
    composer.c0()
    if (composer.S) {
      composer.k(factory)
    } else {
      composer.m0()
    }
    t_2.I(composer, s4.f_2.e, measurePolicy)
    t_2.I(composer, s4.f_2.d, localMap)
    t_2.v(composer, compositeKeyHash, s4.f_2.f)
    t_2.E(composer, s4.f_2.g)
    t_2.I(composer, s4.f_2.c, materialized)
    o_2.d(mapImage, h0_2.s(defaultModifier, "MapWithKnownLocationImageTag"), 0.0f, composer, ((dirty shr 3) and 0xe) or 0x61b0, 232)
    o_2.d(overlayImage, null, 0.0f, composer, ((dirty shr 6) and 0xe) or 0x30, 252)
    composer.p(true)
    currentModifier = defaultModifier
  } else {
    composer.S()
    currentModifier = modifier
  }
  // Restarts this composable with the same arguments on recomposition.
  composer.r()?.d = { c: s, _: Int ->
    MapWithKnownLocation(currentModifier, mapImage, overlayImage, c, changed or 1)
  }
}

fun UiHelpers.Companion.MapPlaceholder(modifier: s3.s, image: z3.f_2, composer: s, changed: Int) {
  composer.a0(2132100416)
  val dirty = changed or 6 or (if (composer.h(image)) 32 else 16)
  val currentModifier: s3.s
  if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
    val measurePolicy = e2.p_2.d(s3.c_2.l0, false)
    val compositeKeyHash = composer.T.hashCode()
    val localMap = composer.l()
    val defaultModifier = s3.p_2.X
    val materialized = s3.a_2.c(composer, defaultModifier)
    val factory = s4.f_2.b
    composer.c0()
    if (composer.S) {
      composer.k(factory)
    } else {
      composer.m0()
    }
    t_2.I(composer, s4.f_2.e, measurePolicy)
    t_2.I(composer, s4.f_2.d, localMap)
    t_2.v(composer, compositeKeyHash, s4.f_2.f)
    t_2.E(composer, s4.f_2.g)
    t_2.I(composer, s4.f_2.c, materialized)
    o_2.c(j1_2.C(R.drawable.map_placeholder, composer), null, null, q4.k.d, 0.0f, null, composer, 24632, 108)
    val center = s3.c_2.X
    o_2.d(image, e2.e_2.t(e2.t_2.a.a(defaultModifier, center), 68), 0.0f, composer, ((dirty shr 3) and 0xe) or 0x30, 248)
    composer.p(true)
    currentModifier = defaultModifier
  } else {
    composer.S()
    currentModifier = modifier
  }
  // Restarts this composable with the same arguments on recomposition.
  composer.r()?.d = { c: s, _: Int ->
    MapPlaceholder(currentModifier, image, c, changed or 1)
  }
}

fun UiHelpers.Companion.ActionInfoScreen(
  headerText: String,
  content: l3.d_2,
  contentTitle: String,
  items: List<*>,
  mainActionText: String,
  subActionText: String,
  showBackButton: Boolean,
  onBackClick: () -> Unit,
  onMainActionClick: () -> Unit,
  onSubActionClick: () -> Unit,
  modifier: s3.s,
  enabled: Boolean,
  mainButtonStyle: ButtonStyle?,
  subButtonStyle: ButtonStyle?,
  extraContent: ((s, Int) -> Unit)?,
  composer: s,
  changed: Int,
  changed1: Int,
  defaults: Int,
) {
  composer.a0(-1782358395)
  // Each argument gets a two-bit field, starting at bit 1 for headerText, then bits 4, 7 and
  // so on. The argument is compared only when the caller left that field empty.
  var dirty = if ((changed and 6) == 0) (if (composer.f(headerText)) 4 else 2) or changed else changed
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composer.h(content)) 32 else 16)
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (composer.f(contentTitle)) 256 else 128)
  }
  if ((changed and 0xc00) == 0) {
    dirty = dirty or (if (composer.h(items)) 2048 else 1024)
  }
  if ((changed and 0x6000) == 0) {
    dirty = dirty or (if (composer.f(mainActionText)) 16384 else 8192)
  }
  if ((changed and 0x30000) == 0) {
    dirty = dirty or (if (composer.f(subActionText)) 131072 else 65536)
  }
  if ((changed and 0x180000) == 0) {
    dirty = dirty or (if (composer.g(showBackButton)) 1048576 else 524288)
  }
  if ((changed and 0xc00000) == 0) {
    dirty = dirty or (if (composer.h(onBackClick)) 8388608 else 4194304)
  }
  if ((changed and 0x6000000) == 0) {
    dirty = dirty or (if (composer.h(onMainActionClick)) 67108864 else 33554432)
  }
  val dirtyFull =
    if ((changed and 0x30000000) == 0) dirty or (if (composer.h(onSubActionClick)) 536870912 else 268435456)
    else dirty
  val dirty1 = changed1 or (if (composer.f(modifier)) 4 else 2)
  // Bits in defaults mark omitted arguments. 0x800 makes enabled true, 0x2000 gives the sub
  // button the primary style, and 0x4000 drops extraContent.
  val enabledDefault = defaults and 0x800
  val dirty2 =
    (if (enabledDefault != 0) dirty1 or 0x30 else dirty1 or (if (composer.g(enabled)) 32 else 16)) or
      0x80 or
      (if ((defaults and 0x2000) == 0 && composer.f(subButtonStyle)) 2048 else 1024)
  val extraDefault = defaults and 0x4000
  val dirty3 =
    if (extraDefault != 0) {
      dirty2 or 0x6000
    } else if ((changed1 and 0x6000) == 0) {
      dirty2 or (if (composer.h(extraContent)) 16384 else 8192)
    } else {
      dirty2
    }
  var isEnabled = enabled
  val mainStyle: ButtonStyle?
  val subStyle: ButtonStyle?
  val extra: ((s, Int) -> Unit)?
  if (composer.P(dirtyFull and 1, (dirtyFull and 0x12492493) != 306783378 || (dirty3 and 0x2493) != 9362)) {
    composer.U()
    val defaultsDirty: Int
    if ((changed and 1) != 0 && !composer.z()) {
      composer.S()
      mainStyle = mainButtonStyle
      subStyle = subButtonStyle
      extra = extraContent
      defaultsDirty = if ((defaults and 0x2000) != 0) dirty3 and 0x1f80.inv() else dirty3 and 0x380.inv()
    } else {
      if (enabledDefault != 0) {
        isEnabled = true
      }
      val buttonsLocal = ThemeButtons.local
      mainStyle = (composer.j(buttonsLocal) as ButtonStyles).primary
      if ((defaults and 0x2000) != 0) {
        subStyle = (composer.j(buttonsLocal) as ButtonStyles).primary
        defaultsDirty = dirty3 and 0x1f80.inv()
      } else {
        subStyle = subButtonStyle
        defaultsDirty = dirty3 and 0x380.inv()
      }
      extra = if (extraDefault != 0) null else extraContent
    }
    composer.q()
    val centerHorizontally = s3.c_2.u0
    val arrangementTop = e2.k.g
    val columnModifier = modifier.Z(l1_2.b)
    val columnPolicy = u_2.a(arrangementTop, centerHorizontally, composer, 54)
    val compositeKeyHash = composer.T.hashCode()
    val localMap = composer.l()
    val materialized = s3.a_2.c(composer, columnModifier)
    val factory = s4.f_2.b
    composer.c0()
    if (composer.S) {
      composer.k(factory)
    } else {
      composer.m0()
    }
    val setMeasurePolicy = s4.f_2.e
    t_2.I(composer, setMeasurePolicy, columnPolicy)
    val setLocalMap = s4.f_2.d
    t_2.I(composer, setLocalMap, localMap)
    val setCompositeKeyHash = s4.f_2.f
    t_2.v(composer, compositeKeyHash, setCompositeKeyHash)
    val applyCompositeKeyHash = s4.f_2.g
    t_2.E(composer, applyCompositeKeyHash)
    val setModifier = s4.f_2.c
    t_2.I(composer, setModifier, materialized)
    val backIcon: e4.b_2?
    if (showBackButton) {
      composer.Y(-969962563)
      backIcon = j1_2.C(R.drawable.ic_navigation_back, composer)
      composer.p(false)
    } else {
      composer.Y(-4018098)
      composer.p(false)
      backIcon = null
    }
    Components.Toolbar(
      headerText, onBackClick, null, backIcon, 0.0f, composer,
      (dirtyFull and 0xe) or ((dirtyFull shr 18) and 0x70) or 0x1000, 20,
    )
    val scrollState = o_2.o(composer)
    val colorsLocal = ThemeColors.local
    val surfaceColor = (composer.j(colorsLocal) as AppColors).surfaceColor
    val defaultModifier = s3.p_2.X
    val scrollModifier = ScrollModifiers.scrollableBackground(defaultModifier, scrollState, surfaceColor, 12)
    val columnScope = w_2.a
    val scrollColumnModifier = columnScope.b(scrollModifier, true)
    val horizontalPadding = Dimens.horizontalPadding
    val paddedModifier = e2.e_2.x(scrollColumnModifier, horizontalPadding, 0.0f, horizontalPadding, horizontalPadding, 2)
    val innerPolicy = u_2.a(e2.k.g(Dimens.itemSpacing), s3.c_2.t0, composer, 6)
    val innerKeyHash = composer.T.hashCode()
    val innerLocalMap = composer.l()
    val innerMaterialized = s3.a_2.c(composer, paddedModifier)
    composer.c0()
    if (composer.S) {
      composer.k(factory)
    } else {
      composer.m0()
    }
    t_2.I(composer, setMeasurePolicy, innerPolicy)
    t_2.I(composer, setLocalMap, innerLocalMap)
    t_2.v(composer, innerKeyHash, setCompositeKeyHash)
    t_2.E(composer, applyCompositeKeyHash)
    t_2.I(composer, setModifier, innerMaterialized)
    content.k(
      columnScope,
      columnScope.a(l1_2.b(defaultModifier, 245f), centerHorizontally),
      composer,
      6 or ((dirtyFull shl 3) and 0x380),
    )
    val titleColor = (composer.j(colorsLocal) as AppColors).titleColor
    val bodyStyle = (composer.j(ThemeTypography.typography) as AppTypography).body
    val dirtyShifted = dirtyFull shr 6
    Components.AppText(contentTitle, null, titleColor, 0, 0L, 0, false, 0, bodyStyle, composer, dirtyShifted and 0xe, 762)
    if (extra == null) {
      composer.Y(1319595068)
    } else {
      composer.Y(1319595069)
      extra.invoke(composer, 0)
    }
    composer.p(false)
    composer.Y(-1897093467)
    // Every item must be a String, or the cast throws ClassCastException. An empty list shows
    // only the title and the optional extra content.
    val iterator = items.iterator()
    while (iterator.hasNext()) {
      Components.AppText(
        iterator.next() as String,
        null,
        (composer.j(ThemeColors.local) as AppColors).bodyColor,
        0,
        0L,
        0,
        false,
        0,
        q0.a(
          (composer.j(ThemeTypography.typography) as AppTypography).body,
          0L, 0L, null, null, 0L, 0L, null, o5.e_2.d, 14680063,
        ),
        composer,
        0,
        762,
      )
    }
    composer.p(false)
    composer.p(true)
    ActionButtons.MainAndSubActionButtons(
      mainActionText,
      onMainActionClick,
      e2.e_2.p(ScreenPadding.bottomPadding(defaultModifier, 0.0f, 3)),
      mainStyle,
      subActionText,
      subStyle,
      null,
      onSubActionClick,
      null,
      isEnabled,
      composer,
      (dirtyShifted and 0x1c00000) or
        (((dirtyFull shr 12) and 0xe) or ((dirtyFull shr 21) and 0x70) or
          (0xe000 and (dirtyFull shr 3)) or ((defaultsDirty shl 6) and 0x70000)) or
        ((defaultsDirty shl 24) and 0x70000000),
      320,
    )
    composer.p(true)
  } else {
    composer.S()
    mainStyle = mainButtonStyle
    subStyle = subButtonStyle
    extra = extraContent
  }
  // Restarts this composable with the same arguments on recomposition.
  composer.r()?.d = { c: s, _: Int ->
    ActionInfoScreen(
      headerText, content, contentTitle, items, mainActionText, subActionText, showBackButton,
      onBackClick, onMainActionClick, onSubActionClick, modifier, isEnabled, mainStyle, subStyle, extra,
      c, changed or 1, changed1, defaults,
    )
  }
}

fun UiHelpers.Companion.LastSeenGuide(viewState: GuideViewState, onContinueClick: () -> Unit, action: ScreenAction, composer: s, changed: Int) {
  composer.a0(651183206)
  var dirty = if ((changed and 6) == 0) (if (composer.f(viewState)) 4 else 2) or changed else changed
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composer.h(onContinueClick)) 32 else 16)
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (composer.h(action)) 256 else 128)
  }
  if (composer.P(dirty and 1, (dirty and 0x93) != 146)) {
    // Nothing is drawn until the state is GuideViewStateLoaded. The empty group keeps the slot
    // structure stable.
    if (viewState is GuideViewStateLoaded) {
      composer.Y(-968133961)
      GuideLayout.GuideScreen(
        StringResources.get(R.string.BeginnersGuide_LastSeen_Title, composer),
        StringResources.get(R.string.BeginnersGuide_LastSeen_PrimaryDescription, composer),
        action,
        Modifiers.screenInsets(s3.p_2.X),
        null,
        i_2.c(1719095126, ViewStateContentLambda(viewState, 7), composer),
        i_2.c(681978549, ClickContentLambda(7, onContinueClick), composer),
        composer,
        0x1b0000 or (dirty and 0x380),
        16,
      )
      composer.p(false)
    } else {
      composer.Y(-965730500)
      composer.p(false)
    }
  } else {
    composer.S()
  }
  // Restarts this composable with the same arguments on recomposition.
  composer.r()?.d = { c: s, _: Int ->
    LastSeenGuide(viewState, onContinueClick, action, c, changed or 1)
  }
}

fun UiHelpers.Companion.UseWithoutExtraFeaturesScreen(changed: Int, composer: s, onBackClick: () -> Unit, action: ScreenAction) {
  composer.a0(-323245798)
  val actionDirty = if ((changed and 6) == 0) changed or (if (composer.h(action)) 4 else 2) else changed
  val dirty = if ((changed and 0x30) == 0) actionDirty or (if (composer.h(onBackClick)) 32 else 16) else actionDirty
  if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
    val defaultModifier = s3.p_2.X
    val rootModifier = Modifiers.screenInsets(defaultModifier).Z(l1_2.b)
    val arrangement = e2.k.c
    val alignStart = s3.c_2.t0
    val columnPolicy = u_2.a(arrangement, alignStart, composer, 0)
    val compositeKeyHash = composer.T.hashCode()
    val localMap = composer.l()
    val materialized = s3.a_2.c(composer, rootModifier)
    val factory = s4.f_2.b
    composer.c0()
    if (composer.S) {
      composer.k(factory)
    } else {
      composer.m0()
    }
    val setMeasurePolicy = s4.f_2.e
    t_2.I(composer, setMeasurePolicy, columnPolicy)
    val setLocalMap = s4.f_2.d
    t_2.I(composer, setLocalMap, localMap)
    val setCompositeKeyHash = s4.f_2.f
    t_2.v(composer, compositeKeyHash, setCompositeKeyHash)
    val applyCompositeKeyHash = s4.f_2.g
    t_2.E(composer, applyCompositeKeyHash)
    val setModifier = s4.f_2.c
    t_2.I(composer, setModifier, materialized)
    Components.Toolbar(
      StringResources.get(R.string.UseWithoutExtraFeatures_Title, composer),
      onBackClick, null, null, 0.0f, composer, dirty and 0x70, 28,
    )
    val scrollState = o_2.o(composer)
    val colorsLocal = ThemeColors.local
    val scrollModifier = ScrollModifiers.scrollableBackground(
      defaultModifier, scrollState, (composer.j(colorsLocal) as AppColors).surfaceColor, 12,
    )
    if (!(1.0f > 0.0)) {
      f2.a_2.a("invalid weight; must be greater than zero")
    }
    // The weight is 1.0 with fill set to true.
    val weightedModifier = scrollModifier.Z(e2.p0_2(1.0f, true))
    val innerPolicy = u_2.a(arrangement, alignStart, composer, 0)
    val innerKeyHash = composer.T.hashCode()
    val innerLocalMap = composer.l()
    val innerMaterialized = s3.a_2.c(composer, weightedModifier)
    composer.c0()
    if (composer.S) {
      composer.k(factory)
    } else {
      composer.m0()
    }
    t_2.I(composer, setMeasurePolicy, innerPolicy)
    t_2.I(composer, setLocalMap, innerLocalMap)
    t_2.v(composer, innerKeyHash, setCompositeKeyHash)
    t_2.E(composer, applyCompositeKeyHash)
    t_2.I(composer, setModifier, innerMaterialized)
    val firstDescription = StringResources.format(
      R.string.UseWithoutExtraFeatures_Description1_Format,
      arrayOf<Any?>(StringResources.get(R.string.AndroidSystemAppName_FindMyDevice, composer)),
      composer,
    )
    val typographyLocal = ThemeTypography.typography
    val firstStyle = ThemeTypography.emphasized((composer.j(typographyLocal) as AppTypography).body)
    val horizontalPadding = Dimens.horizontalPadding
    Components.AppText(
      firstDescription,
      e2.e_2.x(defaultModifier, horizontalPadding, Dimens.smallSpacing, horizontalPadding, 0.0f, 8),
      0L, 3, 0L, 0, false, 0, firstStyle, composer, 48, 756,
    )
    val secondDescription = StringResources.get(R.string.UseWithoutExtraFeatures_Description2, composer)
    val secondStyle = ThemeTypography.emphasized((composer.j(typographyLocal) as AppTypography).body)
    Components.AppText(
      secondDescription,
      e2.e_2.x(defaultModifier, horizontalPadding, Dimens.itemSpacing, horizontalPadding, 0.0f, 8),
      0L, 3, 0L, 0, false, 0, secondStyle, composer, 48, 756,
    )
    composer.p(true)
    val openAppText = StringResources.format(
      R.string.Action_OpenApp_Short_Format,
      arrayOf<Any?>(StringResources.get(R.string.AndroidSystemAppName_FindMyDevice, composer)),
      composer,
    )
    val buttonStyle = (composer.j(ThemeButtons.local) as ButtonStyles).secondary
    val centerHorizontally = s3.c_2.u0
    val buttonModifier = e2.e_2.p(ScreenPadding.contentPadding(e2.e0_2(centerHorizontally), 0.0f, 0.0f, 0.0f, 0.0f, 15))
    val borderColor = (composer.j(colorsLocal) as AppColors).surfaceColor
    val cornerSize = k2.c_2(100)
    Components.AppButton(
      openAppText,
      action,
      o_2.g(buttonModifier, 1, borderColor, k2.e_2(cornerSize, cornerSize, cornerSize, cornerSize)),
      buttonStyle,
      null,
      null,
      false,
      false,
      composer,
      (dirty shl 3) and 0x70,
      240,
    )
    composer.p(true)
  } else {
    composer.S()
  }
  // Restarts this composable with the same arguments on recomposition.
  composer.r()?.d = { c: s, _: Int ->
    UseWithoutExtraFeaturesScreen(changed or 1, c, onBackClick, action)
  }
}


fun UiHelpers.Companion.formatCollection(collection: Collection<*>): String {
  // An empty collection gives " }". Otherwise the items are joined with ",\n" and wrapped in
  // newlines before "}," is appended.
  return if (!collection.isEmpty()) {
    mn.m_2.z(collection.joinToString(",\n", "\n", "\n")) + "},"
  } else {
    " }"
  }
}

