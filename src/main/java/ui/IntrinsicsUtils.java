package ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

/**
 * Position in a paged sequence: how many pages there are and which one is shown. Both are Compose
 * state, so whoever reads them follows later changes.
 */
public final class IntrinsicsUtils {
    public final MutableIntState count;
    public final MutableIntState index;

    public IntrinsicsUtils(int count, int index) {
        this.count = SnapshotIntStateKt.mutableIntStateOf(count);
        this.index = SnapshotIntStateKt.mutableIntStateOf(index);
    }
}
