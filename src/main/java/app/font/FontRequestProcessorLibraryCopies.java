// Copies of library internals that no code of the program calls, moved out of FontRequestProcessor.java; left out of the build.
package app.font;

import com.google.android.libraries.places.internal.ge0;

import app.collections.ErrorHandlerElement;
import app.context.EmptyContext;
import coroutines.CoroutineLauncher;
import app.coroutines.HandlerKey;
import app.coroutines.RootJob;
import app.exec.ComposeHelpers;
import app.scheduling.DispatcherProvider;
import app.scope.WorkScope;
import app.workers.WorkerDispatcher;

// This class holds the request factory and the scope in which font requests are processed.
public final class FontRequestProcessor {
    public final ge0 factory;

    public final WorkScope client; // The scope for running font loading work.

    public FontRequestProcessor(ge0 factory) {
        this.factory = factory;
        WorkerDispatcher dispatcher = DispatcherProvider.workerPool;
        ErrorHandlerElement scope = DEFAULT_SCOPE;
        // The context combines DEFAULT_SCOPE, the shared worker pool dispatcher and a fresh
        // RootJob. Each processor therefore has its own root job, while the dispatcher and handler
        // element are shared.
        client = CoroutineLauncher.createScope(ComposeHelpers.plusContext(scope, dispatcher).plus(EmptyContext.INSTANCE).plus(new RootJob(null)));
    }

    /**
     * Static, so it is built once and shared by every processor's scope.
     */
    public static final ErrorHandlerElement DEFAULT_SCOPE;
    static {
        HandlerKey context = HandlerKey.INSTANCE;
        DEFAULT_SCOPE = new ErrorHandlerElement(context, 1);
    }
}
