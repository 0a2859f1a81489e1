package app.core2

import androidx.lifecycle.j1_2
import app.device2.TypedHolder
import app.lifecycle3.AppLifecycleObserver
import app.notification.QuickPairNotificationPresenter as NotificationPresenter
import pn.u1_2
import pn.y_2

class AppDependencies(
    val scope: y_2,
    val dispatcher: TypedHolder?,
    val appLifecycle: AppLifecycleObserver,
    val processLifecycle: j1_2?,
    val notificationPresenter: NotificationPresenter
) {
    /**
     * Assigned after construction, when the user logs in. Null before that and after logout.
     */
    var job: u1_2? = null
}
