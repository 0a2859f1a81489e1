package app.device.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A block a view model launches from its constructor, built as ViewModelLaunchBlock(viewModel,
 * continuation, kind). Kind 6: LoginViewModel; its state already starts idle and the view model
 * holds no flow to collect, so the block finishes at once.
 */
public final class ViewModelLaunchBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Object viewModel;
    public final Continuation<?> completion;
    public final int kind;

    public ViewModelLaunchBlock(Object viewModel, Continuation<?> completion, int kind) {
        this.viewModel = viewModel;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (this.kind == 6) {
            return Unit.INSTANCE;
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
