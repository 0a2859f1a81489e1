package app.binding

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import net.dalnora.app.ui.common.DalnoraToolbar
import net.dalnora.app.ui.customviews.FullScreenLoaderView
import net.dalnora.app.ui.mainscreen.settings.MainPreferenceItemView

/**
 * Views of the main settings screen, in the order its binder looks them up.
 */
class MainSettingsBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val account: CardRowBinding,
    @JvmField val appVersion: TextView,
    @JvmField val appearance: MainPreferenceItemView,
    @JvmField val cyteRia: MainPreferenceItemView,
    @JvmField val crucialInformationWrapper: LinearLayout,
    @JvmField val facebook: ImageButton,
    @JvmField val findMyDeviceDisabled: MainPreferenceItemView,
    @JvmField val freeDalnora: MainPreferenceItemView,
    @JvmField val fullScreenLoader: FullScreenLoaderView,
    @JvmField val googlePlay: ImageButton,
    @JvmField val help: MainPreferenceItemView,
    @JvmField val instagram: ImageButton,
    @JvmField val itemSettings: MainPreferenceItemView,
    @JvmField val locationManagement: MainPreferenceItemView,
    @JvmField val moreAboutDalnora: MainPreferenceItemView,
    @JvmField val moreDalnora: MainPreferenceItemView,
    @JvmField val privacySettings: MainPreferenceItemView,
    @JvmField val renewalSettings: MainPreferenceItemView,
    @JvmField val scrollContainer: ScrollView,
    @JvmField val sendFeedback: MainPreferenceItemView,
    @JvmField val shareCodeDalnora: MainPreferenceItemView,
    @JvmField val tiktok: ImageButton,
    @JvmField val toolbar: DalnoraToolbar,
    @JvmField val twitter: ImageButton,
    @JvmField val youtube: ImageButton,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
