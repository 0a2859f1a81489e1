/*
 * Builds the fragment's screen content as a Compose lambda that takes a composer and an int mask.
 * When arg.P returns true, it remembers a name text field state seeded with the lazily loaded
 * address and stores it on the fragment. It then hands t_2.c a LambdaDispatcher cached in the
 * composition and keyed on the fragment and lifecycle owner. Last, it wraps content built from
 * both in UiHelpers.provideColors. When arg.P returns false, only arg.S is called.
 */
package net.dalnora.app.ui.savedlocations.addedit;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import androidx.lifecycle.a0_2;

import composables.ComposableLambdas;

import app.async2.LambdaDispatcher;

import app.ui.func.BinaryFunction;

import app.ui.func.UnaryFunction;

import app.coroutines.ComposeLambda;

import app.mapping.ModelMapper;

import owners.OwnerLocals;

import textfield.NameTextFieldState;

import textfield.TextFieldStateUtils;

import app.dalnora.ui.UiHelpers;

import app.lazy.UnitValue;

public final class ContentComposable implements BinaryFunction {

    public final SavedLocationNameFragment owner;

    public ContentComposable(SavedLocationNameFragment savedLocationNameFragment) {
        this.owner = savedLocationNameFragment;
    }

    @Override
    public final Object invoke(Object second, Object third) {
        s arg = (s) second;
        int intValue = (Integer) third;
        ModelMapper modelMapper = SavedLocationNameFragment.logger;
        // P receives the mask's low bit and whether its two low bits differ from 2. For example, a
        // mask of 2 passes 0 and false.
        if(arg.P(intValue & 1, (intValue & 3) != 2)) {
            SavedLocationNameFragment fragment = this.owner;


            NameTextFieldState nameTextFieldState = TextFieldStateUtils.remember((String) fragment.addressLazy.getValue(), arg, 2);
            // This is written again on each pass through this branch, so the fragment holds the
            // state from the latest composition.
            fragment.nameTextFieldState = nameTextFieldState;

            // The lifecycle owner is read from the composition locals, and it is both a cache key
            // and the first argument to t_2.c.
            a0_2 lifecycleOwner = (a0_2) arg.j(OwnerLocals.lifecycleOwner);
            boolean isThisChanged = arg.h(fragment);
            boolean isLifecycleOwnerChanged = arg.h(lifecycleOwner);

            Object objM = arg.M();

            // Recreate the cached effect only when its inputs changed or nothing is cached yet.
            if (isThisChanged || isLifecycleOwnerChanged || objM == n_2.a) {
                objM = new LambdaDispatcher(5,
                        fragment,
                        lifecycleOwner);
                arg.j0(objM);
            }

            UnaryFunction unaryFunction = (UnaryFunction) objM;
            t_2.c(lifecycleOwner, unaryFunction, arg);

            // The content lambda captures the state created above, so it must be built after
            // remember and inside this branch.
            ComposeLambda composeLambda = new ComposeLambda(27,
                    fragment,
                    nameTextFieldState);

            UiHelpers.provideColors(
                    false,
                    ComposableLambdas.create(
                            1937349199,
                            composeLambda,
                            arg),
                    arg,
                    48);


        } else {
            arg.S();
        }
        // Both branches return the unit value, so the result carries no data.
        return UnitValue.unit;
    }
}
