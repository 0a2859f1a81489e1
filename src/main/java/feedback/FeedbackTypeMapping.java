/*
 * Builds the FeedbackType lookup table in a static initializer. Slots 0 to 3 get 1 to 4, and the
 * array is sized to FeedbackType's value count.
 */
package feedback;

public abstract class FeedbackTypeMapping {
    public static final int[] $SwitchMap$feedback$FeedbackType;

    static {
        int[] is = new int[FeedbackType.values().length];
        // Each store sits in its own NoSuchFieldError catch. A failing store leaves its slot at 0
        // while the other stores still run.
        try {
            FeedbackType type = FeedbackType.Normal;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FeedbackType type = FeedbackType.Normal;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FeedbackType type = FeedbackType.Normal;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FeedbackType type = FeedbackType.Normal;
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$feedback$FeedbackType = is;
    }
}
