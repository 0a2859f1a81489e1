/*
 * Packs one of two composable calls into a two-argument function, chosen by kind. Kind 0 holds a
 * dn.a_2 and calls UiHelpers2.ClickableContent. Any other kind holds a String and calls
 * TextComponents.LoadingIndicator. Both calls take the composer from the first argument, ignore
 * the second, pass modifier and updateFlags unchanged, and return z_2.a.
 */
package app.compose.util;

import androidx.compose.runtime.t_2;

import app.dalnora.ui.UiHelpers2;
import app.compose.ui.TextComponents;

import app.ui.func.e_2;

import om.z_2;

import util.s;

public final class WrappedComposable implements e_2
{
    public final int changedFlags;
    public final int updateFlags;
    public final Object content;
    public final s modifier;
    /**
     * Set by the constructor used: 0 when content is a dn.a_2, 1 when content is a String.
     */
    public final int kind;
    
    public WrappedComposable(final s modifier, final String s, final int changedFlags, final int updateFlags) {
        kind = 1;
        this.modifier = modifier;
        content = s;
        this.changedFlags = changedFlags;
        this.updateFlags = updateFlags;
    }
    
    public WrappedComposable(final dn.a_2 content, final s modifier, final int changedFlags, final int updateFlags) {
        this.kind = 0;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.updateFlags = updateFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (kind) {
            case 0: {
                final dn.a_2 onClick = (dn.a_2)content;
                final androidx.compose.runtime.s composer = (androidx.compose.runtime.s)o;
                // changedFlags has bit 0 forced on before it goes through t_2.M; for example, 4
                // becomes 5.
                final int flags = t_2.M(changedFlags | 1);
                UiHelpers2.ClickableContent(onClick, modifier, composer, flags, updateFlags);
                break;
            }
            default: {
                final String text = (String)content;
                final androidx.compose.runtime.s composer = (androidx.compose.runtime.s)o;
                final int flags = t_2.M(changedFlags | 1);
                TextComponents.LoadingIndicator(modifier, text, composer, flags, updateFlags);
                break;
            }
        }
        return z_2.a;
    }
    
}
