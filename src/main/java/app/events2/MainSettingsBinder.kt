/*
 * Turns an inflated settings layout root into a MainSettingsBinding by finding each child view by
 * resource ID, casting it to its expected widget type and passing all of them to the binding's
 * constructor. The nested account row is resolved first into its own CardRowBinding, then the
 * remaining views are looked up on the root in a fixed order. One shared instance, BINDER, serves
 * as the View-to-binding function that the settings fragment hands to its view-binding delegate,
 * so the whole lookup runs wherever that delegate calls invoke.
 */
package app.events2

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CardRowBinding
import app.binding.MainSettingsBinding
import app.ui.func.UnaryFunction
import androidx.viewbinding.ViewBindings
import net.dalnora.app.R
import net.dalnora.app.ui.common.DalnoraToolbar
import net.dalnora.app.ui.customviews.FullScreenLoaderView
import net.dalnora.app.ui.mainscreen.settings.MainPreferenceItemView

/**
 * The five constructor arguments go unchanged to the superclass; apart from the companion, the
 * class adds only invoke, which fulfils UnaryFunction<View, MainSettingsBinding>.
 */
class MainSettingsBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.j_2(arity, owner, name, signature, flags), UnaryFunction<View, MainSettingsBinding> {

    companion object {
        /**
         * Arity 1 matches invoke's single View parameter and flags is 0; invoke itself never reads
         * these values, so they only describe the reference.
         */
        @JvmField
        val BINDER = MainSettingsBinder(1, MainSettingsBinding::class.java, "bind", "bind(Landroid/view/View;)Lnet/dalnora/app/databinding/FragmentMainSettingsBinding;", 0)
    }

    // Looks up every view of the layout and fails on the first one that is missing.
    override fun invoke(view: View): MainSettingsBinding {
        // Only account is looked up on the root; divider, email, name and userImage are searched
        // inside account, so the layout must nest them in that row, and their error messages
        // resolve names through account's resources.
        val account = ViewBindings.findChildViewById<View>(view, R.id.account)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.account))
        // divider is checked for presence only: the result is discarded and CardRowBinding
        // receives no divider, yet a layout without it still throws here.
        ViewBindings.findChildViewById<View>(account, R.id.divider)
            ?: throw NullPointerException("Missing required view with ID: " + account.resources.getResourceName(R.id.divider))
        // The as-cast binds tighter than ?:, so an absent view gives null and the
        // NullPointerException below, while a view of the wrong type throws ClassCastException
        // instead; for example an ImageView under the email ID fails with ClassCastException,
        // never the missing-ID message.
        val email = ViewBindings.findChildViewById<View>(account, R.id.email) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + account.resources.getResourceName(R.id.email))
        val name = ViewBindings.findChildViewById<View>(account, R.id.name) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + account.resources.getResourceName(R.id.name))
        val userImage = ViewBindings.findChildViewById<View>(account, R.id.userImage) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + account.resources.getResourceName(R.id.userImage))
        // The account row root must be a ConstraintLayout or this cast throws. email and name are
        // both TextViews, so their positions must match CardRowBinding's constructor; the compiler
        // would not catch a swap.
        val accountBinding = CardRowBinding(account as ConstraintLayout, email, name, userImage)
        // getResourceName yields the full package:type/entry name, so a missing appVersion is
        // reported with id/appVersion at the end of the message.
        val appVersion = ViewBindings.findChildViewById<View>(view, R.id.appVersion) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appVersion))
        // Custom views (MainPreferenceItemView, FullScreenLoaderView, DalnoraToolbar) use the same
        // nullable cast, so the layout must declare these classes or subclasses of them under each
        // ID.
        val appearance = ViewBindings.findChildViewById<View>(view, R.id.appearance) as MainPreferenceItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appearance))
        val cyteRia = ViewBindings.findChildViewById<View>(view, R.id.cyteRia) as MainPreferenceItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cyteRia))
        val crucialInformationWrapper = ViewBindings.findChildViewById<View>(view, R.id.crucialInformationWrapper) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.crucialInformationWrapper))
        val facebook = ViewBindings.findChildViewById<View>(view, R.id.facebook) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.facebook))
        val findMyDeviceDisabled = ViewBindings.findChildViewById<View>(view, R.id.findMyDeviceDisabled) as MainPreferenceItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.findMyDeviceDisabled))
        val freeDalnora = ViewBindings.findChildViewById<View>(view, R.id.freeDalnora) as MainPreferenceItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.freeDalnora))
        val fullScreenLoader = ViewBindings.findChildViewById<View>(view, R.id.fullScreenLoader) as FullScreenLoaderView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fullScreenLoader))
        val googlePlay = ViewBindings.findChildViewById<View>(view, R.id.googlePlay) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.googlePlay))
        val help = ViewBindings.findChildViewById<View>(view, R.id.help) as MainPreferenceItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.help))
        val instagram = ViewBindings.findChildViewById<View>(view, R.id.instagram) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.instagram))
        val itemSettings = ViewBindings.findChildViewById<View>(view, R.id.itemSettings) as MainPreferenceItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemSettings))
        val locationManagement = ViewBindings.findChildViewById<View>(view, R.id.locationManagement) as MainPreferenceItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.locationManagement))
        val moreAboutDalnora = ViewBindings.findChildViewById<View>(view, R.id.moreAboutDalnora) as MainPreferenceItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.moreAboutDalnora))
        val moreDalnora = ViewBindings.findChildViewById<View>(view, R.id.moreDalnora) as MainPreferenceItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.moreDalnora))
        val privacySettings = ViewBindings.findChildViewById<View>(view, R.id.privacySettings) as MainPreferenceItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.privacySettings))
        val renewalSettings = ViewBindings.findChildViewById<View>(view, R.id.renewalSettings) as MainPreferenceItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.renewalSettings))
        val scrollContainer = ViewBindings.findChildViewById<View>(view, R.id.scrollContainer) as ScrollView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.scrollContainer))
        val sendFeedback = ViewBindings.findChildViewById<View>(view, R.id.sendFeedback) as MainPreferenceItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sendFeedback))
        val shareCodeDalnora = ViewBindings.findChildViewById<View>(view, R.id.shareCodeDalnora) as MainPreferenceItemView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.shareCodeDalnora))
        val tiktok = ViewBindings.findChildViewById<View>(view, R.id.tiktok) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tiktok))
        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as DalnoraToolbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val twitter = ViewBindings.findChildViewById<View>(view, R.id.twitter) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.twitter))
        val youtube = ViewBindings.findChildViewById<View>(view, R.id.youtube) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.youtube))
        // The root must be a ConstraintLayout, and this cast runs only after every child lookup
        // has passed. The 25 views after it are positional and include thirteen
        // MainPreferenceItemViews and six ImageButtons, so their order must match the binding's
        // constructor; a swap of same-typed views compiles and binds the wrong view. Because
        // lookups run in this file's order, the first absent ID in that order is the one reported
        // when several are missing.
        return MainSettingsBinding(
            view as ConstraintLayout, accountBinding, appVersion, appearance, cyteRia,
            crucialInformationWrapper, facebook, findMyDeviceDisabled, freeDalnora, fullScreenLoader, googlePlay,
            help, instagram, itemSettings, locationManagement, moreAboutDalnora, moreDalnora, privacySettings,
            renewalSettings, scrollContainer, sendFeedback, shareCodeDalnora, tiktok, toolbar, twitter, youtube
        )
    }
}
