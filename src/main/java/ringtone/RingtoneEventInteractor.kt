package ringtone

import app.dalnora.connection.DeviceManager
import org.greenrobot.eventbus.EventBus

/** The ringtone events of the [director]'s Dalnoras, as the [eventBus] posts them. */
class RingtoneEventInteractor(
    @JvmField val director: DeviceManager,
    @JvmField val eventBus: EventBus
)
