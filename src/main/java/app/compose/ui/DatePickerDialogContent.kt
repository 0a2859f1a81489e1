package app.compose.ui

import app.flow2.DatePickerColors
import app.flow2.DatePickerDefaults
import app.flow2.DatePickerDialogs
import app.flow2.DatePickerLocals
import app.flow2.DatePickerState
import components.DateState as DialogShape
import app.ui.func.TernaryFunction
import graphics.ColorValue
import layout.HelpSheetScope
import tokens.DatePickerTokens
import uikit.SelectionColors
import uikit.SelectionLocals

/**
 * Content of the date picker dialog. Builds the theme's field colors once and caches them on
 * the theme (refreshing them when the selection colors change), recolors them with the given
 * colors and shows the date picker.
 */
class DatePickerDialogContent(
    val headerContainerColor: Long,
    val headerContentColor: Long,
    val selectedDayColor: Long,
    val todayColor: Long,
    val dayContentColor: Long,
    val disabledDayColor: Long,
    val yearColor: Long,
    val dividerColor: Long,
    val dialogColor: Long,
    val inactiveYearColor: Long,
    val textColor: Long,
    val selectedTextColor: Long,
    val typography: DialogShape,
) : TernaryFunction<HelpSheetScope, androidx.compose.runtime.s, Int, kotlin.Unit> {
    /**
     * The state's cache holds only colors derived from tokens and selection colors. The
     * constructor's colors go into a fresh copy on each call, so dialogs with different colors
     * sharing one state never overwrite each other's cache.
     */
    override fun invoke(
        scope: HelpSheetScope,
        composer: androidx.compose.runtime.s,
        changed: Int,
    ) {
        // The second argument is false only when changed has bit 16 set and bit 1 clear.
        if (composer.P(
                1 and changed,
                (17 and changed) != 16,
            )
        ) {
            val transparentColor = ColorValue.transparent
            val state = composer.j(DatePickerLocals.localState) as DatePickerState
            val localColor = composer.j(SelectionLocals.localSelectionColors) as SelectionColors
            // A null cache means this state has not been used yet, so the full color set is built
            // from tokens once and stored.
            val cachedColors = state.cachedColors
            val colors: DatePickerColors =
                if (cachedColors != null) {
                    // The comparison uses equals. Only a different set of selection colors
                    // triggers withSelectionColors and a new cached value.
                    if (cachedColors.selectionColors != localColor) {
                        val updated =
                            DatePickerColors.withSelectionColors(
                                cachedColors,
                                localColor,
                            )
                        state.cachedColors = updated
                        updated
                    } else {
                        cachedColors
                    }
                } else {
                    // Tokens needed in several slots are read once. Container fills four slots,
                    // placeholder three, and prefix and suffix four each.
                    val disabledInput = DatePickerTokens.disabledInputColor
                    // disabledOpacity is shared by the disabled input, placeholder, prefix and
                    // suffix slots. The other disabled slots use their own opacity tokens.
                    val disabledOpacity = DatePickerTokens.disabledInputOpacity
                    val container = DatePickerTokens.containerColor
                    val placeholder = DatePickerTokens.placeholderColor
                    val prefix = DatePickerTokens.prefixColor
                    val suffix = DatePickerTokens.suffixColor
                    // The slots are positional, so adding or removing one shifts every later
                    // color.
                    val result =
                        DatePickerColors(
                            DatePickerLocals.fromToken(state, DatePickerTokens.focusInputColor),
                            DatePickerLocals.fromToken(state, DatePickerTokens.inputColor),
                            ColorValue.withAlpha(DatePickerLocals.fromToken(state, disabledInput), disabledOpacity),
                            DatePickerLocals.fromToken(state, DatePickerTokens.errorInputColor),
                            DatePickerLocals.fromToken(state, container),
                            DatePickerLocals.fromToken(state, container),
                            DatePickerLocals.fromToken(state, container),
                            DatePickerLocals.fromToken(state, container),
                            DatePickerLocals.fromToken(state, DatePickerTokens.caretColor),
                            DatePickerLocals.fromToken(state, DatePickerTokens.errorFocusCaretColor),
                            localColor,
                            DatePickerLocals.fromToken(state, DatePickerTokens.focusActiveIndicatorColor),
                            DatePickerLocals.fromToken(state, DatePickerTokens.activeIndicatorColor),
                            ColorValue.withAlpha(
                                DatePickerLocals.fromToken(state, DatePickerTokens.disabledActiveIndicatorColor),
                                DatePickerTokens.disabledActiveIndicatorOpacity,
                            ),
                            DatePickerLocals.fromToken(state, DatePickerTokens.errorActiveIndicatorColor),
                            DatePickerLocals.fromToken(state, DatePickerTokens.focusLeadingIconColor),
                            DatePickerLocals.fromToken(state, DatePickerTokens.leadingIconColor),
                            ColorValue.withAlpha(
                                DatePickerLocals.fromToken(state, DatePickerTokens.disabledLeadingIconColor),
                                DatePickerTokens.disabledLeadingIconOpacity,
                            ),
                            DatePickerLocals.fromToken(state, DatePickerTokens.errorLeadingIconColor),
                            DatePickerLocals.fromToken(state, DatePickerTokens.focusTrailingIconColor),
                            DatePickerLocals.fromToken(state, DatePickerTokens.trailingIconColor),
                            ColorValue.withAlpha(
                                DatePickerLocals.fromToken(state, DatePickerTokens.disabledTrailingIconColor),
                                DatePickerTokens.disabledTrailingIconOpacity,
                            ),
                            DatePickerLocals.fromToken(state, DatePickerTokens.errorTrailingIconColor),
                            DatePickerLocals.fromToken(state, DatePickerTokens.focusLabelColor),
                            DatePickerLocals.fromToken(state, DatePickerTokens.labelColor),
                            ColorValue.withAlpha(
                                DatePickerLocals.fromToken(state, DatePickerTokens.disabledLabelColor),
                                DatePickerTokens.disabledLabelOpacity,
                            ),
                            DatePickerLocals.fromToken(state, DatePickerTokens.errorLabelColor),
                            DatePickerLocals.fromToken(state, placeholder),
                            DatePickerLocals.fromToken(state, placeholder),
                            ColorValue.withAlpha(DatePickerLocals.fromToken(state, disabledInput), disabledOpacity),
                            DatePickerLocals.fromToken(state, placeholder),
                            DatePickerLocals.fromToken(state, DatePickerTokens.focusSupportingColor),
                            DatePickerLocals.fromToken(state, DatePickerTokens.supportingColor),
                            ColorValue.withAlpha(
                                DatePickerLocals.fromToken(state, DatePickerTokens.disabledSupportingColor),
                                DatePickerTokens.disabledSupportingOpacity,
                            ),
                            DatePickerLocals.fromToken(state, DatePickerTokens.errorSupportingColor),
                            DatePickerLocals.fromToken(state, prefix),
                            DatePickerLocals.fromToken(state, prefix),
                            ColorValue.withAlpha(DatePickerLocals.fromToken(state, prefix), disabledOpacity),
                            DatePickerLocals.fromToken(state, prefix),
                            DatePickerLocals.fromToken(state, suffix),
                            DatePickerLocals.fromToken(state, suffix),
                            ColorValue.withAlpha(DatePickerLocals.fromToken(state, suffix), disabledOpacity),
                            DatePickerLocals.fromToken(state, suffix),
                        )
                    // The colors are stored before use, so later passes on this state take the
                    // cached branch.
                    state.cachedColors = result
                    result
                }
            val selected = selectedDayColor
            val header = headerContainerColor
            val text = textColor
            // colorScheme is rebuilt on every pass and never stored on state. Most slots become
            // transparent; only selectedDayColor, headerContainerColor, textColor,
            // selectedTextColor and one null carry over.
            val colorScheme =
                colors.copy(
                    selected,
                    selected,
                    selected,
                    selected,
                    header,
                    header,
                    header,
                    header,
                    text,
                    transparentColor,
                    null,
                    text,
                    text,
                    text,
                    text,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    selected,
                    selected,
                    selected,
                    selectedTextColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                    transparentColor,
                )
            // selectedDayColor, dayContentColor, disabledDayColor and yearColor each fill several
            // slots. colorScheme goes last, just before the composer.
            val switchTokens =
                DatePickerDefaults.colors(
                    headerContainerColor,
                    headerContentColor,
                    selectedDayColor,
                    selectedDayColor,
                    todayColor,
                    selectedDayColor,
                    dayContentColor,
                    disabledDayColor,
                    disabledDayColor,
                    dayContentColor,
                    yearColor,
                    dayContentColor,
                    selectedDayColor,
                    dayContentColor,
                    disabledDayColor,
                    dayContentColor,
                    yearColor,
                    dividerColor,
                    yearColor,
                    dialogColor,
                    inactiveYearColor,
                    colorScheme,
                    composer,
                    6291472,
                )
            DatePickerDialogs.datePicker(
                typography,
                null,
                null,
                switchTokens,
                null,
                null,
                null,
                composer,
                1572864,
            )
        } else {
            composer.S()
        }
    }
}
