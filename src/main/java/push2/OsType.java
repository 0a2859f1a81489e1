/*
 * Client operating system kinds with integer codes 0 to 3, exposed via Coded.
 */
package push2;

import common.Coded;

public enum OsType implements Coded {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int code;

    OsType(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
