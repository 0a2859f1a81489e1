/*
 * Opens one of seven screens for a click, chosen by an integer constant fixed at construction.
 * onClick switches on that value and builds an explicit intent for the matching activity, or gets
 * one from AssistantIntents for the feature list. It starts it through the host activity's
 * startActivityWithTransition with 1 as the first argument. A value outside 0 to 6 falls through
 * to a back press.
 */
package app.events2

import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.annotation.IntDef
import app.transition.BaseActivity
import net.dalnora.app.ui.assistant.AssistantActivity
import net.dalnora.app.ui.assistant.AssistantIntents
import net.dalnora.app.ui.feedback.SendFeedbackActivity
import net.dalnora.app.ui.mainscreen.settings.item.ItemSettingsActivity
import net.dalnora.app.ui.savedlocations.SavedLocationListActivity
import net.dalnora.app.ui.settings.account.AccountSettingsActivity
import net.dalnora.app.ui.settings.appearance.AppearanceSettingsActivity

class NavigationClickListener(private val activity: BaseActivity, @param:Navigation private val destination: Int) : View.OnClickListener {

        /**
         * The IntDef lets lint flag constructor arguments that are not one of these constants;
         * nothing checks this at run time, which is why onClick has an else branch.
         */
        @IntDef(value = [Navigation.FIND_DEVICE, Navigation.ACCOUNT, Navigation.FEEDBACK, Navigation.ITEMS, Navigation.SAVED_LOCATIONS, Navigation.FEATURE_LIST, Navigation.APPEARANCE])
        private annotation class Navigation {
            companion object {
                const val FIND_DEVICE = 0
                const val ACCOUNT = 1
                const val FEEDBACK = 2
                const val ITEMS = 3
                const val SAVED_LOCATIONS = 4
                const val FEATURE_LIST = 5
                const val APPEARANCE = 6
            }
        }

        /**
         * intent is declared up front and assigned exactly once in each branch that builds one
         * explicitly.
         */
        override fun onClick(v: View?) {
            val intent: Intent
            when (destination) {
                Navigation.FIND_DEVICE -> {
                    intent = Intent(activity, AssistantActivity::class.java)
                    // Find-device is the only destination given extras: the assistant type as a
                    // Parcelable and a request-network flag set to true.
                    intent.putExtra("extra_assistant_type", AssistantActivity.AssistantType.FIND_DEVICE as Parcelable)
                    intent.putExtra("extra_request_network", true)
                    activity.startActivityWithTransition(1, intent)
                }
                Navigation.ACCOUNT -> {
                    intent = Intent(activity, AccountSettingsActivity::class.java)
                    activity.startActivityWithTransition(1, intent)
                }

                Navigation.FEEDBACK -> {
                    intent = Intent(activity, SendFeedbackActivity::class.java)
                    activity.startActivityWithTransition(1, intent)
                }
                Navigation.ITEMS -> {
                    intent = Intent(activity, ItemSettingsActivity::class.java)
                    activity.startActivityWithTransition(1, intent)
                }

                Navigation.SAVED_LOCATIONS -> {
                    intent = Intent(activity, SavedLocationListActivity::class.java)
                    activity.startActivityWithTransition(1, intent)
                }
                // Unlike the other branches, this intent comes from AssistantIntents instead of
                // naming a fixed activity class.
                Navigation.FEATURE_LIST -> activity.startActivityWithTransition(1, AssistantIntents.createIntent(activity))
                Navigation.APPEARANCE -> {
                    intent = Intent(activity, AppearanceSettingsActivity::class.java)
                    activity.startActivityWithTransition(1, intent)
                }

                else -> activity.onBackPressedDispatcher.onBackPressed()
            }
        }

    }
