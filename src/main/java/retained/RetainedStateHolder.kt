package retained

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Kept by an activity's retained view model next to its retained component: the creation
 * extras the view model was made with, from which the activity's saved state is restored.
 */
class RetainedStateHolder(val extras: CreationExtras?)
