package app.core

import app.mapping2.AppMessageQueryInteractor
import app.notification.AppMessageNotification
import app.notification.BatteryAlertBase
import app.notification.BatteryMessageNotifier
import app.notification.BatterySaverNotifier
import app.notification.BondedTrackerNotifier
import app.notification.ConnectionAlertBase
import app.notification.DeviceAlertBase
import app.notification.DeviceStateNotification
import app.notification.ForegroundServiceNotifier
import app.notification.HibernationWarningNotification
import app.notification.ResourceStringHelper
import app.ralbemex.DalnoraScanListener
import app.share2.ShareListPublisher

/**
 * The notification sources and presenters the developer notification list (FilterItemListViewModel) works over,
 * in the order the view-model builder (ComponentProvider entry 21) passes them. The list reads [primary] (the
 * shares) and [secondary] (the scanned dalnoras) to flag which items have content.
 */
internal class ItemRepositories(
    @JvmField val appMessageQuery: AppMessageQueryInteractor,
    @JvmField val primary: ShareListPublisher,
    @JvmField val deviceStateNotification: DeviceStateNotification,
    @JvmField val foregroundServiceNotifier: ForegroundServiceNotifier,
    @JvmField val appMessageNotification: AppMessageNotification,
    @JvmField val batteryMessageNotifier: BatteryMessageNotifier,
    @JvmField val dalnoraAlertBase: DeviceAlertBase,
    @JvmField val resourceStringHelper: ResourceStringHelper,
    @JvmField val connectionAlertBase: ConnectionAlertBase,
    @JvmField val batterySaverNotifier: BatterySaverNotifier,
    @JvmField val hibernationWarningNotification: HibernationWarningNotification,
    @JvmField val secondary: DalnoraScanListener,
    @JvmField val batteryAlertBase: BatteryAlertBase,
    @JvmField val bondedDalnoraNotifier: BondedTrackerNotifier,
)
