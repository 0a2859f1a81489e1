/*
 * Handles clicks on settings entries, chosen by an integer Action fixed at construction. onClick
 * switches on the action and draws on the owning MainSettingsFragment for its context, activity,
 * event loggers, renewal collector and view model. Eight of the thirteen actions first send a
 * named analytics event through trackEvent, then open a link, the store listing or a flow.
 * Support, shop, share code, tutorial and home open without logging. HOME and any unknown value
 * both open the home link.
 */
package app.events2

import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.annotation.IntDef
import app.transition.BaseActivity
import tracking.trackEvent as logEvent
import helpers.UiHelpers
import app.social.FacebookLink
import app.social.InstagramLink
import app.social.LinkOpener
import app.social.LinkTarget
import app.social.ShopSource
import app.social.TikTokLink
import app.social.TwitterLink
import app.social.YouTubeLink
import net.dalnora.app.ui.sharecode.ShareCodeActivity

class SettingsClickListener(private val fragment: MainSettingsFragment, @Action private val action: Int) : View.OnClickListener {

        @IntDef(value = [Action.RATE, Action.FACEBOOK, Action.TWITTER, Action.INSTAGRAM, Action.YOUTUBE, Action.TIKTOK, Action.REFERRAL, Action.VISIT_SHOP, Action.RECEIVE_SHARE_CODE, Action.TUTORIAL, Action.RENEW, Action.SUPPORT, Action.HOME])
        private annotation class Action {
            companion object {
                const val RATE = 0
                const val FACEBOOK = 1
                const val TWITTER = 2
                const val INSTAGRAM = 3
                const val YOUTUBE = 4
                const val TIKTOK = 5
                const val REFERRAL = 6
                const val VISIT_SHOP = 7
                const val RECEIVE_SHARE_CODE = 8
                const val TUTORIAL = 9
                const val RENEW = 10
                const val SUPPORT = 11
                const val HOME = 12
            }
        }

        /**
         * Every branch except renew, referral and tutorial calls requireContext or
         * requireActivity, which throw if the fragment is not attached.
         */
        override fun onClick(v: View?) {
            when (action) {
                // Renewal is the only action logged through renewalEventsLogger, and its event is
                // sent before renew() starts.
                Action.RENEW -> {
                    logEvent(fragment.renewalEventsLogger.firebaseAnalytics, "settings_renew")
                    fragment.renewalProgressCollector.renew()
                }

                Action.SUPPORT -> LinkOpener.openLink(fragment.requireContext(), LinkTarget.SUPPORT)

                Action.RATE -> {
                    logEvent(fragment.socialLinksEventsLogger.firebaseAnalytics, "link_rate_us")
                    UiHelpers.openAppStoreListing(fragment.requireContext())
                }

                // Each social branch logs its own event name before opening; Facebook is passed as
                // FacebookLink.instance, while the other links are passed by name.
                Action.FACEBOOK -> {
                    logEvent(fragment.socialLinksEventsLogger.firebaseAnalytics, "link_facebook")
                    LinkOpener.openSocialLink(fragment.requireContext(), FacebookLink.instance)
                }
                Action.TWITTER -> {
                    logEvent(fragment.socialLinksEventsLogger.firebaseAnalytics, "link_twitter")
                    LinkOpener.openSocialLink(fragment.requireContext(), TwitterLink)
                }
                Action.INSTAGRAM -> {
                    logEvent(fragment.socialLinksEventsLogger.firebaseAnalytics, "link_instagram")
                    LinkOpener.openSocialLink(fragment.requireContext(), InstagramLink)
                }
                Action.YOUTUBE -> {
                    logEvent(fragment.socialLinksEventsLogger.firebaseAnalytics, "link_youtube")
                    LinkOpener.openSocialLink(fragment.requireContext(), YouTubeLink)
                }
                Action.TIKTOK -> {
                    logEvent(fragment.socialLinksEventsLogger.firebaseAnalytics, "link_tik_tok")
                    LinkOpener.openSocialLink(fragment.requireContext(), TikTokLink)
                }

                // Referral logs through the social-links logger and does not navigate by itself;
                // it only fires the view model's openReferral trigger.
                Action.REFERRAL -> {
                    logEvent(fragment.socialLinksEventsLogger.firebaseAnalytics, "settings_referral")
                    fragment.viewModel.openReferral.trigger()
                }

                Action.VISIT_SHOP -> LinkOpener.openShop(fragment.requireContext(), ShopSource.SETTINGS)
                Action.RECEIVE_SHARE_CODE -> {
                    // The cast throws ClassCastException if the host is not a BaseActivity; the
                    // share-code screen is opened with the received-code action as a Parcelable
                    // extra.
                    val activity = fragment.requireActivity() as BaseActivity
                    val intent = Intent(activity, ShareCodeActivity::class.java)
                    intent.putExtra("intent_action", ShareCodeActivity.ShareCodeIntentAction.RECEIVED_CODE as Parcelable)
                    activity.startActivityWithTransition(1, intent)
                }
                Action.TUTORIAL -> fragment.openTutorial()
                else -> LinkOpener.openLink(fragment.requireContext(), LinkTarget.HOME)
            }

        }

    }
