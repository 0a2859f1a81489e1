package t4;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

/** Modifier helpers of the UI platform. */
public final class h0_2 {
    private h0_2() {
    }

    /** {@code modifier} marked with {@code tag}, by which tests find the element. */
    public static Modifier s(Modifier modifier, String tag) {
        return TestTagKt.testTag(modifier, tag);
    }
}
