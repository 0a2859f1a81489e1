@file:JvmName("j1_2NpsSurvey")

package androidx.datastore.preferences.protobuf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.login.NpsConclusionState
import app.login.NpsMessageState
import app.login.NpsRateUsState
import app.login.NpsRatingState
import app.login.NpsSurveyViewState
import net.dalnora.app.R

/**
 * The NPS survey (NpsSurveyContent's content): the step [viewState] names, with the score the user
 * picks (0 to 10) and the message kept here. Score step: the score buttons and a confirm button
 * ([onConfirmScoreClick], enabled once a score is picked); message step: a text field and a send
 * button ([onMessageSendClick] with the score and the text); rate-us step: the Play Store button
 * ([onRateClick]); conclusion: the thank-you title. A close button on every step calls
 * [onDismiss] with the picked score (null when none). It lives beside j1_2 as an extension
 * (called as j1_2.g) so the built j1_2 does not depend on the survey's files; [composer] is the
 * runtime Composer or the program's wrapper, as for j1_2.a.
 */
fun j1_2.g(
    viewState: NpsSurveyViewState,
    onMessageSendClick: dn.e_2,
    onConfirmScoreClick: dn.a_2,
    onRateClick: () -> kotlin.Any?,
    onDismiss: dn.c_2,
    composer: kotlin.Any,
    changed: Int,
) {
    val runtime = composer as? Composer
        ?: composer.javaClass.getField("composer").get(composer) as Composer
    val content: @Composable () -> Unit = {
        NpsSurvey(viewState, onMessageSendClick, onConfirmScoreClick, onRateClick, onDismiss)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(runtime, changed)
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun NpsSurvey(
    viewState: NpsSurveyViewState,
    onMessageSendClick: dn.e_2,
    onConfirmScoreClick: dn.a_2,
    onRateClick: () -> kotlin.Any?,
    onDismiss: dn.c_2,
) {
    var score by remember { mutableStateOf<Int?>(null) }
    var message by remember { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        when (viewState.state) {
            NpsRatingState -> {
                Text(stringResource(R.string.Feedback_Title))
                FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    for (value in 0..10) {
                        if (score == value) {
                            Button(onClick = { score = value }) { Text(value.toString()) }
                        } else {
                            OutlinedButton(onClick = { score = value }) { Text(value.toString()) }
                        }
                    }
                }
                Button(onClick = { onConfirmScoreClick.b() }, enabled = score != null) {
                    Text(stringResource(R.string.Action_Done))
                }
            }
            NpsMessageState -> {
                OutlinedTextField(
                    value = message,
                    onValueChange = { message = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(R.string.NPS_Message_Instruction)) },
                    minLines = 3,
                    maxLines = 8,
                )
                Button(onClick = { onMessageSendClick.invoke(score ?: 0, message) }) {
                    Text(stringResource(R.string.Action_Done))
                }
            }
            NpsRateUsState -> {
                Text(stringResource(R.string.RateUs_Title))
                Button(onClick = { onRateClick() }) {
                    Text(stringResource(R.string.rate_us_play_store_button_title))
                }
            }
            NpsConclusionState -> {
                Text(stringResource(R.string.NPS_Conclusion_Title))
            }
        }
        TextButton(onClick = { onDismiss.h(score) }) {
            Text(stringResource(R.string.Action_Cancel))
        }
    }
}
