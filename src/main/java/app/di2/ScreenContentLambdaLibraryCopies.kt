// Copies of library internals that no code of the program calls, moved out of ScreenContentLambda; left out of the build.
// Moved unchanged from app/di2/ScreenContentLambda.kt: kind 2, a copy of Compose foundation's text field cursor modifier
// (window focused, field focused, collapsed selection and a specified brush: blink the cursor and draw it; else the plain
// modifier). No file constructs app.di2.ScreenContentLambda; the app uses the real BasicTextField.

package app.di2

// Imports these lines used in ScreenContentLambda.kt:
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.ui.func.BinaryFunction
import app.ui.func.UnaryFunction
import drawing.DrawModifiers
import graphics.TextColor
import util.FillSize
import modifier.UiModifier
import richtext.TextRangeValue
import state.TextFieldStateHolder
import text.SelectionController
import text.TextFieldContent
import textfield.TextEffectLambda
import textfield.TextModifierLambda
import toggle.ToggleState
import uilocals.UiLocals
import uilocals.WindowInfoImpl
import uilocals.WindowInfoSource

            2 -> {
                val textColor = arg0 as TextColor
                val fieldState = arg1 as TextFieldStateHolder
                val fieldValue = arg2 as TextFieldContent
                val selectionController = arg3 as SelectionController
                val modifier = p1 as UiModifier
                val composer = p2 as s
                p3 as Int
                // Every Y(...) here is closed by one p(false) on the same path: this outer one by
                // the final p(false) before return, each inner one inside its branch. Keep them
                // paired when editing.
                composer.Y(-84507373)
                val localFlag = composer.j(UiLocals.localBoolean) as Boolean
                // A new ToggleState is built whenever composer.g reports localFlag changed, or
                // when none is stored yet.
                val flagChanged = composer.g(localFlag)
                var rememberedToggle = composer.M()
                if (flagChanged || rememberedToggle == n_2.a) {
                    rememberedToggle = ToggleState(localFlag)
                    composer.j0(rememberedToggle)
                }
                val wasImeVisible = rememberedToggle as ToggleState
                // 16L is the packed value of an unspecified color
                val hasColor = textColor.value != 16L
                val result: Any?
                if ((composer.j(UiLocals.localWindowInfo) as WindowInfoSource as WindowInfoImpl).isFocused() && fieldState.hasFocus() && TextRangeValue.isCollapsed(fieldValue.selection) && hasColor) {
                    composer.Y(-707487962)
                    val message = fieldValue.text
                    val key = fieldValue.selection
                    val range = TextRangeValue(key)
                    val effectChanged = composer.h(wasImeVisible)
                    var rememberedEffect = composer.M()
                    if (effectChanged || rememberedEffect == n_2.a) {
                        rememberedEffect = TextEffectLambda(wasImeVisible, null, 22)
                        composer.j0(rememberedEffect)
                    }
                    t_2.g(message, range, rememberedEffect as BinaryFunction, composer)
                    // The draw lambda is rebuilt when any of these five inputs reports a change,
                    // or when none is stored.
                    val inputsChanged = composer.h(wasImeVisible) or composer.h(selectionController) or composer.f(fieldValue) or composer.h(fieldState) or composer.f(textColor)
                    var rememberedDraw = composer.M()
                    if (inputsChanged || rememberedDraw == n_2.a) {
                        val drawLambda = TextModifierLambda(wasImeVisible, selectionController, fieldValue, fieldState, textColor, 7)
                        composer.j0(drawLambda)
                        rememberedDraw = drawLambda
                    }
                    result = DrawModifiers.onDraw(modifier, rememberedDraw as UnaryFunction)
                    composer.p(false)
                } else {
                    composer.Y(-705473241)
                    composer.p(false)
                    result = FillSize.DEFAULT
                }
                composer.p(false)
                return result
            }
