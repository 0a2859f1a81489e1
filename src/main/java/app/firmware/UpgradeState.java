/*
 * Subclass of k0_2 that keeps the DispatchHandler it is given and passes the fixed arguments 8 and
 * false to k0_2's constructor; it also has its own SLF4J logger.
 */
package app.firmware;

import androidx.compose.foundation.lazy.layout.k0_2;

import layout.DispatchHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UpgradeState extends k0_2 {

    public final DispatchHandler transport;

    public UpgradeState(DispatchHandler transport) {
        super(8, false);
        this.transport = transport;
    }

    public static final Logger logger = LoggerFactory.getLogger(UpgradeState.class);

}
