package app.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.s
import t4.r1_2

/**
 * Fragment that displays the Net Promoter Score (NPS) survey using Compose UI.
 */
class NpsSurveyFragment : s() {

    /**
     * Creates the compose view that hosts the survey.
     *
     * @param inflater LayoutInflater to inflate views
     * @param container Optional parent ViewGroup
     * @param savedInstanceState Saved state bundle
     * @return The configured ComposeView
     */
    override fun I(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Hosts the survey with NpsSurveyContent kind 0. That kind wraps the kind 1 content in the
        // theme and passes this fragment down for dismissal and rating.
        return ComposeView(Z()).apply {
            setViewCompositionStrategy(r1_2.Y)
            setContent(l3.d_2(1969914260, true, NpsSurveyContent(this@NpsSurveyFragment, 0)))
        }
    }
}
