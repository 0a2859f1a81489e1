package app.dalnora.setup

import androidx.lifecycle.x0_2
import app.dalnora.add.QuickPair
import com.google.android.gms.internal.measurement.b5_2

internal class SetupActionCallback(val viewModel: DalnoraSetupViewModel, val variant: Int) : () -> Any {
    /**
     * Variant 0 cancels the view model. Any other variant decodes QuickPair from the saved state
     * handle and returns its dalnoraToAdd.
     */
    override fun invoke(): Any = when (variant) {
        0 -> viewModel.cancel()
        else -> {
            val savedStateHandle: x0_2 = viewModel.savedStateHandle
            (b5_2.W(savedStateHandle, QuickPair::class, QuickPair.typeMap) as QuickPair).dalnoraToAdd
        }
    }
}
