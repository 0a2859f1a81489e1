package app.config3

import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

/** Listens to the app's event bus on the app scope; built by the component (id 154). */
class EventBusListener(val eventBus: EventBus, val appScope: CoroutineScope)
