/*
 * Defers a call to one of ten functions until it is invoked with a composer. Each constructor
 * stores up to four argument objects, a changed-flags int and a variant number. invoke switches on
 * the variant, casts the stored objects back to the types that arm needs, and forwards them
 * together with the composer. The four object fields are shared slots whose types change from
 * variant to variant, so a constructor and its variant must agree, or the casts in invoke throw
 * ClassCastException. Every arm ends by returning UnitValue.unit, and the result of the forwarded
 * call is not used.
 */
package app.flow2;

import addflow.SwitchSettingsSupplier;
import androidx.compose.runtime.s;
import androidx.compose.runtime.t_2;
import app.compat.MultiCaseAction;
import app.dalnora.sync.SubprocessContent;
import app.compose2.RingDeviceViewState;
import app.exitreason.ExitReason;
import app.obvoria.ObvoRiaViewState;
import lazy.FunctionBase;
import app.lazy.UnitValue;
import app.mainscreen.state.BririRenScreens;
import app.menu.MenuComponents;
import app.misc.GeoPoint;
import privacy.onboarding.OnboardingActionReference;
import app.share.HelpActionHandler;
import app.ui.UiHelpers;
import app.ui.controls.RemovedDeviceScreens;
import app.ui.controls.RemovedDeviceViewModel;
import app.ui.func.BinaryFunction;
import app.ui.func.ThunkFunction;
import app.ui.func.UnaryFunction;
import app.ui.util.DeviceUiUtils;
import bluetooth2.BluetoothHost;
import bluetooth2.BluetoothScreen;
import ui.window.LayoutOptions;
import ui.window.WindowBounds;
import util.Modifier2;

public final class ContentLambda implements BinaryFunction {

    /**
     * Selects the arm of invoke. The dedicated constructors fix it to 4, 7, 3 or 1, while the two
     * generic constructors take it as a parameter.
     */
    public final int variant;

    public final Object first;

    public final Object third;

    /**
     * Typed FunctionBase, but each arm casts it: SubprocessContent in variants 0, 1 and 3,
     * HelpActionHandler in 2, SwitchSettingsSupplier in 4, ThunkFunction in 5, 6 and 7,
     * MultiCaseAction in 8, and UnaryFunction in the default arm.
     */
    public final FunctionBase function;

    public final Object second;

    /**
     * The changed flags captured at construction. Each arm passes these on after setting bit 0 and
     * running them through t_2.M, so the caller's flags reach the callee rather than the invoke
     * argument.
     */
    public final int changedFlags;

    /**
     * Fixes variant 4. The Modifier2 goes into second and the OnboardingActionReference into
     * third, which is the pairing case 4 reads back, even though ExitContent receives them in the
     * order point, reference, supplier, modifier.
     */
    public ContentLambda(GeoPoint first, OnboardingActionReference third, SwitchSettingsSupplier function, Modifier2 second, int changedFlags) {
        this.variant = 4;
        this.first = first;
        this.third = third;
        this.function = function;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // Variants 0 to 8 have their own arms. Any other value, including 9, falls to the default
        // arm.
        switch (this.variant) {
            case 0: {
                ThunkFunction thunkFunction = (ThunkFunction) this.first;
                Modifier2 modifier = (Modifier2) this.second;
                LayoutOptions layoutOptions = (LayoutOptions) this.third;
                SubprocessContent content = (SubprocessContent) this.function;
                s composer = (s) composerObject;
                ((Integer) changed).getClass();
                SizedContentLayouts.ContentWithProvider(thunkFunction, modifier, layoutOptions, content, composer, t_2.M(this.changedFlags | 1));
                break;
            }
            case 1: {
                WindowBounds windowBounds = (WindowBounds) this.first;
                SubprocessContent content = (SubprocessContent) this.function;
                InputLockController inputLockController = (InputLockController) this.second;
                SubprocessContent innerContent = (SubprocessContent) this.third;
                s composer = (s) composerObject;
                ((Integer) changed).getClass();
                MenuComponents.ContentSection(windowBounds, content, inputLockController, innerContent, composer, t_2.M(this.changedFlags | 1));
                break;
            }
            case 2: {
                ObvoRiaViewState obvoRiaViewState = (ObvoRiaViewState) this.second;
                ThunkFunction thunkFunction = (ThunkFunction) this.first;
                HelpActionHandler helpActionHandler = (HelpActionHandler) this.third;
                HelpActionHandler helpActionHandler2 = (HelpActionHandler) this.function;
                s composer = (s) composerObject;
                ((Integer) changed).getClass();
                no.nordicsemi.android.support.v18.scanner.b_2.c(obvoRiaViewState, thunkFunction, helpActionHandler, helpActionHandler2, composer,
                        t_2.M(this.changedFlags | 1));
                break;
            }
            case 3: {
                SubprocessContent content = (SubprocessContent) this.function;
                s composer = (s) composerObject;
                ((Integer) changed).intValue();
                // Unlike the other arms, bit 0 is set on the result of t_2.M rather than on
                // changedFlags before the call.
                int updateChangedFlags = t_2.M(this.changedFlags) | 1;
                // The three object slots are forwarded uncast, so Render receives exactly what the
                // constructor stored.
                content.Render(this.first, this.second, this.third, composer, updateChangedFlags);
                break;
            }
            case 4: {
                GeoPoint geoPoint = (GeoPoint) this.first;
                OnboardingActionReference onboardingActionReference = (OnboardingActionReference) this.third;
                SwitchSettingsSupplier switchSettingsSupplier = (SwitchSettingsSupplier) this.function;
                Modifier2 modifier = (Modifier2) this.second;
                s composer = (s) composerObject;
                ((Integer) changed).getClass();
                ExitReason.ExitContent(geoPoint, onboardingActionReference, switchSettingsSupplier, modifier, composer, t_2.M(this.changedFlags | 1));
                break;
            }
            case 5: {
                RemovedDeviceViewModel removedDeviceViewModel = (RemovedDeviceViewModel) this.second;
                ThunkFunction thunkFunction = (ThunkFunction) this.first;
                ThunkFunction thunkFunction2 = (ThunkFunction) this.third;
                ThunkFunction thunkFunction3 = (ThunkFunction) this.function;
                s composer = (s) composerObject;
                ((Integer) changed).getClass();
                RemovedDeviceScreens.RemovedDeviceLayout(removedDeviceViewModel, thunkFunction, thunkFunction2, thunkFunction3, composer, t_2.M(this.changedFlags | 1));
                break;
            }
            case 6: {
                BluetoothHost bluetoothHost = (BluetoothHost) this.second;
                ThunkFunction thunkFunction = (ThunkFunction) this.first;
                ThunkFunction thunkFunction2 = (ThunkFunction) this.third;
                ThunkFunction thunkFunction3 = (ThunkFunction) this.function;
                s composer = (s) composerObject;
                ((Integer) changed).intValue();
                BluetoothScreen.content(bluetoothHost, thunkFunction, thunkFunction2, thunkFunction3, composer, t_2.M(this.changedFlags | 1));
                break;
            }
            case 7: {
                String str = (String) this.second;
                UnaryFunction unaryFunction = (UnaryFunction) this.third;
                ThunkFunction thunkFunction = (ThunkFunction) this.first;
                ThunkFunction thunkFunction2 = (ThunkFunction) this.function;
                s composer = (s) composerObject;
                ((Integer) changed).getClass();
                BririRenScreens.AgeRequirementContent(str, unaryFunction, thunkFunction, thunkFunction2, composer, t_2.M(this.changedFlags | 1));
                break;
            }
            case 8: {
                RingDeviceViewState ringDeviceViewState = (RingDeviceViewState) this.second;
                ThunkFunction thunkFunction = (ThunkFunction) this.first;
                ThunkFunction thunkFunction2 = (ThunkFunction) this.third;
                MultiCaseAction multiCaseAction = (MultiCaseAction) this.function;
                s composer = (s) composerObject;
                ((Integer) changed).getClass();
                DeviceUiUtils.RingActionSection(ringDeviceViewState, thunkFunction, thunkFunction2, multiCaseAction, composer, t_2.M(this.changedFlags | 1));
                break;
            }
            // Reached for any variant outside 0–8. The first slot must hold a Boolean, and the
            // second slot is passed through uncast as an Object.
            default: {
                Boolean bool = (Boolean) this.first;
                androidx.lifecycle.a0_2 lifecycleOwner = (androidx.lifecycle.a0_2) this.third;
                UnaryFunction unaryFunction = (UnaryFunction) this.function;
                s composer = (s) composerObject;
                ((Integer) changed).getClass();
                int updateChangedFlags = t_2.M(this.changedFlags | 1);
                UiHelpers.KeyedLifecycleEffect(bool, this.second, lifecycleOwner, unaryFunction, composer, updateChangedFlags);
                break;
            }
        }
        // Returns UnitValue.unit whichever arm ran.
        return UnitValue.unit;
    }

    /**
     * Generic constructor for arms whose first, third and function slots hold ThunkFunctions and
     * whose second slot varies; this is the shape cases 5 and 6 cast to. The caller must pass the
     * matching variant.
     */
    public ContentLambda(Object second, ThunkFunction first, ThunkFunction third, ThunkFunction function, int changedFlags, int variant) {
        this.variant = variant;
        this.second = second;
        this.first = first;
        this.third = third;
        this.function = function;
        this.changedFlags = changedFlags;
    }

    /**
     * Fully generic: the caller picks both the variant and the slot types. The types are checked
     * only when invoke casts them, so a mismatch surfaces as ClassCastException at invoke, not
     * here.
     */
    public ContentLambda(Object first, Object second, Object third, FunctionBase function, int changedFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.function = function;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes variant 7. The String lands in second and the UnaryFunction in third, matching the
     * casts in case 7.
     */
    public ContentLambda(String second, UnaryFunction third, ThunkFunction first, ThunkFunction function, int changedFlags) {
        this.variant = 7;
        this.second = second;
        this.third = third;
        this.first = first;
        this.function = function;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes variant 3. The three object slots stay untyped because case 3 hands them to Render as
     * they are.
     */
    public ContentLambda(SubprocessContent function, Object first, Object second, Object third, int changedFlags) {
        this.variant = 3;
        this.function = function;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes variant 1. The InputLockController goes into second and the inner SubprocessContent
     * into third, which are the slots case 1 reads them from.
     */
    public ContentLambda(WindowBounds first, SubprocessContent function, InputLockController second, SubprocessContent third, int changedFlags) {
        this.variant = 1;
        this.first = first;
        this.function = function;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }
}
