package app.id;

public abstract class IdKindMappings {
    // Maps an IdKind ordinal to its branch number in a switch.
    public static final int[] SWITCH_MAP;

    static {
        // Only ordinal 0 is mapped, to branch 1; all other ordinals stay 0.
        int[] is = new int[IdKind.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP = is;
    }
}
