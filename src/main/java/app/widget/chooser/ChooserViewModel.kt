package app.widget.chooser

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import deviceinfo.DalnoraInfoWithIcon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import session.IsSessionValid
import widget.DalnoraAppWidgetManager
import widgetchooser.ChooserError
import widgetchooser.ChooserUiState

/**
 * The widget chooser's state: the user's dalnoras to put on widget [appWidgetId], or why there
 * are none. [result] tells the screen to close: true once a dalnora is bound to the widget, false
 * when the user closes it from the error panel.
 */
class ChooserViewModel(
    private val dalnoras: Flow<List<DalnoraInfoWithIcon>>,
    private val widgetManager: DalnoraAppWidgetManager,
    val userSession: IsSessionValid,
) : ViewModel() {

    val mutableUiState = MutableLiveData<ChooserUiState>()
    val uiState: LiveData<ChooserUiState> = mutableUiState

    val result = MutableLiveData<Boolean>()

    /** Set by the screen from its launch intent before anything is loaded. */
    var appWidgetId: Int = 0

    /** The current list of dalnoras; an empty list shows the no-dalnoras error. */
    suspend fun loadChipolos() {
        val list = dalnoras.first()
        mutableUiState.value =
            if (list.isEmpty()) ChooserUiState(emptyList(), ChooserError.NO_CHIPOLOS) else ChooserUiState(list, null)
    }

    /** Binds the widget to the chosen dalnora and draws it. */
    fun onDalnoraSelected(dalnora: DalnoraInfoWithIcon) {
        widgetManager.addWidget(appWidgetId, dalnora)
        result.value = true
    }

    /** Not logged in: opens the app to log in. Either way the chooser closes without a widget. */
    fun onErrorButtonClicked() {
        if (uiState.value?.error == ChooserError.NOT_LOGGED_IN) {
            val context = widgetManager.context
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        result.value = false
    }
}
