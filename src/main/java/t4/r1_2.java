package t4;

import androidx.compose.ui.platform.ViewCompositionStrategy;

/** The view composition strategies that the app's ComposeViews use. */
public final class r1_2 {
    /** Disposes the composition when the lifecycle of the view tree is destroyed. */
    public static final ViewCompositionStrategy Y = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE;

    private r1_2() {
    }
}
