/*
 * Holds the received-code screen's state as LiveData, together with the code and info pair that
 * acceptance needs. The fragment writes shareCode, shareCodeInfo and stateLive directly when it
 * submits. acceptShareCode then reads the pair and posts Accepted or ErrorAcceptShareCode.
 */
package app.sharecode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shareinfo.ShareCodeInfo
import app.usecase.ShareCodeUseCase
import com.google.android.libraries.places.internal.ge0
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.dalnora.domain.share.ShareCode

class ReceivedShareCodeViewModel @Inject constructor(
    val repository: ge0,
    val useCase: ShareCodeUseCase
) : ViewModel() {

    /**
     * It starts at Idle(null), so the first observer gets a value immediately.
     */
    val stateLive: MutableLiveData<ViewState> = MutableLiveData<ViewState>().apply {
        value = Idle(null)
    }

    val state: LiveData<ViewState> = stateLive

    var shareCode: ShareCode? = null
    var shareCodeInfo: ShareCodeInfo? = null

    /**
     * An ErrorAcceptShareCode(error, info) state becomes Idle(info). Any other state becomes
     * Idle(null).
     */
    fun retryAccept() {
        val item = stateLive.value
        stateLive.value =
            when (item) {
                is ErrorAcceptShareCode -> Idle(item.shareCodeInfo)
                else -> Idle(null)
            }
    }

    fun acceptShareCode() {

        // The pair is copied into locals, so the coroutine accepts with the values as they were at
        // call time, even if a later submit replaces the fields.
        val shareCode = shareCode
        val shareCodeInfo = shareCodeInfo
        if (shareCode != null && shareCodeInfo != null) {
            stateLive.value = Loading
            viewModelScope.launch {

                val error = useCase.acceptShareCode(shareCode)
                // A null error from the use case means the acceptance succeeded.
                stateLive.value = if (error == null) {
                    Accepted(shareCodeInfo)
                } else {
                    ErrorAcceptShareCode(error, shareCodeInfo)
                }
            }
        } else {
            // If the code or the info is missing, no request is sent and the state resets to
            // Idle(null).
            stateLive.value = Idle(null)
        }
    }

}
