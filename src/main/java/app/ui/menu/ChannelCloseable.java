/*
 * Closing passes z_2.a to n() on a channel created per instance.
 */
package app.ui.menu;

import om.z_2;

public final class ChannelCloseable implements o2.g_2 {
   public final rn.i_2 channel = l0.g_2.a(0, 7, null);

    @Override
    public final void close() {
       this.channel.n(z_2.a);
    }
}
