/*
 * IME action listener that closes a ThemeValue and then hands the current text of a
 * NameTextFieldState to a callback.
 */
package app.screens;

import app.focus.ThemeValue;

import app.ime.ImeActionScope;

import app.textinput.ImeActionListener;
import app.textinput.NameTextFieldState;

import app.ui.func.UnaryFunction;

public final class ResultListener implements ImeActionListener {
    public final ThemeValue value;
    public final UnaryFunction callback;
    public final NameTextFieldState state;

    public ResultListener(ThemeValue value, UnaryFunction callback, NameTextFieldState state) {
        this.value = value;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final void onAction(ImeActionScope scope) {
        ThemeValue.close(value);
        // Text is read when the action fires, not when the listener is built, so the callback gets
        // the latest entry converted to a String.
        String text = state.getState().text.toString();
        callback.invoke(text);
    }
}
