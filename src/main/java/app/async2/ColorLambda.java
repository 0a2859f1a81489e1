/*
 * Composable lambda that draws the default indicator, either directly with the stored modifier or
 * inside a box node sized from the stored long. The long in the color field is used only as a
 * packed width and height, read through PackedSize, and never as a color. When the sized branch is
 * taken, the box node gets its policy, locals, hash, update and modifier before the indicator is
 * composed as its child.
 */
package app.async2;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.s;

import androidx.compose.runtime.t_2;

import app.layout.BoxLayout;

import app.layout.LayoutFill;

import app.lazy.UnitValue;

import app.measure.LayoutPolicy;

import app.node.NodeConstructor;

import app.node.NodeFactory;

import app.node.NodeSetters;

import app.ui.func.BinaryFunction;

import app.units.PackedSize;

import util.BoxAlignment;

import util.Modifier2;

import util.ModifierSupport;

public final class ColorLambda implements BinaryFunction {
    public final long color;
    public final Modifier2 modifier;

    public ColorLambda(long color, Modifier2 modifier) {
        this.color = color;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        s composer = (s) composerObject;
        // The composer gets bit 0 of changed and whether bits 0–1 differ from 2, so changed = 2
        // gives false and changed = 3 gives true. When this call returns false, only composer.S()
        // runs.
        if (composer.P(((Integer) changedObject).intValue() & 1, (((Integer) changedObject).intValue() & 3) != 2)) {
            long color = this.color;
            Modifier2 modifier = this.modifier;
            // both packed halves are NaN when no size is given
            if(color != 9205357640488583168L) {
                composer.Y(-1244013944);
                // Width and height come from the two halves of the packed long, with the caller's
                // modifier passed as the base of the size modifier.
                Modifier2 sized = LayoutFill.withSize(modifier, PackedSize.width(color), PackedSize.height(color), 0.0f, 0.0f, 12);
                LayoutPolicy policy = BoxLayout.policy(BoxAlignment.SECONDARY, false);
                int hashCode = Long.hashCode(composer.T);
                CompositionLocalMap locals = composer.l();
                Modifier2 materialized = ModifierSupport.resolve(composer, sized);
                NodeFactory.shared.getClass();
                NodeConstructor constructor = NodeSetters.constructor;
                composer.c0();
                // The constructor is handed to the composer only when composer.S is true, and m0
                // is called otherwise. Both paths then run the same setters.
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
                // The inner indicator gets a null modifier because the caller's modifier already
                // went into the box. Its last argument is 1 here, where the unsized branch passes
                // 0.
                IndicatorComposables.defaultIndicator(null, composer, 0, 1);
                composer.p(true);
                composer.p(false);
            } else {
                composer.Y(-1243644858);
                IndicatorComposables.defaultIndicator(modifier, composer, 0, 0);
                composer.p(false);
            }
        } else {
            composer.S();
        }
        return UnitValue.unit;
    }
}
