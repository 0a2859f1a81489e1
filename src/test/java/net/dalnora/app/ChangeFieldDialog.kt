package net.dalnora.app

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import app.changefield.ChangeFieldFragment
import org.robolectric.Shadows.shadowOf

/** The change-field dialog shown on [activity] (by a screen's fragment), once its view is up; null while none is. */
fun changeFieldDialog(activity: FragmentActivity): ChangeFieldFragment? =
    activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        .filterIsInstance<ChangeFieldFragment>().firstOrNull()?.takeIf { it.view != null }

/** Types [text] into the change-field [dialog] and taps its Done button. */
fun submitChangeField(dialog: ChangeFieldFragment, text: String) {
    val root = (dialog.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
    root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!
        .invoke(AnnotatedString(text))
    shadowOf(Looper.getMainLooper()).idle()
    val done = dialog.requireContext().getString(R.string.Action_Done)
    root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == done } == true }
        .config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}
