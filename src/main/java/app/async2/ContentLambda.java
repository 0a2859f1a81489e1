/*
 * Captures every argument of ContentComposables.content so the call can be replayed later through
 * a two-argument lambda. invoke converts the two stored changed words and forwards all captured
 * fields and the composer in constructor order, passing the defaults mask unchanged. Several field
 * names do not match their types: contentPadding holds a TextStyle and shape holds a
 * ScrollCallback. Because of this, it is the field order, not the names, that must line up with
 * the parameters of content.
 */
package app.async2;

import androidx.compose.runtime.s;

import androidx.compose.runtime.t_2;

import app.ui.func.BinaryFunction;

import androidx.compose.ui.text.TextStyle;

import app.events.EventChannelHolder;

import app.lazy.UnitValue;

import app.ui2.InputSession;

import app.field.NameTextFieldState;

import app.field.FieldAlignment;

import app.field.FieldColors;

import app.field.LineConfig;

import app.field.FieldDecoration;

import util.Modifier2;

import app.core.FieldHandle;

import app.input.InteractionHub;

public final class ContentLambda implements BinaryFunction {
    public final NameTextFieldState painter;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final FieldAlignment alignment;
    public final TextStyle contentPadding;
    public final ScrollCallback shape;
    public final FieldColors colors;
    public final LineConfig border;
    public final EventChannelHolder events;
    public final InteractionHub interaction;
    public final FieldHandle handle;
    public final FieldDecoration decoration;
    public final InputSession session;
    public final boolean interactive;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ContentLambda(NameTextFieldState painter, Modifier2 modifier, boolean enabled, FieldAlignment alignment, TextStyle contentPadding, ScrollCallback shape, FieldColors colors, LineConfig border, EventChannelHolder events, InteractionHub interaction, FieldHandle handle, FieldDecoration decoration, InputSession session, boolean interactive, int changed, int changed1, int defaults) {
        this.painter = painter;
        this.modifier = modifier;
        this.enabled = enabled;
        this.alignment = alignment;
        this.contentPadding = contentPadding;
        this.shape = shape;
        this.colors = colors;
        this.border = border;
        this.events = events;
        this.interaction = interaction;
        this.handle = handle;
        this.decoration = decoration;
        this.session = session;
        this.interactive = interactive;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).getClass();
        // Bit 0 is forced on before conversion, so a stored 6 becomes 7 and a stored 7 stays 7.
        // The second word, changed1, is converted as stored.
        int i = t_2.M(this.changed | 1);
        int i2 = t_2.M(this.changed1);
        s composer = (s) composerObject;
        // The composer goes between the last captured field and the converted words, matching the
        // parameter order of content.
        ContentComposables.content(this.painter, this.modifier, this.enabled, this.alignment, this.contentPadding, this.shape, this.colors, this.border, this.events, this.interaction, this.handle, this.decoration, this.session, this.interactive, composer, i, i2, this.defaults);
        return UnitValue.unit;
    }
}
