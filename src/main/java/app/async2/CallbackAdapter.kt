package app.async2


/**
 * Function object whose behaviour is selected by [caseId]; [captured] is the object the selected callback works on.
 */
class CallbackAdapter(val captured: Any?, val caseId: Int) : (Any?) -> Any? {
    /**
     * Each case casts captured and value to its own types, so a caseId paired with the wrong
     * payload throws ClassCastException.
     */
    override operator fun invoke(value: Any?): Any? {
        var result: Any? = null
        when (caseId) {
        7 -> {
            // The outcome of ReportTask's event batch request: a failure or the result is handed
            // to the batch, which releases the task waiting on it.
            val batch = captured as app.tasks4.ReportBatch
            if (value is Throwable) batch.deliverError(value) else batch.deliverResult(value)
            return Unit
        }
        28 -> {
            val captured = captured as app.ui.viewmodel.SelfieIntroFragment
            val it = value as androidx.activity.OnBackPressedCallback
            val logger = captured.analytics
            // The close event is tracked before the fragment calls below.
            logger.firebaseAnalytics.logEvent("selfie_guide_closed", null)
            it.isEnabled = false
            captured.requireActivity().onBackPressedDispatcher.onBackPressed()
            return Unit
        }
        else -> throw NoWhenBranchMatchedException()
        }
    }
}
