/*
 * Turns a ThunkFunction into a TextFieldListener: each change event runs the stored callback and
 * never reads the event.
 */
package net.dalnora.app.ui.savedlocations.addedit;

import events.TextFieldChange;

import app.ui.func.ThunkFunction;

import app.mapping.ModelMapper;

import textfield.TextFieldListener;

public final class RetryCallback implements TextFieldListener {

    public final ThunkFunction callback;

    public RetryCallback(ThunkFunction thunkFunction) {
        this.callback = thunkFunction;
    }

    @Override
    public final void onEvent(TextFieldChange textFieldChange) {
        ModelMapper logger = SavedLocationNameFragment.logger;
        // The callback's return value is thrown away.
        this.callback.invoke();
    }
}
