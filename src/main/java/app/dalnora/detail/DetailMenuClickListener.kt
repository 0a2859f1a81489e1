/*
 * Turns a click on a detail menu item into one action chosen by kind, always taking the
 * DalnoraDetailFragment from host.second. Most branches log an event through eventsLogger, then
 * build an Intent carrying the dalnora's id and hand it to e0, open a help link, show a dialog, or
 * trigger the view model's referral. Kinds 5, 6 and 8 first read a nullable DalnoraState from
 * viewModel().state, so their outcome depends on that state at click time.
 */
package app.dalnora.detail

import android.content.Intent
import android.view.View

import app.holder.ObjectHolder as EventsLogger
import app.ralbemex.toDalnoraInfo
import app.util.AppHelpers as ConnectionHelpers

import net.dalnora.app.R

import state.ChipoloState as DalnoraState

import com.google.android.play.core.appupdate.b_2

import dialogs.AlertDialogs as CustomDialogs

import holders.FieldHolder

import intents.ChipoloIntents

import lastlocation.LastKnownLocationDialog

import app.social.LinkOpener as Links
import app.social.LinkTarget as HelpTopic
import app.social.TransitionType as Transition

import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.app.ui.outofrangealerts.OutOfRangeAlertsActivity
import net.dalnora.app.ui.ringtones.RingtonesActivity
import net.dalnora.app.ui.evrotra.EvroTraSettingsActivity
import net.dalnora.app.ui.selfie.SelfieActivity
import net.dalnora.app.ui.share.SharingActivity

import util.AppUtils

/**
 * Each kind is one detail menu item. Every branch casts host.second to DalnoraDetailFragment, so
 * any other type throws ClassCastException.
 */
class DetailMenuClickListener(
    val host: FieldHolder,
    val kind: Int
) : View.OnClickListener {
    /**
     * The clicked view is not read; the outcome depends only on kind and on what host.second holds
     * at click time.
     */
    override fun onClick(view: View) {
        // Kinds 0 to 9 each have a branch; any other value, including a negative one, takes the
        // else branch.
        when (kind) {
            0 -> {
                val dalnora = this.host.second as DalnoraDetailFragment
                var id = dalnora.dalnoraId()
                var optionsUI = LastKnownLocationDialog()
                val args = Pair("dalnora_id", id)
                // The id goes to the dialog as its "dalnora_id" argument. "last_known_location" is
                // the tag the dialog is shown under.
                optionsUI.c0(b_2.q(args))
                optionsUI.k0(dalnora.t(), "last_known_location")
            }

            1 -> {
                val item = this.host.second as DalnoraDetailFragment
                // The same DetailMenuItem origin goes into the logged "open_from" value and into
                // the intent passed to e0, so the event and the intent agree on where the request
                // came from.
                val t = DalnoraSettingsOpenFrom.DetailMenuItem
                item.eventsLogger().logEvent(
                    "dalnora_settings",
                    Pair("open_from", EventsLogger.openFromValue(t))
                )
                item.e0(ChipoloIntents.customizeDalnora(item.Z(), item.dalnoraId(), t))
            }

            2 -> {
                val item = this.host.second as DalnoraDetailFragment
                item.eventsLogger().logEvent("dalnora_help_and_feedback")
                // Kind 2 and the else branch differ only in the event name and the topic: SUPPORT
                // here, VOICE_CONTROL there, both with SLIDE_UP.
                Links.openLinkWithTransition(item.Z(), HelpTopic.SUPPORT, Transition.SLIDE_UP)
            }

            3 -> {
                val item = this.host.second as DalnoraDetailFragment

                // No event is logged here, unlike kind 4, which builds its intent the same way but
                // logs first.
                item.e0(
                    Intent(item.Z(), EvroTraSettingsActivity::class.java).apply {
                        this.putExtra("dalnora_id", item.dalnoraId())
                    }
                )
            }

            4 -> {
                val item = this.host.second as DalnoraDetailFragment
                item.eventsLogger().logEvent("dalnora_out_of_range_settings")

                item.e0(
                    Intent(item.Z(), OutOfRangeAlertsActivity::class.java).apply {
                        this.putExtra("dalnora_id", item.dalnoraId())
                    }
                )
            }

            // Directions use locationState, while sharing and selfie read dalnoraState.
            5 -> {
                val item = this.host.second as DalnoraDetailFragment
                val deviceViewModel = item.viewModel()
                // The cast is to a nullable DalnoraState, so a null state passes and the safe
                // calls below yield a null location; a value of another type throws
                // ClassCastException.
                val deviceWrapper = deviceViewModel.state.d() as DalnoraState?

                val lastKnownLocation = deviceWrapper?.dalnora?.toDalnoraInfo()?.location

                // The event is logged before the branch below, so every click records it; for
                // example, a dalnora with no location logs location_available = 0 and then gets
                // the dialog.
                item.eventsLogger().logEvent(
                    "dalnora_directions",
                    Pair("location_available", if ((lastKnownLocation == null)) 0 else 1)
                )

                if (lastKnownLocation != null) {
                    // Only the coordinates of the location are handed on.
                    AppUtils.openDirections(item.Z(), lastKnownLocation.coordinates)
                } else {
                    // The dialog key and its tag are both "no_location".
                    CustomDialogs.create(
                        item.Z(),
                        "no_location",
                        0,
                        R.string.Location_Unavailable,
                        R.string.Action_Cancel,
                        0
                    ).k0(item.t(), "no_location")
                }
            }

            // This does nothing when there is no state or no dalnora. The logged event depends on
            // the role check, and the id is passed under "item_id".
            6 -> {
                val item = this.host.second as DalnoraDetailFragment
                val deviceViewModel = item.viewModel()
                val deviceWrapper = deviceViewModel.state.d() as DalnoraState?
                deviceWrapper?.dalnora?.let { dalnora ->
                    if (dalnora.isOwned()) {
                        // isOwned() picks the owner event; both paths then pass the same intent.
                        item.eventsLogger().logEvent("dalnora_sharing_owner_settings")
                    } else {
                        item.eventsLogger().logEvent("dalnora_sharing_settings")
                    }

                    item.e0(
                        Intent(item.Z(), SharingActivity::class.java).apply {
                            putExtra("item_id", item.dalnoraId())
                        }
                    )
                }
            }

            7 -> {
                val item = this.host.second as DalnoraDetailFragment
                item.eventsLogger().logEvent("dalnora_ringtone_settings")
                item.e0(
                    Intent(item.Z(), RingtonesActivity::class.java).apply {
                        // The ringtone screen gets the id under "extra_dalnora_id", unlike the
                        // "dalnora_id" key used by the other screens in this listener and
                        // "item_id" for sharing.
                        this.putExtra("extra_dalnora_id", item.dalnoraId())
                    }
                )
            }

            // This does nothing without a dalnora. The selfie screen opens only when the check
            // passes. Otherwise the dalnora's name fills both the title and the instruction of a
            // "dalnora_disconnected" alert. The outcome is logged as true or false.
            8 -> {
                val item = this.host.second as DalnoraDetailFragment
                val deviceViewModel = item.viewModel()
                // toDalnoraInfo() runs only when the state and its dalnora are non-null; its
                // result supplies the selfie checks and the name.
                val deviceWrapper = deviceViewModel.state.d() as DalnoraState?
                deviceWrapper?.dalnora?.toDalnoraInfo()?.let { dalnoraInterface ->
                    if (dalnoraInterface.canTakeSelfie && ConnectionHelpers.isConnected(dalnoraInterface)) {
                        // Reached only when canTakeSelfie is true and isConnected returns true;
                        // when canTakeSelfie is false, && skips the connection check.
                        item.e0(
                            Intent(item.Z(), SelfieActivity::class.java).apply {
                                this.putExtra("dalnora_id", item.dalnoraId())
                            }
                        )
                        // Success is logged after the intent has been passed to e0.
                        item.eventsLogger().logSelfiePressed(true)
                    } else {
                        // This alert is shown through the activity's fragment manager, while the no-location dialog uses
                        // t().
                        CustomDialogs.create(
                            "dalnora_disconnected",
                            item.w(
                                arrayOf(dalnoraInterface.name),
                                R.string.Alert_DalnoraDisconnected_Title_Format
                            ),
                            item.w(
                                arrayOf(dalnoraInterface.name),
                                R.string.Alert_DalnoraDisconnected_Instruction_Format
                            ),
                            item.v(R.string.dialog_button_close),
                            null as String?
                        ).k0(item.X().supportFragmentManager, "dalnora_disconnected")
                        // Logged after the alert call, as false for either failed check.
                        item.eventsLogger().logSelfiePressed(false)
                    }
                }
            }

            9 -> {
                val item = this.host.second as DalnoraDetailFragment
                item.eventsLogger().logEvent("dalnora_referral")
                // This branch opens nothing itself; after logging it calls trigger() on the view
                // model's referral.
                item.viewModel().referral.trigger()
            }

            else -> {
                val item = this.host.second as DalnoraDetailFragment
                // Any unmatched kind logs this event, so an out-of-range kind still counts as an
                // assistant help click.
                item.eventsLogger().logEvent("dalnora_assistant_help")
                Links.openLinkWithTransition(item.Z(), HelpTopic.VOICE_CONTROL, Transition.SLIDE_UP)
            }
        }
    }
}
