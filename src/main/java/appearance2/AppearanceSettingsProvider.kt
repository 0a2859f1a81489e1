/*
 * Lazily produces one of several values for the appearance settings activity, chosen by source.
 * Case 0 inflates the activity layout and builds a binding with the toolbar and the theme list.
 * Cases 1 and 2 return the activity's d() and h(), and any other value returns e().
 */
package appearance2

import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.binding.ToolbarListBinding
import app.ui.func.ThunkFunction
import androidx.viewbinding.ViewBindings as AppHelpers

import net.dalnora.app.R

import net.dalnora.app.ui.common.DalnoraToolbar
import net.dalnora.app.ui.settings.appearance.AppearanceSettingsActivity

class AppearanceSettingsProvider(
    val activity: AppearanceSettingsActivity,
    val source: Int
) : ThunkFunction {
    override fun invoke(): Any? {
        when (this.source) {
            0 -> {
                val layoutInflater: LayoutInflater = activity.layoutInflater
                // With a null parent and attachToRoot set to false, the root view itself is
                // returned, so the cast to ConstraintLayout applies to the layout's top view.
                val view = layoutInflater.inflate(R.layout.activity_appearance_settings, null, false)
                // missingId moves to uiThemeList once the toolbar is found, so the exception names
                // the first required view that is absent.
                var missingId = R.id.toolbar
                val toolbar = AppHelpers.findChildViewById(view, R.id.toolbar) as DalnoraToolbar?
                if (toolbar != null) {
                    missingId = R.id.uiThemeList
                    val themeList = AppHelpers.findChildViewById(view, R.id.uiThemeList) as RecyclerView?
                    if (themeList != null) {
                        return ToolbarListBinding(
                                view as ConstraintLayout,
                                themeList,
                                toolbar
                        )
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            1 -> {
                return activity.d()
            }
            2 -> {
                return activity.h()
            }
        }

        return activity.e()
    }
}
