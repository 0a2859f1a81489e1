/*
 * Composable body of a text field. It builds the field's modifier chain, emits a box layout node
 * that carries it, and composes the field layout content inside. In single-line enabled mode with
 * visible handles, it adds start and end selection handles. The line config and text style feed
 * the size and style modifiers, most flags and helpers go to FieldModifierElement, and the layout
 * state with shape, style, trailing flag and padding goes to FieldLayoutContent. Field names often
 * differ from their types, such as colors holding a TextStyle and placeholder a MenuState, so the
 * types decide what each value is.
 */
package app.async2;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.s;

import androidx.compose.runtime.t_2;

import app.core.FieldLayoutContent;

import app.core.FieldLayoutState;

import app.core.FieldModifierElement;

import app.core.FieldState;

import app.coroutines.GestureSettings;

import app.coroutines.TextStyleModifier;

import app.field.LineConfig;

import app.field.MultiLineConfig;

import app.foreground.MenuState;

import app.input.InteractionHub;

import app.layout.BoxLayout;

import app.layout.LayoutFill;

import app.lazy.UnitValue;

import app.measure.LayoutPolicy;

import androidx.compose.ui.text.TextStyle;

import app.modifiers.ModifierTools;

import app.node.NodeConstructor;

import app.node.NodeFactory;

import app.node.NodeSetters;

import app.selection.SelectionState;

import app.ui.func.BinaryFunction;

import app.ui2.InputSession;

import app.units.DpValue;

import text.classification.HandleColors;

import util.BoxAlignment;

import util.FillSize;

import util.LayoutElement;

import util.Modifier2;

import util.ModifierSupport;

public final class SearchContentLambda implements BinaryFunction {
    public final LineConfig state;
    public final FieldLayoutState viewModel;
    public final TextStyle colors;
    public final boolean enabled;
    public final boolean focused;
    public final FieldState shape;
    public final SelectionState textStyle;
    public final InteractionHub interactionSource;
    public final boolean singleLine;
    public final InputSession keyboardOptions;
    public final GestureSettings keyboardActions;
    public final MenuState placeholder;
    public final HandleColors leadingIcon;
    public final boolean trailingIcon;
    public final ScrollCallback contentPadding;

    public SearchContentLambda(LineConfig state, FieldLayoutState viewModel, TextStyle colors, boolean enabled, boolean focused, FieldState shape, SelectionState textStyle, InteractionHub interactionSource, boolean singleLine, InputSession keyboardOptions, GestureSettings keyboardActions, MenuState placeholder, HandleColors leadingIcon, boolean trailingIcon, ScrollCallback contentPadding) {
        this.state = state;
        this.viewModel = viewModel;
        this.colors = colors;
        this.enabled = enabled;
        this.focused = focused;
        this.shape = shape;
        this.textStyle = textStyle;
        this.interactionSource = interactionSource;
        this.singleLine = singleLine;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.contentPadding = contentPadding;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        s composer = (s) composerObject;
        int changed = (Integer) changedObject;
        // The composer gets bit 0 of changed and whether bits 0–1 differ from 2, so changed = 2
        // gives false. When the call returns false, only composer.S() runs.
        if(composer.P(changed & 1, (changed & 3) != 2)) {
            LineConfig lines = this.state;
            // Only a MultiLineConfig supplies a line limit, and any other LineConfig counts as one
            // line. For example, a MultiLineConfig with maxLines 4 gives LineBounds(1, 4), while a
            // plain config gives LineBounds(1, 1).
            int maxLines = lines instanceof MultiLineConfig ? ((MultiLineConfig) lines).maxLines : 1;
            FieldLayoutState layoutState = this.viewModel;
            // The float inside the DpValue held by minSize is read on every invocation and passed
            // as the minimum-size argument to the fill modifier.
            float floatValue = ((DpValue) layoutState.minSize.getValue()).value;
            Modifier2 modifier2 = LayoutFill.withMinSize(FillSize.INSTANCE, floatValue, 0.0f, 2);
            TextStyle textStyleHolder = this.colors;
            LineBounds bounds = new LineBounds(1, maxLines, textStyleHolder);
            // The chain is built in this order: fill with minimum size, line bounds, text style,
            // decoration by ModifierTools, and finally the field element. The field element takes
            // enabled, focused, layout state, shape, selection state, interaction, singleLine,
            // session, gesture settings, menu state and handle colors.
            Modifier2 fieldModifier = ModifierTools.decorate(ModifierSupport.attach(modifier2.then(new LayoutElement(bounds)), new TextStyleModifier(textStyleHolder, 6)))
                    .then(new FieldModifierElement(this.enabled, this.focused, layoutState, this.shape, this.textStyle, this.interactionSource, this.singleLine, this.keyboardOptions, this.keyboardActions, this.placeholder, this.leadingIcon));
            // The box policy here is PRIMARY with true, while ColorLambda uses SECONDARY with
            // false.
            LayoutPolicy policy = BoxLayout.policy(BoxAlignment.PRIMARY, true);
            int hashCode = Long.hashCode(composer.T);
            CompositionLocalMap locals = composer.l();
            Modifier2 materialized = ModifierSupport.resolve(composer, fieldModifier);
            NodeFactory.shared.getClass();
            NodeConstructor constructor = NodeSetters.constructor;
            composer.c0();
            // The constructor is passed to the composer only when composer.S is true, and m0 runs
            // otherwise. The setters below then run in the same order in both cases.
            if(composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            t_2.I(composer, NodeSetters.setPolicy, policy);
            t_2.I(composer, NodeSetters.setLocals, locals);
            t_2.v(composer, hashCode, NodeSetters.setCompositeHash);
            t_2.E(composer, NodeSetters.update);
            t_2.I(composer, NodeSetters.setModifier, materialized);
            // FieldLayoutContent gets the layout state, shape, text style, trailingIcon flag and
            // contentPadding callback.
            BoxLayout.compose(new FieldLayoutContent(layoutState, this.shape, textStyleHolder, this.trailingIcon, this.contentPadding), composer, 0);
            // Handles appear only when singleLine and enabled are both true and handlesVisible
            // holds true. Because && short-circuits, handlesVisible is read only after the first
            // two checks pass.
            if(this.singleLine && this.enabled && (Boolean) this.textStyle.handlesVisible.getValue()) {
                composer.Y(-810654004);
                ContentComposables.startHandle(this.textStyle, composer, 0);
                composer.Y(-810526873);
                ContentComposables.endHandle(this.textStyle, composer, 0);
                composer.p(false);
            } else {
                composer.Y(-837871074);
            }
            // Each branch reaches this p(false) before p(true). The handle branch makes two Y
            // calls, so it runs one extra p(false) inside the branch first.
            composer.p(false);
            composer.p(true);
        } else {
            composer.S();
        }
        return UnitValue.unit;
    }
}
