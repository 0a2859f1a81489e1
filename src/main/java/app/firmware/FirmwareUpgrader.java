/*
 * Holds a class-wide SLF4J logger and a mutable int mode that starts at 3.
 */
package app.firmware;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FirmwareUpgrader {

    public static final Logger logger = LoggerFactory.getLogger(FirmwareUpgrader.class);

    public int mode = 3;

}
