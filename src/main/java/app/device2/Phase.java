/*
 * Phases that handlers report; the connection adds, removes and looks up profiles by phase.
 */
package app.device2;

public enum Phase {
    DISCOVERY,
    CONFIGURATION,
    AUTHENTICATION,
    MAIN,
    RINGTONES;

    Phase() {
    }
}
