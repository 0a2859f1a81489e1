package app.jobs

import android.app.Application
import android.media.MediaPlayer
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.holder.ObjectHolder as Analytics
import app.dalnora.info.DalnoraInfo
import app.ralrinex.PlayerPreparedListener
import app.storage.KeyValueStoreHolder as FeatureUsageRepository
import device.FirmwareVersion
import app.logging.Logger
import app.config3.RingtoneCatalog as DefaultRingtoneRepository
import app.sound.ByteItem
import app.dalnora.actions.TrackerRequestFactory as DeviceRequestFactory
import app.dalnora.actions.ProductHolder as RingtoneSource
import net.dalnora.app.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.dalnora.app.MainApplication
import net.dalnora.domain.dalnora.DalnoraId
import java.util.MissingResourceException

/** Lists the ringtones of a Dalnora and plays their previews. */
internal class RingtoneListViewModel(
    application: Application,
    private val deviceConnection: DeviceRequestFactory,
    private val ringtoneSource: RingtoneSource,
    private val ringtoneRepository: RingtoneSource,
    private val featureUsageRepository: FeatureUsageRepository,
    val analytics: Analytics,
) : AndroidViewModel(application) {
    val ringtonesLiveData: MutableLiveData<List<ByteItem>> = MutableLiveData()

    /** Tracker for ringtone preview state */
    val previewLiveData: MutableLiveData<ByteItem?> = MutableLiveData<ByteItem?>().apply { value = null }
    val previewState
        get() = previewLiveData

    /** Tracker for ringtone playing state. */
    val previewPlaying: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val playingState
        get() = previewPlaying

    /** Preview player. */
    private var mediaPlayer: MediaPlayer? = null

    /** Connected dalnora. */
    var connectedDalnora: DalnoraInfo? = null

    /** All ringtones, initialized once [ringtones] is queried. */
    private var allRingtones: ArrayList<ByteItem>? = null

    /**
     * Loads lazily on first read. Setting emptyList first gives observers a value at once, and it
     * stops the nested ringtones read inside filterRingtones from loading again.
     */
    val ringtones: MutableLiveData<List<ByteItem>>
        get() = ringtonesLiveData.let { liveData ->
            if (liveData.value == null) {
                liveData.value = emptyList()
                // The NO_SOUND_ID entry is always left out of allRingtones.
                val query = (ringtoneRepository.payload as DefaultRingtoneRepository).ringtones.value
                val withoutDefault =
                  query.filterTo(
                    ArrayList<ByteItem>(),
                    { it.soundId != DefaultRingtoneRepository.NO_SOUND_ID },
                  )
                this.allRingtones = withoutDefault
                // Nothing is posted until both allRingtones and connectedDalnora are set.
                // Whichever of this getter and loadDalnora finishes second posts the list.
                filterRingtones()
            }
            liveData
        }

    /** Loads the Dalnora whose ringtones are listed. */
    fun loadDalnora(dalnoraId: DalnoraId) {
        viewModelScope.launch {
            // Filtering again here covers the case where ringtones was read before the Dalnora was
            // known.
            connectedDalnora = deviceConnection.observeDalnora(dalnoraId).first()
            filterRingtones()
        }
    }

    /** Play preview of a ringtone. */
    fun startPreview(ringtone: ByteItem) {
        val soundId = ringtone.soundId
        if (Logger.isLoggable(Log.DEBUG)) {
            Logger.log(Log.DEBUG, "start preview: $soundId", null)
        }
        analytics.logEvent("dalnora_ringtone_previewed", "ringtone_id" to soundId.toString())
        // Only one player exists at a time, so the previous one is stopped and released before a
        // new one is made.
        if (mediaPlayer != null) {
            stopPreview()
        }
        val application = getApplication<MainApplication>()

        try {
            mediaPlayer =
                MediaPlayer
                    .create(
                        application,
                        when (soundId.id.toInt()) {
                        0 -> R.raw.snd_ringtone_0
                        10 -> R.raw.snd_ringtone_10
                        11 -> R.raw.snd_ringtone_11
                        12 -> R.raw.snd_ringtone_12
                        13 -> R.raw.snd_ringtone_13
                        14 -> R.raw.snd_ringtone_14
                        15 -> R.raw.snd_ringtone_15
                        16 -> R.raw.snd_ringtone_16
                        17 -> R.raw.snd_ringtone_17
                        18 -> R.raw.snd_ringtone_18
                        19 -> R.raw.snd_ringtone_19
                        20 -> R.raw.snd_ringtone_20
                        255 -> R.raw.snd_ringtone_255
                        else -> throw MissingResourceException(
                            "No preview resource available for ringtone $ringtone",
                            ByteItem::class.java.name,
                            soundId.id.toString(),
                        )
                    },
                    )
                    .also { player ->
                        player.isLooping = true
                        player.setOnPreparedListener(PlayerPreparedListener(player, 1))
                        player.setOnCompletionListener(PlaybackCompletionListener(this))
                    }
            previewPlaying.value = true
        } catch (ex: Exception) {
            if (Logger.isLoggable(Log.WARN)) {
                Logger.log(Log.WARN, "Not able to play ringtone preview for ringtone: $ringtone", ex)
            }
            resetPreview()
        }
    }

    /** Stop playing preview. */
    fun stopPreview() {
        if (Logger.isLoggable(Log.DEBUG)) {
            Logger.log(Log.DEBUG, "stop preview", null)
        }
        mediaPlayer?.stop()
        // This must run on the main thread, because resetPreview sets previewPlaying with
        // setValue.
        resetPreview()
    }

    /** Finish using preview player. */
    fun resetPreview() {
        // This is also reached from the failure path in startPreview, where the player may never
        // have started, so it resets and releases but does not stop.
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
        previewPlaying.value = false
    }

    override fun onCleared() {
        // Stops the preview so the player does not outlive the view model.
        stopPreview()
    }

    /** Firmware up to 5.0.0 only gets the ringtones that have a display name. */
    private fun filterRingtones() {
        // Local copies let the mutable properties smart-cast after the null check.
        val connectedDalnora = connectedDalnora
        val allRingtones = allRingtones
        if (connectedDalnora == null || allRingtones == null) return
        // The comparison is strict, so 5.0.0 itself gets only ringtones with a display name, and
        // anything newer gets all of them.
        if (connectedDalnora.firmwareVersion > FirmwareVersion(5, 0, 0)) {
            ringtones.postValue(allRingtones)
        } else {
            ringtones.postValue(
                allRingtones.filterTo(
                    ArrayList<ByteItem>(),
                    {
                        it.data != null
                                }
                ),
            )
        }
    }
}
