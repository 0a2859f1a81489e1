/*
 * Six named modes, declared in order from NONE through CONFIRM.
 */
package app.firmware;

public enum DfuMode {
    NONE,
    VALIDATE,
    UPLOAD,
    TEST,
    RESET,
    CONFIRM
}
