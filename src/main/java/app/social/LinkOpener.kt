/*
 * Opens web pages for the app in a browser Custom Tab with a chosen slide animation. When no app
 * takes the tab, it falls back to a plain view intent and then to a toast. Every entry point
 * except the Facebook app launch ends in openCustomTab. Targets and URLs pass through unchanged,
 * and shop sources become a campaign value at the end of a fixed shop address. Social links go
 * through openUrl, except Facebook, which first tries the installed app. openCustomTab builds the
 * Custom Tabs intent by hand and starts it, adding the color scheme, animations, toolbar and
 * navigation bar colors, close icon, share state and an Accept-Language header.
 */
package app.social

import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.provider.Browser
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import app.logging.Logger2
import app.logging.drawableToBitmap2
import androidx.appcompat.content.res.AppCompatResources
import app.ui.util2.ThemeUtils
import browser.ActivityOptionsApi36
import net.dalnora.app.R
import net.dalnora.app.util.LinkType
import facebook.getFacebookApplicationInfo
import links.SocialLink
import listeners.Listener

object LinkOpener {

    @JvmStatic
    var listener: Listener? = null

    @JvmStatic
    fun openLink(
        context: Context,
        target: LinkTarget,
    ) {
        // Slide-left is the transition used by every entry point that does not take one.
        openLinkWithTransition(
            context = context,
            target = target,
            transition = TransitionType.SLIDE_LEFT,
        )
    }

    /** Opens one of the app's fixed web pages ([LinkType.url]) with the default transition. */
    @JvmStatic
    fun open(
        context: Context,
        type: LinkType,
    ) {
        openUrl(context = context, url = type.url)
    }

    /** Opens a URL given as text (a message's or a referral link) with the default transition. */
    @JvmStatic
    fun open(
        context: Context,
        url: String,
    ) {
        openUrl(context = context, url = url)
    }

    @JvmStatic
    fun openLinkWithTransition(
        context: Context,
        target: LinkTarget,
        transition: TransitionType,
    ) {
        // Only target.url is read from the target, and the transition is passed on unchanged.
        openCustomTab(
            context = context,
            url = target.url,
            transition = transition,
        )
    }

    @JvmStatic
    fun openShop(
        context: Context,
        source: ShopSource,
    ) {
        openShopPage(
            context = context,
            source = source,
            transition = TransitionType.SLIDE_LEFT,
        )
    }

    @JvmStatic
    fun openShopPage(
        context: Context,
        source: ShopSource,
        transition: TransitionType,
    ) {
        // Because this when is used as a value, each ShopSource needs its own branch here or the
        // code stops compiling.
        val type = when (source) {
            ShopSource.ADD_PICKER -> "add_picker"
            ShopSource.FMN_UNSUPPORTED_DALNORA -> "fmn_unsupported_dalnora"
            ShopSource.LIST -> "list"
            ShopSource.LIST_NO_ITEMS -> "list_no_items"
            ShopSource.SETTINGS -> "settings"
            ShopSource.PARTY_STARTED -> "party_started"
            ShopSource.MAIN_BOTTOM_SHOP -> "main_bottom_shop"
        }
        // For example, ShopSource.SETTINGS gives the campaign settings, which becomes the last
        // query parameter of the shop link.
        openShopCampaign(context, type, transition)
    }

    /** The shop, with [source] as the link's campaign: the form the older screens call. */
    @JvmStatic
    fun openShop(
        context: Context,
        source: String,
    ) {
        openShopCampaign(context, source, TransitionType.SLIDE_LEFT)
    }

    /**
     * The campaign text is inserted into the query as is, without URL encoding.
     */
    private fun openShopCampaign(context: Context, campaign: String, transition: TransitionType) {
        openCustomTab(
            context = context,
            url = "https://api.tracker.example/v2/redirect/mobile-shop?utm_source=trackerapp&utm_medium=button&utm_campaign=$campaign",
            transition = transition,
        )
    }

    @JvmStatic
    fun openSocialLink(
        context: Context,
        link: SocialLink,
    ) {
        (link as? FacebookLink)?.let {
            // A missing Facebook package raises NameNotFoundException, which is treated the same
            // as a disabled app.
            val isFacebookEnabled = try {
                getFacebookApplicationInfo(context).enabled
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            if (isFacebookEnabled) {
                // Opens the page in the Facebook app through the fb scheme with the page id from
                // resources. If no activity handles that, the web link opens in a Custom Tab
                // instead.
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "fb://page/${context.getString(R.string.facebook_page_id)}".toUri(),
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    openUrl(
                        context = context,
                        url = link.getLink(context = context),
                    )
                }
            } else {
                openUrl(
                    context = context,
                    url = link.getLink(context = context),
                )
            }
        } ?: run {
            // Every other SocialLink, such as the Instagram or TikTok object, goes straight to its
            // web link.
            openUrl(
                context = context,
                url = link.getLink(context = context),
            )
        }
    }

    @JvmStatic
    fun openUrl(
        context: Context,
        url: String,
    ) {
        openCustomTab(
            context = context,
            url = url,
            transition = TransitionType.SLIDE_LEFT,
        )
    }

    @JvmStatic
    fun openCustomTab(
        context: Context,
        url: String,
        transition: TransitionType,
    ) {
        // Checked once, so that both fallback branches log only when WARN is loggable.
        val logsEnabled = Logger2.isLoggable(Log.WARN)
        // The tab's color scheme follows the app's night mode, not the browser's own setting.
        val colorScheme = if (ThemeUtils.isNightMode(context)) {
            CustomTabsIntent.COLOR_SCHEME_DARK
        } else {
            CustomTabsIntent.COLOR_SCHEME_LIGHT
        }
        // A plain ACTION_VIEW intent that becomes a Custom Tabs launch only through the extras
        // added below, so it can also act as an ordinary link intent.
        val customTabsIntentBuilder = Intent(Intent.ACTION_VIEW)
        customTabsIntentBuilder.putExtra(
            "androidx.browser.customtabs.extra.COLOR_SCHEME",
            colorScheme,
        )

        // options carries the enter animation for startActivity. The exit animation travels as an
        // extra, so the browser can play it when the tab closes.
        var options: ActivityOptions? = null
        val startArgs: Bundle
        when (transition) {
            // Opens with the slide-left animations and closes with the slide-right pair.
            TransitionType.SLIDE_LEFT -> {
                startArgs = Bundle()
                options = ActivityOptions.makeCustomAnimation(
                    context,
                    R.anim.slide_in_left,
                    R.anim.slide_out_left,
                )
                customTabsIntentBuilder.putExtra(
                    CustomTabsIntent.EXTRA_EXIT_ANIMATION_BUNDLE,
                    ActivityOptions.makeCustomAnimation(
                        context,
                        R.anim.slide_in_right,
                        R.anim.slide_out_right,
                    ).toBundle(),
                )
            }

            // Opens with the slide-up window animations and closes with the slide-down pair.
            TransitionType.SLIDE_UP -> {
                startArgs = Bundle()
                options = ActivityOptions.makeCustomAnimation(
                    context,
                    R.anim.slide_up_window_enter,
                    R.anim.slide_up_window_exit,
                )
                customTabsIntentBuilder.putExtra(
                    CustomTabsIntent.EXTRA_EXIT_ANIMATION_BUNDLE,
                    ActivityOptions.makeCustomAnimation(
                        context,
                        R.anim.slide_down_window_enter,
                        R.anim.slide_down_window_exit,
                    ).toBundle(),
                )
            }
        }

        // Custom toolbar color.
        val colorValue = context.getColor(R.color.toolbar_background) or 0xff000000.toInt()
        val bundle = Bundle()
        // OR-ing with 0xff000000 sets the alpha byte to ff. For example, a resource color
        // 0x80336699 is sent as 0xff336699, fully opaque. The navigation bar color below is
        // treated the same way.
        bundle.putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, colorValue)

        // Custom navigation bar color (bottom).
        val navigationBarColorValue =
            context.getColor(R.color.navigation_bar_white) or 0xff000000.toInt()
        bundle.putInt(
            CustomTabsIntent.EXTRA_NAVIGATION_BAR_COLOR,
            navigationBarColorValue,
        )

        // Loaded through AppCompatResources so that vector drawables work. If the drawable or its
        // bitmap is null, the chain ends in the throw at the bottom and no page opens.
        val navBack = AppCompatResources.getDrawable(
            context,
            R.drawable.ic_navigation_back,
        )
        navBack?.let { drawable ->
            drawableToBitmap2(
                drawable = drawable,
            )
        }?.let { iconBmp ->
            customTabsIntentBuilder.putExtra(CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON, iconBmp)

            // Browsers treat an intent as a Custom Tab when the session extra is present; a null
            // binder means the tab has no session.
            if (!customTabsIntentBuilder.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
                val session = Bundle()
                session.putBinder(CustomTabsIntent.EXTRA_SESSION, null)
                customTabsIntentBuilder.putExtras(session)
            }
            customTabsIntentBuilder.putExtra(
                "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
                true,
            )
            // The start arguments, the color bundle and then the share state are merged in this
            // order.
            customTabsIntentBuilder.putExtras(startArgs)
            customTabsIntentBuilder.putExtras(bundle)
            customTabsIntentBuilder.putExtra(
                CustomTabsIntent.EXTRA_SHARE_STATE,
                CustomTabsIntent.SHARE_STATE_DEFAULT,
            )

            // Send the primary locale as the Accept-Language header.
            val locales = LocaleList.getAdjustedDefault()
            // An empty locale list gives null, and TextUtils.isEmpty covers both null and an empty
            // tag, so no header is sent then. For example, a first locale of German (Germany)
            // sends Accept-Language de-DE.
            val primaryLocale = if (locales.size() > 0) locales[0].toLanguageTag() else null
            if (!TextUtils.isEmpty(primaryLocale)) {
                val headers =
                    if (customTabsIntentBuilder.hasExtra(Browser.EXTRA_HEADERS)) {
                        customTabsIntentBuilder
                            .getBundleExtra(
                                Browser.EXTRA_HEADERS,
                            )
                    } else {
                        Bundle()
                    }
                // A header already present is kept, and the locale is added only when the headers
                // lack Accept-Language.
                if (!headers!!
                        .containsKey("Accept-Language")
                ) {
                    headers.putString("Accept-Language", primaryLocale)
                    customTabsIntentBuilder.putExtra(
                        Browser.EXTRA_HEADERS,
                        headers,
                    )
                }
            }
            if (Build.VERSION.SDK_INT >= 34) {
                if (options == null) {
                    options = ActivityOptions.makeBasic()
                }
                androidx.core.widget.i_2.z(options)
            }
            // From SDK 36, interaction with the app behind the tab is allowed unless the disable
            // extra is true. This method never sets that extra, so the value passed is true.
            if (Build.VERSION.SDK_INT >= 36) {
                if (options == null) {
                    options = ActivityOptions.makeBasic()
                }
                ActivityOptionsApi36.setBackgroundInteractionEnabled(
                    options,
                    !customTabsIntentBuilder.getBooleanExtra(
                        "androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION",
                        false,
                    ),
                )
            }
            // Uri.parse does not validate, so a malformed url fails only when an activity tries to
            // handle it.
            val linkUri = Uri.parse(url)

            try {
                customTabsIntentBuilder.data = linkUri
                // options?.toBundle() applies the enter animation and the newer-SDK settings to
                // the launch.
                context.startActivity(
                    customTabsIntentBuilder,
                    options?.toBundle(),
                )
            } catch (activityNotFoundException: ActivityNotFoundException) {
                if (logsEnabled) {
                    Logger2.log(
                        Log.WARN, "No browser app found to open " +
                                "'$url' with custom tabs. Will try with normal intent.",
                        activityNotFoundException,
                    )
                }
                // The fallback drops every Custom Tab extra and animation and keeps only the
                // address.
                val viewIntent = Intent(
                    Intent.ACTION_VIEW,
                    linkUri,
                )
                try {
                    context.startActivity(viewIntent)
                } catch (anotherActivityNotFoundException: ActivityNotFoundException) {
                    if (logsEnabled) {
                        Logger2.log(
                            Log.WARN,
                            "No browser app found to open '$url' even with normal intent.",
                            anotherActivityNotFoundException,
                        )
                    }
                    // Reached only when neither launch finds an activity, so the user sees a long
                    // toast. Exceptions other than ActivityNotFoundException are not caught here.
                    Toast.makeText(
                        context,
                        R.string.no_web_browser_app_available,
                        Toast.LENGTH_LONG,
                    ).show()
                }
            }
        } ?: run {
            // Reached when the back icon or its bitmap is null: the NullPointerException goes to
            // the caller and the link is never opened.
            throw NullPointerException(
                "Bitmap can't be null.",
            )
        }
    }
}
