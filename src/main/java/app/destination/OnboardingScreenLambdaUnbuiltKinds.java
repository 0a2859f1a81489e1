// Case 1 of OnboardingScreenLambda (the name text field) that no file constructs, moved out unchanged so case 0 (the
// onboarding graph's restart) can build; left out of the build: it waits on NameFieldComposables.NameTextField and the
// input.* types, which no file holds.
package app.destination;

import androidx.compose.runtime.s;

import app.devices.DeviceStateHolder;
import app.async2.NameFieldComposables;
import app.async2.SelectorActions;
import app.core.EditorOptions;
import app.events.EventChannelHolder;
import app.holder.ObjectHolder;
import app.layout.IntrinsicsUtils;
import app.lazy.UnitValue;
import androidx.compose.ui.text.TextStyle;

import graphics.VisualStyle;

import input.AdvancedSettings;
import input.InputMode;
import input.NameTextFieldState;
import input.SelectorConfiguration;

import util.Modifier2;

final class OnboardingScreenLambdaUnbuiltKinds {
// From OnboardingScreenLambda's constructors:
    /**
     * Case 1 stores the DeviceStateHolder in first and the NameTextFieldState in second. third to
     * tenth take style, actions, configuration, event handler, visual style, editor options,
     * advanced settings and intrinsics utils in that order.
     */
    public OnboardingScreenLambda(boolean showNicknameField, DeviceStateHolder deviceStateHolder, NameTextFieldState nameTextFieldState, Modifier2 containerModifier, boolean showParticipationSelector, TextStyle selectorTextStyle, SelectorActions selectorActions, SelectorConfiguration selectorConfiguration, EventChannelHolder eventHandler, VisualStyle visualStyle, EditorOptions connectivityManager, AdvancedSettings advancedSettings, IntrinsicsUtils permissionHandler) { this.caseIndex = 1; this.flagA = showNicknameField; this.first = deviceStateHolder; this.second = nameTextFieldState; this.modifier = containerModifier; this.flagB = showParticipationSelector; this.third = selectorTextStyle; this.fourth = selectorActions; this.fifth = selectorConfiguration; this.sixth = eventHandler; this.seventh = visualStyle; this.eighth = connectivityManager; this.ninth = advancedSettings; this.tenth = permissionHandler; }

// From OnboardingScreenLambda.invoke's switch (caseIndex):
            default:
                Object value = this.first;
                Object obj3 = this.second;
                Object obj4 = this.third;
                Object obj5 = this.fourth;
                Object obj6 = this.fifth;
                Object obj7 = this.sixth;
                Object obj8 = this.seventh;
                Object obj9 = this.eighth;
                Object obj10 = this.ninth;
                Object obj11 = this.tenth;
                s sVar = (s) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // Case 1 passes bit 0 of the int and whether the low two bits equal 2 to sVar.P.
                // An int of 2 gives P(0, false), and 3 gives P(1, true). When P is false, sVar.S()
                // runs and nothing is drawn.
                if (sVar.P(iIntValue & 1, (iIntValue & 3) != 2)) {
                    // The DeviceStateHolder is read only when flagA is true. Otherwise null goes
                    // in as the holder, so first may then be null.
                    ObjectHolder objectHolder = this.flagA ? ((DeviceStateHolder) value).holder : null;
                    // Arguments keep the stored order: name state, modifier, flagB, holder, then
                    // third to tenth with InputMode.DEFAULT after the configuration.
                    NameFieldComposables.NameTextField((NameTextFieldState) obj3, this.modifier, this.flagB, objectHolder, (TextStyle) obj4, (SelectorActions) obj5, (SelectorConfiguration) obj6, InputMode.DEFAULT, (EventChannelHolder) obj7, (VisualStyle) obj8, (EditorOptions) obj9, (AdvancedSettings) obj10, (IntrinsicsUtils) obj11, true, sVar, 100663296, 1572864, 8192);
                } else {
                    sVar.S();
                }
                return UnitValue.unit;
}
