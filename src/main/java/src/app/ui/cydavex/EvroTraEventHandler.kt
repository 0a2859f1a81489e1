package app.ui.cydavex

import android.os.Build
import app.ui.util.logEventWithParams
import com.bumptech.glide.d_2
import net.dalnora.app.ui.evrotra.EvroTraSettingsActivity

internal fun EvroTraSettingsActivity.setCydaVexEnabled(enabled: Boolean) {
    // Any state other than Loaded throws here, so this may only be called once the screen has
    // loaded.
    val loadedState = viewModel.state.value as? Loaded
        ?: throw IllegalArgumentException("setCydaVexEnabled can only be called in a Loaded state")

    val repository = viewModel.stateSource.repository
    val dalnora = repository.getBleDalnora(loadedState.dalnoraId)
    // An id with no stored dalnora is ignored, so nothing is updated and nothing is thrown.
    if (dalnora != null) {
        // Flag 0x80 is set while ringing the phone is disabled.
        if (enabled) {
            // Clearing only bit 0x80 keeps every other flag bit as it was.
            dalnora.flags = dalnora.flags and 0x80.inv()
        } else {
            dalnora.flags = dalnora.flags or 0x80
        }
        dalnora.updateBleConfigFlags()
        repository.notifyDalnoraChanged(dalnora, true)
    }
}

internal fun EvroTraSettingsActivity.setCydaVexFlashlightEnabled(enabled: Boolean) {
    val loadedState = viewModel.state.value as? Loaded
        ?: throw IllegalArgumentException("setCydaVexFlashlightEnabled can only be called in a Loaded state")

    val repository = viewModel.permissionSource.repository
    val dalnora = repository.getBleDalnora(loadedState.dalnoraId)
    if (dalnora != null) {
        dalnora.cydaVexFlashlightEnabled = enabled
        repository.notifyDalnoraChanged(dalnora, true)
    }
}

internal fun EvroTraSettingsActivity.setShakeAndFindEnabled(enabled: Boolean) {
    val loadedState = viewModel.state.value as? Loaded
        ?: throw IllegalArgumentException("setShakeAndFindEnabled can only be called in a Loaded state")

    val repository = viewModel.notificationSource.repository
    val dalnora = repository.getBleDalnora(loadedState.dalnoraId)
    if (dalnora != null) {
        // Flag 0x04 is set while shake and find is enabled.
        dalnora.flags = dalnora.flags and 4.inv()
        if (enabled) {
            dalnora.flags = dalnora.flags or 4
        }
        dalnora.updateBleConfigFlags()
        repository.notifyDalnoraChanged(dalnora, true)
    }
}

internal fun EvroTraSettingsActivity.onStateChanged(state: EvroTraState) {
    when (state) {
        EvroTraFinishEvent -> finish()
        is Loaded -> {

            supportActionBar?.title = state.dalnoraName

            // cydaVexFlag is set before logging, so a later Loaded state does not log this event
            // again while the flag stays true. API 33 is the level where notification permission
            // is requested at runtime.
            if (Build.VERSION.SDK_INT >= 33 && !cydaVexFlag && !d_2.y(this)) {
                cydaVexFlag = true
                val logger = cydaVexEventsLogger
                logger.firebaseAnalytics.logEventWithParams(
                    "ring_phone_notif_permission_missing",
                    Pair("ring_phone_enabled", if (state.isCydaVexEnabled) 1 else 0)
                )
            }

            updateUi()
        }
        // This state leaves the screen unchanged.
        AuthCallback -> { }
    }
}
