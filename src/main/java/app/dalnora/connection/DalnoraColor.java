/*
 * Pairs a tag's integer color code with its name, description and ids, and GRAY is the built-in
 * entry for code 0. With no equals override, two instances compare by identity.
 */
package app.dalnora.connection;

public final class DalnoraColor {
    public static final DalnoraColor GRAY;
    public final int value;
    public long sequenceId;
    public long productCode;
    public String colorName;
    public String description;

    static {
        GRAY = new DalnoraColor(0);
        GRAY.sequenceId = 12237498L;
        GRAY.productCode = 12237498L;
        GRAY.colorName = "gray";
        GRAY.description = "Fifty Shades of Gray";
    }

    public DalnoraColor(int i) {
        this.value = i;
    }
}
