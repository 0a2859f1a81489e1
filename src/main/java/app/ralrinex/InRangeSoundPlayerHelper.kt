package app.ralrinex

import android.content.Context

/**
 * The in-range sound helper of the component (id 131), built on the application context. The
 * in-range event work launched for InRangeEventProcessor receives it beside the per-Dalnora
 * notification presenter.
 */
class InRangeSoundPlayerHelper(val context: Context)
