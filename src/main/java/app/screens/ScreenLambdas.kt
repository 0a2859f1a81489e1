package app.screens

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.s
import app.changefield.ChangeFieldFragment
import net.dalnora.app.R

/**
 * A screen's content for ComposeView.setContent, built as ScreenLambdas(owner, kind) and run with
 * the program's composer (s) and the changed flags. Kind 5 is ChangeFieldFragment's dialog: the
 * field's title, a text field starting at the initial value, Cancel and Save. Save hands the text
 * back as the fragment result "result" under the dialog's request key (what its callers read) and
 * closes the dialog.
 */
class ScreenLambdas(private val owner: Any?, private val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            5 -> {
                val fragment = owner as ChangeFieldFragment
                val content: @Composable () -> Unit = { ChangeFieldContent(fragment) }
                // A composable lambda runs as a function of the runtime's composer and the changed flags.
                @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
                (content as (Composer, Int) -> Unit).invoke((composer as s).composer, changed as Int)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}

@Composable
private fun ChangeFieldContent(fragment: ChangeFieldFragment) {
    var text by rememberSaveable { mutableStateOf(fragment.initialValue.value as String) }
    Column(modifier = Modifier.padding(24.dp)) {
        Text(stringResource(fragment.title.value as Int))
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        )
        Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = { fragment.dismiss() }) { Text(stringResource(R.string.Action_Cancel)) }
            TextButton(onClick = {
                fragment.parentFragmentManager.setFragmentResult(
                    fragment.requestKey.value as String,
                    Bundle().apply { putString("result", text) },
                )
                fragment.dismiss()
            }) { Text(stringResource(R.string.Action_Done)) }
        }
    }
}
