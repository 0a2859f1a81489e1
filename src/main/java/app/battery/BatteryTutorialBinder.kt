/*
 * Builds one of four values for a BatteryTutorialActivity, chosen by kind, each time invoke is
 * called. Kind 0 inflates the battery tutorial layout and checks eight child views in turn. It
 * returns a filled ActivityBatteryTutorialBinding, or throws NullPointerException naming the first
 * view it could not find. Kinds 1 and 2 return the activity's default view model factory and view
 * model store, and any other kind returns its default view model creation extras.
 */
package app.battery

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ActivityBatteryTutorialBinding
import app.ui.func.ThunkFunction
import app.views.ViewLookup
import net.dalnora.app.R
import net.dalnora.app.ui.battery.BatteryTutorialActivity
import net.dalnora.app.ui.common.DalnoraToolbar

internal class BatteryTutorialBinder(val kind: Int, val activity: BatteryTutorialActivity) : ThunkFunction<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // With a null parent and attachToRoot false, inflate returns the layout's own
                // detached root, which becomes the binding's root.
                val view = activity.layoutInflater.inflate(R.layout.activity_battery_tutorial, null, false)
                // Binds every required child view; the first one that is missing is reported.
                var missingId = R.id.descriptionStepOne
                val descriptionStepOne = ViewLookup.findChild(view, R.id.descriptionStepOne) as TextView?
                if (descriptionStepOne != null) {
                    // missingId is set just before each lookup, so after a null it still holds the
                    // id of the view that failed. The text views are looked up in the order step
                    // one, three, two, and the images likewise, so if steps two and three are both
                    // missing, step three is the one reported.
                    missingId = R.id.descriptionStepThree
                    val descriptionStepThree = ViewLookup.findChild(view, R.id.descriptionStepThree) as TextView?
                    if (descriptionStepThree != null) {
                        missingId = R.id.descriptionStepTwo
                        val descriptionStepTwo = ViewLookup.findChild(view, R.id.descriptionStepTwo) as TextView?
                        if (descriptionStepTwo != null) {
                            missingId = R.id.imageStepOne
                            val imageStepOne = ViewLookup.findChild(view, R.id.imageStepOne) as ImageView?
                            if (imageStepOne != null) {
                                missingId = R.id.imageStepThree
                                val imageStepThree = ViewLookup.findChild(view, R.id.imageStepThree) as ImageView?
                                if (imageStepThree != null) {
                                    missingId = R.id.imageStepTwo
                                    val imageStepTwo = ViewLookup.findChild(view, R.id.imageStepTwo) as ImageView?
                                    if (imageStepTwo != null) {
                                        missingId = R.id.scrollableContent
                                        val scrollableContent = ViewLookup.findChild(view, R.id.scrollableContent) as LinearLayout?
                                        if (scrollableContent != null) {
                                            missingId = R.id.toolbar
                                            val toolbar = ViewLookup.findChild(view, R.id.toolbar) as DalnoraToolbar?
                                            if (toolbar != null) {
                                                // This line runs only when all eight lookups
                                                // succeeded; the cast throws ClassCastException if
                                                // the layout's root is not a ConstraintLayout.
                                                return ActivityBatteryTutorialBinding(
                                                    view as ConstraintLayout, descriptionStepOne, descriptionStepThree,
                                                    descriptionStepTwo, imageStepOne, imageStepThree, imageStepTwo,
                                                    scrollableContent, toolbar
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName gives the id in its full "package:type/entry" form, so the
                // message names the view instead of giving a bare integer.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            // These kinds read the activity's view model factory, store and extras fresh at each
            // invoke.
            1 -> return activity.defaultViewModelProviderFactory
            2 -> return activity.viewModelStore

            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
