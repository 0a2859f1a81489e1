/*
 * A two-argument callback bound to a TransitionActivity, whose caseIndex picks one of three
 * behaviours. Case 0 opens ShareCodeActivity for a share code and an item id. Case 1 wraps content
 * in AppTheme, and any other index renders the activity's screen content. Case 1 hands a new
 * instance with index 2 to i_2.c as the themed body. In cases 1 and 2, p1 is the composer and p2
 * an Int of flags.
 */
package app.share

import android.content.Intent
import android.os.Parcelable
import androidx.compose.runtime.s
import app.exec.ComposeHelpers
import effects.ActivityEffects
import f8.p0_2
import l3.i_2
import app.theme2.AppTheme
import app.transition.TransitionActivity
import app.ui.func.BinaryFunction
import net.dalnora.app.ui.sharecode.ShareCodeActivity
import net.dalnora.domain.item.ItemId
import net.dalnora.domain.share.ShareCode

class ShareCodeNavigation(
    val context: TransitionActivity,
    val caseIndex: Int,
) : BinaryFunction<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val shareCode = p1 as ShareCode
                val itemId = p2 as ItemId
                val intent = Intent(this.context, ShareCodeActivity::class.java).apply {
                    putExtra("intent_action", ShareCodeActivity.ShareCodeIntentAction.SHOW_NEW as Parcelable)
                    putExtra("share_code", shareCode)
                    putExtra("item_id", itemId)
                }
                this.context.startActivity(intent)
                return Unit
            }
            1 -> {
                val composer = p1 as s
                val i = p2 as Int
                // P receives bit 0 of i and whether its low two bits differ from 2; for example, i
                // = 2 passes 0 and false, and a false result calls S instead of wrapping.
                if (!composer.P(i and 1, (i and 3) != 2)) {
                    composer.S()
                } else {
                    AppTheme.wrap(
                        false,
                        i_2.c(
                            1795096156,
                            ShareCodeNavigation(this.context, 2),
                            composer
                        ),
                        composer,
                        48
                    )
                }
                return Unit
            }
            else -> {
                val composer = p1 as s
                val i = p2 as Int
                // The same flag check as in case 1 guards whether the permission effect, tracking
                // and content run.
                if (!composer.P(i and 1, (i and 3) != 2)) {
                    composer.S()
                } else {
                    ActivityEffects.ActivityPermissionEffect(0, composer)
                    // The helper receives an empty array, and its result is the controller shared
                    // by screen-view tracking and renderContent.
                    val navController = ComposeHelpers.rememberPreloadedFonts(arrayOf<p0_2>(), composer)
                    // Throws if the logger has not been injected yet.
                    val screenViewTracker = this.context.screenViewLogger
                    ComposeHelpers.TrackScreenView(navController, screenViewTracker, composer, 0)
                    this.context.renderContent(navController, composer, 0)
                }
                return Unit
            }
        }
    }
}
