// Copies of library internals that no code of the program calls, moved out of SerialNumberCallback.kt; left out of the build.
package app.dalnora.setup

import app.util2.toAnnotatedString
import t4.f1_2
import t4.i_2

internal class SerialNumberCallback(val editor: f1_2, val variant: Int) : (String) -> Unit {
    override fun invoke(s: String) {
        // Both variants convert the text to an AnnotatedString and pass it to editor.a, so editor
        // must be an i_2.
        when (variant) {
            0 -> {
                val textState = s
                val annotatedString = toAnnotatedString(textState)
                (editor as i_2).a(annotatedString)
            }
            else -> {
                val annotatedString = toAnnotatedString(s)
                (editor as i_2).a(annotatedString)
            }
        }
    }
}
