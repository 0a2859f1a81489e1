package net.dalnora.app.ui.mainscreen

import net.dalnora.app.shownTexts
import android.os.Looper
import android.view.View
import app.component.AppComponent
import app.model.Options
import app.dalnora.detail.DalnoraDetailFragment
import app.dalnora.info.LostState
import net.dalnora.app.ui.add.AddDalnoraActivity
import net.dalnora.app.ui.battery.BatteryTutorialActivity
import app.events2.MainSettingsFragment
import app.itemlist.ItemListFragment
import lastlocation.LastKnownLocationDialog
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.PopupMenu
import app.dalnora.actions.TrackerUpdater
import app.dalnora.connection.DeviceManager
import app.ralbemex.DalnoraBleController
import net.dalnora.app.ComposeInput.idle
import net.dalnora.app.ComposeInput.waitFor
import net.dalnora.app.TestServer
import net.dalnora.app.logIn
import net.dalnora.app.openMainScreen
import net.dalnora.app.ui.mainscreen.item.detail.common.DetailListItem
import net.dalnora.app.ui.messagecenter.MessageCenterActivity
import android.app.NotificationManager
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.UUID
import java.util.concurrent.Executors
import net.dalnora.app.message.MessagesCheckWorker
import app.message.LowBatteryMessageWithNotification
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import notifier.MessageNotifier
import androidx.recyclerview.widget.RecyclerView
import net.dalnora.app.R
import net.dalnora.app.ui.mainscreen.component.MainNavigationDestination
import net.dalnora.app.ui.settings.account.AccountSettingsActivity
import net.dalnora.app.ui.settings.customize.dalnora.CustomizeDalnoraActivity
import net.dalnora.app.ui.share.SharingActivity
import org.junit.Before
import net.dalnora.domain.dalnora.DalnoraId
import database.RealmFactory
import kotlinx.coroutines.runBlocking
import net.dalnora.app.MainApplication
import net.dalnora.app.signIn
import net.dalnora.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
// A tall screen lays out every row of the items tab (the user's phones come first).
@Config(qualifiers = "h2000dp")
class MainScreenActivityTest {
    companion object {
        /** Errors of the screen's coroutines (they reach the main thread's uncaught handler). */
        val uncaught = mutableListOf<Throwable>()
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e; e.printStackTrace() } }
    }

    @Before
    fun clearUncaught() = uncaught.clear()

    /** The uncaught errors of the app's threads. */
    private fun screenErrors() = uncaught.toList()

    /** The stored session outlives the test's application in the in-memory Realm: it is removed for the next test. */
    @After
    fun signOut() = runBlocking {
        server?.stop()
        ((RuntimeEnvironment.getApplication() as MainApplication).component as AppComponent).sessionStore().clear()
        io.realm.k0_2.getDefaultInstance().use { realm -> realm.executeTransaction { it.deleteAll() } }
    }

    @Test
    fun signedInStartOpensMainScreenWithItsList() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // No browser with a Custom Tabs service here.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        signIn()
        RealmFactory.getRealm().use { realm -> realm.executeTransaction { it.insert(Options().apply { setReady(true) }) } }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MainScreenActivity::class.java.name, next.component?.className)

        val screen = Robolectric.buildActivity(MainScreenActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = shownTexts(screen.window.decorView)
        println("Main screen: " + texts.joinToString(" | "))
        // The user has no dalnoras: the map tab with its empty state.
        assertEquals(false, screen.mainViewModel.visibleChipolos.value)
        assertTrue(texts.contains("Map"))
        assertTrue(texts.contains("Add new dalnora"))
        screen.findViewById<View>(R.id.addNewDalnora)!!.performClick()
        assertEquals(AddDalnoraActivity::class.java.name, lastStarted(screen)?.component?.className)
        assertTrue("uncaught: $uncaught", screenErrors().isEmpty())
    }

    /** With the user's dalnoras the map hides its empty state and has a marker for each dalnora with a last known location. */
    @Test
    fun mapShowsAMarkerForEachLocatedDalnora() {
        val screen = startSignedIn()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layoutNoItemsOnMap)!!.visibility)
        val markers = screen.mainViewModel.itemsLiveData.value!!
        assertEquals(listOf("Keys", "Wallet"), markers.map { it.name }.sorted())
        assertEquals(46.0511, markers.single { it.name == "Keys" }.location.latitude, 1e-9)
        assertTrue("uncaught: $uncaught", screenErrors().isEmpty())
    }

    /** A dalnora's widget opens the main screen on that dalnora's detail. */
    @Test
    fun widgetIntentOpensTheDalnoraDetail() {
        startSignedIn()
        // As the widget's click builds it (LambdaDispatcher).
        val intent = MainScreenIntents.createItemIntent(app, DalnoraId(402L), MainScreenActivity.OnStartIntentAction.OPEN_ITEM_DETAIL_FROM_WIDGET)
        val screen = Robolectric.buildActivity(MainScreenActivity::class.java, intent).setup().get()
        idle()
        val detail = screen.supportFragmentManager.fragments.filterIsInstance<DalnoraDetailFragment>().single()
        assertEquals(DalnoraId(402L), detail.requireArguments().get("arg_dalnora_id"))
        assertTrue(shownTexts(detail.requireView()).contains("Wallet"))
        assertTrue("uncaught: $uncaught", screenErrors().isEmpty())
    }

    /**
     * The items tab lists the user's dalnoras; a rename (as the dalnora's settings make it) shows in the list and in the
     * open detail, which follows the stored dalnora.
     */
    @Test
    fun itemsTabListsTheDalnorasAndOpensOne() {
        val screen = startSignedIn()
        val list = openItemsTab(screen)
        assertEquals(MainNavigationDestination.ITEMS, screen.bottomNavigation.selectedDestination())
        assertTrue(shownTexts(list.requireView()).containsAll(listOf("Keys", "Wallet")))
        // Scrolled to the end, the list's footer: its "Add new device" opens the add flow.
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rv_contacts)!!
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        idle()
        lastStarted(screen)
        rows.findViewById<View>(R.id.addNewDevice)!!.performClick()
        assertEquals(AddDalnoraActivity::class.java.name, lastStarted(screen)?.component?.className)
        rows.scrollToPosition(0)
        idle()

        // A rename while the list shows: the list compares its rows and shows the new name.
        rename(401L, "House keys")
        waitFor { shownTexts(rows).contains("House keys") }
        assertTrue(shownTexts(rows).contains("House keys"))

        val detail = openItem(screen, list, "House keys")
        assertEquals(DalnoraId(401L), detail.dalnoraId())
        assertTrue(shownTexts(detail.requireView()).contains("House keys"))
        // Renamed again while its detail shows: the detail follows.
        rename(401L, "Car keys")
        waitFor { detail.requireView().findViewById<TextView>(R.id.name)!!.text == "Car keys" }
        assertEquals("Car keys", detail.requireView().findViewById<TextView>(R.id.name)!!.text.toString())
        assertTrue("uncaught: $uncaught", screenErrors().isEmpty())
    }

    /** Without dalnoras the items tab shows its empty view (buy and import) in place of the list. */
    @Test
    fun itemsTabWithoutDalnorasShowsItsEmptyView() {
        val screen = startWithoutDalnoras()
        val list = openItemsTab(screen)
        assertEquals(View.VISIBLE, list.requireView().findViewById<View>(R.id.empty_items_view)!!.visibility)
        assertEquals(View.GONE, list.requireView().findViewById<View>(R.id.rv_contacts)!!.visibility)
        assertTrue(shownTexts(list.requireView()).containsAll(listOf("Buy", "Import")))
        list.requireView().findViewById<View>(R.id.addNewDevice)!!.performClick()
        assertEquals(AddDalnoraActivity::class.java.name, lastStarted(screen)?.component?.className)
        assertTrue("uncaught: $uncaught", screenErrors().isEmpty())
    }

    /** Out of reach, the detail offers marking the dalnora as lost in place of ringing; the tap stores it and sends it. */
    @Test
    fun detailOfADisconnectedDalnoraMarksItLost() {
        val screen = startSignedIn()
        val detail = openItem(screen, openItemsTab(screen), "Keys")
        val stateButton = detail.requireView().findViewById<ViewAnimator>(R.id.dalnoraDetailStateButton)!!
        assertEquals(R.id.markAsLostButton, stateButton.currentView.id)

        stateButton.currentView.performClick()
        idle()
        assertEquals(LostState.Lost, director().dalnoraRepository.getDalnora(401L)!!.lostState)
        waitFor { server!!.requests.any { it.startsWith("PUT /v2/user/7/dalnora/401 ") } }
        val sent = server!!.requests.last { it.startsWith("PUT /v2/user/7/dalnora/401 ") }
        assertTrue(sent, sent.contains("\"lost\":\"lost\""))
        // The detail follows: the button now offers "found" (stop searching), which undoes it.
        assertEquals(R.id.stopSearchingButton, stateButton.currentView.id)
        stateButton.currentView.performClick()
        idle()
        assertEquals(LostState.Normal, director().dalnoraRepository.getDalnora(401L)!!.lostState)
        assertEquals(R.id.markAsLostButton, stateButton.currentView.id)
        assertTrue("uncaught: $uncaught", screenErrors().isEmpty())
    }

    /**
     * The detail's menu opens the dalnora's screens for the shown dalnora: its settings, the name's menu ("Set name":
     * the customize screen), sharing, and directions to its last known place.
     */
    @Test
    fun detailMenuOpensSettingsAndSharing() {
        val screen = startSignedIn()
        val detail = openItem(screen, openItemsTab(screen), "Keys")
        lastStarted(screen)
        // Keys' battery is fine: no notice.
        assertEquals(View.GONE, detail.requireView().findViewById<View>(R.id.dalnora_notice_item)!!.visibility)
        // Keys was seen after its last place was known: the detail offers that place, which opens with its time.
        val lastKnown = detail.requireView().findViewById<View>(R.id.lastKnownLocationItem)!!
        assertEquals(View.VISIBLE, lastKnown.visibility)
        lastKnown.performClick()
        idle()
        val dialog = detail.parentFragmentManager.findFragmentByTag("last_known_location") as LastKnownLocationDialog
        assertTrue(shownTexts(dialog.requireDialog().window!!.decorView).any { it.startsWith("46.05110, 14.50510, ") })
        dialog.dismiss()
        idle()
        // The settings entry is titled with the dalnora's product.
        val settingsTitle = (detail.requireView().findViewById<View>(R.id.settingsItem) as DetailListItem).findViewById<TextView>(R.id.item_title)!!
        assertTrue(settingsTitle.text.toString(), settingsTitle.text.startsWith("Settings: "))
        detail.requireView().findViewById<View>(R.id.settingsItem)!!.performClick()
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(CustomizeDalnoraActivity::class.java.name, settings.component?.className)
        assertEquals(DalnoraId(401L), settings.getParcelableExtra<DalnoraId>("dalnora_id"))

        // The name opens its menu; its one entry, "Set name", opens the customize screen.
        detail.requireView().findViewById<View>(R.id.name)!!.performClick()
        idle()
        val nameMenu = (detail.dalnoraDetailCardView.fourth as PopupMenu).menu
        assertEquals("Set name", nameMenu.getItem(0).title.toString())
        nameMenu.performIdentifierAction(nameMenu.getItem(0).itemId, 0)
        val customize = shadowOf(screen).nextStartedActivity
        assertEquals(CustomizeDalnoraActivity::class.java.name, customize.component?.className)
        assertEquals(DalnoraId(401L), customize.getParcelableExtra<DalnoraId>("dalnora_id"))

        detail.requireView().findViewById<View>(R.id.shareDalnora)!!.performClick()
        val sharing = shadowOf(screen).nextStartedActivity
        assertEquals(SharingActivity::class.java.name, sharing.component?.className)
        assertEquals(DalnoraId(401L), sharing.getParcelableExtra<DalnoraId>("item_id"))

        // Directions to the dalnora's last known place: a maps app is asked for it.
        detail.requireView().findViewById<View>(R.id.directionsItem)!!.performClick()
        idle()
        assertEquals("geo:46.0511,14.5051?q=46.0511,14.5051", shadowOf(screen).nextStartedActivity.dataString)
        assertTrue("uncaught: $uncaught", screenErrors().isEmpty())
    }

    /** A dalnora with a low battery (Wallet): the detail's notice says so and opens the battery tutorial for it; the detail says where it is. */
    @Test
    fun detailBatteryNoticeOpensTheTutorial() {
        val screen = startSignedIn()
        val detail = openItem(screen, openItemsTab(screen), "Wallet")
        assertTrue(shownTexts(detail.requireView()).any { it.startsWith("46.05690, 14.50580") })
        val notice = detail.requireView().findViewById<View>(R.id.dalnora_notice_item)!!
        assertEquals(View.VISIBLE, notice.visibility)
        waitFor { shownTexts(notice).contains("Battery low") }
        assertTrue(shownTexts(notice).contains("Battery low"))
        lastStarted(screen)
        notice.performClick()
        val tutorial = shadowOf(screen).nextStartedActivity
        assertEquals(BatteryTutorialActivity::class.java.name, tutorial.component?.className)
        assertEquals(DalnoraId(402L), tutorial.getParcelableExtra<DalnoraId>(BatteryTutorialActivity.EXTRA_DALNORA_ID))

        assertTrue("uncaught: $uncaught", screenErrors().isEmpty())
    }

    /**
     * Wallet's low battery gives its message (as the message center lists them), which the messages check
     * (MessagesCheckWorker, as WorkManager builds it through the app's worker factory) notifies: the notification's body
     * opens the message center, its "How to" the battery guide of Wallet, each over the main screen; the notifier then
     * schedules the next check for the message's reminder.
     */
    @Test
    fun lowBatteryNotificationOpensTheGuide() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        startSignedIn()
        val component = app.component as AppComponent
        var messages: List<app.message.ListEntry> = emptyList()
        val end = System.currentTimeMillis() + 10_000
        while (messages.none { it is LowBatteryMessageWithNotification && it.relatedDalnoraId == DalnoraId(402L) } && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            idle()
            messages = runBlocking { withTimeoutOrNull(3000) { component.createMessageQueryInteractor().observeMessages().first() } }
                .orEmpty().filterIsInstance<app.message.ListEntry>()
        }
        assertTrue(messages.toString(), messages.any { it is LowBatteryMessageWithNotification && it.relatedDalnoraId == DalnoraId(402L) })
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), app.workerFactory,
            { _, _, _ -> error("progress") }, { _, _, _ -> error("foreground") })
        val check = app.workerFactory.createWorker(app, MessagesCheckWorker::class.java.name, params) as MessagesCheckWorker
        val notifier = component.messagesCheckerProvider.get() as MessageNotifier
        repeat(200) {
            if (notifications.getNotification("402", 1090) == null) {
                // The notifier's own flow may replace its list while the app starts: the check is run on the messages again.
                notifier.lastMessages = messages
                runBlocking { check.doWork() }
                Thread.sleep(50)
                idle()
            }
        }
        val posted = notifications.getNotification("402", 1090)!!
        assertEquals(MessageCenterActivity::class.java.name, lastOf(posted.contentIntent).component?.className)
        val howTo = posted.actions.single { it.title == "How to" }
        val guide = lastOf(howTo.actionIntent)
        assertEquals(BatteryTutorialActivity::class.java.name, guide.component?.className)
        assertEquals(DalnoraId(402L), guide.getParcelableExtra<DalnoraId>(BatteryTutorialActivity.EXTRA_DALNORA_ID))
        assertEquals(MainScreenActivity::class.java.name, shadowOf(howTo.actionIntent).savedIntents.first().component?.className)
        // The notified message is reminded a day later: the notifier schedules its next check (this worker) for then.
        fun checks() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(MessagesCheckWorker.WORK_TAG).get()
            .filter { it.state == WorkInfo.State.ENQUEUED }
        waitFor { checks().isNotEmpty() }
        val delay = checks().single().initialDelayMillis
        assertTrue("$delay", delay > TimeUnit.HOURS.toMillis(23) && delay <= TimeUnit.DAYS.toMillis(1))
    }

    /**
     * Keys gone out of range (as the out-of-range check reports it to the notifier): its notification asks whether
     * that is correct; the "Incorrect" answer with a message reaches OutOfRangeNotificationResponseReceiver, which
     * removes the notification.
     */
    @Test
    fun outOfRangeNotificationTakesAnAnswer() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        startSignedIn()
        val notifier = (app.component as AppComponent).batteryMessageNotifier.get() as app.notification.BatteryMessageNotifier
        runBlocking { kotlinx.coroutines.withTimeout(10_000) { notifier.showOutOfRangeNotification(DalnoraId(401L), outofrange.OutOfRangeTrigger.WiFi) } }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun asking() = notifications.allNotifications.filter { n -> n.actions.orEmpty().any { it.title == "Correct" } }
        val posted = asking().single()
        assertEquals("Keys", posted.extras.getString("android.title"))
        assertEquals(listOf("Correct", "Incorrect", "Not sure"), posted.actions.map { it.title.toString() })
        val incorrect = posted.actions[1]
        val answer = android.content.Intent()
        android.app.RemoteInput.addResultsToIntent(incorrect.remoteInputs, answer,
            android.os.Bundle().apply { putCharSequence("remote_input_key_message", "It is in my bag") })
        incorrect.actionIntent.send(app, 0, answer)
        idle()
        assertTrue(asking().isEmpty())
    }

    /** The activity a notification's pending intent opens on top. */
    private fun lastOf(intent: android.app.PendingIntent) = shadowOf(intent).savedIntents.last()

    /** The settings tab opens the settings with the user's e-mail and the app's version; the account entry opens the account screen. */
    @Test
    fun settingsTabShowsItsEntriesAndOpensOne() {
        val screen = startSignedIn()
        screen.findViewById<View>(R.id.navigation_settings)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = screen.supportFragmentManager.fragments.filterIsInstance<MainSettingsFragment>().single()
        val texts = shownTexts(settings.requireView())
        assertTrue(texts.contains("user@example.com"))
        assertTrue(texts.toString(), texts.contains("Privacy settings"))
        // The version line names the installed version.
        assertTrue(texts.toString(), texts.contains("Version 0.1"))

        settings.binding.account.rootLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AccountSettingsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue("uncaught: $uncaught", screenErrors().isEmpty())
    }

    /** The toolbar's message-center button opens the message center; its referral badge, the referral page. */
    @Test
    fun toolbarMessageCenterOpensTheMessageCenter() {
        val screen = startWithoutDalnoras()
        screen.mainToolbar.e.messageCenter.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(net.dalnora.app.ui.messagecenter.MessageCenterActivity::class.java.name, next.component?.className)
        // One toolbar shows, the wired one; no find hub banner before a detail.
        fun shown(v: View): List<View> = if (!v.isShown) emptyList() else listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())
        assertEquals(listOf(screen.mainToolbar.e.messageCenter), shown(screen.window.decorView).filter { it.id == R.id.messageCenter })
        assertTrue(shown(screen.window.decorView).none { it.id == R.id.openFindHubApp })
        screen.mainToolbar.e.badgeView.performClick()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals("https://api.tracker.example/v2/redirect/referral", lastStarted(screen)?.dataString)
    }

    /** The phone's detail (the user's phone, from the items tab): its menu's rows open sharing, settings and their pages. */
    @Test
    fun phoneDetailMenuOpensItsScreens() {
        val screen = startSignedIn()
        val rows = openItemsTab(screen).requireView().findViewById<RecyclerView>(R.id.rv_contacts)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Ana's phone" in shownTexts(it) }.performClick()
        idle()
        val detail = screen.supportFragmentManager.fragments.filterIsInstance<app.devicedetail.DeviceDetailFragment>().single()
        waitFor { detail.detailViewModel.deviceDetails.value != null }
        lastStarted(screen)
        val menu = detail.binding.bottomContent
        menu.shareDeviceItem.performClick()
        val sharing = shadowOf(screen).nextStartedActivity
        assertEquals(SharingActivity::class.java.name, sharing.component?.className)
        assertEquals(net.dalnora.domain.device.DeviceId(11L), sharing.getParcelableExtra<net.dalnora.domain.device.DeviceId>("item_id"))
        menu.settingsItem.performClick()
        assertEquals(net.dalnora.app.ui.settings.customize.device.CustomizeDeviceActivity::class.java.name, lastStarted(screen)?.component?.className)
        menu.helpItem.performClick()
        assertEquals("https://api.tracker.example/v2/redirect/support", lastStarted(screen)?.dataString)
        menu.freeDalnoraItem.performClick()
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals("https://api.tracker.example/v2/redirect/referral", lastStarted(screen)?.dataString)
        assertTrue("uncaught: $uncaught", screenErrors().isEmpty())
    }

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private var server: TestServer? = null

    private fun director() = (app.component as AppComponent).directorImplProvider.get() as DeviceManager

    /**
     * Signed in through the app's screens (MainActivity -> onboarding -> "Log in") with the local server's account
     * (user@example.com: the dalnoras 401 "Keys" and 402 "Wallet"), on the main screen as the launcher opens it once
     * the program has fetched them.
     */
    private fun startSignedIn(): MainScreenActivity {
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        server = TestServer()
        logIn()
        waitFor { director().dalnoraRepository.getDalnora(402L) != null }
        val screen = openMainScreen()
        return screen
    }

    /** Signed in as a user without dalnoras, on the main screen as MainScreenIntents opens it. */
    private fun startWithoutDalnoras(): MainScreenActivity {
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        signIn()
        RealmFactory.getRealm().use { realm -> realm.executeTransaction { it.insert(Options().apply { setReady(true) }) } }
        val screen = Robolectric.buildActivity(MainScreenActivity::class.java, MainScreenIntents.createIntent(app)).setup().get()
        idle()
        return screen
    }

    /** Renames the dalnora as its settings do (TrackerUpdater over the tracker commands). */
    private fun rename(id: Long, name: String) {
        val commands = (app.component as AppComponent).dalnoraCommandsInteractorProvider.get() as DalnoraBleController
        TrackerUpdater(commands).updateName(DalnoraId(id), name)
        idle()
    }

    /** The last activity the screen started (null when none), emptying the queue of started activities. */
    private fun lastStarted(screen: MainScreenActivity) = generateSequence { shadowOf(screen).nextStartedActivity }.lastOrNull()

    private fun openItemsTab(screen: MainScreenActivity): ItemListFragment {
        screen.findViewById<View>(R.id.navigation_items)!!.performClick()
        idle()
        return screen.supportFragmentManager.fragments.filterIsInstance<ItemListFragment>().single()
    }

    /** Taps the list's row showing [name]; its detail opens. */
    private fun openItem(screen: MainScreenActivity, list: ItemListFragment, name: String): DalnoraDetailFragment {
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rv_contacts)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { name in shownTexts(it) }.performClick()
        idle()
        return screen.supportFragmentManager.fragments.filterIsInstance<DalnoraDetailFragment>().single()
    }
}
